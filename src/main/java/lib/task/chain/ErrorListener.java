/*
 * Redeclares onError as abstract, so implementors must supply it.
 */
package lib.task.chain;

import app.async.chain.TaskListener;

/** A task listener that acts when the task fails. */
public interface ErrorListener extends TaskListener {
    @Override
    void onError(Throwable error);
}
