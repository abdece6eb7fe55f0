/*
 * An image view that shows a drawable resource as the weather video's cover; the JvmOverloads
 * constructor lets it be inflated from layouts.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The weather video's cover: the placeholder until a video is set. */
class WeatherVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    fun setPlaceholder(res: Int) = setImageResource(res)
}
