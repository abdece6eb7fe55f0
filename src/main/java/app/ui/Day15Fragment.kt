/*
 * Shows a paged daily forecast for the current city. The layout is bound to a `HomeViewModel`, and
 * the pager is backed by `DayForecastAdapter`. Through `LiveDataManager` it observes the forecast
 * view model's current city and selected page. Each city change binds that city's weather and
 * starts observing its weather data, which updates the model and the adapter's page count.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import base.common.util.SystemBarUtils
import app.weather.viewmodel.home.HomeViewModel
import app.viewmodel.FragmentViewModelProvider
import lib.app.live.LiveDataManager
import app.core.ViewLayout
import app.ads.EventReporter

@ViewLayout(com.voiceweather.fzcx.R.layout.vfl_babkr)
class Day15Fragment : BaseWeatherFragment<Day15Binding>() {

    private val mLiveManager by lazy { LiveDataManager(this) }
    private val mDay15Model by lazy { HomeViewModel() }
    /**
     * Lazy because `viewLifecycleOwner` exists only once the view is created. The adapter is first
     * touched in `onCreatedAfterContextAccess`.
     */
    private val mAdapter by lazy { DayForecastAdapter(activity, FragmentViewModelProvider(viewLifecycleOwner, this)) }

    override fun onCreatedAfterContextAccess(view: View, savedInstanceState: Bundle?) {
        super.onCreatedAfterContextAccess(view, savedInstanceState)
        EventReporter.track(610041)

        SystemBarUtils.applyStatusBarPadding(mViewDataBind.headerView, true)

        mViewDataBind.setModel(mDay15Model)
        mViewDataBind.viewPager.adapter = mAdapter
        mViewDataBind.viewPager.setOnPageChangeListener(PageChangeListener())

        // The forecast view model comes from the adapter's provider, not from a separately created
        // instance.
        val vmForecast = mAdapter.getViewModelProvider().getViewModel(ForecastViewModel::class.java)
        mLiveManager.observe(vmForecast.currentCity, observerCurrentCity)
        mLiveManager.observe(vmForecast.page, observerPage)

    }

    /**
     * 城市变化时绑定到模型，并监听该城市的天气数据
     */
    private val observerCurrentCity = Observer<WeatherCity?> {
        // A null city is skipped, so the model keeps its last binding.
        if (it == null) {
            return@Observer
        }
        mDay15Model.bindWeather(it)
        mLiveManager.observe(it.weather, observerWeatherData)
    }

    private val observerWeatherData = Observer<WeatherResponse> { weather ->
        mDay15Model.bindDailyForecast(weather)
        // The page count follows the number of daily items, with zero pages when the data is
        // missing.
        mAdapter.updateCount(weather)
    }

    private val observerPage = Observer<Int> {
        mDay15Model.selectTab(it)
    }

    class PageChangeListener : WeatherPager.PageListener() {
        override fun onPageSelected(position: Int) {
            // Calls the base pager listener first, then reports the page-selected event.
            super.onPageSelected(position)
            //埋点
            EventReporter.track(610149)
        }
    }

}
