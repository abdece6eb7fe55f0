/*
 * Keeps the chain's head task and calls its start each time execute runs.
 */
package app.tasks.core;

import task.core.TaskRunner;

/** Starts a task chain from its head. */
public class TaskExecutor {
    private final TaskRunner task;

    public TaskExecutor(TaskRunner task) {
        this.task = task;
    }

    public void execute() {
        task.start();
    }
}
