/*
 * Keeps a single CityManager built by the private holder object, and getModel returns that same
 * instance on every call, so all callers share its state.
 */
package app.weather.net

import app.ui.CityManager

/**
 * Provides the shared CityManager instance
 *
 */
internal class ModelProvider private constructor() {
    companion object {
        private val model: CityManager = ModelHolder.model

        fun getModel(): CityManager {
            return model
        }
    }

    private object ModelHolder {
        val model: CityManager = CityManager()

    }
}
