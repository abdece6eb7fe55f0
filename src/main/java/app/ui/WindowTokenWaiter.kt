/*
 * Completes once the activity's decor view has a window token, polling on a background thread and
 * posting complete() back to the main thread.
 */
package app.ui

import android.os.IBinder
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import task.core.TaskRunner
import lib.base.util.MainThreadPoster

class WindowTokenWaiter(activity: ComponentActivity) : TaskRunner(), LifecycleObserver {

    val activity: ComponentActivity

    init {
        this.activity = activity
        activity.lifecycle.addObserver(this)
    }

    override fun call() {
        MainThreadPoster.runInBackground {
            var token: IBinder? = null
            do {
                // Sleeping before the first check means completion takes at least 100 ms, even if
                // a token already exists.
                Thread.sleep(100)
                // Once isCancelled is set, the loop exits without calling complete().
                if (isCancelled) return@runInBackground
                token = activity.window?.peekDecorView()?.windowToken
            } while (token == null)
            MainThreadPoster.runOnMain { complete() }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dispose()
    }
}
