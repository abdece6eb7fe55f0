/*
 * Lists the saved cities and returns the tapped one to the caller as an activity result. onCreate
 * sets up the action bar and a vertical RecyclerView, then fills the adapter from the city manager
 * once. A row's click goes through pick, which builds the result Intent, sets RESULT_OK and
 * finishes.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import support.recycler.adapter.viewholder.ViewHolder
import app.strings.StringLookup
import app.core.LayoutId
import app.util2.BaseWeatherProvider

/**
 * Picks a location among the saved cities and hands it back (name, area code, longitude, latitude, as
 * SettingsActivity2 reads them); opened from the weather notification it shows the same list.
 */
@LayoutId(com.voiceweather.fzcx.R.layout.activity_location_picker)
class LocationPickerActivity : BaseActivity<ViewDataBinding>() {

    private val adapter = MultiTypeAdapter<CityItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = findViewById<ActionBarView>(R.id.location_picker_action_bar)
        actionBar.setStyle(ActionBarView.Style.LIGHT)
        actionBar.setTitle(getString(R.string.location_picker_title))
        actionBar.setLeftButton(com.third.party.tts.R.drawable.ic_back_black) {
            finish()
        }
        findViewById<RecyclerView>(R.id.location_picker_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // The list is filled only at creation, so cities added or removed while this screen is
        // open do not appear until it is reopened.
        for (city in WeatherRepository.getInstance().getCityManager().getCities()) {
            adapter.add(CityItem(city))
        }
    }

    /**
     * Packs the city's list title, area code, longitude and latitude as extras. Leaving through
     * the back button never reaches this, so the caller then gets the default canceled result.
     */
    private fun pick(city: CityInfo) {
        val data = Intent()
            .putExtra(StringLookup.decode(""), city.listTitle)
            .putExtra(StringLookup.decode(""), city.adcode)
            .putExtra(StringLookup.decode(""), city.lng)
            .putExtra(StringLookup.decode(""), city.lat)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Row model that shows the location icon and the city's detail text. As an inner class it can
     * call the activity's pick when the row is clicked.
     */
    inner class CityItem(private val city: CityInfo) : BaseWeatherProvider(com.voiceweather.fzcx.R.layout.vfl_baafn) {

        override fun onItemClick(context: Context?) {
            pick(city)
        }

        override fun bindCardViews(holder: ViewHolder<*>) {
            holder.setImageResource(com.third.party.tts.R.id.view_Logo, com.third.party.tts.R.drawable.ic_local_black)
            holder.setText(com.third.party.tts.R.id.view_Title, city.listDetail)
        }
    }
}
