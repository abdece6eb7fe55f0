/*
 * Shows daily forecast rows in a RecyclerView, driven by a chain of observers. setupViews watches
 * the view model's current city. Each city change stores that city and starts observing its
 * weather, and each weather update goes to DailyForecastBinder with the page position and that
 * city. The binder shares this view's adapter and gets an ad controller whose width comes from the
 * screen width.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.banner.SplashAdController
import core.common.base.ad.AdAllotManager
import ads.ui.AdHelper
import app.weather.lifeindex.DailyForecastBinder
import app.util2.BaseWeatherProvider
import core.common.live.LiveManager
import com.voiceweather.fzcx.R

class ForecastListView(context: Context, val mAdAllotManager: AdAllotManager<String>) : BasePageLayout(context) {

    /**
     * The first access inflates the layout into this view, because attachToRoot is true, and then
     * picks out the RecyclerView. The init block makes that access during construction.
     */
    private val recyclerView by lazy {
        val itemView = LayoutInflater.from(context).inflate(R.layout.view_forecast_list, this, true)
        itemView.findViewById<RecyclerView>(R.id.view_RecyclerView)
    }
    private val adapter: MultiTypeAdapter<BaseWeatherProvider> by lazy { MultiTypeAdapter<BaseWeatherProvider>() }
    private val viewHolderManager by lazy { DailyForecastBinder(adManager, adapter) }
    private val adManager by lazy {
        // Width example: a screen width of 1080 gives 1080 - 16 - 32 = 1032f.
        SplashAdController(activity, mAdAllotManager.get(), (AdHelper.getScreenWidth() - 16 - 32).toFloat(), 0f)
    }
    private val liveManager by lazy { LiveManager(owner) }
    /**
     * The city is stored before its weather is observed, so the weather callback never reads null
     * here.
     */
    private var currentCity: WeatherCity? = null

    private val cityObserver: Observer<WeatherCity> = object : Observer<WeatherCity> {
        override fun onChanged(city: WeatherCity) {
            currentCity = city
            // Each city emission adds an observation of that city's weather, and all of them feed
            // the same itemObserver.
            liveManager.observe(city.weather, itemObserver)
        }
    }
    private val itemObserver: Observer<WeatherResponse?> = object : Observer<WeatherResponse?> {
        override fun onChanged(weatherResponse: WeatherResponse?) {
            // position is not declared in this class, so it comes from BasePageLayout.
            viewHolderManager.bindDay(position, weatherResponse, currentCity)
        }
    }

    /**
     * Reading recyclerView here forces inflation at construction, and the adapter set here is the
     * same instance the binder later fills.
     */
    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    override fun setupViews() {
        val viewModel = getViewModel<ForecastViewModel>(ForecastViewModel::class.java)
        liveManager.observe(viewModel.currentCity, cityObserver)
    }

    override fun onEnter() {
        super.onEnter()
        liveManager.clear()
    }

    fun warmUp() {
        for (i in 0 until 15) {}
        warmUpStep()
    }

    fun coolDown() {
        coolDownStep()
        for (i in 0 until 90) {}
    }

    fun warmUpStep() {
        for (i in 0 until 78) {}
    }

    fun coolDownStep() {
        for (i in 0 until 7) {}
    }

    fun idle() {
        for (i in 0 until 80) {}
    }

}
