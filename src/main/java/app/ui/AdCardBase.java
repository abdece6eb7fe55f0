/*
 * An ad card is a task step whose call does nothing by default; subclasses show the card. Calling
 * dismiss is what completes the step, and post hands work to MainThreadPoster.
 */
package app.ui;

import lib.base.util.MainThreadPoster;
import task.core.TaskRunner;

/**
 * An ad card: a task step that shows in its page and ends when dismissed.
 */
public abstract class AdCardBase extends TaskRunner {

    private final AdCardConfig config;
    private final AdCallback callback;
    private boolean dismissed;

    public AdCardBase(AdCardConfig config, AdCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public AdCardActivity getActivity() {
        return config.activity;
    }

    @Override
    public void call() throws Throwable {
    }

    public void onDestroy() {
    }

    /** Ends the card once: onDestroy, the step completes, then the callback hears it. */
    public void dismiss() {
        // The flag turns repeat dismiss calls into no-ops, so onDestroy, complete and onDismiss
        // each run at most once.
        if (dismissed) {
            return;
        }
        dismissed = true;
        onDestroy();
        complete();
        callback.onDismiss();
    }

    public void post(Runnable runnable) {
        MainThreadPoster.post(runnable);
    }
}
