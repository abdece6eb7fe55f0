/*
 * Shows user messages as toasts, snackbars or an inline tip panel. Toast and snackbar calls log
 * the message and post a Runnable through MainThreadPoster, while the tip panel is inflated into a
 * given ViewGroup on first use and hidden again when the message is empty.
 */
package app.util2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.strings.StringLookup
import com.voiceweather.fzcx.R as AppResources
import com.google.android.material.snackbar.Snackbar
import app.core.AppContext
import lib.android.common.Logger
import lib.base.util.MainThreadPoster

object ToastUtils
{
    // Hides the tip panel inside view, and does nothing when the panel was never inflated there.
    fun hideToast(view: View)
    {
        var contentLayout = view.findViewById<View>( AppResources.id.layout_contentview_toast )
        contentLayout?.run {
            contentLayout.visibility = View.GONE
        }
    }

    fun showSnackbar(activity: Activity, msg: String? )
    {
        Logger.info (StringLookup.lookup("") + msg)
        MainThreadPoster.post(SnackbarTask(activity,msg))
    }

    fun showToast(msg: String? )
    {
        Logger.warn(StringLookup.lookup(""), msg ?: StringLookup.lookup(""))
        MainThreadPoster.post(ToastTask(msg))
    }

    class SnackbarTask( private val activity: Activity,  private  val msg: String? ) : Runnable
    {
        override fun run()
        {
            // Attaches to the activity's content view; a null msg shows an empty snackbar.
            val contentView = activity.findViewById<View?>(android.R.id.content)
            Snackbar.make(contentView, msg.orEmpty(), Snackbar.LENGTH_SHORT).show()
        }
    }


    class ToastTask(private val msg:String?) : Runnable
    {
        override fun run()
        {
            // Uses the application context, so no Activity needs to be alive.
            Toast.makeText(AppContext.application,msg, Toast.LENGTH_SHORT).show()
        }

    }


    fun showTipIn( view:ViewGroup, msg:String )
    {
        Logger.info( StringLookup.lookup("") + msg )
        if( msg.isNullOrEmpty() )
        {
            hideToast(view)
        }
        else
        {
            val contentViewId = AppResources.id.layout_contentview_toast
            var contentLayout = view.findViewById<View>( contentViewId  )
            // Inflating only when the panel is absent keeps repeated calls to one attached panel.
            if( contentLayout == null )
            {
                val inflater = LayoutInflater.from(view.context)
                inflater.inflate( AppResources.layout.vfl_babdj , view, true )
                contentLayout = view.findViewById(contentViewId)
            }
            val tvTips = contentLayout.findViewById<View>(  AppResources.id.view_ActivityToastTips )
            (tvTips as TextView).text = msg

        }
    }

}
