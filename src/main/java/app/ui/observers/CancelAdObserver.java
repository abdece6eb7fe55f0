/*
 * Bridges a task chain's completion to an AdCardView. Only onComplete acts, calling
 * cancelAdDismiss on the card given at construction; start, cancel and error are passed to the
 * CompleteListenerDefaults handlers.
 */
package app.ui.observers;

import app.ui.AdCardView;
import lib.task.chain.CompleteListener;
import lib.task.chain.CompleteListenerDefaults;

public final class CancelAdObserver
        implements CompleteListener {
    public final AdCardView owner;

    public CancelAdObserver(AdCardView adCardView) {
        this.owner = adCardView;
    }

    @Override
    public void onCancel() {
        CompleteListenerDefaults.onCancel(this);
    }

    @Override
    public void onStart() {
        CompleteListenerDefaults.onStart(this);
    }

    @Override
    public void onError(Throwable error) {
        CompleteListenerDefaults.onError(this, error);
    }

    @Override
    public final void onComplete() {
        owner.cancelAdDismiss();
    }
}
