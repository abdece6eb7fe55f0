/*
 * Wraps a TimeoutCallback: each of its seven callbacks logs through AdLogBase, with errors using
 * logError, and then posts a task via MainThreadPoster.post that calls the delegate's matching
 * method. onTimeout and onAdTimeOver are forwarded separately, each under its own method. The
 * delegate must be non-null whenever a posted task runs.
 */
package h.j0.b.j.listener;

import app.adsdk.api.ad.callback.core.AdCallbacks;
import app.strings.StringLookup;

import java.text.MessageFormat;

import lib.base.util.MainThreadPoster;

public class LoggingTimeoutListener extends AdLogBase implements AdCallbacks.TimeoutCallback {

    /**
     * Public; because each task reads this field at run time, replacing it changes where pending
     * events go.
     */
    public AdCallbacks.TimeoutCallback delegate;

    public LoggingTimeoutListener(String adType, String slotId, AdCallbacks.TimeoutCallback delegate) {
        super(adType, slotId);
        this.delegate = delegate;
    }

    @Override
    public void onTimeout() {
        logInfo(StringLookup.lookup(""));
        // The log line is written on the calling thread before the task is posted.
        MainThreadPoster.post(this::invokeOnTimeout);
    }

    @Override
    public void onError(int code, String msg) {
        logError(MessageFormat.format(StringLookup.lookup(""), code, msg));
        // code and msg are captured by the lambda; code 5000 is logged as 5,000 in an English
        // locale since MessageFormat groups numbers.
        MainThreadPoster.post(() -> invokeOnError(code, msg));
    }

    @Override
    public void onAdClicked() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnAdClicked);
    }

    @Override
    public void onAdShow() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnAdShow);
    }

    @Override
    public void onAdSkip() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnAdSkip);
    }

    @Override
    public void onAdTimeOver() {
        // Handled apart from onTimeout: each posts its own task to its own delegate method.
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnAdTimeOver);
    }

    @Override
    public void onReward() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnReward);
    }

    private void invokeOnAdShow() {
        delegate.onAdShow();
    }

    private void invokeOnAdSkip() {
        delegate.onAdSkip();
    }

    /**
     * Maps to onAdTimeOver, not onTimeout, so the delegate can tell the two events apart.
     */
    private void invokeOnAdTimeOver() {
        delegate.onAdTimeOver();
    }

    private void invokeOnError(int code, String msg) {
        delegate.onError(code, msg);
    }

    private void invokeOnReward() {
        delegate.onReward();
    }

    private void invokeOnTimeout() {
        delegate.onTimeout();
    }

    private void invokeOnAdClicked() {
        delegate.onAdClicked();
    }
}
