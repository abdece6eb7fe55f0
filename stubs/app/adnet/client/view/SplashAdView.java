// Stand-in for the ad network SDK's SplashAdView: after init it shows a plain "Ad" placeholder, as BannerAdView does.
package app.adnet.client.view;

import android.content.Context;

import partner.ads.sdk.core.InterstitialAdsSdk;

public class SplashAdView extends BannerAdView {

    public SplashAdView(Context context) {
        super(context);
    }

    public void setListener(InterstitialAdsSdk.ADListener listener) {
        super.setListener(listener);
    }
}
