/*
 * Calls handleUpdate() on a WeatherController when a task is cancelled, not when it completes.
 * Start, completion and error go unchanged to the shared TaskCallbacks handlers.
 */
package app.ui.observers;

import app.async.chain.TaskCallbacks;
import app.async.chain.TaskListener;

import app.ui.WeatherController;

public final class UpdateObserver
        implements TaskListener {
    public final WeatherController owner;

    public UpdateObserver(WeatherController weatherController) {
        this.owner = weatherController;
    }

    @Override
    public void onComplete() {
        TaskCallbacks.onComplete(this);
    }

    @Override
    public void onError(Throwable error) {
        TaskCallbacks.onError(this, error);
    }

    @Override
    public void onStart() {
        TaskCallbacks.onStart(this);
    }

    /**
     * Cancellation is the one event here that triggers the owner's update.
     */
    @Override
    public final void onCancel() {
        owner.handleUpdate();
    }
}
