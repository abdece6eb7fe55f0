// Stand-in for the ad network SDK's BannerAdsSdk; the app uses only its listener interface.
package partner.ads.sdk.core;

public final class BannerAdsSdk {

    private BannerAdsSdk() {
    }

    public interface ADListener {
        void onClose();

        void onAdShow();

        void onError(int code, String msg);

        void onClick();

        void onLoaded();
    }
}
