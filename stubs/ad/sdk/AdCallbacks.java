// Stand-in for the Clean ad SDK's callback interfaces (AdCallbacks); declares only what the app's listeners use.
package ad.sdk;

import android.view.View;

public final class AdCallbacks {

    private AdCallbacks() {
    }

    /** A full-screen video ad: onLoaded and onReady when it can be shown, then show, click and dismiss. */
    public interface FullScreenCallback {
        void onReady();

        void onLoaded();

        void onAdShow();

        void onAdClicked();

        void onAdDismiss();

        void onAdSkip();

        void onError(int code, String msg);
    }

    /** A native ad: the loaded view arrives through onLoaded. */
    public interface NativeCallback {
        void onLoaded(View view);

        void onClosed();

        void onAdShow();

        void onClick();

        void onError(int code, String msg);
    }
}
