/*
 * Builds ready-made MutableCallbacks for the request flow. One set writes each stage to the log
 * under a tag, serialising values with Gson. The other shows a WaitDialog on start and dismisses
 * it on complete. The spinIdle methods only count a local variable.
 */
package app.ui

import android.content.Context
import app.strings.StringLookup
import h.j0.cache.MutableCallbacks
import lib.android.common.Logger
import app.widget.dialog.loading.WaitDialog

object RequestHelper {

    /**
     * The error text appends the exception message and the success and cached texts append the
     * value's Gson JSON, each followed by ")". The error handler also prints the stack trace.
     */
    fun <T : Any> getLogSubscribe(tag: String = StringLookup.get("")): MutableCallbacks<T> = MutableCallbacks<T>(

        onStart = { Logger.log(tag, StringLookup.get("")) },
        onError = {
            Logger.log(tag, StringLookup.get("") + it.message + ")")
            it.printStackTrace()
        },

        onSucceed =  { Logger.log(tag, StringLookup.get("") + JsonUtils.getGson().toJson(it) + ")") },
        onCached = { Logger.log(tag, StringLookup.get("") + JsonUtils.getGson().toJson(it) + ")") },
        onComplete = { Logger.log(tag, StringLookup.get("")) }

    )

    /**
     * The dialog is built lazily on the first onStart. The two positional nulls leave the
     * callbacks between onStart and onComplete unset.
     */
    fun <T : Any> getWaitDialog(context: Context): MutableCallbacks<T> {
        val mDialog by lazy { WaitDialog(context) }
        return MutableCallbacks<T>(
            onStart = { mDialog.show() },
            null,
            null,
            onComplete = { mDialog.dismiss() }
        )
    }

    /**
     * Counts to 12 and then runs spinIdle21 twice, for 12 + 21 + 21 = 54 increments.
     */
    fun spinIdle12() {
        var a = 0
        while (a < 12) {
            a++
        }
        spinIdle21()
        spinIdle21()
    }

    /**
     * Runs spinIdle81 before its own loop, for 81 + 76 = 157 increments.
     */
    fun spinIdle76() {
        spinIdle81()
        var d = 0
        while (d < 76) {
            d++
        }
    }

    fun spinIdle81() {
        var c = 0
        while (c < 81) {
            c++
        }
    }

    fun spinIdle21() {
        var b = 0
        while (b < 21) {
            b++
        }
    }

}
