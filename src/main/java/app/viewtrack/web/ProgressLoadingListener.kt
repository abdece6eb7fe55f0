/*
 * Drives a progress bar from page load callbacks; page starts are ignored.
 */
package app.viewtrack.web

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar

/**
 * Shows a page load on the progress bar (hidden once finished) and runs onFinished after each page.
 */
class ProgressLoadingListener(private val progressBar: ProgressBar, private val onFinished: () -> Unit) : PageLoadListener {

    override fun onProgress(finished: Boolean, progress: Int) {
        progressBar.progress = progress
        // Either signal hides the bar: (false, 40) shows it at 40, while (false, 100) or (true,
        // 80) hides it.
        progressBar.visibility = if (finished || progress >= 100) View.GONE else View.VISIBLE
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
    }

    override fun onPageFinished(view: WebView, url: String?) {
        onFinished()
    }
}
