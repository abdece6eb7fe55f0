/*
 * Shows the details of one weather alert passed in through the launching intent, together with a
 * draw ad. onCreate reads the alert item and city info from the extras and closes the screen with
 * a toast when the city info is missing. It then fills the action bar, alert text, source line and
 * logo from the item and loads the ad, which onDestroy dismisses again.
 */
package app.ui

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.strings.StringLookup
import ads.ui.AdHelper
import h.j0.b.j.listener.ViewGroupViewListener
import app.core.LayoutId
import app.util2.LogoMapper
import app.util2.ToastUtils
import app.weather.util.TimestampParser
import app.ads.EventReporter
import com.voiceweather.fzcx.R
import app.support.DateUtils
import lib.android.common.Logger
import java.text.MessageFormat
import java.text.SimpleDateFormat

@LayoutId(R.layout.vfl_baaef)
class AlertDetailActivity : BaseActivity<ViewDataBinding>() {
    var selectedItem: WeatherResponse.BeanAlert.BeanItem? = null
    var locationData: CityInfo? = null
    /**
     * When the intent carries no extras both fields stay null, and onCreate then closes the
     * screen; a missing alert item alone does not close it.
     */
    private fun loadExtras() {
        intent.apply {
            extras?.let { ex ->
                selectedItem = ex.getSerializable(StringLookup.lookup("")) as WeatherResponse.BeanAlert.BeanItem?
                locationData = ex.getParcelable(StringLookup.lookup(""))
            }
        }
    }
    fun loadAd() {
        val layoutAD = findViewById<FrameLayout>(R.id.layout_AD)
        // The ad is requested only once the container's available width is known: the measured
        // width becomes the ad width and the height is passed as 0.
        AdHelper.measureAvailableWidth(layoutAD) { l, w: Int ->
            AdHelper.loadDrawAd(activity, StringLookup.lookup(""), w.toFloat(), 0f, ViewGroupViewListener(l))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadExtras()

        // This is logged before the null check, so a missing city info is still recorded.
        Logger.error(MessageFormat.format(StringLookup.lookup(""), locationData))
        // 数据非空验证
        val locationInfo = locationData
        if (locationInfo == null) {
            ToastUtils.showToast(StringLookup.lookup(""))
            finish()
            return
        }

        EventReporter.track(610026)
        findViewById<ActionBarView>(R.id.view_ActionBar).apply {
            style = ActionBarView.Style.LIGHT
            setLeftButton(com.third.party.tts.R.drawable.ic_back_black) {
                finish()
            }
        }

        // Without an alert item the page keeps only the action bar, and loadAd below still runs.
        selectedItem?.let { item ->
            findViewById<ActionBarView>(R.id.view_ActionBar).apply {
                title = item.location
                // The location icon is shown only when the city info is flagged for it; otherwise
                // the icon is set to null.
                setIcons(if (locationInfo.isShowGpsIco) LogoMapper.getIcon(com.third.party.tts.R.drawable.ic_local_black) else null)
            }
            findViewById<TextView>(R.id.view_Alert).apply {
                // The text color and, further down, the logo background both come from the alert's
                // level, while the logo image comes from its type.
                setTextColor(item.getCodeLevel().textColor)
                text = item.title
            }
            findViewById<TextView>(R.id.view_Message).apply {
                text = item.description
            }
            findViewById<TextView>(R.id.view_Source).apply {
                // The raw publish time is parsed into a timestamp first and then formatted with
                // the looked-up date pattern.
                val publishTime = DateUtils.formatDate(TimestampParser.parseTimestamp(item.publish_time), SimpleDateFormat(StringLookup.lookup("")))
                text = "" + item.source + " " + publishTime + StringLookup.lookup("")
            }
            findViewById<ImageView>(R.id.view_Logo).apply {
                setImageResource(item.getCodeType().logo)
                setBackgroundResource(item.getCodeLevel().background)
            }
        }
        loadAd()
    }

    // 空循环，无实际作用
    fun idleLoopG() {
        for (__i in 0..35) {
        }
        idleLoopH()
    }

    fun idleLoopH() {
        idleLoopJ()
        for (__i in 0..28) {
        }
    }

    fun idleLoopI() {
        for (__i in 0..47) {
        }
        idleLoopH()
    }

    fun idleLoopJ() {
        for (__i in 0..96) {
        }
    }

    fun idleLoopK() {
        for (__i in 0..86) {
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases the draw ad requested in loadAd when the screen is destroyed.
        AdHelper.dismissDrawAd(activity, StringLookup.lookup(""))
    }
}
