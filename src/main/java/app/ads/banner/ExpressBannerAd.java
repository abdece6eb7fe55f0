/*
 * Concrete banner controller that loads a draw ad through AdHelper and adapts the SDK's view
 * listener to the base controller's AdListener. Each SDK callback is forwarded first to the base
 * controller's listener and then, when set, to an optional AdCallbacks.Listener. A load failure is
 * mapped to onDismiss and onAdClose, which makes the base controller remove its current view.
 */
package app.ads.banner;

import android.app.Activity;
import android.view.View;

import ads.ui.AdHelper;
import h.j0.b.j.listener.DelegatingViewListener;
import app.adsdk.api.ad.callback.core.AdCallbacks;

@Deprecated
public class ExpressBannerAd extends BannerAdController {

    /**
     * Optional and replaceable at any time; each forwarding callback reads it when it fires rather
     * than when loadAd ran.
     */
    private AdCallbacks.Listener nativeAd;

    public ExpressBannerAd(String posId, float width, float height) {
        super(posId, width, height);
    }

    @Override
    public void loadAd(Activity activity, AdListener listener) {
        DelegatingViewListener nativeListener = new DelegatingViewListener() {
            @Override
            public void onShown(View adView) {
                super.onShown(adView);
                // The SDK's shown callback is treated as the load result, so the base controller
                // stores this view and schedules its attach.
                listener.onLoaded(adView);
                if (nativeAd != null) {
                    nativeAd.onAdLoad(adView);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                listener.onError(code, errorMsg);
                if (nativeAd != null) {
                    nativeAd.onError(code, errorMsg);
                }
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
                listener.onShow();
                if (nativeAd != null) {
                    nativeAd.onAdShow();
                }
            }

            @Override
            public void onLoadFailed() {
                super.onLoadFailed();
                // Reported as a dismissal, not as an error, so the base controller removes its
                // current ad view and leaves requesting unchanged.
                listener.onDismiss();
                if (nativeAd != null) {
                    nativeAd.onAdClose();
                }
            }

            @Override
            public void onClick() {
                // Clicks reach only the optional listener, because the base controller's listener
                // has no click callback.
                super.onClick();
                if (nativeAd != null) {
                    nativeAd.onClick();
                }
            }
        };

        AdHelper.loadDrawAd(activity, getPosId(), getWidth(), getHeight(),
                nativeListener);
    }

    public void setNativeAd(AdCallbacks.Listener nativeAd) {
        this.nativeAd = nativeAd;
    }
}
