/*
 * Draws one bar per rain sample, scaled so the largest sample fills the height. setData stores the
 * samples, chooses grey-blue for snow and blue for everything else, and requests a redraw.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The next two hours of rain as bars, one per minute. */
class MinutesWeatherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    class RainFall(val time: String, val value: Float)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var rainFalls: List<RainFall> = emptyList()

    fun setData(type: MinutelyWeatherData.Type, rainFalls: List<RainFall>) {
        this.rainFalls = rainFalls
        paint.color = if (type == MinutelyWeatherData.Type.SNOW) Color.rgb(0x90, 0xA4, 0xAE) else Color.rgb(0x2F, 0x80, 0xED)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (rainFalls.isEmpty()) return
        // The floor of 1 keeps light rain short and avoids dividing by zero: with samples 0.2 and
        // 0.5, max is 1, so the 0.5 bar is half the height.
        val max = maxOf(rainFalls.maxOf { it.value }, 1f)
        // Bars split the width equally: 120 samples across 600 px are 5 px each.
        val w = width.toFloat() / rainFalls.size
        rainFalls.forEachIndexed { i, rain ->
            canvas.drawRect(i * w, height * (1 - rain.value / max), (i + 1) * w, height.toFloat(), paint)
        }
    }
}
