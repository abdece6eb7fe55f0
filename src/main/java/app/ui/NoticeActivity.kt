/*
 * Shows whether the app may post notifications and opens the system page that changes this.
 * onCreate wires the back button and the open button. onResume reads the permission again on every
 * return, so coming back from system settings shows the new state.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.ViewDataBinding
import ads.ui.IntentRouter
import app.core.LayoutId

/**
 * The settings row "notices": whether the app may post notifications, and the way to the system's page that
 * turns them on or off.
 */
@LayoutId(com.voiceweather.fzcx.R.layout.activity_notice)
class NoticeActivity : BaseActivity<ViewDataBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = findViewById<ActionBarView>(R.id.notice_action_bar)
        actionBar.setStyle(ActionBarView.Style.LIGHT)
        actionBar.setTitle(getString(R.string.notice_title))
        actionBar.setLeftButton(com.third.party.tts.R.drawable.ic_back_black) {
            finish()
        }
        findViewById<TextView>(R.id.notice_open).setOnClickListener {
            openNotificationSettings()
        }
    }

    override fun onResume() {
        super.onResume()
        val enabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        findViewById<TextView>(R.id.notice_state)
            .setText(if (enabled) R.string.notice_state_on else R.string.notice_state_off)
    }

    private fun openNotificationSettings() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        // If no activity handles the notification settings action on this device, the app's detail
        // settings page opens instead. This avoids ActivityNotFoundException from startActivity.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            IntentRouter.openAppDetailSettings(this, null)
        }
    }
}
