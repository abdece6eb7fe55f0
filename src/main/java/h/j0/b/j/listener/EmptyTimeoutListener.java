/*
 * Implements every TimeoutCallback method, onTimeout and onAdTimeOver among them, with an empty
 * body, so an instance accepts all timeout-ad events and does nothing with any of them.
 */
package h.j0.b.j.listener;

import app.adsdk.api.ad.callback.core.AdCallbacks;

public class EmptyTimeoutListener implements AdCallbacks.TimeoutCallback {

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onReward() {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onAdTimeOver() {

    }

}
