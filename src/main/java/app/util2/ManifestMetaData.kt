/*
 * Reads the meta-data Bundle declared in the manifest for the application or for one activity,
 * using PackageManager with GET_META_DATA.
 */
package app.util2

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import app.core.AppContext

object ManifestMetaData
{
    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationMetaData() : Bundle?
    {
        val application = AppContext.application
        val pm = application.packageManager
        // Looks up by AppContext.packageName and throws NameNotFoundException if the package
        // manager does not know it.
        val applicationInfo= pm.getApplicationInfo(AppContext.packageName , PackageManager.GET_META_DATA)
        // Null when no meta-data is declared.
        return applicationInfo.metaData
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getActivityMetaData(activity:Activity) : Bundle?
    {
        val pkgManager = activity.packageManager
        val actInfo = pkgManager.getActivityInfo (activity.componentName, PackageManager.GET_META_DATA)
        return actInfo.metaData
    }

}
