/*
 * ActionTask variant that runs its action on the main thread through MainThreadPoster.runOnMain.
 * complete or fail is signalled from there.
 */
package app.task.chain;

import lib.base.util.MainThreadPoster;
import lib.android.common.function.Action;

public class ImmediateActionTask extends ActionTask<ImmediateActionTask> {

    public ImmediateActionTask(Action callback) {
	super(callback);
    }

    private void runInternal() {
		super.runAction();
    }

    @Override
    public void runAction() {
		MainThreadPoster.runOnMain(() -> {
			runInternal();
		});
    }
}
