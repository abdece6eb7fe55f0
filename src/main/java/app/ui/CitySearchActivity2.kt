/*
 * Lets the user search for a city by typed text and return the chosen city to the screen that
 * opened it. `start` registers a `ResultCallback` on the calling activity, then launches this
 * activity for a result with the initial text. `onCreate` wires up the edit text, result list and
 * error view, then runs one search. Debounced typing and the keyboard search action both call
 * `search`, which queries the city manager from cache only and either fills the adapter or shows
 * the error view. Tapping a row calls `returnResult`, and `ResultCallback` later passes the
 * returned city to the caller's action.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.widget.adapter.ClickableAdapter
import framework.feature.access.model.FeatureGate
import support.recycler.adapter.viewholder.ViewHolder
import lib.android.common.Logger
import lib.android.common.function.ValueAction
import app.toolkit.callback.ActivityResultCallback
import app.strings.StringLookup
import h.j0.cache.MutableCallbacks
import app.storage.KeyValueStore
import app.core.LayoutId
import app.util2.ToastUtils
import lib.app.util.colorOf
import app.util2.BaseWeatherProvider

@LayoutId(com.voiceweather.fzcx.R.layout.vfl_baaes)
class CitySearchActivity2 : BaseActivity<ViewDataBinding>() {

    companion object {
        /**
         * `start` and `ResultCallback` share this request code. A result with any other code is
         * ignored by the callback.
         */
        private var requestCode = 3235
        /**
         * The same key carries the initial text in the launch intent and the chosen `CityInfo` in
         * the result intent.
         */
        private var extraKey = StringLookup.get("")

        /**
         * The callback is registered before the activity is started, so it is already in place
         * when the result comes back.
         */
        fun start(context: BaseActivity<ViewDataBinding>, initText: String, callback: ValueAction<CityInfo>? = null) {

            context.addActivityResultCallback(ResultCallback(callback))

            val intent = Intent(context, CitySearchActivity2::class.java)
            intent.putExtra(extraKey, initText)
            context.startActivityForResult(intent, requestCode)

        }


        class ResultCallback(private val action: ValueAction<CityInfo>?) : ActivityResultCallback<Int?, Int?, Intent?> {
            override fun call(requestCode: Int?, resultCode: Int?, data: Intent?) {
                if (requestCode == null || requestCode != Companion.requestCode) {
                    return
                }
                if (resultCode == null || resultCode != Activity.RESULT_OK) {
                    return
                }
                // If `data` is null or has no city under the key, the action gets a default
                // `CityInfo()` rather than null.
                action?.call(data?.getParcelableExtra<CityInfo>(extraKey) ?: CityInfo())
            }

        }
    }

    /**
     * `search` dereferences this with `!!`, so it must be non-null whenever a search runs.
     */
    var cityManager: CityManager? = WeatherApp.get().cityManager()
    private val resultAdapter = MultiTypeAdapter<CityItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ErrorView>(R.id.view_ErrorUnifyView).setMessageColor(colorOf(com.third.party.tts.R.color.colorGray_alp8))

        //没有传递一个初始值，就弹出键盘
        if (TextUtils.isEmpty(intent.getStringExtra(extraKey))) {
            findViewById<EditText>(R.id.view_EditText).apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
        }

        findViewById<TextView>(R.id.view_Cancel).setOnClickListener { finish() }

        findViewById<ImageView>(R.id.view_Clear).setOnClickListener {
            findViewById<EditText>(R.id.view_EditText).setText("")
        }

        findViewById<RecyclerView>(R.id.view_RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@CitySearchActivity2.context)
            adapter = resultAdapter
        }

        resultAdapter.setOnItemClickListener(object : ClickableAdapter.OnItemClickListener<CityItem> {

            // The tapped city is read from the holder's item, so `position` is not used.
            override fun onItemClick(adapter: ClickableAdapter<CityItem>, holder: ViewHolder<CityItem>, view: View, position: Int) {
                val item = holder.item
                returnResult(item.city)
            }
        })

        findViewById<EditText>(R.id.view_EditText).apply {
            //初始化文字
            setText(intent.getStringExtra(extraKey) ?: "")
            // The listener is added after `setText`, so setting the initial text does not fire a
            // debounced search. The explicit search at the end of `onCreate` covers that case.
            addTextChangedListener(SearchTextListener())
            setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // On the search action the keyboard is hidden before searching. Returning
                    // false leaves the event unconsumed, so default editor handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        val service = getSystemService(StringLookup.get("")) as InputMethodManager
                        if (service.isActive) {
                            service.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                        }
                        search(findViewById<EditText>(R.id.view_EditText).text.toString())
                    }
                    return false
                }
            })
        }

        // Runs the first search on the initial text. When there is no initial text, `search`
        // returns at once.
        search(findViewById<EditText>(R.id.view_EditText).text.toString())

        KeyboardHider.attach(findViewById<EditText>(R.id.view_EditText))

    }

    /**
     * Null or empty text is logged and then ignored. Every completed query clears the adapter
     * first, so the list only ever shows the latest results.
     */
    private fun search(text: String?) {
        Logger.log("${StringLookup.get("")}${text}")
        if (text == null || text.isEmpty()) {
            return
        }

        //异步搜索城市
        cityManager!!.getCityQuery()
            .execute(RequestBuilder<String, List<CityInfo>>(text, lifecycle, CachePolicy.CACHE_ONLY)
                .addListener(RequestHelper.getWaitDialog(context))
                .addListener(MutableCallbacks(
                    onError = { e ->
                        resultAdapter.clear()
                        findViewById<ErrorView>(R.id.view_ErrorUnifyView).setMessage(e.message)
                        findViewById<ErrorView>(R.id.view_ErrorUnifyView).setShow(true)
                    },
                    onSucceed = { things ->
                        resultAdapter.clear()
                        for (city in things) {
                            resultAdapter.add(CityItem(city))
                        }
                        if (things.isEmpty()) {
                            // An empty result list keeps the view blank and shows a message that
                            // embeds the query text. Any results hide the error view instead.
                            findViewById<ErrorView>(R.id.view_ErrorUnifyView).setMessage("${StringLookup.get("")}${text}${StringLookup.get("")}")
                            findViewById<ErrorView>(R.id.view_ErrorUnifyView).setShow(true)
                        } else {
                            findViewById<ErrorView>(R.id.view_ErrorUnifyView).setShow(false)
                        }
                    }
                ))
            )
    }


    /**
     * This is an inner class so that it can call the activity's private `search`.
     */
    inner class SearchTextListener : DebouncedTextWatcher() {
        override fun onDebouncedText(text: String) {
            search(text)
        }
    }


    /**
     * Each row shows the city's `searchInfo` as text in its own row layout.
     */
    class CityItem(val city: CityInfo) : BaseWeatherProvider(com.voiceweather.fzcx.R.layout.vfl_baaet) {
        override fun bindCardViews(holder: ViewHolder<*>) {
            holder.setText(com.voiceweather.fzcx.R.id.view_Info, city.searchInfo.toString())
        }
    }

    /**
     * When the feature gate refuses, only a toast is shown and the screen stays open. Otherwise
     * the city is set as the `RESULT_OK` result and also saved to the key-value store before
     * finishing.
     */
    private fun returnResult(city: CityInfo) {
        if (FeatureGate.isAllowed()) {
            val result = Intent()
            result.putExtra(extraKey, city)
            setResult(Activity.RESULT_OK, result)
            KeyValueStore.putObject(StringLookup.get(""), city)
            finish()
        } else {
            ToastUtils.showToast(StringLookup.get(""))
        }
    }

}
