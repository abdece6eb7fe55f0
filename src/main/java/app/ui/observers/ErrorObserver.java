/*
 * Forwards a task chain's error to a WeatherController by calling handleError() with the same
 * Throwable. Start, cancel and completion go unchanged to the shared ErrorListenerDefaults
 * handlers.
 */
package app.ui.observers;

import lib.task.chain.ErrorListener;
import lib.task.chain.ErrorListenerDefaults;

import app.ui.WeatherController;

public final class ErrorObserver
        implements ErrorListener {
    public final WeatherController owner;

    public ErrorObserver(WeatherController weatherController) {
        this.owner = weatherController;
    }

    @Override
    public void onCancel() {
        ErrorListenerDefaults.onCancel(this);
    }

    @Override
    public void onComplete() {
        ErrorListenerDefaults.onComplete(this);
    }

    @Override
    public void onStart() {
        ErrorListenerDefaults.onStart(this);
    }

    @Override
    public final void onError(Throwable error) {
        this.owner.handleError(error);
    }
}
