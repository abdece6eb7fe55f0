/*
 * Base for tasks that dispose themselves when the given lifecycle reaches ON_DESTROY; a null
 * lifecycle registers no observer, and disposal is left to callers.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import task.core.TaskRunner

abstract class LifecycleTask(val lifecycle: Lifecycle?) : TaskRunner() {

    init {
        lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    dispose()
                }
                else -> {
                }
            }
        })
    }
}
