/*
 * Adapts a stored Action into a CompleteObserver. Completion hands the action to
 * ScreenshotLoader.runCallback, while start, success and error fall through to the shared
 * CompleteObserverDefaults helpers.
 */
package app.ui.click;

import app.flow.runner.CompleteObserver;
import app.flow.runner.CompleteObserverDefaults;

import app.ui.ScreenshotLoader;
import lib.android.common.function.Action;

public final class CompleteCallback implements CompleteObserver {

    /**
     * Set once in the constructor and handed on unchanged at every completion. It is not
     * null-checked here.
     */
    public final Action callback;

    public CompleteCallback(Action callback) {
		this.callback = callback;
    }

    @Override
    public void onSuccess() {
        CompleteObserverDefaults.onSuccess(this);
    }

    @Override
    public final void onComplete() {
        ScreenshotLoader.runCallback(this.callback);
    }

    @Override
    public void onError(Throwable e) {
        CompleteObserverDefaults.onError(this, e);
    }

    @Override
    public void onStart() {
        CompleteObserverDefaults.onStart(this);
    }

}
