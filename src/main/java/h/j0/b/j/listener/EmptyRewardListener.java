/*
 * Implements every reward-ad callback, including reward, skip and dismiss, with an empty body, so
 * an instance can be passed wherever such a callback is required and it drops every event.
 */
package h.j0.b.j.listener;

import app.adsdk.api.ad.callback.core.AdCallbacks;

public class EmptyRewardListener implements AdCallbacks.RewardCallback {
    @Override
    public void onReward() {

    }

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
    public void onAdClicked() {

    }

    @Override
    public void onAdSkip() {

    }

    @Override
    public void onAdDismiss() {

    }

}
