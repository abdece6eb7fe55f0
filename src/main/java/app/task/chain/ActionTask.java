/*
 * Task that runs an optional Action inside call() and then completes. If the action throws an
 * Exception, the task fails with it. A null action completes at once.
 */
package app.task.chain;

import app.task.ChainableTask;
import lib.android.common.function.Action;

public class ActionTask<T extends ActionTask> extends ChainableTask<T> {
    private Action action;

    public ActionTask(Action action) {
        this.action = action;
    }

    public void runAction() {
        try {
            Action action = this.action;
            if (action != null) {
                action.call();
            }
            // Reached only if the action returned normally, so complete() and fail() are never
            // both called from here.
            complete();
        } catch (Exception e) {
            fail(e);
        }
    }

    @Override
    public void call() throws Throwable {
        runAction();
    }

}
