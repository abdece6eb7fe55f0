/*
 * Wraps full-screen ad callbacks: each event is first logged through the AdEventLogger base under
 * the given type and id. It is then forwarded to the wrapped listener by a lambda handed to
 * MainThreadPoster.post instead of by a direct call. The private dispatch methods exist only as
 * those lambda targets, one per callback. AdFacade.loadFullScreen builds one of these around the
 * caller's callback, and constructing it logs loading() at once.
 */
package ad.listener;

import ad.sdk.AdCallbacks;
import lib.base.util.MainThreadPoster;

import java.text.MessageFormat;

public class FullScreenAdListener extends AdEventLogger implements AdCallbacks.FullScreenCallback {

    public AdCallbacks.FullScreenCallback listener;

    public FullScreenAdListener(String adType, String adId, AdCallbacks.FullScreenCallback listener) {
        super(adType, adId);
        this.listener = listener;
    }

    private void dispatchDismiss() {
        this.listener.onAdDismiss();
    }

    private void dispatchShow() {
        this.listener.onAdShow();
    }

    private void dispatchSkip() {
        this.listener.onAdSkip();
    }

    private void dispatchError(int code, String msg) {
        this.listener.onError(code, msg);
    }

    private void dispatchLoaded() {
        this.listener.onLoaded();
    }

    private void dispatchReady() {
        this.listener.onReady();
    }

    private void dispatchClick() {
        this.listener.onAdClicked();
    }

    @Override
    public void onReady() {
        logEvent("onReady()");
        MainThreadPoster.post(() -> dispatchReady());
    }

    @Override
    public void onAdClicked() {
        logEvent("onAdClicked()");
        MainThreadPoster.post(() -> dispatchClick());
    }

    @Override
    public void onAdDismiss() {
        logEvent("onAdDismiss()");
        MainThreadPoster.post(() -> dispatchDismiss());
    }

    @Override
    public void onAdShow() {
        logEvent("onAdShow()");
        MainThreadPoster.post(() -> dispatchShow());
    }

    @Override
    public void onAdSkip() {
        logEvent("onAdSkip()");
        MainThreadPoster.post(() -> dispatchSkip());
    }

    @Override
    public void onError(int code, String msg) {
        // The 0 number pattern prints the code with no grouping separators, so 1234 logs as
        // onError(1234, msg) rather than 1,234; errors use logError, not logEvent.
        logError(MessageFormat.format("onError({0,number,0}, {1})", code, msg));
        MainThreadPoster.post(() -> dispatchError(code, msg));
    }

    @Override
    public void onLoaded() {
        logEvent("onLoaded()");
        MainThreadPoster.post(() -> dispatchLoaded());
    }

}
