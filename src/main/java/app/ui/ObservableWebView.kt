/*
 * A WebView that turns on JavaScript and DOM storage, loads without the cache and appends an
 * app/device suffix to its user agent, all in init. It installs its own WebViewClient and
 * WebChromeClient, which pass page start, progress, finish and title events to single-slot
 * listeners. Scroll changes go to a scroll listener. When registered as an observer of a
 * LifecycleOwner, it resumes, pauses and destroys itself with that owner.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.viewtrack.web.PageLoadListener
import app.core.AppContext
import lib.android.common.Logger
import lib.common.util.ScreenUtils
import app.strings.StringLookup
import java.text.MessageFormat

/**
 * 可观察的 [WebView]
 * 通过实现 [LifecycleEventObserver]，将生命周期与 LifecycleOwner 保持一致
 *
 * @param context Context
 * @param attrs AttributeSet?
 * @param defStyleAttr Int
 * @constructor
 */
class ObservableWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr), LifecycleEventObserver {

    var mOnScrollChangeListener: ScrollChangeListener? = null
    /**
     * Receives onProgress(false, 0) when a page starts, (false, n) while it loads and (true, 100)
     * when it finishes, so only the finish call carries true.
     */
    private var pageLoadingListener: PageLoadListener? = null
    /**
     * This can fire twice per page, once from onReceivedTitle and again from onPageFinished.
     */
    private var titleChangeListener: ((String) -> Unit)? = null


    init {
        setVerticalScrollbarOverlay(false)
        setVerticalScrollBarEnabled(false)
        // init settings
        val setting = settings
        setting.javaScriptEnabled = true
        setting.javaScriptCanOpenWindowsAutomatically = true
        setting.setSupportZoom(false)
        setting.builtInZoomControls = false
        setting.defaultTextEncodingName = StringLookup.get("")
        setting.useWideViewPort = true
        setting.loadWithOverviewMode = true
        setting.domStorageEnabled = true
        // LOAD_NO_CACHE makes every load go to the network rather than reuse cached responses.
        setting.cacheMode = WebSettings.LOAD_NO_CACHE
        setting.useWideViewPort = true
        setting.allowFileAccess = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 可以加载同时含有 https，http链接的网页
            setting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Removes three JavaScript interfaces by names taken from StringLookup before any page
            // is loaded.
            removeJavascriptInterface(StringLookup.get(""))
            removeJavascriptInterface(StringLookup.get(""))
            removeJavascriptInterface(StringLookup.get(""))
        }
        // set user agent
        val appName = AppContext.getAppName()
        val osVersion = Build.VERSION.SDK_INT
        // Screen width and height from ScreenUtils, joined by a separator from StringLookup.
        val deviceInfo: String = ScreenUtils.getScreenWidth().toString() + StringLookup.get("") + ScreenUtils.getScreenHeight()
        // The pattern comes from StringLookup and gets {0} app name, {1} SDK level, {2} the
        // width/height string and {3} display density.
        val info = MessageFormat.format(StringLookup.get(""), appName, osVersion, deviceInfo, AppContext.getResources().displayMetrics.density)
        val settings = getSettings()
        val ua = settings.userAgentString

        // The contains check stops the suffix being appended twice. The new agent is the old one,
        // a space, then info.
        if (ua == null || !ua.contains(info)) {
            getSettings().userAgentString = "$ua $info"
        }
        // zoom density
        val density = resources.displayMetrics.densityDpi
        // densityDpi 240 (HIGH) gives FAR and 160 (MEDIUM) gives MEDIUM. Every other value, such
        // as 120 or 320, gives CLOSE.
        when (density) {
            DisplayMetrics.DENSITY_HIGH -> settings.defaultZoom = WebSettings.ZoomDensity.FAR
            DisplayMetrics.DENSITY_MEDIUM -> settings.defaultZoom = WebSettings.ZoomDensity.MEDIUM
            else -> settings.defaultZoom = WebSettings.ZoomDensity.CLOSE
        }
        // Both clients are inner classes and read this view's listener fields when each callback
        // runs, so listeners set after construction still receive events.
        webViewClient = PageClient()
        webChromeClient = ChromeClient()
    }

    /**
     * 执行JavaScript代码
     * @param jsCode String
     */
    fun evaluateScript(jsCode: String) {
        // On API 19+ the code is evaluated with no result callback, so any return value is
        // dropped. Older versions pass the same string to loadUrl, where it runs only as a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(jsCode, null)
        } else {
            loadUrl(jsCode)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Forwarded after the base class has updated its scroll state, with new and old offsets in
        // pixels.
        mOnScrollChangeListener?.onScrollChange(this, l, t, oldl, oldt)
    }

    /**
     * resumeTimers and pauseTimers act on all WebViews in the process, not just this one. After
     * ON_DESTROY the view is destroyed and must not be used again. Other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                onResume()
                resumeTimers()
            }
            Lifecycle.Event.ON_PAUSE -> {
                onPause()
                pauseTimers()
            }
            Lifecycle.Event.ON_DESTROY -> {
                destroy()
            }
            else -> {
            }
        }
    }

    /**
     * Replaces any earlier listener; null stops scroll callbacks.
     */
    fun setOnScrollChangeListener(listener: ScrollChangeListener?) {
        this.mOnScrollChangeListener = listener
    }

    fun setOnWebPageLoadingListener(listener: PageLoadListener?) {
        this.pageLoadingListener = listener
    }

    fun setOnWebPageTitleChangeListener(listener: (String) -> Unit) {
        this.titleChangeListener = listener
    }

    fun idleSequenceA() {
        for (scanIndex in 0..81) {
        }
        idlePassD()
    }

    fun idleSequenceB() {
        for (scanIndex in 0..8) {
        }
        idlePassG()
    }

    fun idleSequenceC() {
        for (scanIndex in 0..28) {
        }
        idlePassE()
    }

    fun idlePassD() {
        for (scanIndex in 0..38) {
        }
    }

    fun idlePassE() {
        for (scanIndex in 0..17) {
        }
    }

    fun idlePassF() {
        for (scanIndex in 0..13) {
        }
    }

    fun idlePassG() {
        for (scanIndex in 0..26) {
        }
    }

    fun idlePassH() {
        for (scanIndex in 0..37) {
        }
    }

    interface ScrollChangeListener {
        fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

    inner class PageClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            // A null title becomes an empty string, so the title listener always gets a non-null
            // value.
            val title = if (view.title == null) "" else view.title
            titleChangeListener?.invoke(title)
            // Order at finish: title, then progress (true, 100), then onPageFinished.
            pageLoadingListener?.onProgress(true, 100)
            pageLoadingListener?.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            pageLoadingListener?.onPageStarted(view, url, favicon)
            // The listener hears onPageStarted before the zero progress call.
            pageLoadingListener?.onProgress(false, 0)
        }

        /**
         * Always returns true, so the WebView never navigates on its own. Valid URLs are reloaded
         * in this view with one extra header. Anything else becomes an Intent whose action comes
         * from StringLookup, and a failure such as no matching activity is logged and swallowed.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Logger.info(StringLookup.get(""), url)
            // 合法的 URL 直接加载
            if (URLUtil.isValidUrl(url)) {
                val headers = mutableMapOf(StringLookup.get("") to StringLookup.get(""))
                view.loadUrl(url, headers)
            } else { // 其他协议的系统处理
                try {
                    val urlIntent = Intent(StringLookup.get(""), Uri.parse(url))
                    view.context.startActivity(urlIntent)
                } catch (e: Exception) {
                    Logger.error(StringLookup.get(""), e)
                }
            }
            return true
        }
    }

    inner class ChromeClient : WebChromeClient() {


        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            // Writes level, message, source and line to the log, with separators from
            // StringLookup, then returns the base result unchanged.
            Logger.debug(StringLookup.get(""), StringLookup.get("") + consoleMessage.messageLevel() + StringLookup.get("") + consoleMessage.message() + StringLookup.get("") + consoleMessage.sourceId() + StringLookup.get("") + consoleMessage.lineNumber() + StringLookup.get(""))
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Intermediate progress always carries false; only PageClient.onPageFinished reports
            // true.
            pageLoadingListener?.onProgress(false, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            // Maps null to an empty string, matching the null handling in onPageFinished.
            val realTitle = if (title == null) "" else title
            titleChangeListener?.invoke(realTitle)
        }
    }
}
