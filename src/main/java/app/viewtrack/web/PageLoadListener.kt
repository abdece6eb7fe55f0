/*
 * Callbacks that a WebView page load reports to; onProgress carries a done flag alongside the
 * percent.
 */
package app.viewtrack.web

import android.graphics.Bitmap
import android.webkit.WebView

/**
 * Hears a web page load: its progress (finished, percent), its start and its end.
 */
interface PageLoadListener {
    fun onProgress(finished: Boolean, progress: Int)

    fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?)

    fun onPageFinished(view: WebView, url: String?)
}
