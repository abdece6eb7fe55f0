/*
 * Lifecycle-bound task that logs whether FeatureGate is granted. It completes when the gate is
 * granted and otherwise fails with a PermissionError.
 */
package h.j0.ui.util

import androidx.lifecycle.Lifecycle
import app.strings.StringLookup
import framework.feature.access.model.FeatureGate
import framework.feature.access.model.PermissionError
import app.ui.LifecycleTask
import lib.android.common.Logger

class LaunchTask(lifecycle: Lifecycle?) : LifecycleTask(lifecycle) {
    override fun call() {
        Logger.log(StringLookup.decode("") + FeatureGate.isGranted())
        if (FeatureGate.isGranted())
            complete()
        else
            fail(PermissionError(StringLookup.decode("")))
    }
}
