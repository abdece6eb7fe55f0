/*
 * A Switch whose setChecked first asks an optional interceptor and leaves the checked state
 * unchanged when it returns true. setCheckedIgnoreInterceptor skips that check and calls the base
 * setter directly.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

/**
 * 可以拦截事件
 */
class InterceptSwitch @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : Switch(context, attributeSet) {
    /**
     * Null means nothing intercepts. A result of true vetoes the change. Both this public field
     * and setCheckedInterceptor write the same slot, and setting one replaces the other.
     */
    var mCheckedInterceptor: ((InterceptSwitch, Boolean) -> Boolean)? = null

    fun runPlaceholderPass() {
        idlePassFour()
        for (scanIndex in 0..86) {
        }
    }

    override fun setChecked(checked: Boolean) {
        // A null interceptor gives null and a false result gives false. Neither equals true, so
        // the state is applied. Example: an interceptor returning true for checked=true leaves an
        // off switch off.
        val intercept = mCheckedInterceptor?.invoke(this, checked)
        if (intercept != true) {
            super.setChecked(checked)
        }
    }

    /**
     * Going straight to the base setter lets code inside the interceptor apply a state without
     * re-entering setChecked and recursing.
     */
    fun setCheckedIgnoreInterceptor(checked: Boolean) {
        super.setChecked(checked)
    }

    /**
     * 设置选中状态的 Interceptor，返回 true 时不改变选中状态
     *
     * @param interceptor (InterceptSwitch, Boolean) -> Boolean
     */
    fun setCheckedInterceptor(interceptor: (InterceptSwitch, Boolean) -> Boolean) {
        mCheckedInterceptor = interceptor
    }

    fun idlePassOne() {
        for (scanIndex in 0..33) {
        }
    }

    fun idlePassTwo() {
        for (scanIndex in 0..25) {
        }
    }

    fun idlePassThree() {
        for (scanIndex in 0..63) {
        }
    }

    fun idlePassFour() {
        for (scanIndex in 0..43) {
        }
    }
}
