/*
 * Adds a fluent withLabel to TaskRunner. It attaches a LogTask listener and returns the subtype
 * through an unchecked cast to T.
 */
package app.task;

import task.core.TaskRunner;

public abstract class ChainableTask<T extends ChainableTask> extends TaskRunner {
	public T withLabel(String label) {
		addListener(new LogTask(label));
		return (T) this;
	}
}
