/*
 * Inflates a layout with this group supplying the layout params, but does not attach the view to
 * it.
 */
package app.nodeadapter.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutResId: Int): View {
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
