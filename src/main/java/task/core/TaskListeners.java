/*
 * An uninstantiable TaskCallbacks subclass exposed under another name.
 */
package task.core;

import app.async.chain.TaskCallbacks;

/** {@link TaskCallbacks} under the name the clean steps use. */
public final class TaskListeners extends TaskCallbacks {
    private TaskListeners() {
    }
}
