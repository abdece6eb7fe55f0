/*
 * Builds and runs a chain of a permission request, then LaunchTask, then CityDetailTask, and
 * executes it at once. The error listener added to the permission request shows a short toast. The
 * listener added after then(LaunchTask) shows an OK dialog. The city found by the last step is
 * forwarded to callback.
 */
package app.ui

import android.widget.Toast
import androidx.databinding.ViewDataBinding
import app.tasks.core.TaskExecutor
import app.tasks.core.TaskObserver
import app.strings.StringLookup
import h.j0.ui.util.LaunchTask
import com.third.party.tts.R

class GpsLocationTask(val activity: BaseActivity<ViewDataBinding>) {

    var callback: ((CityInfo) -> Unit)? = null

    /**
     * The default empty lambda replaces any earlier callback, and the city is then dropped.
     */
    fun setGpsSuccess(call: (CityInfo) -> Unit = {}): GpsLocationTask {
        this.callback = call
        return this
    }

    fun start() {
        val lifecycle = activity.lifecycle
        val executor = TaskExecutor(PermissionRequester(
            activity, lifecycle, StringLookup.decode("")
        ).addListener(object : TaskObserver {
            override fun onError(throwable: Throwable?) {
                with(Toast.makeText(activity, StringLookup.decode(""), Toast.LENGTH_SHORT)) {
                    show()
                }
            }
        }).then(LaunchTask(lifecycle)).addListener(object : TaskObserver {
            override fun onError(throwable: Throwable?) {
                val tipsDialog = MessageDialog(activity)
                with(tipsDialog) {
                    setTitle(StringLookup.decode(""))
                    setMessageText(StringLookup.decode(""))
                    setButtonResId(R.string.text_ok) {
                        dismiss()
                    }
                }
                tipsDialog.show()
            }
        }).then(CityDetailTask(activity, lifecycle).withCityCallback {
            // callback is read when the city arrives, not when the chain is built, so a later
            // setGpsSuccess still takes effect.
            callback?.invoke(it)
        }))
        executor.execute()
    }

}
