/*
 * Redeclares onComplete as abstract, so implementors must supply it.
 */
package lib.task.chain;

import app.async.chain.TaskListener;

/** A task listener that acts when the task completes. */
public interface CompleteListener extends TaskListener {
    @Override
    void onComplete();
}
