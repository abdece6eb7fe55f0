/*
 * Every method is static and empty and takes the listener as an argument. The protected
 * constructor blocks plain instances but lets the Defaults classes subclass it.
 */
package app.async.chain;

/**
 * The default bodies of {@link TaskListener}'s methods, for implementations that forward to them.
 */
public class TaskCallbacks {
    protected TaskCallbacks() {
    }

    public static void onStart(TaskListener listener) {
    }

    public static void onSuccess(TaskListener listener) {
    }

    public static void onError(TaskListener listener, Throwable error) {
    }

    public static void onComplete(TaskListener listener) {
    }

    public static void onCancel(TaskListener listener) {
    }
}
