/*
 * Re-declares onStart without a body, so every implementation has to supply it.
 */
package base.request.listener;

import app.async.chain.TaskListener;

/** A task listener that acts when the task starts. */
public interface StartListener extends TaskListener {
    @Override
    void onStart();
}
