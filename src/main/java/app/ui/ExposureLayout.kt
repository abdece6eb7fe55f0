/*
 * Vertical LinearLayout that runs a one-shot action the first time it is drawn while visible.
 * setOnFirstViewVisible stores the action. A pre-draw listener is added while the view is attached
 * and removed on detach, and it checks visibility before every frame.
 */
package app.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import lib.android.common.function.Action

/** A vertical section that runs its action the first time any of it is seen on screen. */
class ExposureLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var action: Action? = null

    private val checker = ViewTreeObserver.OnPreDrawListener {
        // isShown needs every ancestor visible, and getGlobalVisibleRect is false when no part
        // lies inside the window, so a section scrolled out of sight keeps waiting.
        if (action != null && isShown && getGlobalVisibleRect(Rect())) {
            action?.call()
            // Cleared after running so later frames skip it. Setting a new action arms it again.
            action = null
        }
        // Returning true never cancels the frame being drawn.
        true
    }

    init {
        orientation = VERTICAL
    }

    fun setOnFirstViewVisible(action: Action) {
        this.action = action
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(checker)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(checker)
        super.onDetachedFromWindow()
    }
}
