/*
 * ActionTask variant that moves runAction onto a worker thread. runInternal reaches the parent's
 * synchronous run from inside the lambda, so completion or failure is signalled from that worker.
 */
package app.task.chain;

import lib.base.util.MainThreadPoster;
import lib.android.common.function.Action;

public class AsyncActionTask extends ActionTask<AsyncActionTask> {

    public AsyncActionTask(Action callback) {
    	super(callback);
    }

    private void runInternal() {
        super.runAction();
    }

    @Override
    public void runAction() {
		MainThreadPoster.runOnWorker(() -> {
			runInternal();
		});
    }
}
