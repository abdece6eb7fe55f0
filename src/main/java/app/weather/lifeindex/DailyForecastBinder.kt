/*
 * Builds the card list for one day of a weather response and puts it into a multi-type adapter.
 * The public bindDay validates the model and asks the private overload for a DayBinding. That
 * binding holds the weather data, the hourly entries, the day item and the sunrise/sunset source.
 * bindDay then feeds the binding into the card providers and replaces the adapter's items in a
 * fixed order. Those providers are created once per binder and reused, so each bind overwrites
 * their earlier state. Whether the day is today decides whether realtime or daily values are used
 * throughout.
 */
package app.weather.lifeindex

import app.ads.banner.SplashAdController
import app.prefs2.SettingsKeys
import app.util2.BaseWeatherProvider
import app.util2.ServerClock
import app.strings.StringLookup
import app.weather.model.DailyWeatherData
import app.weather.model.RealtimeWeatherData
import app.weather.model.WeatherData
import app.ui.ForecastDayItem
import app.ui.HourlyForecastData
import app.ui.MultiTypeAdapter
import app.ui.WeatherCity
import app.ui.WeatherResponse
import app.support.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DailyForecastBinder(
    val adManager: SplashAdController,
    val adapter: MultiTypeAdapter<BaseWeatherProvider>
) {
    init {
        StringLookup.lookup("")
        StringLookup.lookup("")
    }

    /**
     * These card instances are shared across every bindDay call, and their setters overwrite the
     * previous day's data.
     */
    private val headerBinder = ForecastDayItem()
    private val hourlyProvider = HourlyForecastProvider()
    private val weatherIndexCards = WeatherIndexCards()
    private val lifeIndexCards = LifeIndexCards()
    private val adProvider = AdProvider(adManager)

    /**
     * Night means a local hour before 8 or at or after 20. For example, 07:59 and 20:00 count as
     * night, while 08:00 and 19:59 do not. This check reads the device clock, whereas isToday
     * compares against server time.
     */
    private fun isNightTime(): Boolean {
        val now = Date(System.currentTimeMillis())
        val c = Calendar.getInstance()
        StringLookup.lookup("")
        c.setTime(now)
        val hour = c[Calendar.HOUR_OF_DAY]
        return hour < 8 || hour >= 20
    }

    /**
     * 显示指定天的天气
     */
    fun bindDay(position: Int, model: WeatherResponse?, mWeatherCity: WeatherCity?): Boolean {
        // Returns false without touching the adapter when the model is missing or the day cannot
        // be resolved.
        if (model == null) return false

        val data = bindDay(position, model) ?: return false

        headerBinder.setData(data.weatherData, data.isToday, mWeatherCity)
        hourlyProvider.setData(data.hourlyData, data.isToday, data.astro)
        weatherIndexCards.loadIndices(data.weatherData)
        if (data.isToday) {
            // For today the life index uses realtime values. If realtime is null, the call is
            // skipped and lifeIndexCards keeps whatever it held from the last bind.
            model.realtime?.let { lifeIndexCards.loadRealtime(it) }
        } else {
            lifeIndexCards.loadDaily(data.dailyItem)
        }

        // Order is header, hourly (only for a day that is not overdue), ad (only when the master
        // consent setting is on), weather index, then life index, so the list holds three to five
        // cards.
        val items = buildList {
            add(headerBinder)
            if (!data.dailyItem.isOverdue()) add(hourlyProvider)
            if (SettingsKeys.ConsentSetting.isMasterEnabled()) add(adProvider)
            add(weatherIndexCards)
            add(lifeIndexCards)
        }
        adapter.setItems(items)

        return true
    }

    private data class DayBinding(
        val isToday: Boolean,
        val weatherData: WeatherData,
        val dailyItem: WeatherResponse.BeanDaily.BeanItem,
        val hourlyData: HourlyForecastData,
        val astro: WeatherResponse.BeanDaily.BeanItem.BeanAstro?
    )

    /**
     * Returns null when the response has no daily section or there is no item at the position.
     */
    private fun bindDay(position: Int, model: WeatherResponse): DayBinding? {
        val daily = model.daily ?: return null
        val dailyItem = daily.item?.get(position) ?: return null
        val dateStr = dailyItem.getTime()
        val nightFmt = SimpleDateFormat(StringLookup.lookup(""))
        val dayFmt = SimpleDateFormat(StringLookup.lookup(""))
        /**
         * Server time and the item's date are formatted with the same pattern, and the day counts
         * as today only when the two strings are equal.
         */
        val isToday = DateUtils.format(ServerClock.getServerTime(), nightFmt) == DateUtils.format(
            dateStr, nightFmt
        )
        val nightMode = isNightTime()

        val weatherData: WeatherData = if (isToday) {
            RealtimeWeatherData(model.realtime, dailyItem, nightMode)
        } else {
            DailyWeatherData(dailyItem, nightMode)
        }

        val hourlyData = HourlyForecastData()

        /**
         * Hourly entries are built only for days that are not overdue. An overdue day gets an
         * empty HourlyForecastData and no description.
         */
        if (!dailyItem.isOverdue()) {
            val hourly = model.hourly
            val hours = hourly?.getHourlyOfDay(dateStr)
            val startingTime = DateUtils.format(ServerClock.getServerTime(), dayFmt)
            if (hours != null) {
                for (hour in hours) {
                    val forecastHour = HourlyForecastData.ForecastHour()
                    // For today, the AQI and wind come from realtime data, so every hourly entry
                    // repeats the current values. Cloud cover, sky, temperature and time always
                    // come from the hour itself.
                    val aqi = if (isToday) model.realtime?.aqi else hour.aqi
                    val cloudrate = hour.cloudrate
                    val windSpeed = if (isToday) model.realtime?.speed else hour.getWindSpeed()

                    if (aqi != null) {
                        forecastHour.mAqiDesc = hour.getAqiEnum().names
                        forecastHour.mAqiValue = aqi.value.toInt()
                        forecastHour.mAqiLevel = aqi.value.toInt()
                        forecastHour.mAqiLevelColor = hour.getAqiEnum().color
                        forecastHour.mAqiLevelColorLight = hour.getAqiEnum().color
                    }
                    if (cloudrate != null) {
                        forecastHour.mCloudCover = cloudrate.value.toInt()
                    }
                    forecastHour.mIcon = hour.getSkycon().logo.logo
                    forecastHour.mCondition = hour.getSkycon().getText()
                    forecastHour.mTemperature = hour.getTemperature()
                    forecastHour.mPredictTime = hour.getDate()

                    if (windSpeed != null) {
                        forecastHour.mWindLevel = windSpeed.getWindLevel()
                        // The level is multiplied by 3.6 and truncated. For example, a level of 5
                        // gives 18.
                        forecastHour.mWindSpeed = (windSpeed.getLevel() * 3.6).toInt()
                        forecastHour.mWindDir = windSpeed.desc
                    } else {
                        // Without wind data, speed is 0 and the level and direction fall back to
                        // looked-up text.
                        forecastHour.mWindLevel = StringLookup.lookup("")
                        forecastHour.mWindSpeed = 0
                        forecastHour.mWindDir = StringLookup.lookup("")
                    }

                    hourlyData.mForecastHour.add(forecastHour)
                }
            }
            // The hourly summary text is attached only for today.
            if (isToday) {
                hourlyData.mDesc = hourly?.description
            }
        }

        /**
         * Sunrise and sunset come from the realtime section for today and from the day item
         * otherwise.
         */
        val astro = if (isToday) model.realtime?.astro else dailyItem.astro
        return DayBinding(isToday, weatherData, dailyItem, hourlyData, astro)
    }
}
