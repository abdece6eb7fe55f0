package app.weather.net

import androidx.lifecycle.Lifecycle
import app.ui.DestroyCallbackObserver
import app.ui.LocationAddress
import lib.android.common.function.ValueAction

/**
 * Holds an action and a timeout; the action runs only while the lifecycle observer is active
 *
 */
internal class TimeoutTimer(
        val action: ValueAction<LocationAddress>,
        val timeout: Long = 30000L,
        lifecycle: Lifecycle? = null
    ) {
        private var lifecycleObserver: DestroyCallbackObserver? = null

        init {
            lifecycleObserver = DestroyCallbackObserver()
            lifecycle?.addObserver(lifecycleObserver!!)
        }

        /**
         * Runs the action unless the lifecycle observer reports it is inactive
         *
         */
        fun fire(detail: LocationAddress?) {
            if (lifecycleObserver?.isActive != false) {
                action.call(detail)
            }
        }
    }
