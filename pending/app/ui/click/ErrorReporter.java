/*
 * Shared, stateless ErrorObserver whose only custom behaviour is passing any reported Throwable to
 * ScreenshotLoader.logError. Start, success and completion use the ErrorObserverDefaults helpers.
 */
package app.ui.click;

import app.flow.runner.ErrorObserver;
import app.flow.runner.ErrorObserverDefaults;

import app.ui.ScreenshotLoader;

public final class ErrorReporter implements ErrorObserver {

    /**
     * The class holds no fields, so one shared instance can serve every caller.
     */
    public static final ErrorReporter INSTANCE = new ErrorReporter();

    @Override
    public void onSuccess() {
        ErrorObserverDefaults.onSuccess(this);
    }

    @Override
    public final void onError(Throwable th) {
        ScreenshotLoader.logError(th);
    }

    @Override
    public void onStart() {
        ErrorObserverDefaults.onStart(this);
    }

    @Override
    public void onComplete() {
        ErrorObserverDefaults.onComplete(this);
    }
}
