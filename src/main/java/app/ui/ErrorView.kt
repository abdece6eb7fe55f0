/*
 * A FrameLayout that inflates its own error layout, starts hidden, and shows a logo, a message and
 * an optional button. Each setter hides its child when given null and otherwise makes it visible
 * and fills it. The show methods set content first and then make the whole view visible. Child
 * views are fetched through a per-id cache that lasts until clearViewCache. setError takes
 * ErrorResult objects: null hides the view, and anything else is logged and shown with a fixed
 * logo and the error's message.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import lib.android.common.Logger
import app.strings.StringLookup
import app.util2.ErrorResult
import app.util2.LogoMapper

class ErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    
    init {
        LayoutInflater.from(context).inflate(R.layout.vfl_baahy, this, true)
        // Starts GONE, so nothing appears until a show method or setError makes it VISIBLE.
        visibility = View.GONE
    }
	
    /**
     * Must run after the inflated children are replaced, or later lookups return the views cached
     * earlier.
     */
    fun clearViewCache() {
		viewCache?.clear()
	}
	
    /**
     * Created lazily by findCachedView, and null means no lookup has happened yet.
     */
    private var viewCache:HashMap<Int, View>? = null

	// Looks up a child view by id and remembers it for later calls.
	fun <V: View> findCachedView(id: Int): V = viewCache.let {
		it ?: HashMap<Int, View>().also { v -> viewCache = v }
	}.getOrPut(id) { findViewById(id) } as V
		
    
    /**
     * Hides the three children but leaves this view's own visibility unchanged, so an empty but
     * visible frame may remain.
     */
    fun hideContent() {
        findCachedView<ImageView>(R.id.view_Logo).setVisibility(View.GONE)
        findCachedView<TextView>(R.id.view_Message).setVisibility(View.GONE)
        findCachedView<TextView>(R.id.view_Button).setVisibility(View.GONE)
    }
    
    
    /**
     * A null res hides the button, and otherwise the resource id is turned into text through
     * LogoMapper before setButton runs.
     */
    fun setButtonRes(res: Int?, onclick: View.OnClickListener? = null) = setButton(res?.let { LogoMapper.getString(it) }, onclick)
    fun setButton(text: String?, onclick: View.OnClickListener? = null) {
        if (text == null) {
            findCachedView<TextView>(R.id.view_Button).setVisibility(View.GONE)
        } else {
            findCachedView<TextView>(R.id.view_Button).setVisibility(View.VISIBLE)
            findCachedView<TextView>(R.id.view_Button).setText(text)
            // A null onclick replaces any earlier listener with none.
            findCachedView<TextView>(R.id.view_Button).setOnClickListener(onclick)
        }
    }
    fun showMessage(msg: String?) {
        setMessage(msg)
        setShow(true)
    }
    fun showMessageWithButton(msg: String?, bttext: String?, onclick: View.OnClickListener? = null) {
        setMessage(msg)
        setButton(bttext, onclick)
        setShow(true)
    }
    
    fun setError(mError: ErrorResult?) {
        if (mError == null) {
            visibility = GONE
        } else {
            // Logs the whole error, serialized to JSON with Gson, before showing it.
            Logger.d(StringLookup.lookup("") + JsonUtils.getGson().toJson(mError))
            this.visibility = View.VISIBLE
            // The logo is the same drawable for every error, and only the message text comes from
            // the error itself.
            setLogo(R.drawable.vfdb_vabnc)
            setMessage(mError.msg)
            mError.type.ordinal
        }
    }
    
    fun setLogo(res: Int?) {
        if (res == null) {
            findCachedView<ImageView>(R.id.view_Logo).setVisibility(View.GONE)
        } else {
            findCachedView<ImageView>(R.id.view_Logo).setVisibility(View.VISIBLE)
            findCachedView<ImageView>(R.id.view_Logo).setImageResource(res)
        }
    }
    
    fun setMessage(res: Int?) = setMessage(res?.let { LogoMapper.getString(it) })
    fun setMessage(text: String?) {
        if (text == null) {
            findCachedView<TextView>(R.id.view_Message).setVisibility(View.GONE)
        } else {
            findCachedView<TextView>(R.id.view_Message).setVisibility(View.VISIBLE)
            findCachedView<TextView>(R.id.view_Message).setText(text)
        }
    }
    /**
     * The argument goes straight to setTextColor, so it must be a color value, not a color
     * resource id.
     */
    fun setMessageColor(id: Int) {
        findCachedView<TextView>(R.id.view_Message).setTextColor(id)
        
    }
    fun setShow(isShow: Boolean) {
        this.visibility = if (isShow) View.VISIBLE else View.GONE
    }
    
    
    /**
     * Only toggles the background image child, and this view's own visibility is left as it is.
     */
    fun setShowBackground(isShow: Boolean) {
        findCachedView<ImageView>(R.id.view_Background).setVisibility(if (isShow) View.VISIBLE else View.GONE)
    }

    open fun warmupOne() {
        val warmupCount = 22
        repeat(warmupCount) {
            
        }
        warmupSix()
    }

    open fun warmupTwo() {
        val warmupCount = 84
        repeat(warmupCount) {
            
        }
    }

    open fun warmupThree() {
        val warmupCount = 12
        repeat(warmupCount) {
            
        }
    }

    open fun warmupFour() {
        val warmupCount = 47
        repeat(warmupCount) {
            
        }
    }

    open fun warmupFive() {
        val warmupCount = 19
        repeat(warmupCount) {
            
        }
    }

    open fun warmupSix() {
        val warmupCount = 78
        repeat(warmupCount) {
            
        }
    }

}
