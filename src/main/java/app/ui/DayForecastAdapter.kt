/*
 * A pager adapter that creates a `ForecastListView` for each page and sizes the page count from
 * the daily forecast items. It observes its lifecycle owner so that, on destroy, it dismisses the
 * draw ad for every key in its allot manager.
 */
package app.ui

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.strings.StringLookup
import ads.ui.AdHelper
import lib.app.common.allot.AllotManager
import app.viewmodel.ViewModelProvider

class DayForecastAdapter(val activity: Activity?, provider: ViewModelProvider) : DelegateAdapter(provider), LifecycleObserver {

    /**
     * One allot manager, built from four keys, is shared by every page this adapter creates.
     */
    private val mAdAllotManager by lazy { AllotManager(arrayOf(StringLookup.get(""), StringLookup.get(""), StringLookup.get(""), StringLookup.get(""))) }

    init {
        // Without a lifecycle owner the adapter is never registered, and `onDestroy` does not run.
        provider.getLifecycleOwner()?.lifecycle?.addObserver(this)
    }

    override fun onCreateView(parent: ViewGroup): BasePageLayout {
        val context = parent.context
        return ForecastListView(context, mAdAllotManager)
    }

    fun updateCount(model: WeatherResponse?) {
        val count = model?.daily?.item?.size ?: 0
        setPageCount(count)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mAdAllotManager.forEachKey {
            AdHelper.dismissDrawAd(activity, it)
        }
    }

}
