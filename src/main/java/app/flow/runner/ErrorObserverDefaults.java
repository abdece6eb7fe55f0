/*
 * Adds nothing; callers reach TaskCallbacks' empty static methods through this name.
 */
package app.flow.runner;

import app.async.chain.TaskCallbacks;

/** {@link TaskCallbacks} under the name its listeners use. */
public final class ErrorObserverDefaults extends TaskCallbacks {
    private ErrorObserverDefaults() {
    }
}
