/*
 * CallbackTask that runs its call() on a worker thread. Anything the ValueAction throws
 * synchronously there is turned into a task failure, since no caller on the worker would otherwise
 * report it.
 */
package app.task.chain;

import lib.base.util.MainThreadPoster;
import lib.android.common.function.ValueAction;

public class CatchingTask extends CallbackTask<CatchingTask> {
    public CatchingTask(ValueAction<CallbackTask.Callback> callback) {
        super(callback);
    }

    private void callSafely() {
        try {
            super.call();
        } catch (Throwable error) {
            fail(error);
        }
    }

    @Override
    public void call() throws Throwable {
        MainThreadPoster.runOnWorker(() -> {
            callSafely();
        });
    }

}
