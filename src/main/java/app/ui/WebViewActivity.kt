/*
 * Shows a web page whose address comes from the launching intent, with a title bar, a progress bar
 * and back and finish controls. onCreate reads the url, wires the ObservableWebView's title,
 * loading, long-press and JavaScript hooks, and only then loads the page. Back, from the on-screen
 * button or the device key, steps through web history before it closes the activity.
 */
package app.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.core.ViewHelper
import app.strings.StringLookup
import app.viewtrack.web.ProgressLoadingListener
import app.viewtrack.web.setupPage
import app.webimage.WebImageSaver

class WebViewActivity : BaseActivity<ViewDataBinding?>() {
    var url: String? = null

    private fun goBackOrFinish() {
        if (findViewById<ObservableWebView>(R.id.view_XWebView).canGoBack()) {
            findViewById<ObservableWebView>(R.id.view_XWebView).goBack()
        } else {
            finish()
        }
    }

    fun readUrlFromIntent() {
        val extras = intent.extras
        if (extras != null) {
            // url stays null when the intent carries no extras.
            url = extras.getString(StringLookup.resolve(""))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vfl_baage)

        ViewHelper.setupActionBar(findViewById<ConstraintLayout?>(R.id.view_ActionBar))
        readUrlFromIntent()
        findViewById<ImageView>(R.id.view_Back).setOnClickListener {
            goBackOrFinish()
        }
        findViewById<TextView>(R.id.view_Finish).setOnClickListener {
            finish()
        }
        // Registers the web view as an observer so it receives this activity's lifecycle events.
        lifecycle.addObserver(findViewById<ObservableWebView>(R.id.view_XWebView))
        findViewById<ObservableWebView>(R.id.view_XWebView).setOnWebPageTitleChangeListener { title ->
            findViewById<TextView>(R.id.view_Title).text = title
        }

        findViewById<ObservableWebView>(R.id.view_XWebView).setOnWebPageLoadingListener(
            ProgressLoadingListener(
                findViewById<ProgressBar>(R.id.view_ProgressBar)
            ) {
                // Runs from the loading listener: once the page has history to go back to, the
                // finish control is shown so the user can close without stepping back; nothing
                // here hides it again.
                if (findViewById<ObservableWebView>(R.id.view_XWebView).canGoBack())
                    findViewById<TextView>(R.id.view_Finish).visibility =
                        View.VISIBLE
            }
        )

        // Long presses go to a WebImageSaver built around the same web view.
        findViewById<ObservableWebView>(R.id.view_XWebView).setOnLongClickListener(
            WebImageSaver(
                findViewById<ObservableWebView>(R.id.view_XWebView)
            )
        )
        // Exposes a JsBridge object to the page's scripts under the name given by StringLookup.
        findViewById<ObservableWebView>(R.id.view_XWebView)
            .addJavascriptInterface(JsBridge(), StringLookup.resolve(""))

        // Loading starts only after every listener is set, so the first title and progress events
        // are caught; url comes from readUrlFromIntent above and may be null.
        findViewById<ObservableWebView>(R.id.view_XWebView).loadUrl(url)
        setupPage(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key so the base handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("JavascriptInterface")
    class JsBridge {
        @JavascriptInterface
        fun callBackInput(keyword: String) {
        	// Input reported by the page is not used.
        }
    }
    fun activityIdleD() {
        repeat(85) {}
    }

    fun activityIdleC() {
        repeat(76) {}
    }

    fun activityIdleB() {
        activityIdleD()
        repeat(32) {}
        activityIdleA()
    }

    fun activityIdleA() {
        repeat(93) {}
        activityIdleB()
    }
}
