package h.j0.ui.debug

import android.view.View
import app.strings.StringLookup
import app.prefs2.SettingsKeys.EnabledSetting
import app.base.util.MessageUtils

// Turns the setting on once the view has been clicked more than ten times.
class DebugUnlockListener : View.OnClickListener {
    var clicks = 0
    override fun onClick(v: View?) {
        clicks++
        if (clicks > 10) {
            EnabledSetting.setEnabled(true)
            MessageUtils.show(StringLookup.decode(""))
        }
    }
}
