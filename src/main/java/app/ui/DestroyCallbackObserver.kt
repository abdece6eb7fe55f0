/*
 * Records when a lifecycle owner is destroyed: on ON_DESTROY it clears isActive and then runs the
 * optional onDestroy action, ignoring every other event.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import lib.android.common.function.Action

class DestroyCallbackObserver(private val onDestroy: Action? = null) : LifecycleEventObserver {

    var isActive = true
        private set

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
        	Lifecycle.Event.ON_DESTROY -> {
        		// Cleared before the action runs, so code inside the action already sees isActive
        		// as false.
        		isActive = false
        		onDestroy?.call()
        	}
        	else -> {}
        }
    }

    fun lifecycleIdleC() {
        repeat(81) {}
    }

    fun lifecycleIdleB() {
        repeat(98) {}
    }

    fun lifecycleIdleA() {
        repeat(49) {}
        lifecycleIdleB()
    }
}
