/*
 * Forwards each BaseAdListener callback with unchanged arguments to the current delegate, and does
 * nothing while no delegate is set.
 */
package h.j0.b.j.listener;

import android.view.View;

import app.adsdk.api.ad.callback.core.AdCallbacks;

public class DelegatingAdListener implements AdCallbacks.BaseAdListener {

    /**
     * Null until setDelegate is called; each callback checks it at call time, so events that
     * arrive before then are dropped.
     */
    private AdCallbacks.BaseAdListener delegate;

    @Override
    public void onLoadFailed() {
        if (delegate != null) {
            delegate.onLoadFailed();
        }
    }

    @Override
    public void onShown(View view) {
        if (delegate != null) {
            delegate.onShown(view);
        }
    }

    @Override
    public void onAdShow() {
        if (delegate != null) {
            delegate.onAdShow();
        }
    }

    @Override
    public void onClick() {
        if (delegate != null) {
            delegate.onClick();
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (delegate != null) {
            delegate.onError(code, msg);
        }
    }

    /**
     * Replaces any earlier delegate; null turns every callback back into a no-op, and returning
     * this allows chaining after construction.
     */
    public DelegatingAdListener setDelegate(AdCallbacks.BaseAdListener delegate) {
        this.delegate = delegate;
        return this;
    }
}
