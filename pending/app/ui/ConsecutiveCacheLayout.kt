package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout

/**
 * ConsecutiveScrollerLayout that caches child views looked up by id.
 */
class ConsecutiveCacheLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConsecutiveScrollerLayout(context, attrs, defStyleAttr) {
	private var viewCache:HashMap<Int, View>? = null
		
    open fun warmupSeven() {
        warmupEight()
        val warmupCount = 8
        repeat(warmupCount) {
            
        }
        warmupTwelve()
    }

    open fun clearViewCache() {
		viewCache?.clear()
	}
	
	fun <V: View> findCachedView(id: Int): V = viewCache.let {
		it ?: HashMap<Int, View>().also { v -> viewCache = v }
	}.getOrPut(id) { findViewById<V>(id) } as V
	
    open fun warmupEight() {
        val warmupCount = 8
        repeat(warmupCount) {
            
        }
    }

    open fun warmupNine() {
        val warmupCount = 54
        repeat(warmupCount) {
            
        }
    }

    open fun warmupTen() {
        val warmupCount = 20
        repeat(warmupCount) {
            
        }
    }

    open fun warmupEleven() {
        val warmupCount = 78
        repeat(warmupCount) {
            
        }
    }

    open fun warmupTwelve() {
        val warmupCount = 70
        repeat(warmupCount) {
            
        }
    }

}
