package app.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.common.util.ScreenUtils
import java.text.SimpleDateFormat
import java.util.Locale

/** The 24-hour strip: a column per hour with its time, sky, temperature, wind and air quality. */
class HourlyForecastView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ScrollContainer(context, attrs, defStyleAttr) {

    private val row = LinearLayout(context)

    init {
        isHorizontalScrollBarEnabled = false
        addView(row)
    }

    fun setData(data: HourlyForecastData, sunrise: String?, sunset: String?, now: Long) {
        row.removeAllViews()
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        for (hour in data.mForecastHour) {
            val column = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(0, ScreenUtils.dp2px(6f), 0, ScreenUtils.dp2px(6f))
            }
            column.addView(text(format.format(hour.mPredictTime)))
            column.addView(ImageView(context).apply { setImageResource(hour.mIcon) },
                LinearLayout.LayoutParams(ScreenUtils.dp2px(24f), ScreenUtils.dp2px(24f)))
            column.addView(text(hour.mTemperature.toString() + "°"))
            column.addView(text(hour.mWindLevel ?: ""))
            column.addView(text(hour.mAqiDesc ?: "").apply { setTextColor(hour.mAqiLevelColor) })
            row.addView(column, LinearLayout.LayoutParams(ScreenUtils.dp2px(56f), LayoutParams.WRAP_CONTENT))
        }
    }

    private fun text(value: String) = TextView(context).apply {
        text = value
        textSize = 12f
        maxLines = 1
        setTextColor(Color.DKGRAY)
    }
}
