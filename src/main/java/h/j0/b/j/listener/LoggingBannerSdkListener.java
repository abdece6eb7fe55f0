/*
 * Wraps a banner SDK ADListener: every event is logged through AdLogBase, then a task calling the
 * delegate's matching method is handed to MainThreadPoster.post. Only the error path also runs an
 * optional finish action, inside the same posted task and after the delegate. The delegate must be
 * non-null when a task runs.
 */
package h.j0.b.j.listener;

import app.strings.StringLookup;

import java.text.MessageFormat;

import lib.base.util.MainThreadPoster;
import lib.android.common.function.Action;

import partner.ads.sdk.core.BannerAdsSdk;

public class LoggingBannerSdkListener extends AdLogBase implements BannerAdsSdk.ADListener {

    /**
     * Public; invoke helpers read it when their task runs, so reassigning it affects tasks already
     * posted.
     */
    public BannerAdsSdk.ADListener delegate;
    /**
     * Optional; run only after an error, never after close, show, click or load.
     */
    private Action finishCallback;

    public LoggingBannerSdkListener(String adType, String slotId, BannerAdsSdk.ADListener delegate) {
        super(adType, slotId);
        this.delegate = delegate;
    }

    @Override
    public void onClose() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnClose);
    }

    @Override
    public void onAdShow() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnAdShow);
    }

    @Override
    public void onError(int code, String msg) {
        // code fills {0} and msg fills {1}; e.g. code 40001 is written as 40,001 in an English
        // locale because MessageFormat formats numbers with grouping.
        logError(MessageFormat.format(StringLookup.lookup(""), code, msg));
        MainThreadPoster.post(() -> invokeOnError(code, msg));
    }

    @Override
    public void onClick() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnClick);
    }

    @Override
    public void onLoaded() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnLoaded);
    }

    private void invokeOnClose() {
        delegate.onClose();
    }

    private void invokeOnAdShow() {
        delegate.onAdShow();
    }

    /**
     * The delegate is told first; if its onError throws, the finish action in this task does not
     * run.
     */
    private void invokeOnError(int code, String msg) {
        delegate.onError(code, msg);
        if (finishCallback != null) {
            finishCallback.call();
        }
    }

    private void invokeOnClick() {
        delegate.onClick();
    }

    private void invokeOnLoaded() {
        delegate.onLoaded();
    }

    /**
     * The field is read when the error task runs, so setting it before then, or to null to clear
     * it, still takes effect.
     */
    public void setFinishCallback(Action finishCallback) {
        this.finishCallback = finishCallback;
    }

}
