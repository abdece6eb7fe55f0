/*
 * Implements every banner ADListener callback with an empty body, so an instance can be passed
 * where a listener is required and all its events are dropped.
 */
package h.j0.b.j.listener;

import partner.ads.sdk.core.BannerAdsSdk;

public class EmptyBannerSdkListener implements BannerAdsSdk.ADListener {
    @Override
    public void onClose() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void onLoaded() {

    }
}
