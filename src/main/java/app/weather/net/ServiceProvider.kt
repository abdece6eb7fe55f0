/*
 * Keeps one ConfigLoader from the private holder object, so every getService caller receives the
 * same loader instance.
 */
package app.weather.net

/**
 * Provides the shared ConfigLoader instance
 *
 */
internal class ServiceProvider private constructor() {
    companion object {
        private val service: ConfigLoader = ServiceHolder.service

        fun getService(): ConfigLoader {
            return service
        }
    }

    private object ServiceHolder {
        val service: ConfigLoader = ConfigLoader()

    }
}
