/*
 * Draws a row of forecast columns, each showing a date, a weather icon, weather text, a
 * temperature and a dot on a curve through all the temperatures. The outer ScrollContainer holds
 * one inner DrawView. setData passes the list to DrawView, which computes every column's
 * coordinates and the curve path ahead of time. A posted relayout then applies the new width.
 * onDraw reads these cached points and reuses one PaintHolder, which is given a different
 * PaintConfig before each element is drawn.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import app.strings.StringLookup
import app.util2.LogoMapper
import base.core.util.PaintHolder
import app.util2.ServerClock
import app.support.DateUtils
import lib.common.util.ScreenUtils
import java.text.SimpleDateFormat

class WeatherTrendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollContainer(context, attrs, defStyleAttr) {
    data class Forecast(val time: Long, val weatherText: String, val weatherIcon: Int, val temperature: Int) {
        /**
         * Formats the server time and the forecast time with the same pattern and compares the two
         * strings, so any two times with equal formatted text count as today.
         */
        val isToday :Boolean get() {
            return DateUtils.format(ServerClock.getServerTime(),SimpleDateFormat(StringLookup.get(""))) ==
                    DateUtils.format(time, SimpleDateFormat(StringLookup.get("")))
        }
        // a fixed label for today, otherwise the formatted date
        val displayDate :String get() {
            val ts= DateUtils.format(ServerClock.getServerTime(),SimpleDateFormat(StringLookup.get("")))
            return DateUtils.format(time,SimpleDateFormat(StringLookup.get(""))).let { if (ts == it)StringLookup.get("") else it }
        }
    }
    /**
     * Pixel coordinates for one column: an x centre shared by every row, fixed heights for the
     * four text and icon rows, and a y for the curve point that depends on the temperature.
     */
    data class ChartPoint(val xCenter: Float, val yTime: Float, val yIcon: Float, val yWeather: Float, val yTemperature: Float, val yTemperaturePoint: Float)



    /**
     * Hands the list over at once, then posts the relayout so DrawView is measured again at its
     * new width and redrawn.
     */
    fun setData(data : List<Forecast>?){
        drawView?.setData(data)
        post {
            requestLayout()
            drawView?.requestLayout()
            drawView?.invalidate()
        }}
    private val drawView: DrawView? = DrawView(context, attrs, defStyleAttr)
    private val itemWidth = ScreenUtils.dp(61f); private val chartHeight = ScreenUtils.dp(170f)
    private val dotRadius = ScreenUtils.dp(3.2f).toFloat()
    private val fadedDatePaint  = FadedWhiteText12Paint
    private val todayDatePaint  = WhiteText12Paint
    private val weatherTextPaint = WhiteText16Paint
    private val iconPaint = SmallWhiteText16Paint
    private val plainWhitePaint   = WhiteColorPaint
    private val titlePaint = WhiteText15Paint
    /**
     * Built here because the stroke width depends on dotRadius; a radius of 8 px gives a 4 px
     * stroke.
     */
    private val dotPaint = object : PaintHolder.PaintConfig {
        override fun configure(paint: Paint) { paint.color = 0xFFFFC002.toInt(); paint.strokeWidth = dotRadius * 0.5f }}
    private val curvePaint = object : PaintHolder.PaintConfig {
        override fun configure(paint: Paint) { paint.style = Paint.Style.STROKE; paint.color = 0xFFFFC002.toInt(); paint.strokeWidth = dotRadius * 0.5f }}
    /**
     * One shared Paint; in onDraw each draw is preceded by applyConfig, so the order of those
     * calls sets each element's colour and size.
     */
    private val chartPaint = PaintHolder()

    inner class DrawView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0,) : View(context, attrs, defStyleAttr) {
        private var forecasts: List<Forecast>? = null
        private var points: List<ChartPoint> = ArrayList()
        private var curvePoints: List<PointF> = ArrayList()
        private var path: Path = Path()
        // With null input, points and curvePoints stay empty and the path is cleared, so onDraw
        // returns early and onMeasure reports zero width.
        fun setData(forecasts: List<Forecast>?){
            this.forecasts=forecasts
            val pts = ArrayList<ChartPoint>()
            forecasts?.let { fc ->
                // maps a temperature to a fraction of the chart height between the lowest and highest temperature
                fun getTemperatureY(temp : Int):Float {
                    // Max and min are taken over the whole list, so all points share one scale;
                    // for temperatures 10 to 20, a value of 20 maps to about 0.722 of the height
                    // and 10 maps to about 0.939, so warmer sits higher; if max equals min, every
                    // point uses fraction 0.5, giving about 0.830.
                    val maxTemp = fc.maxByOrNull { it.temperature }?.temperature?.toFloat()?:0f
                    val minTemp = fc.minByOrNull { it.temperature }?.temperature?.toFloat()?:0f
                    return 0.93862814f - (if (maxTemp == minTemp) 0.5f else (temp - minTemp) / (maxTemp - minTemp)) * 0.2166065f
                }
                fc.forEachIndexed { i, data ->
                    val centerX = i * itemWidth + itemWidth / 2f
                    pts.add(ChartPoint(
                        centerX, chartHeight * 30 / 277f, chartHeight * 80 / 277f,
                        chartHeight * 127 / 277f, chartHeight * 172 / 277f, getTemperatureY(data.temperature) * chartHeight
                    ))
                }
            }
            // points keeps the same order and length as forecasts, which onDraw relies on when it
            // reads fc[i].
            points =pts; curvePoints = pts.map { PointF(it.xCenter, it.yTemperaturePoint) }
            path.reset(); BezierPaths.getLineGraph(path, curvePoints)
        }
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val fc = forecasts?:return
            chartPaint.applyConfig(curvePaint)
            canvas.drawPath(path,chartPaint)
            points.forEachIndexed { i, pt ->
                val data = fc[i]
                chartPaint.applyConfig(if(data.isToday) todayDatePaint else fadedDatePaint)
                BezierPaths.drawTextCenter(canvas, data.displayDate, pt.xCenter, pt.yTime, chartPaint)
                chartPaint.applyConfig(plainWhitePaint)
                BezierPaths.drawBitmapCenter(canvas, iconCache.bitmap(data.weatherIcon), pt.xCenter, pt.yIcon, chartPaint)
                // Weather texts of three or more characters switch to the 0.7-scaled paint, so
                // they are drawn smaller.
                chartPaint.applyConfig(if(data.weatherText.length >= 3) iconPaint else weatherTextPaint)
                BezierPaths.drawTextCenter(canvas, data.weatherText, pt.xCenter, pt.yWeather, chartPaint)
                chartPaint.applyConfig(titlePaint)
                BezierPaths.drawTextCenter(canvas, data.temperature.toString(), pt.xCenter, pt.yTemperature, chartPaint)
                chartPaint.applyConfig(dotPaint)
                canvas.drawCircle(pt.xCenter, pt.yTemperaturePoint, dotRadius,chartPaint)
                            }}
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Width grows with the forecast count; for example, 7 forecasts give 7 × itemWidth,
            // and the height is always chartHeight.
            setMeasuredDimension((this.forecasts?.size?:0)*itemWidth, chartHeight) }
        // Created on first access, which is the first onDraw that has data.
        private val iconCache by lazy { LogoMapper.createIconCache() }
    }

    init {
        // The wrap-content width lets DrawView's onMeasure result set the child's width.
        drawView?.let {addView(it, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)}
        isHorizontalScrollBarEnabled = false
        isHorizontalFadingEdgeEnabled = false
        setFadingEdgeLength(0)
        if (isInEditMode) {
            // sample forecasts for the layout editor; the list is not applied
            (0..24).map { Forecast(System.currentTimeMillis(), "", 0, 33) }
        }
    }
}
