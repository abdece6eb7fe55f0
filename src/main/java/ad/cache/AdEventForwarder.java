/*
 * Wraps one ad as an SDK listener. Each SDK callback is reported to the shared AdCacheManager
 * first and then passed on to an optional listener, while requestAd, dismiss, showAd and queueAd
 * go straight to the manager.
 */
package ad.cache;

import ad.sdk.AdContainer;

public class AdEventForwarder implements AdContainer.ADListener {

    private AdCacheManager.CacheableAd unit;
    private AdContainer.ADListener listener;

    public AdEventForwarder(AdCacheManager.CacheableAd unit) {
        this.unit = unit;
    }

    public void requestAd() {
        AdCacheManager.getInstance().onRequest(this.unit);
    }

    public void dismiss() {
        AdCacheManager.getInstance().onDismiss(this.unit);
    }

    public void showAd() {
        AdCacheManager.getInstance().showAd(this.unit);
    }

    public void queueAd() {
        AdCacheManager.getInstance().queueAd(this.unit);
    }

    /**
     * May be null or replaced at any time, because every callback checks for null before
     * forwarding.
     */
    public void setListener(AdContainer.ADListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        AdCacheManager.getInstance().onShown(this.unit);
        if (this.listener != null) {
            this.listener.onAdShow();
        }
    }

    @Override
    public void onClick() {
        AdCacheManager.getInstance().onClicked(this.unit);
        if (this.listener != null) {
            this.listener.onClick();
        }
    }

    @Override
    public void onClose() {
        AdCacheManager.getInstance().onClosed(this.unit);
        if (this.listener != null) {
            this.listener.onClose();
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        // The manager runs first, so the slot is already released and the ad hidden before the
        // outer listener hears of the error.
        AdCacheManager.getInstance().onError(this.unit, errorCode, msg);
        if (this.listener != null) {
            this.listener.onError(errorCode, msg);
        }
    }

    @Override
    public void onLoaded() {
        AdCacheManager.getInstance().onLoaded(this.unit);
        if (this.listener != null) {
            this.listener.onLoaded();
        }
    }
}
