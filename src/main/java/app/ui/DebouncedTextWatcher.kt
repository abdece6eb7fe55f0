/*
 * Delivers text edits to onDebouncedText only once typing has paused for 618 ms. afterTextChanged
 * feeds scheduleUpdate, which replaces any pending message on a main-looper handler, so the
 * callback runs on the main thread with the latest text.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher

abstract class DebouncedTextWatcher : TextWatcher {

    companion object {
        private var MSG_DEBOUNCE = 3
    }

    private val handlerLazy = lazy {
        Handler(
            Looper.getMainLooper(),
            Handler.Callback { msg ->
                onDebouncedText(msg.obj.toString())
                true
            }
        )
    }
    private val handler: Handler by handlerLazy

    private fun scheduleUpdate(text: String?) {
        // Removing the pending message first restarts the wait: edits 200 ms apart produce one
        // callback, 618 ms after the last edit.
        handler.removeMessages(MSG_DEBOUNCE)

        val m = Message.obtain()
        m.what = MSG_DEBOUNCE
        m.obj = text

        handler.sendMessageDelayed(m, 618)
    }

    abstract fun onDebouncedText(text: String)

    override fun afterTextChanged(s: Editable?) {
        scheduleUpdate(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        
    }

    fun debounceIdleB() {
        repeat(44) {}
    }

    fun debounceIdleA() {
        repeat(45) {}
    }
}
