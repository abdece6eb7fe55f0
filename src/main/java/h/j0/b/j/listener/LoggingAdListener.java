/*
 * Wraps a BaseAdListener: each callback first writes a log line through AdLogBase, using logError
 * for errors and logInfo otherwise, then gives MainThreadPoster.post a task that calls the same
 * method on the delegate. The delegate comes from the constructor and must be non-null whenever a
 * posted task runs.
 */
package h.j0.b.j.listener;

import android.view.View;

import app.adsdk.api.ad.callback.core.AdCallbacks;
import app.strings.StringLookup;

import java.text.MessageFormat;

import lib.base.util.MainThreadPoster;

public class LoggingAdListener extends AdLogBase implements AdCallbacks.BaseAdListener {

    /**
     * Public and reassignable; each invoke helper reads this field when its task runs, so a new
     * value also reaches tasks posted before the change.
     */
    public AdCallbacks.BaseAdListener delegate;

    public LoggingAdListener(String adType, String slotId, AdCallbacks.BaseAdListener delegate) {
        super(adType, slotId);
        this.delegate = delegate;
    }

    @Override
    public void onClick() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnClick);
    }

    @Override
    public void onLoadFailed() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnLoadFailed);
    }

    @Override
    public void onError(int code, String msg) {
        // MessageFormat puts code in {0} and msg in {1}; the int is formatted as a number, so code
        // 12345 appears as 12,345 in an English locale.
        logError(MessageFormat.format(StringLookup.lookup(""), code, msg));
        MainThreadPoster.post(() -> invokeOnError(code, msg));
    }

    @Override
    public void onShown(View adView) {
        logInfo(MessageFormat.format(StringLookup.lookup(""), adView));
        // adView is captured by the lambda, so the delegate gets the same View object that was
        // logged, null included.
        MainThreadPoster.post(() -> invokeOnShown(adView));
    }

    @Override
    public void onAdShow() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnAdShow);
    }

    private void invokeOnClick() {
        delegate.onClick();
    }

    private void invokeOnLoadFailed() {
        delegate.onLoadFailed();
    }

    private void invokeOnError(int code, String msg) {
        delegate.onError(code, msg);
    }

    private void invokeOnShown(View view) {
        delegate.onShown(view);
    }

    private void invokeOnAdShow() {
        delegate.onAdShow();
    }
}
