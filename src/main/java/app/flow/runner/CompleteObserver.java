/*
 * Making onComplete() abstract again leaves it the only abstract method, so a lambda can implement
 * it.
 */
package app.flow.runner;

import app.async.chain.TaskListener;

/** A task listener that acts when the task completes. */
public interface CompleteObserver extends TaskListener {
    @Override
    void onComplete();
}
