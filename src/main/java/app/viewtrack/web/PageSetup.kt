/*
 * Sets the activity window to resize, rather than pan, when the soft keyboard opens.
 */
package app.viewtrack.web

import android.app.Activity
import android.view.WindowManager

/** Lets the page's input fields stay in view above the keyboard. */
fun setupPage(activity: Activity) {
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}
