/*
 * Lazily creates one LocationProvider through the nested object's initializer on the first
 * getInstance call, and returns that same instance afterwards.
 */
package app.shared

import app.ui.LocationProvider

internal class LocationProviderHolder private constructor() {
    private object InstanceHolder {
        val instance: LocationProvider = LocationProvider()
    }

    companion object {
        @JvmStatic
        fun getInstance(): LocationProvider {
            return InstanceHolder.instance
        }
    }
}
