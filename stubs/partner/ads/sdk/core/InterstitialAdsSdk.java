// Stand-in for the ad network SDK's InterstitialAdsSdk; the app uses only its listener interface.
package partner.ads.sdk.core;

public final class InterstitialAdsSdk {

    private InterstitialAdsSdk() {
    }

    public interface ADListener extends BannerAdsSdk.ADListener {
    }
}
