/*
 * Adds nothing to LiveDataManager; it only forwards the lifecycle owner to its constructor.
 */
package core.common.live;

import androidx.lifecycle.LifecycleOwner;

import lib.app.live.LiveDataManager;

/** {@link LiveDataManager} under the name the forecast list uses. */
public class LiveManager extends LiveDataManager {
    public LiveManager(LifecycleOwner owner) {
        super(owner);
    }
}
