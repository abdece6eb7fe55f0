/*
 * Native-ad counterpart of the full-screen wrapper: each NativeCallback event is logged under the
 * ad type and id, then passed to the wrapped callback through MainThreadPoster.post.
 * AdFacade.loadNative creates one per load, and NativeAdHolder supplies the wrapped callback when
 * it loads.
 */
package ad.listener;

import android.view.View;

import ad.sdk.AdCallbacks;
import lib.base.util.MainThreadPoster;

import java.text.MessageFormat;

public class ViewAdListener extends AdEventLogger implements AdCallbacks.NativeCallback {

    public AdCallbacks.NativeCallback listener;

    public ViewAdListener(String adType, String adId, AdCallbacks.NativeCallback listener) {
        super(adType, adId);
        this.listener = listener;
    }

    private void dispatchClick() {
        this.listener.onClick();
    }

    private void dispatchClosed() {
        this.listener.onClosed();
    }

    private void dispatchError(int code, String msg) {
        this.listener.onError(code, msg);
    }

    private void dispatchLoaded(View view) {
        this.listener.onLoaded(view);
    }

    private void dispatchShow() {
        this.listener.onAdShow();
    }

    @Override
    public void onClosed() {
        logEvent("onClosed()");
        MainThreadPoster.post(() -> dispatchClosed());
    }

    @Override
    public void onLoaded(View view) {
        // MessageFormat renders the view through its toString. The same View reference is captured
        // for the posted dispatch, which later hands it to the wrapped onLoaded.
        logEvent(MessageFormat.format("onLoaded({0})", view));
        MainThreadPoster.post(() -> dispatchLoaded(view));
    }

    @Override
    public void onAdShow() {
        logEvent("onAdShow()");
        MainThreadPoster.post(() -> dispatchShow());
    }

    @Override
    public void onClick() {
        logEvent("onClick()");
        MainThreadPoster.post(() -> dispatchClick());
    }

    @Override
    public void onError(int code, String msg) {
        logError(MessageFormat.format("onError({0,number,0}, {1})", code, msg));
        MainThreadPoster.post(() -> dispatchError(code, msg));
    }


}
