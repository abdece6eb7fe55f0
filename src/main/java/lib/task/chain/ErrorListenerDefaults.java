/*
 * An uninstantiable subclass of TaskCallbacks; its private constructor blocks creating instances.
 */
package lib.task.chain;

import app.async.chain.TaskCallbacks;

/** {@link TaskCallbacks} under the name its listeners use. */
public final class ErrorListenerDefaults extends TaskCallbacks {
    private ErrorListenerDefaults() {
    }
}
