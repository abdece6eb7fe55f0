/*
 * Wraps a RewardCallback: every event, from load through show, click, skip, reward and dismiss,
 * writes a log line through AdLogBase and then posts a task that calls the delegate's matching
 * method via MainThreadPoster.post. Errors use logError, everything else logInfo. Each event gives
 * exactly one log line and one posted task.
 */
package h.j0.b.j.listener;

import app.adsdk.api.ad.callback.core.AdCallbacks;
import app.strings.StringLookup;

import java.text.MessageFormat;

import lib.base.util.MainThreadPoster;

public class LoggingRewardListener extends AdLogBase implements AdCallbacks.RewardCallback {

    /**
     * Public and mutable; the invoke helpers read it when their task runs, so it must be non-null
     * then, and a new value reaches pending tasks.
     */
    public AdCallbacks.RewardCallback delegate;

    public LoggingRewardListener(String adType, String slotId, AdCallbacks.RewardCallback delegate) {
        super(adType, slotId);
        this.delegate = delegate;
    }

    @Override
    public void onReward() {
        logInfo(StringLookup.lookup(""));
        // The log line is written before posting, so the log shows the reward even if the delegate
        // call runs later or throws.
        MainThreadPoster.post(this::invokeOnReward);
    }

    @Override
    public void onAdClicked() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnAdClicked);
    }

    @Override
    public void onAdDismiss() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnAdDismiss);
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
    public void onError(int code, String msg) {
        logError(MessageFormat.format(StringLookup.lookup(""), code, msg));
        // MessageFormat fills {0} with code and {1} with msg; code 10001 appears as 10,001 in an
        // English locale.
        MainThreadPoster.post(() -> invokeOnError(code, msg));
    }

    @Override
    public void onLoaded() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnLoaded);
    }

    /**
     * Each helper only calls the delegate; with method references, the task reads the delegate
     * field when it runs rather than when it is posted.
     */
    private void invokeOnAdDismiss() {
        delegate.onAdDismiss();
    }

    private void invokeOnAdShow() {
        delegate.onAdShow();
    }

    private void invokeOnAdSkip() {
        delegate.onAdSkip();
    }

    private void invokeOnError(int code, String msg) {
        delegate.onError(code, msg);
    }

    private void invokeOnLoaded() {
        delegate.onLoaded();
    }

    private void invokeOnReward() {
        delegate.onReward();
    }

    private void invokeOnAdClicked() {
        delegate.onAdClicked();
    }
}
