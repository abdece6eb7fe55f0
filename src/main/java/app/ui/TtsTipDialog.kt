/*
 * One-time tip dialog. show records the tip as shown in KeyValueStore before building an
 * AlertDialog, and hasShown reads that flag. The chained setters store actions that run on the OK
 * button and on any dismissal.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import app.storage.KeyValueStore
import com.voiceweather.fzcx.R
import lib.android.common.function.Action

/** Tells once, before the first spoken weather, that the voice button reads the weather aloud. */
class TtsTipDialog(private val context: Context) {

    companion object {
        private const val KEY_SHOWN = "tts_tip_shown"

        @JvmStatic
        fun hasShown(): Boolean = KeyValueStore.getBoolean(KEY_SHOWN)
    }

    private var onConfirm: Action? = null
    private var onDismiss: Action? = null

    fun setOnConfirmListener(action: Action): TtsTipDialog = apply { onConfirm = action }

    fun setOnDismissListener(action: Action): TtsTipDialog = apply { onDismiss = action }

    fun show() {
        // Marked before display, so the tip counts as shown even if the dialog is closed without
        // confirming.
        KeyValueStore.putBoolean(KEY_SHOWN, true)
        // OK runs onConfirm and then closes the dialog, so onDismiss runs after it too.
        AlertDialog.Builder(context)
            .setMessage(R.string.home_tts_tip)
            .setPositiveButton(com.third.party.tts.R.string.text_ok) { _, _ -> onConfirm?.call() }
            .setOnDismissListener { onDismiss?.call() }
            .show()
    }
}
