/*
 * Card provider for the hourly forecast chart. setData stores the hours, the today flag and the
 * sun times. The next bind pushes them into the HourlyForecastView together with server time.
 * Until setData has been called, hourData is null and binding leaves the view untouched.
 */
package app.weather.lifeindex

import app.ui.HourlyForecastData
import app.ui.HourlyForecastView
import app.ui.WeatherResponse
import app.util2.BaseWeatherProvider
import app.util2.ServerClock
import app.strings.StringLookup
import support.recycler.adapter.viewholder.ViewHolder
import com.voiceweather.fzcx.R

class HourlyForecastProvider :
    BaseWeatherProvider(R.layout.vfl_babks) {
    private var hourData: HourlyForecastData? = null
    private var isToday = false
    private var astro: WeatherResponse.BeanDaily.BeanItem.BeanAstro? = null
    override fun bindCardViews(holder: ViewHolder<*>) {
        StringLookup.lookup("")
        hourData?.let { data ->
                val view = holder.getView(R.id.hour_24) as HourlyForecastView
                // The "now" marker is shown only when the bound day is today.
                view.setShowNow(isToday)
                view.setData(
                    data,
                    astro?.sunrise,
                    astro?.sunset,
                    ServerClock.getServerTime()
                )
            }
    }

    fun setData(
        hourData: HourlyForecastData,
        isToDay: Boolean,
        astro: WeatherResponse.BeanDaily.BeanItem.BeanAstro?
    ) {
        StringLookup.lookup("")
        // The state is only stored here, so the view reflects it only after the adapter rebinds
        // this card.
        this.isToday = isToDay
        this.hourData = hourData
        this.astro = astro
    }
}
