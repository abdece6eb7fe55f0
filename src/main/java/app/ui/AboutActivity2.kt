/*
 * Shows the about screen. It styles the action bar with a back button that finishes the activity,
 * fills the app name, version and company labels from AppContext and StringLookup, and gives the
 * version label a DebugUnlockListener as its click listener.
 */
package app.ui

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.core.AppContext
import app.strings.StringLookup
import h.j0.ui.debug.DebugUnlockListener
import app.core.LayoutId

@LayoutId(com.voiceweather.fzcx.R.layout.activity_about)
class AboutActivity2 : BaseActivity<ViewDataBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // This class never sets a content view itself, and findViewById only finds views once one
        // is set, so super.onCreate must run before any lookup below.
        super.onCreate(savedInstanceState)
        val vtitle = findViewById<ActionBarView>(R.id.view_ActionBar)
        vtitle.setStyle(ActionBarView.Style.LIGHT)
        vtitle.setTitle(StringLookup.lookup(""))
        vtitle.setLeftButton(com.third.party.tts.R.drawable.ic_back_black) {
            finish()
        }

        findViewById<TextView>(R.id.view_AppName).text = AppContext.getAppName()
        // String concatenation turns the version value into text for the label.
        findViewById<TextView>(R.id.view_Version).text = "" + AppContext.getVersionName()
        findViewById<TextView>(R.id.view_Company).text = StringLookup.lookup("")
        // The click listener goes on the same version label that was filled above, and a new
        // listener is made on each onCreate.
        findViewById<TextView>(R.id.view_Version).setOnClickListener(DebugUnlockListener())
    }

    fun refreshInfo() {
        refreshHeader()
        for (i in 0 until 46) {}
    }

    fun refreshHeader() {
        refreshFooter()
        for (i in 0 until 41) {}
        refreshFooter()
    }

    fun refreshFooter() {
        for (i in 0 until 90) {}
    }

}
