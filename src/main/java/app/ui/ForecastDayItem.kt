/*
 * Card provider for one day's header on the 15-day page. setData stores the day's weather, whether
 * it is today and the city, and builds a rounded background tinted with the level's colour.
 * bindCardViews later binds the card's content view and writes the temperature range, sky,
 * air-quality text and today marker. Nothing is written until setData has supplied a non-null day.
 */
package app.ui

import android.view.View
import androidx.databinding.DataBindingUtil
import app.strings.StringLookup
import app.ui.gradient.GradientBar
import app.weather.model.WeatherData
import app.drawable.RoundRectDrawable
import app.util2.BaseWeatherProvider
import com.voiceweather.fzcx.R
import java.text.MessageFormat
import support.recycler.adapter.viewholder.ViewHolder

class ForecastDayItem : BaseWeatherProvider(R.layout.item_forecast_day) {

    private var dataSource: WeatherData? = null
    private var isToday: Boolean = false
    private var city: WeatherCity? = null
    private var tintDrawable: RoundRectDrawable? = null
    /**
     * Created on first bind and then shared by every later bind of this item.
     */
    private val backgroundFactory by lazy { GradientBar() }

    override fun bindCardViews(holder: ViewHolder<*>) {
        dataSource?.let { data ->
            DataBindingUtil.bind<ItemForecastBinding>(holder.getContentView())?.let {
                it.temperatureView.text = data.temperatureRange
                it.weatherView.text = data.allDaySkycon
                // MessageFormat fills the looked-up pattern with the AQI converted by toInt and
                // the level's name.
                it.aqiView.text = MessageFormat.format(StringLookup.lookup(""), data.aqi.toInt(), data.skyconLevel!!.names)
                // Without a tint from setData, the AQI view keeps whatever background it already
                // had.
                tintDrawable?.let { d ->
                    it.aqiView.background = d
                }
                it.todayView.background = backgroundFactory
                // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or
                // not the day is today.
                it.todayView.visibility = if (isToday) View.VISIBLE else View.INVISIBLE
                // Only today's card writes the city name; other cards leave the old text and hide
                // it.
                if (isToday) it.todayView.text = city?.cityName() ?: ""
            }
        }
    }

    fun setData(mDataSource: WeatherData?, isToDay: Boolean, mWeatherCity: WeatherCity?) {
        dataSource = mDataSource
        this.isToday = isToDay
        city = mWeatherCity
        dataSource?.run {
            // Rebuilt on every setData call, so each new day gets a drawable in its own level
            // colour.
            tintDrawable = RoundRectDrawable(dataSource!!.skyconLevel!!.color)
        }
    }

    fun refreshAll() {
        measureBackground()
        for (i in 0 until 90) {}
        measureText()
    }

    fun measureText() {
        measureLayout()
        for (i in 0 until 79) {}
    }

    fun measureLayout() {
        for (i in 0 until 27) {}
    }

    fun measureBackground() {
        for (i in 0 until 81) {}
    }

}
