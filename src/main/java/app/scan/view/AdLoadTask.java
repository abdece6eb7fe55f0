/*
 * Wraps one AdHelper.loadSplash call. load() passes an anonymous EmptyRewardListener that records
 * readiness in a flag and forwards the dismiss event to the stored Runnable. Because the listener
 * reads the callback field only when the event fires, setDismissCallback works before or after
 * load().
 */
package app.scan.view;

import android.app.Activity;

import ads.ui.AdHelper;
import h.j0.b.j.listener.EmptyRewardListener;

/**
 * Loads the page's full-screen ad into the slot named by the page tag; tells when it is ready and
 * when it is dismissed.
 */
public class AdLoadTask {

    private final Activity activity;
    private final String slot;
    private String adId;
    /**
     * Never reset here, so after one load succeeds it stays true, even after the ad is dismissed.
     */
    private boolean loaded;
    private Runnable dismissCallback;

    public AdLoadTask(Activity activity, String slot) {
        this.activity = activity;
        this.slot = slot;
    }

    public AdLoadTask setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    /** True once the ad is ready to show. */
    public boolean isLoaded() {
        return loaded;
    }

    public void setDismissCallback(Runnable callback) {
        this.dismissCallback = callback;
    }

    public void load() {
        AdHelper.loadSplash(activity, slot, new EmptyRewardListener() {
            @Override
            public void onLoaded() {
                loaded = true;
            }

            @Override
            public void onAdDismiss() {
                // With no callback set, the dismissal is simply ignored.
                if (dismissCallback != null) {
                    dismissCallback.run();
                }
            }
        });
    }
}
