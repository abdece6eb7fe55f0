/*
 * Inflates a view for any object from a layout resource id held in an annotation on its runtime
 * class. @LayoutId takes precedence over @ViewLayout, and -1 stands for an absent annotation.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Reads the resource ids given by the class annotations and inflates the layout.
 */
object ViewInflater {

    fun <T : Any> getLayoutId(target: T): Int {
        val antn = target::class.java.getAnnotation(LayoutId::class.java)
        return antn?.value ?: -1
    }

    /**
     * Returns the view unattached to container, or null when neither annotation is present.
     */
    fun <T : Any> inflate(target: T, inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflateAttach(target, inflater, container, false)
    }

    fun <T : Any> inflateAttach(target: T, inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): View? {
        val antn = target::class.java.getAnnotation(LayoutId::class.java)
        // Falls back to @ViewLayout only when @LayoutId is absent; with neither, nothing is
        // inflated.
        if (antn == null) {
            val layoutId = getViewLayout(target)
            return if (layoutId == -1) null else inflater.inflate(layoutId, container, attach)
        } else {
            return inflater.inflate(antn.value, container, attach)
        }
    }

    fun <T : Any> getViewLayout(target: T): Int {
        val antn = target::class.java.getAnnotation(ViewLayout::class.java)
        return antn?.value ?: -1
    }
}
