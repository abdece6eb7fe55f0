/*
 * Horizontal scroll view that tells one listener about every change of scroll position.
 * setScrollListener replaces any earlier listener, and the callback carries no offsets.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/** A horizontal scroller that tells its listener when the user scrolls it. */
open class ScrollContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    interface ScrollListener {
        fun onScroll()
    }

    private var scrollListener: ScrollListener? = null

    fun setScrollListener(listener: ScrollListener) {
        scrollListener = listener
    }

    /**
     * Fires for programmatic scrolls as well as drags, because onScrollChanged follows any change
     * of the scroll offset.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.onScroll()
    }
}
