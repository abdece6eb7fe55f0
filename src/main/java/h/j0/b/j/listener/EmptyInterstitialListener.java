/*
 * Gives each InterstitialCallback method an empty body, so this object satisfies the interface
 * while ignoring shows, clicks, dismissals, skips, rewards, errors and loads alike.
 */
package h.j0.b.j.listener;

import app.adsdk.api.ad.callback.core.AdCallbacks;

public class EmptyInterstitialListener implements AdCallbacks.InterstitialCallback {

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdDismiss() {

    }

    @Override
    public void onAdSkip() {

    }

    @Override
    public void onReward() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onLoaded() {

    }

}
