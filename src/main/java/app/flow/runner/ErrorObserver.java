/*
 * Only onError(Throwable) is abstract, so a lambda taking the error can implement it.
 */
package app.flow.runner;

import app.async.chain.TaskListener;

/** A task listener that acts when the task fails. */
public interface ErrorObserver extends TaskListener {
    @Override
    void onError(Throwable error);
}
