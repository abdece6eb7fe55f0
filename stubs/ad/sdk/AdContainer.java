// Stand-in for the Clean ad SDK's AdContainer; the app uses only its listener interface.
package ad.sdk;

public final class AdContainer {

    private AdContainer() {
    }

    public interface ADListener {
        void onAdShow();

        void onClick();

        void onClose();

        void onError(int code, String msg);

        void onLoaded();
    }
}
