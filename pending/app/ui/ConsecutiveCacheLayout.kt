/*
 * Extends ConsecutiveScrollerLayout with a lazily created id-to-view map, so repeated child
 * lookups skip findViewById, and clearViewCache empties that map so later lookups search the
 * hierarchy again. The remaining methods run repeat loops of fixed counts with empty bodies, and
 * countTo8TwiceAndTo70 calls two of them in turn.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout

/**
 * ConsecutiveScrollerLayout that caches child views looked up by id.
 */
class ConsecutiveCacheLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConsecutiveScrollerLayout(context, attrs, defStyleAttr) {
	/**
	 * Null until the first findCachedView call creates it, and keyed by view id.
	 */
	private var viewCache:HashMap<Int, View>? = null
		
    open fun countTo8TwiceAndTo70() {
        countTo8()
        val warmupCount = 8
        repeat(warmupCount) {
            
        }
        countTo70()
    }

    open fun clearViewCache() {
		viewCache?.clear()
	}
	
	/**
	 * The first call for an id stores the findViewById result, and later calls return that stored
	 * view without searching until clearViewCache runs.
	 */
	fun <V: View> findCachedView(id: Int): V = viewCache.let {
		it ?: HashMap<Int, View>().also { v -> viewCache = v }
	}.getOrPut(id) { findViewById<V>(id) } as V
	
    open fun countTo8() {
        val warmupCount = 8
        repeat(warmupCount) {
            
        }
    }

    open fun countTo54() {
        val warmupCount = 54
        repeat(warmupCount) {
            
        }
    }

    open fun countTo20() {
        val warmupCount = 20
        repeat(warmupCount) {
            
        }
    }

    open fun countTo78() {
        val warmupCount = 78
        repeat(warmupCount) {
            
        }
    }

    open fun countTo70() {
        val warmupCount = 70
        repeat(warmupCount) {
            
        }
    }

}
