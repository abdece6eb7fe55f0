/*
 * Adapts a task listener to a downstream Subscriber: errors go straight to its onError, while
 * start, complete and cancel are delegated to TaskListeners helpers along with this adapter.
 */
package clean.task;

import app.async.chain.TaskListener;
import task.core.TaskListeners;

import task.flow.Subscriber;

public final class TaskSubscriber implements TaskListener {

    public final Subscriber downstream;

    public TaskSubscriber(Subscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onCancel() {
        TaskListeners.onCancel(this);
    }

    @Override
    public void onComplete() {
        TaskListeners.onComplete(this);
    }

    @Override
    public final void onError(Throwable t) {
        this.downstream.onError(t);
    }

    @Override
    public void onStart() {
        TaskListeners.onStart(this);
    }
}
