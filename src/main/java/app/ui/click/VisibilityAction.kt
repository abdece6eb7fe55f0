/*
 * An Action that, when called, fetches its view lazily, makes it visible and then runs the given
 * action on it; a null view skips both.
 */
package app.ui.click

import android.view.View
import lib.android.common.function.Action

class VisibilityAction<T: View>(val viewProvider: () -> T?, val action:(T)->Unit): Action
{

    fun isViewPresent():Boolean
    {
        return viewProvider()!=null
    }

    override fun call()
    {
        viewProvider()?.let {

            it.visibility = View.VISIBLE
            action(it)

        }
    }


}
