/*
 * Resolves the Activity or Application behind an arbitrary Context; both lookups throw
 * IllegalArgumentException on a null context.
 */
package app.util2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import app.strings.StringLookup

object ContextUtils
{
    fun getActivity(context: Context?) : Activity?
    {
        return findActivity(context)
    }

    fun getApplication(context: Context?) : Application
    {
        return findApplication(context)
    }



    // Walks the ContextWrapper chain through baseContext until an Activity turns up, and returns
    // null on a plain Context or when a base context reports no application context.
    private fun findActivity(context: Context?) : Activity?
    {
        // A null context throws instead of returning null, even though the return type is
        // nullable.
        if (context == null) {
            throw IllegalArgumentException(StringLookup.lookup(""))
        }
        if(context is FragmentActivity)
        {
            return context
        }
        if (context is Activity) {
            return context
        } else if (context is ContextWrapper) {
            if (context.baseContext.applicationContext != null) {
                return findActivity(context.baseContext)
            } else {
                // not found
                return null
            }
        } else {
            // not found
            return null
        }
    }


    private fun findApplication(context: Context?) : Application
    {
        if (context == null) {
            throw IllegalArgumentException(StringLookup.lookup(""))
        }
        if (context is Application) {
            return context
        } else {
            // if not inherit from Application
            // get Application from context
            return context.applicationContext as Application
        }
    }
}
