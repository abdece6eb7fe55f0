/*
 * Text view whose background is a left-to-right gradient of two colors. Each setGradientColors
 * call replaces the whole background, so any background set in the layout is lost.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The minute rain's description on the sky's gradient. */
class MinutesWeatherDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    fun setGradientColors(start: Int, end: Int) {
        background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(start, end))
    }
}
