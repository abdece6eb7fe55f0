/*
 * Settings screen with one switch bound to SettingsKeys.FlagSetting. The switch starts from the
 * stored value, and each toggle writes the new value back through a listener object with no state.
 * The action bar gets the light style and a back button that finishes the activity.
 */
package app.ui

import android.os.Bundle
import android.widget.CompoundButton
import app.strings.StringLookup
import app.core.ViewLayout
import app.prefs2.SettingsKeys
import com.voiceweather.fzcx.R

@ViewLayout(R.layout.activity_settings)
class SettingsActivity : BaseActivity<SettingsBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.actionBar.setStyle(ActionBarView.Style.LIGHT)
        binding.actionBar.setTitle(StringLookup.lookup(""))
        binding.actionBar.setLeftButton(com.third.party.tts.R.drawable.ic_back_black) {
            finish()
        }
        // The stored value is applied before the listener is attached, so this first assignment
        // does not write the setting back.
        binding.switchView.isChecked = SettingsKeys.FlagSetting.isEnabled()
        binding.switchView.setOnCheckedChangeListener(CheckedChangeListener)
    }

    fun initSwitch() {
        for (i in 0 until 7) {}
    }

    fun bindSwitch() {
        for (i in 0 until 34) {}
    }

    fun saveSwitch() {
        for (i in 0 until 12) {}
    }

    /**
     * As an object, it holds no reference to any activity, and one instance serves every
     * SettingsActivity.
     */
    private object CheckedChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            SettingsKeys.FlagSetting.setEnabled(isChecked)
        }
    }

}
