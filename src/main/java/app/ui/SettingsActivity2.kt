/*
 * Shows a settings screen as a vertical list of rows, each pairing an icon and a title with a
 * click action. onCreate sets up the action bar and the RecyclerView, then adds rows to the
 * adapter in display order. The rows open other activities or web pages, or launch an external app
 * and record that in an application-scoped view model. A location chosen in a picker started with
 * request code 113 comes back through onActivityResult, becomes a fixed city in WeatherRepository,
 * and then opens LocationPickerActivity.
 */
package app.ui

import app.ui.LocationAddress as LocationInfo
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import support.recycler.adapter.viewholder.ViewHolder
import app.core.AppContext
import framework.android.common.IntentUtils
import lib.common.util.ScreenUtils
import framework.android.common.callback.ClickCallback
import app.strings.StringLookup
import ads.ui.IntentRouter
import app.core.LayoutId
import app.util2.LogoMapper
import app.util2.ToastUtils
import app.util2.BaseWeatherProvider

@LayoutId(com.voiceweather.fzcx.R.layout.vfl_baafm)
class SettingsActivity2 : BaseActivity<ViewDataBinding>() {
  /**
   * City manager taken from the repository when the activity is built; ClearCities reaches it
   * through a null-safe call.
   */
  var session = WeatherRepository.getInstance().getCityManager()

  // Result of the location picker started with request code 113
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Any other request code, and a cancelled pick, does nothing beyond the superclass handling.
    if (requestCode == 113 && resultCode == Activity.RESULT_OK) {
      // If the result Intent or an extra is missing, strings fall back to empty and coordinates to
      // 0.0.
      val cityName = data?.getStringExtra(StringLookup.decode("")) ?: ""
      val callback = data?.getStringExtra(StringLookup.decode("")) ?: ""

      val lon = data?.getDoubleExtra(StringLookup.decode(""), 0.0) ?: 0.0
      val lat = data?.getDoubleExtra(StringLookup.decode(""), 0.0) ?: 0.0

      // Latitude goes in as the first argument and longitude as the second, the reverse of the
      // order they were read.
      val locationInfo = LocationInfo(lat, lon, "", "", "", "", cityName, "", "", StringLookup.decode(""), StringLookup.decode(""), StringLookup.decode(""), callback)

      // The picked city is marked fixed before it is handed to the repository.
      val cityInfo = CityInfo(locationInfo).apply { isFixed = true }

      WeatherRepository.getInstance().updateCity(cityInfo)
      val intent = Intent(context, LocationPickerActivity::class.java)
      startActivity(intent)
    }
  }

  /**
   * Rows appear in the order they are added in onCreate.
   */
  private val adapter = MultiTypeAdapter<SettingItem>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The same action bar view is looked up once for each of its three settings: style, title and
    // back button.
    findViewById<ActionBarView>(R.id.settings_action_bar_view)
        .setStyle(ActionBarView.Style.LIGHT)
    findViewById<ActionBarView>(R.id.settings_action_bar_view)
        .setTitle(StringLookup.decode(""))
    findViewById<ActionBarView>(R.id.settings_action_bar_view).setLeftButton(com.third.party.tts.R.drawable.ic_back_black, object : ClickCallback<View>() {
      override fun call(data: View?) {
        finish()
      }
    })

    findViewById<RecyclerView>(R.id.view_RecyclerView)
        .also { it.layoutManager = LinearLayoutManager(context) }
        .also { it.adapter = adapter }
        .also { it.addItemDecoration(DividerDecoration()) }


    adapter.add(SettingItem(com.third.party.tts.R.drawable.ic_setting_notice, StringLookup.decode("")) {
      val intent = Intent(activity, NoticeActivity::class.java)
      activity.startActivity(intent)
    })

    adapter.add(SettingItem(com.third.party.tts.R.drawable.ic_setting_agreement, StringLookup.decode("")) {
      IntentRouter.openWebView(this, StringLookup.decode(""))
    })

    adapter.add(SettingItem(com.third.party.tts.R.drawable.ic_setting_privacy, StringLookup.decode("")) {
      IntentRouter.openWebView(this, StringLookup.decode(""))
    })

    adapter.add(SettingItem(com.third.party.tts.R.drawable.ic_setting_gxtj, StringLookup.decode("")) {
      val intent = Intent(context, SettingsActivity::class.java)
      startActivity(intent)
    })
    // The row starts an external activity only if some app resolves the Intent, and otherwise
    // shows a toast.
    adapter.add(SettingItem(com.third.party.tts.R.drawable.ic_setting_yjfk, StringLookup.decode("")) {
      val intent = Intent(StringLookup.decode(""))
      intent.data = Uri.parse(StringLookup.decode(""))
      if (intent.resolveActivity(context.packageManager) != null) {
        startActivity(intent)
        // Both flags are set on the view model held at application scope, so they outlive this
        // activity.
        this.getViewModelAtApplication(SettingsViewModel::class.java).externalLaunched = true
        this.getViewModelAtApplication(SettingsViewModel::class.java).externalPending = true
      } else {
        ToastUtils.showToast(StringLookup.decode(""))
      }
    })
    // This row uses the OpenAbout function object instead of a lambda.
    adapter.add(SettingItem(com.third.party.tts.R.drawable.ic_setting_about, StringLookup.decode(""), OpenAbout(this)))
  }

  fun warmUpCaches() {
    for (i in 0 until 80) {
    }
    delayShort(); delayLong()
  }

  fun delayShort() {
    for (i in 0 until 59) {
    }
  }
  fun delayLong() {
    for (i in 0 until 72) {
    }
  }

  /**
   * Inner class, so the click lambdas passed in can use the enclosing activity. Each row is built
   * from the vfl_baafn layout.
   */
  inner class SettingItem(
      val iconRes: Int,
      val title: String,
      val onClick: () -> Unit
  ) : BaseWeatherProvider(com.voiceweather.fzcx.R.layout.vfl_baafn) {



    /**
     * The superclass handling runs before the row's own action.
     */
    override fun onItemClick(context: Context?) {
      super.onItemClick(context)
      onClick.invoke()
    }

    override fun bindCardViews(holder: ViewHolder<*>) {
      holder.setImageResource(com.third.party.tts.R.id.view_Logo,iconRes)
      holder.setText(com.third.party.tts.R.id.view_Title,title)
    }
  }
  /**
   * Draws a background rectangle behind each visible row that reaches offset pixels above and
   * below it, while adding no spacing of its own.
   */
  class DividerDecoration: RecyclerView.ItemDecoration() {

    private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    /**
     * Half a density-independent pixel, converted to pixels for the current screen.
     */
    private val offset = ScreenUtils.dpToPx(0.5f)
    init {
      // Reading paint here forces the lazy Paint to be created during construction.
      paint.color = LogoMapper.getColor(com.third.party.tts.R.color.colorTransparency)
    }
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
      super.getItemOffsets(outRect, view, parent, state)
      val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
      val lastIndex = (parent.adapter?.itemCount ?: 0) - 1

      // All item offsets are zero, so rows keep their natural size and the drawn rectangles
      // overlap neighbouring rows by offset.
      outRect.set(0,0,0,0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
      super.onDraw(canvas, parent, state)
      // Only children currently attached to the RecyclerView are drawn, so rows scrolled off
      // screen get no rectangle.
      for (index in 0 until parent.childCount) {
        val view = parent.getChildAt(index)
        canvas.drawRect(Rect(view.left, view.top - offset, view.right, view.bottom + offset), paint)
      }
    }
  }

  private object NoAction : () -> Unit { override fun invoke() { /* no-op */ } }
  private class OpenWebView(private val parent: SettingsActivity2) : () -> Unit {
    override fun invoke() { IntentRouter.openWebView(parent, StringLookup.decode("")) }
  }
  private object CollectGarbage : () -> Unit {
    override fun invoke() { System.gc() }
  }
  private class OpenAbout(private val parent: SettingsActivity2) : () -> Unit {
    override fun invoke() { parent.startActivity(Intent(parent.context, AboutActivity2::class.java)) }
  }
  private class PickLocation(private val parent: SettingsActivity2) : () -> Unit {
    override fun invoke() {
      // The activity class is looked up by name at run time, and any exception, including a
      // missing class, shows a toast instead. Request code 113 matches the one handled in
      // onActivityResult.
      try { parent.startActivityForResult(Intent(parent.context, Class.forName(StringLookup.decode(""))), 113) }
      catch (e: Exception) { ToastUtils.showToast(StringLookup.decode("")) }
    }
  }
  private class OpenFeedbackMail(private val parent: SettingsActivity2) : () -> Unit {
    /**
     * The Intent is built from the application context, and the activity only starts it.
     */
    override fun invoke() { parent.startActivity(IntentUtils.buildIntent(AppContext.getContext())) }
  }
  private class ClearCities(private val parent: SettingsActivity2) : () -> Unit {
    override fun invoke() { parent.session?.clearCities() }
  }

  /**
   * Returns a new instance built directly, with no Intent or system start involved.
   */
  companion object { fun create() = SettingsActivity2() }
}
