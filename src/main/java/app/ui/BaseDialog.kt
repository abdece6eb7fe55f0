/*
 * Actions are never removed, so each show runs every action added so far, in the order they were
 * added.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import lib.android.common.function.Action

/** A dialog that applies the view actions added to it whenever it is shown (and at once while it is showing). */
open class BaseDialog : Dialog {
    private val viewActions = ArrayList<Action>()

    /**
     * A null context throws NullPointerException at the !! before the dialog is built.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, themeResId: Int) : super(context!!, themeResId)

    fun addViewAction(action: Action) {
        viewActions.add(action)
        if (isShowing) action.call()
    }

    override fun onStart() {
        super.onStart()
        viewActions.forEach { it.call() }
    }
}
