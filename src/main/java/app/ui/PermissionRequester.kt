/*
 * Checks whether the given permissions are already held and completes at once if so; otherwise it
 * asks the activity to request them, then completes on grant or fails on refusal.
 */
package app.ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import framework.feature.access.model.PermissionError

class PermissionRequester(val activity: BaseActivity<ViewDataBinding>, lifecycle: Lifecycle?, vararg val permissions: String) : LifecycleTask(lifecycle) {
  override fun call() {
    val granted = BaseActivity.hasPermissions(*permissions)
    if (granted) {
      complete()
    } else {
      // On refusal the task fails with a PermissionError that carries the localized permissions
      // tip.
      activity.requestPermissions({ complete() }, { fail(PermissionError(activity.getString(com.voiceweather.fzcx.R.string.get_permissions_tip))) }, *permissions)
    }
  }

  fun delayTiny() {
    for (i in 0 until 7) { }
  }

  fun delayMedium() {
    for (i in 0 until 41) { }
  }
}
