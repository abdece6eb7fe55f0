/*
 * Runs a lifecycle-bound task that shows a dialog when it starts, then asks the location binder
 * for a city detail. The dialog becomes an error notice on failure or a result prompt on success.
 * The cancel button disposes the task. On success the task completes before the user answers, and
 * the confirm button passes the built CityInfo to cityCallback.
 */
package app.ui

import app.ui.LocationAddress as CityDetail
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import app.async.chain.TaskListener
import app.strings.StringLookup
import app.weather.net.LocationCallback
import app.weather.net.LifecycleBinder
import com.third.party.tts.R

class CityDetailTask(
    val activity: BaseActivity<ViewDataBinding>,
    lifecycle: Lifecycle?
) : LifecycleTask(lifecycle) {

    var cityCallback: ((CityInfo) -> Unit)? = null

    var locationSource: LifecycleBinder?

    val mDialog: MessageDialog by lazy {
        MessageDialog(activity).also {
            it.setLogoResId(R.drawable.ic_dialog_logo_1)
        }
    }

    init {
        // The binder is fetched once, at construction; if it is null, call() registers no
        // listener, so neither complete() nor fail() is reached here.
        locationSource = WeatherRepository.getInstance().lifecycleBinder()

        with(mDialog) {
            setTitle(StringLookup.decode(""))
            setMessageText(StringLookup.decode(""))
            setButtonResId(R.string.text_cancel) {
                this@CityDetailTask.dispose()
                dismiss()
            }
        }

        // Showing the dialog from onStart makes it appear only when this task is started, not when
        // it is constructed.
        addListener(object : TaskListener {
            override fun onStart() {
                mDialog.show()
            }
        })
    }


    fun withCityCallback(callback: (CityInfo) -> Unit): CityDetailTask {
        this.cityCallback = callback
        return this
    }

    override fun call() {
        locationSource?.addListener(object : LocationCallback {
            override fun onError(error: ErrorInfo) {
                with(mDialog) {
                    setCancelable(true)
                    setTitle(StringLookup.decode(""))
                    setMessageText(error.msg)
                    setButtonResId(R.string.text_ok) {
                        dismiss()
                    }
                }
                // The dialog is reconfigured before fail(), so it stays on screen with an OK
                // button after the task has failed.
                fail(IllegalStateException(StringLookup.decode("")))
            }

            override fun onDetail(detail: CityDetail) {
                with(mDialog) {
                    setCancelable(true)
                }
                // complete() runs before the result buttons are set, so later steps are not held
                // back by the dialog; cityCallback fires only when the user taps the button.
                complete()
                val city = CityInfo(detail)
                with(mDialog) {
                    setTitle(StringLookup.decode(""))
                    setMessageText(StringLookup.decode("") + city.listDetail)
                    setButtonText(StringLookup.decode("")) {
                        dismiss()
                        cityCallback?.invoke(city)
                    }
                }
            }

        }, lifecycle)
    }

}
