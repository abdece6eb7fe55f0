package app.shared

import app.ui.LocationProvider

internal class SharedCacheHolder private constructor() {
    private object InstanceHolder {
        val instance: LocationProvider = LocationProvider()
    }

    companion object {
        @JvmStatic
        fun getCacheInstance(): LocationProvider {
            return InstanceHolder.instance
        }
    }
}
