/*
 * Forwards each ListCallback event with its arguments unchanged to the current delegate, and drops
 * it while no delegate is set.
 */
package h.j0.b.j.listener;

import app.adsdk.api.ad.model.bean.AdItem;
import app.adsdk.api.ad.callback.core.AdCallbacks;

import java.util.List;

public class DelegatingListListener implements AdCallbacks.ListCallback {

    private AdCallbacks.ListCallback delegate;

    @Override
    public void onResult(List<AdItem> adItemList) {
        if (delegate != null) {
            delegate.onResult(adItemList);
        }
    }

    @Override
    public void onFinish() {
        if (delegate != null) {
            delegate.onFinish();
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (delegate != null) {
            delegate.onError(code, msg);
        }
    }

    /**
     * Replaces any earlier delegate, with null silencing all three callbacks; returns this so the
     * call can be chained.
     */
    public DelegatingListListener setDelegate(AdCallbacks.ListCallback delegate) {
        this.delegate = delegate;
        return this;
    }
}
