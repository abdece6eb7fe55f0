// Stand-in for the mediation ad SDK's callback interfaces (AdCallbacks); declares only what the app's listeners use.
package app.adsdk.api.ad.callback.core;

import android.view.View;

import app.adsdk.api.ad.model.bean.AdItem;

import java.util.List;

public final class AdCallbacks {

    private AdCallbacks() {
    }

    /** A banner ad: the loaded view arrives through onShown. */
    public interface BaseAdListener {
        void onLoadFailed();

        void onShown(View view);

        void onAdShow();

        void onClick();

        void onError(int code, String msg);
    }

    /** A template (draw) ad; the same events as a banner. */
    public interface ViewCallback extends BaseAdListener {
    }

    public interface ListCallback {
        void onResult(List<AdItem> adItemList);

        void onFinish();

        void onError(int code, String msg);
    }

    /** A full-screen (splash) ad: onLoaded when ready, then show, click and dismiss. */
    public interface RewardCallback {
        void onReward();

        void onAdShow();

        void onAdClicked();

        void onAdDismiss();

        void onAdSkip();

        void onLoaded();

        void onError(int code, String msg);
    }

    /** An interstitial ad; the same events as a full-screen ad. */
    public interface InterstitialCallback extends RewardCallback {
    }

    /** An ad shown in a given container; onAdTimeOver when it is over. */
    public interface TimeoutCallback {
        void onAdClicked();

        void onAdShow();

        void onError(int code, String msg);

        void onReward();

        void onTimeout();

        void onAdSkip();

        void onAdTimeOver();
    }

    /** A feed (video) ad: onLoaded when ready, then onShow, onClick and onCompleted. */
    public interface VideoCallback {
        void onAdSkip();

        void onLoadFailed();

        void onLoaded();

        void onClick();

        void onError(int code, String msg);

        void onCompleted();

        void onProgress(int current, String formatTime);

        void onShow();

        void onState(boolean playing, String status);
    }

    /** An express ad's listener; a loaded view is rendered. */
    public interface Listener {
        void onError(int code, String msg);

        void onAdClose();

        void onAdRender(View view);

        void onAdShow();

        void onClick();

        default void onAdLoad(View view) {
            onAdRender(view);
        }
    }
}
