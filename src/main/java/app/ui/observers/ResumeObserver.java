/*
 * Forwards a task chain's completion to a Controller by calling handleResume() on the owner.
 * Start, cancel and error go unchanged to the shared CompleteListenerDefaults handlers.
 */
package app.ui.observers;

import app.ui.Controller;
import lib.task.chain.CompleteListener;
import lib.task.chain.CompleteListenerDefaults;

public final class ResumeObserver
        implements CompleteListener {
    public final Controller owner;

    public ResumeObserver(Controller controller) {
        this.owner = controller;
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
        owner.handleResume();
    }
}
