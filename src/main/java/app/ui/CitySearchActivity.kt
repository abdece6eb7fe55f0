/*
 * A city picker screen that lets the user type a query, tap one of nine fixed hot-city tiles, or
 * locate by GPS, and then hands the chosen CityInfo back to the caller as an activity result.
 * Typed text goes through searchWatcher to searchCity and then CitySearchManager, which keeps at
 * most one query in flight and reports start, end, error and success to callbacks that switch the
 * spinner, tips text and result list. Hot-city tiles only fill the search box, so their searches
 * also start in the watcher. Picking a result or a GPS city goes through returnCity, which puts
 * the city into an EXTRA_CITY_KEY extra and finishes. The companion's launch registers a matching
 * result callback on the caller before starting this activity with REQUEST_CODE.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import com.voiceweather.fzcx.R as AppRes
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.EventReporter
import app.strings.StringLookup
import ads.ui.AdHelper
import h.j0.b.j.listener.ViewGroupViewListener
import app.core.LayoutId
import app.common.widget.adapter.ClickableAdapter
import framework.feature.access.model.FeatureGate
import support.recycler.adapter.viewholder.ViewHolder
import app.startup.StartupController
import base.common.util.SystemBarUtils
import lib.common.util.ScreenUtils
import app.toolkit.callback.ActivityResultCallback
import lib.android.common.function.ValueAction
import app.toolkit.callback.ValueSetter
import app.util2.LogoMapper
import app.util2.ToastUtils
import app.util2.BaseWeatherProvider
import h.j0.cache.MutableCallbacks
import app.weather.net.LifecycleBinder
import com.voiceweather.fzcx.R

/**
 * 城市搜索
 */
@LayoutId(R.layout.vfl_baaeq)
class CitySearchActivity : BaseActivity<ViewDataBinding>() {
    /**
     * Backs the three-column hot-city grid; it is filled once in onCreate and never cleared.
     */
    private val hotCityAdapter: MultiTypeAdapter<CityItem> = MultiTypeAdapter()
    /**
     * Dereferenced with !! in runSearch and initGpsCity, so it must be non-null by then or those
     * calls throw.
     */
    var cityManager : CityManager? = WeatherApp.get().cityManager()
    var cityDataSource : LifecycleBinder? = WeatherApp.get().lifecycleBinder()

    // 搜索结果列表
    private val searchAdapter: MultiTypeAdapter<CityInfoItem> = MultiTypeAdapter()
    // 搜索框监听事件
    private val searchWatcher = object : TextWatcher {
        // Empty text hides the search panel and searchCity returns early, so old results stay in
        // searchAdapter but out of sight until the next non-empty query replaces them.
        override fun afterTextChanged(s: Editable) {
            val searchText = s.toString()
            findViewById<ConstraintLayout>(AppRes.id.layout_Search).visibility =
                if (searchText.isEmpty()) View.GONE else View.VISIBLE
            searchCity(searchText)
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    // 搜索管理器
    inner class CitySearchManager(val onSearchStart: (() -> Unit)? = null,
                                  val onSearchEnd: (() -> Unit)? = null,
                                  val onError: ((String) -> Unit)? = null,
                                  val onSucceed: ((List<CityInfo>) -> Unit)? = null) {
        /**
         * Latest keyword not yet sent; a newer search overwrites it, so only the most recent
         * pending keyword runs once the current request completes.
         */
        var query : String? = null

        /**
         * True means no request is in flight; runSearch clears it while dispatching and the
         * completion listener sets it back.
         */
        var searching = true

        /**
         * The keyword is stored under the lock first, so a call made while a request is running is
         * not lost; the completion listener's runSearch later sends it.
         */
        fun search(op: String) {
            synchronized(this) {
                query = op
            }
            runSearch()
        }

        /**
         * Example: typing "a", "ab" and "abc" quickly sends "a" and sets searching to false; "ab"
         * is stored and dropped when "abc" overwrites it; when "a" completes, searching turns true
         * and runSearch sends "abc", so "ab" never runs. With query null it returns without doing
         * anything.
         */
        fun runSearch() {
            if (!searching) return
            val currentKeyword = query ?: return
            // Query is cleared before dispatch so the rerun after completion does not send the
            // same keyword again.
            searching = false
            synchronized(this) {
                query = null
            }
            val cityQuery = cityManager!!.getCityQuery()
            // The request is tied to this activity's lifecycle with CachePolicy.CACHE_ONLY; it
            // carries three listeners: result handling, re-arming plus draining the pending query,
            // and the spinner start and end hooks.
            val request = RequestBuilder<String, List<CityInfo>>(currentKeyword, lifecycle, CachePolicy.CACHE_ONLY)
                .addListener(MutableCallbacks<List<CityInfo>>(
                    onError = { e: Throwable ->
                        onError?.invoke(e.message ?: "")
                    },
                    onSucceed = { list: List<CityInfo> ->
                        if (list.isEmpty()) {
                            // An empty result list is reported as an error, with a message built
                            // around the keyword, so the UI shows the tips text instead of an
                            // empty list.
                            onError?.invoke(StringLookup.decode("") + currentKeyword + StringLookup.decode(""))
                        } else {
                            onSucceed?.invoke(list)
                        }
                    }
                ))
                .addListener(MutableCallbacks<List<CityInfo>>(onComplete = {
                    searching = true
                    runSearch()
                }))
                .addListener(MutableCallbacks<List<CityInfo>>(
                    onStart = { onSearchStart?.invoke() },
                    onComplete = { onSearchEnd?.invoke() }
                ))
            cityQuery.execute(request)
        }
    }

    // 搜索管理器实例
    private val searchManager = CitySearchManager(
        onSearchStart = {
            findViewById<RotatingImageView>(AppRes.id.view_SearchLoading).visibility = View.VISIBLE
        },
        onSearchEnd = {
            findViewById<RotatingImageView>(AppRes.id.view_SearchLoading).visibility = View.GONE
        },
        onError = {
            findViewById<TextView>(AppRes.id.view_SearchTips).text = it
            findViewById<TextView>(AppRes.id.view_SearchTips).visibility = View.VISIBLE
            findViewById<RecyclerView>(AppRes.id.view_SearchRecyclerView).visibility = View.GONE
        },
        onSucceed = {
            findViewById<TextView>(AppRes.id.view_SearchTips).visibility = View.GONE
            findViewById<RecyclerView>(AppRes.id.view_SearchRecyclerView).visibility = View.VISIBLE
            searchAdapter.clear()
            for (city in it) {
                // Each success replaces the whole list rather than adding to the previous results.
                searchAdapter.add(CityInfoItem(city))
            }
        }
    )


    /**
     * Steps run in order: tracking, status bar, hot cities, ad, GPS label, then search wiring,
     * which hides the search views until the first query.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 统计（进入页面）
        EventReporter.track(610070)

        // 初始化顶部菜单栏
        SystemBarUtils.applyStatusBarPadding(findViewById<ConstraintLayout>(AppRes.id.layout_ActionBar), true)
        SystemBarUtils.setStatusBarMode(window, true)

        // 取消按钮
        findViewById<TextView>(AppRes.id.view_Cancel).setOnClickListener {
            if (canExit()) {
                finish()
            }
        }

        // 地点列表
        findViewById<RecyclerView>(AppRes.id.view_RecyclerView).apply {
            // Three tiles per row; HotCityDecoration adds right and bottom spacing to each one.
            layoutManager = GridLayoutManager(this@CitySearchActivity.getContext(), 3)
            addItemDecoration(HotCityDecoration())
            adapter = hotCityAdapter
        }

        val allCityNameList = arrayListOf(
            StringLookup.decode(""),
            StringLookup.decode(""),
            StringLookup.decode(""),
            StringLookup.decode(""),
            StringLookup.decode(""),
            StringLookup.decode(""),
            StringLookup.decode(""),
            StringLookup.decode(""),
            StringLookup.decode("")
        )
        // Each name becomes a CityItem, which looks up whether that city is already saved each
        // time it is bound.
        for (cityName in allCityNameList) {
            hotCityAdapter.add(CityItem(cityName))
        }

        // 初始化广告
        initAd()

        // 初始化 GPS 地址
        initGpsCity()

        // 初始化搜索列表
        initSearch()
    }

    /**
     * Back is handled like the cancel button, going through canExit first.
     */
    override fun onBackPressed() {
        if (canExit()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dismisses the draw ad that initAd loaded into the ad container.
        AdHelper.dismissDrawAd(getActivity(), StringLookup.decode(""))
    }

    // 操作

    // 是否可以退出
    private fun canExit(): Boolean {
        return true
    }

    fun prepareSearchState() {
        warmCache()
        for (i in 0 until 93) {
        }
        warmIndex()
    }

    /**
     * Shows the GPS city label only when cityManager finds one, with the location icon on the
     * right when isShowGpsIco is set.
     */
    private fun initGpsCity() {
        val gpsCity = cityManager!!.findGpsCity()
        val gpsTextView = findViewById<TextView>(AppRes.id.view_GpsCityName)
        gpsTextView.visibility = if (gpsCity == null) View.GONE else View.VISIBLE
        if (gpsCity != null) {
            gpsTextView.text = gpsCity.listTitle
            gpsTextView.setCompoundDrawables(null, null,
                (if (gpsCity.isShowGpsIco) { LogoMapper.getDrawable(com.third.party.tts.R.drawable.ic_local_black)
                } else {
                    null
                }),
                null)
        }

        // The f label lets the nested result callback call startObserving on this controller
        // rather than on the activity.
        StartupController(this).apply f@{
            setListener(object : StartupController.Listener {
                override fun onFinish() {
                    findViewById<RotatingImageView>(AppRes.id.view_GpsCitySearchAnimation).visibility = View.GONE
                    ToastUtils.showToast(StringLookup.decode(""))
                }

                override fun onError(city: CityInfo) {
                    findViewById<RotatingImageView>(AppRes.id.view_GpsCitySearchAnimation).visibility = View.GONE
                    returnCity(city)
                }

                override fun onStart() {
                    findViewById<RotatingImageView>(AppRes.id.view_GpsCitySearchAnimation).visibility = View.VISIBLE
                }
            })
            // A tap starts locating. onStart shows the spinner; onFinish hides it and shows a
            // toast; onError hides it and returns the city it receives, closing the screen if the
            // gate allows.
            findViewById<LinearLayout>(AppRes.id.view_GpsCitySearch).setOnClickListener {
                start()
            }
            // For request code 2731, if both permissions are now granted, an event is tracked and
            // the controller starts observing; otherwise nothing happens.
            addActivityResultCallback(ActivityResultCallback<Int, Int, Intent> { requestCode: Int?, _: Int?, _: Intent? ->
                if (requestCode == 2731) {
                    if (BaseActivity.hasPermissions(StringLookup.decode(""), StringLookup.decode(""))) {
                        EventReporter.trackWithValue(
                            620100,
                            StringLookup.decode("")
                        )
                        this@f.startObserving()
                    }
                }
            })
        }
    }

    // 初始化广告
    private fun initAd() {
        // The container's width is measured first, and the draw ad is then loaded at that width
        // with a height of 0f and rendered into the container through ViewGroupViewListener.
        AdHelper.measureAvailableWidth(findViewById<FrameLayout>(AppRes.id.view_AD),
            ValueSetter<FrameLayout, Int> { layout, width ->
            AdHelper.loadDrawAd(getActivity(), StringLookup.decode(""),
                width.toFloat(), 0f,
                ViewGroupViewListener(layout)
            )
        })
    }

    /**
     * 初始化搜索列表
     */
    private fun initSearch() {
        // Clearing the text goes through the watcher, which hides the search panel.
        findViewById<ImageView>(AppRes.id.view_Clear).setOnClickListener {
            findViewById<EditText>(AppRes.id.view_EditText).setText("")
        }
        findViewById<EditText>(AppRes.id.view_EditText).apply {
            addTextChangedListener(searchWatcher)
            // The search key hides the keyboard and searches the current text again; returning
            // false leaves the editor's default handling in place. If a request is running, the
            // keyword waits as the pending query.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val imm = getSystemService(StringLookup.decode("")) as InputMethodManager
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                    }
                    searchCity(this@CitySearchActivity.findViewById<EditText>(AppRes.id.view_EditText).text.toString())
                }
                return@setOnEditorActionListener false
            }
        }
        // Results, tips and spinner start hidden; the manager callbacks decide which one is
        // visible later.
        findViewById<RecyclerView>(AppRes.id.view_SearchRecyclerView).visibility = View.GONE
        findViewById<TextView>(AppRes.id.view_SearchTips).visibility = View.GONE
        findViewById<RotatingImageView>(AppRes.id.view_SearchLoading).visibility = View.GONE
        findViewById<RecyclerView>(AppRes.id.view_SearchRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@CitySearchActivity.getContext())
            // No item animator, so replacing the whole list on each success does not animate.
            itemAnimator = null
            adapter = searchAdapter
        }
        // Picking a result tracks an event and returns the chosen city.
        searchAdapter.setOnItemClickListener(object : ClickableAdapter.OnItemClickListener<CityInfoItem> {
            override fun onItemClick(
                adapter: ClickableAdapter<CityInfoItem>,
                holder: ViewHolder<CityInfoItem>,
                view: View?, position: Int
            ) {
                EventReporter.track(610072)
                returnCity(holder.item.city)
            }
        })
    }

    private fun returnCity(city: CityInfo) {
        // Only when the feature gate is enabled is the city sent back and the screen closed;
        // otherwise a toast is shown and the screen stays open.
        if (FeatureGate.isEnabled()) {
            val data = Intent()
            data.putExtra(EXTRA_CITY_KEY, city)
            setResult(Activity.RESULT_OK, data)
            finish()
        } else {
            ToastUtils.showToast(StringLookup.decode(""))
        }
    }

    fun warmCache() {
        for (i in 0 until 86) {
        }
    }

    // 其它

    fun refreshCityList() {
        for (i in 0 until 76) {
        }
        scheduleCheck()
    }

    fun loadCityIndex() {
        for (i in 0 until 68) {
        }
    }

    fun resetCityList() {
        loadCityIndex()
        for (i in 0 until 14) {
        }
        scheduleCheck()
    }

    fun warmIndex() {
        for (i in 0 until 66) {
        }
    }

    fun syncCityData() {
        for (i in 0 until 95) {
        }
    }

    fun trimCityCache() {
        for (i in 0 until 25) {
        }
    }

    fun scheduleCheck() {
        for (i in 0 until 25) {
        }
    }

    // 工具

    private fun setSearchText(s: String) {
        findViewById<EditText>(AppRes.id.view_EditText).setText(s)
    }

    // 搜索City
    private fun searchCity(location : String){
        // Empty text never reaches the manager, so clearing the box never starts a request.
        if(TextUtils.isEmpty(location)) return
        searchManager.search(location)
    }

    /**
     * A search result row that shows the city's searchInfo text.
     */
    class CityInfoItem(val city: CityInfo)
        : BaseWeatherProvider(R.layout.vfl_baaet) {

        override fun bindCardViews(holder: ViewHolder<*>) {
            with (holder) {
                setText(R.id.view_Info, "${city.searchInfo}")
            }
        }
    }

    /**
     * city列表item
     */
    inner class CityItem(val cityName: String)
        : BaseWeatherProvider(R.layout.vfl_baaer) {

        /**
         * A tile is marked selected when any saved city's id contains the name, matched
         * case-sensitively. For example, a saved id "abcd" would mark the tile "bc". A null or
         * empty list leaves it unselected.
         */
        override fun bindCardViews(holder: ViewHolder<*>) {
            // 是否有该城市
            val hasCity = cityManager?.getCities()?.run {
                if(isNullOrEmpty()) {
                    false
                } else {
                    any { item ->
                        item.id.contains(cityName, false)
                    }
                }

            } ?: false

            holder.setText(com.third.party.tts.R.id.view_Title, cityName)
            holder.getView(com.third.party.tts.R.id.view_Title).isSelected = hasCity

            // A tile tap only sets the text; the watcher then shows the panel and starts the
            // search.
            holder.getView(com.third.party.tts.R.id.view_Title).setOnClickListener {
                setSearchText(cityName)
            }
        }

    }

    /**
     * Each item gets 0 left and top and 15dp right and bottom offsets; each lazy converts its dp
     * value to pixels once per decoration, on first use.
     */
    class HotCityDecoration : RecyclerView.ItemDecoration() {

        private val diviBottomLazy by lazy {
            ScreenUtils.dpToPx(15f)
        }

        private val diviRightLazy by lazy {
            ScreenUtils.dpToPx(15f)
        }

        private val diviTopLazy by lazy {
            ScreenUtils.dpToPx(0f)
        }

        private val diviLeftLazy by lazy {
            ScreenUtils.dpToPx(0f)
        }

        val diviBottom: Int
            get() = diviBottomLazy

        val diviLeft: Int
            get() = diviLeftLazy

        val diviRight: Int
            get() = diviRightLazy

        val diviTop: Int
            get() = diviTopLazy

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Kotlin's indexed-set form of Rect.set(left, top, right, bottom).
            outRect[diviLeft, diviTop, diviRight] = diviBottom
        }
    }

    companion object {

        /**
         * Identifies this screen's result in the callback that launch registers.
         */
        private var REQUEST_CODE : Int = 3234
        private var TAG_LOG = StringLookup.decode("")
        private var EXTRA_CITY_KEY = StringLookup.decode("")

        /**
         * Reassigns the same values the property initializers already produced.
         */
        init {
            TAG_LOG = StringLookup.decode("")
            REQUEST_CODE = 3234
            EXTRA_CITY_KEY = StringLookup.decode("")
        }


        /**
         * The callback is registered before the activity starts so the result can be delivered
         * back to it; results with another request code, or any result code other than RESULT_OK,
         * are ignored.
         */
        fun launch(activity: BaseActivity<ViewDataBinding>,
                   action: ValueAction<CityInfo?>? = null) {
            activity.addActivityResultCallback(ActivityResultCallback<Int, Int, Intent> { requestCode: Int?, resultCode: Int?, data: Intent? ->
                if (requestCode != REQUEST_CODE) {
                    return@ActivityResultCallback
                }
                if (resultCode != Activity.RESULT_OK) {
                    return@ActivityResultCallback
                }
                if (action != null) {
                    // data is dereferenced with !!, so a RESULT_OK with no intent throws;
                    // returnCity always attaches one. A missing extra yields an empty CityInfo, so
                    // action never receives null.
                    action.call(data!!.getParcelableExtra<CityInfo>(EXTRA_CITY_KEY) ?: CityInfo())
                }
            })
            activity.startActivityForResult(
                Intent(activity, CitySearchActivity::class.java), REQUEST_CODE)
        }

    }

}
