/*
 * Answers every callback of the interstitial SDK's listener with an empty body, so load, show,
 * click, close and error events that reach it have no effect.
 */
package h.j0.b.j.listener;

import partner.ads.sdk.core.InterstitialAdsSdk;

public class EmptyInterstitialSdkListener implements InterstitialAdsSdk.ADListener {
    @Override
    public void onAdShow() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void onClose() {

    }
}
