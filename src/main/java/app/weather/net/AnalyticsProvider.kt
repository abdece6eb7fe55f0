/*
 * Hands out one Tracker, created when the private holder object first loads and returned as the
 * same instance by every getTracker call.
 */
package app.weather.net

import app.ui.Tracker

/**
 * Provides the shared Tracker instance
 *
 */
internal class AnalyticsProvider private constructor() {
    companion object {
        private val tracker: Tracker = TrackerHolder.tracker

        fun getTracker(): Tracker {
            return tracker
        }
    }

    private object TrackerHolder {
        val tracker = Tracker()
    }
}
