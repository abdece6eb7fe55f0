package app.task;

import app.flow.runner.TaskRunner;

public abstract class ChainableTask<T extends ChainableTask> extends TaskRunner {
	public T withLabel(String label) {
		addListener(new LogTask(label));
		return (T) this;
	}
}
