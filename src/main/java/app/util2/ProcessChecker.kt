/*
 * Reports whether the app's main process is at foreground or visible importance by scanning the
 * running processes from ActivityManager, and logs the outcome with the package name.
 */
package app.util2

import android.app.ActivityManager
import android.content.Context
import app.strings.StringLookup
import lib.android.common.Logger

object ProcessChecker
{
    fun isAppInForeground(context: Context): Boolean
    {
        val activityManager = context.getSystemService(StringLookup.lookup("")) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses
        var packageName: String? = StringLookup.lookup("")
        // false unless the app's own process is foreground or visible
        var isForeground = false
        val found = appProcesses.iterator()
        while (found.hasNext())
        {
            val processInfo = found.next()
            // Only a process whose name equals the package name counts; any other process,
            // including others of this app with different names, is ignored.
            if (processInfo.processName == context.packageName)
            {
                packageName = processInfo.processName
                val importance = processInfo.importance
                isForeground = importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
            }
        }

        if (isForeground)
            Logger.log (StringLookup.lookup("") + packageName)
        else
            Logger.log (StringLookup.lookup("") + packageName)

        return isForeground
    }

}
