/*
 * Wraps one slot of the ad router for a given activity: the constructor starts loading at once,
 * show() asks the router to display the ad, and destroy() releases the slot. Load and show events
 * are only logged or ignored, except dismiss and error, which reach the caller's callback.
 */
package platform.shared.core.util.ad;

import android.app.Activity;

import ad.sdk.AdCallbacks;
import ad.sdk.AdRouter;
import lib.android.common.Logger;

/**
 * One full-screen video ad of a slot: loaded when created, shown by {@link #show()}. The callback
 * hears onComplete when the shown ad is closed, and onError when it fails or is not ready.
 */
public class AdHelper {

    private static final String TAG = "AdHelper";

    private final Activity activity;
    private final String adId;
    private final String scene;
    private final Callback callback;

    public AdHelper(Activity activity, String adId, String scene, Callback callback) {
        this.activity = activity;
        this.adId = adId;
        this.scene = scene;
        this.callback = callback;
        // Loading starts inside the constructor, so the callback must be ready before construction
        // and may be called before the helper is used any further.
        load();
    }

    private void load() {
        AdRouter.SplashRouter.load(activity, adId, new AdCallbacks.FullScreenCallback() {
            @Override
            public void onReady() {
            }

            @Override
            public void onLoaded() {
                Logger.debug(TAG, scene + " loaded " + adId);
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismiss() {
                callback.onComplete();
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onError(int code, String msg) {
                Logger.debug(TAG, scene + " error " + code + " " + msg);
                callback.onError();
            }
        });
    }

    public void show() {
        // A false return counts as failure, so a load error followed by a failed show calls
        // onError twice.
        if (!AdRouter.SplashRouter.show(activity, adId)) {
            callback.onError();
        }
    }

    public void destroy() {
        AdRouter.SplashRouter.destroy(activity, adId);
    }

    public interface Callback {
        void onComplete();

        void onError();
    }
}
