package app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The floating ad corner of the home page (hidden while no ad is placed in it). */
class FloatAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)
