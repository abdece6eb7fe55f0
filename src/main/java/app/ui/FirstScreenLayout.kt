/*
 * Vertical LinearLayout whose only addition is a minimum height set from outside. setFixedHeight
 * ignores zero and negative values, e.g. a height of 0 reported before measuring keeps the
 * previous minimum.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The first screen of the home page; its height is fixed once the ad under it is measured. */
class FirstScreenLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun setFixedHeight(height: Int) {
        if (height > 0) {
            minimumHeight = height
        }
    }
}
