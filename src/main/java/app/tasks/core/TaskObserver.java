package app.tasks.core;

import app.async.chain.TaskListener;

/** A task listener, as the location steps name it. */
public interface TaskObserver extends TaskListener {
}
