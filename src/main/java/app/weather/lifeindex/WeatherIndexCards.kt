/*
 * Shows six current-condition cards (temperature, wind, humidity, pressure, visibility, cloud
 * rate) in a three-column staggered grid inside a host card. It keeps one adapter for its whole
 * lifetime, attaches it in bindCardViews and refills it in loadIndices. The nested IndexCard binds
 * value, title and icon and reports its title when attached.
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
import app.weather.model.WeatherData
import base.util.text.noNull
import support.recycler.adapter.viewholder.ViewHolder
import app.ui.MultiTypeAdapter

class WeatherIndexCards : BaseWeatherProvider(R.layout.vfl_babkv) {

    private val adapter = MultiTypeAdapter<BaseWeatherProvider>()

    override fun bindCardViews(holder: ViewHolder<*>) {

        val rvCard = holder.getView(R.id.view_RecyclerView) as RecyclerView

        // The manager is set only when absent, so a rebound RecyclerView keeps its existing
        // three-span layout.
        if (rvCard.layoutManager == null) {
            val mLayoutManager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
            rvCard.layoutManager = mLayoutManager
        }
        rvCard.adapter = adapter
    }

    fun loadIndices(data: WeatherData) {
        // Clearing before adding keeps the list at exactly six cards per call. Every detail is
        // empty, and only cloudRate goes through noNull; the other values are used as given.
        adapter.clear()
        // card titles come from the encoded string table
        adapter.add(IndexCard(data.temperature, StringLookup.lookup(""), TtsR.drawable.ic_day15_somatosensory_tem, ""))
        adapter.add(IndexCard(data.wind, StringLookup.lookup(""), TtsR.drawable.ic_day15_wind_direction, ""))
        adapter.add(IndexCard(data.humidity, StringLookup.lookup(""), TtsR.drawable.ic_day15_humidity, ""))
        adapter.add(IndexCard(data.pressure, StringLookup.lookup(""), TtsR.drawable.ic_day15_pressure, ""))
        adapter.add(IndexCard(data.visibility, StringLookup.lookup(""), TtsR.drawable.ic_day15_visibility, ""))
        adapter.add(IndexCard(data.cloudRate.noNull(), StringLookup.lookup(""), TtsR.drawable.ic_day15_cloudiness, ""))
        adapter.notifyDataSetChanged()
    }

    /**
     * Separate from the life-index IndexCard, but it uses the same layout, binding and event.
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

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // Uses the same event id as the life-index card, with this card's title as the value.
            EventReporter.trackWithValue(610173, title)
        }

        /**
         * Only value and title go through noNull; the icon id is passed on as stored.
         */
        override fun bindCardViews(holder: ViewHolder<*>) {
            holder.setText(TtsR.id.view_Value, value.noNull())
            holder.setText(TtsR.id.view_Title, title.noNull())
            holder.setImageResource(TtsR.id.view_Icon, icon)
        }

        /**
         * Runs after the property initializers and replaces their defaults with the constructor
         * values.
         */
        init {
            this.value = value
            this.title = title
            this.icon = icon
            this.detail = detail
        }

    }

}
