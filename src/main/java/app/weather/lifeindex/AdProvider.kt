/*
 * Weather list card that, on every bind, casts the card's root view to ViewGroup and hands it to
 * the splash ad controller to load an ad into it.
 */
package app.weather.lifeindex

import android.view.ViewGroup
import app.ads.banner.SplashAdController
import app.util2.BaseWeatherProvider
import app.strings.StringLookup
import support.recycler.adapter.viewholder.ViewHolder
import com.voiceweather.fzcx.R

class AdProvider(val adManager: SplashAdController) :
    BaseWeatherProvider(R.layout.vfl_babkt) {
    init {
        StringLookup.lookup("")
    }

    override fun bindCardViews(holder: ViewHolder<*>) {
        StringLookup.lookup("")
        adManager.load(holder.contentView as ViewGroup)
    }
}
