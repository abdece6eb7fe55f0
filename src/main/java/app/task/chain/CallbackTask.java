/*
 * Task that hands a Callback to a supplied ValueAction and stays pending until that action calls
 * next() or error(). With no action, call() completes immediately. The static helpers let the
 * anonymous Callback reach complete and fail on the outer task.
 */
package app.task.chain;

import app.task.ChainableTask;
import lib.android.common.function.ValueAction;

public class CallbackTask<T extends CallbackTask> extends ChainableTask<T> {
	private ValueAction<Callback> callback;

	public interface Callback {
		void next();

		void error(Throwable error);
	}

	public CallbackTask(ValueAction<Callback> callback) {
		this.callback = callback;
	}

	public static void complete(CallbackTask task) {
		task.complete();
	}

	public static void fail(CallbackTask task, Throwable error) {
		task.fail(error);
	}

	@Override
	public void call() throws Throwable {
		Callback callback = new Callback() {
			@Override
			public void next() {
				complete(CallbackTask.this);
			}

			@Override
			public void error(Throwable t) {
				fail(CallbackTask.this, t);
			}
		};
		// A null action is treated as an immediate success rather than an error.
		if(this.callback != null) {
			this.callback.call(callback);
		} else {
			callback.next();
		}
	}
}
