/*
 * Shows four life-index cards (dressing, cold risk, car washing, ultraviolet) in a four-column
 * staggered grid inside a host card. The outer provider owns one MultiTypeAdapter. bindCardViews
 * attaches that adapter to the RecyclerView in the host layout. loadDaily or loadRealtime then
 * rebuild its contents from a daily item or from realtime data. Each nested IndexCard binds its
 * value, title and icon into its own layout and reports its title when attached. Because the
 * RecyclerView always shows this same adapter instance, the load methods work whether they run
 * before or after binding.
 */
package app.weather.lifeindex

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.voiceweather.fzcx.R
import com.third.party.tts.R as TtsR
import app.ads.EventReporter
import app.util2.BaseWeatherProvider
import app.strings.StringLookup
import base.util.text.noNull
import support.recycler.adapter.viewholder.ViewHolder
import app.ui.MultiTypeAdapter
import app.ui.WeatherResponse

class LifeIndexCards : BaseWeatherProvider(R.layout.vfl_babkw) {

    /**
     * Kept for the provider's whole lifetime, so rebinding the host view reattaches the same list
     * and the cards already loaded stay in place.
     */
    private val adapter = MultiTypeAdapter<BaseWeatherProvider>()

    override fun bindCardViews(holder: ViewHolder<*>) {

        val rvCard = holder.getView(R.id.view_RecyclerView) as RecyclerView

        // The layout manager is set only when the RecyclerView has none, so binding a reused view
        // keeps the manager it already has.
        if (rvCard.layoutManager == null) {
            val mLayoutManager = StaggeredGridLayoutManager(4, RecyclerView.VERTICAL)
            rvCard.layoutManager = mLayoutManager
        }
        rvCard.adapter = adapter
    }

    fun loadDaily(data: WeatherResponse.BeanDaily.BeanItem) {
        // Clearing first makes repeated loads replace the four cards rather than append to them. A
        // missing index section gives a card with an empty value and an empty detail instead of a
        // null.
        adapter.clear()
        // card titles come from the encoded string table
        adapter.add(IndexCard(data.dressing?.desc ?: "", StringLookup.lookup(""), TtsR.drawable.ic_home_weather_cy, data.dressing?.sub_desc ?: ""))
        adapter.add(IndexCard(data.cold_risk?.desc ?: "", StringLookup.lookup(""), TtsR.drawable.ic_home_weather_gm, data.cold_risk?.sub_desc ?: ""))
        adapter.add(IndexCard(data.car_washing?.desc ?: "", StringLookup.lookup(""), TtsR.drawable.ic_home_weather_xc, data.car_washing?.sub_desc ?: ""))
        adapter.add(IndexCard(data.ultraviolet?.desc ?: "", StringLookup.lookup(""), TtsR.drawable.ic_home_weather_zwx, data.ultraviolet?.sub_desc ?: ""))
        // A full refresh is needed because the whole list was rebuilt.
        adapter.notifyDataSetChanged()
    }

    /**
     * Builds the same four cards as loadDaily, but from realtime data, so either call leaves
     * exactly four cards.
     */
    fun loadRealtime(data: WeatherResponse.BeanRealtime) {
        adapter.clear()
        adapter.add(IndexCard(data.dressing?.desc ?: "", StringLookup.lookup(""), TtsR.drawable.ic_home_weather_cy, data.dressing?.sub_desc ?: ""))
        adapter.add(IndexCard(data.cold_risk?.desc ?: "", StringLookup.lookup(""), TtsR.drawable.ic_home_weather_gm, data.cold_risk?.sub_desc ?: ""))
        adapter.add(IndexCard(data.car_washing?.desc ?: "", StringLookup.lookup(""), TtsR.drawable.ic_home_weather_xc, data.car_washing?.sub_desc ?: ""))
        adapter.add(IndexCard(data.ultraviolet?.desc ?: "", StringLookup.lookup(""), TtsR.drawable.ic_home_weather_zwx, data.ultraviolet?.sub_desc ?: ""))
        adapter.notifyDataSetChanged()
    }

    /**
     * One grid cell; the init block copies the constructor arguments into the mutable properties
     * below.
     */
    class IndexCard(value: String, title: String, icon: Int, detail: String) : BaseWeatherProvider(R.layout.vfl_baaii) {

        var value = ""
            set(value) {
                field = value
            }

        var title = ""
            set(value) {
                field = value
            }

        var icon = 0
            set(value) {
                field = value
            }

        var detail = ""
            set(value) {
                field = value
            }

        /**
         * On each attach, reports this card's title to EventReporter under event id 610173.
         */
        override fun onAttach(context: Context) {
            super.onAttach(context)
            EventReporter.trackWithValue(610173, title)
        }

        /**
         * noNull guards the two text fields, while icon is passed through unchanged, so a zero id
         * reaches setImageResource as it is.
         */
        override fun bindCardViews(holder: ViewHolder<*>) {
            holder.setText(TtsR.id.view_Value, value.noNull())
            holder.setText(TtsR.id.view_Title, title.noNull())
            holder.setImageResource(TtsR.id.view_Icon, icon)
        }

        /**
         * Property initializers run first, then this block overwrites their defaults through the
         * setters.
         */
        init {
            this.value = value
            this.title = title
            this.icon = icon
            this.detail = detail
        }

    }

}
