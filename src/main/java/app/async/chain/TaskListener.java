/*
 * All five methods default to doing nothing, so an implementer overrides only what it needs.
 * CompleteObserver and ErrorObserver each make one of them abstract again.
 */
package app.async.chain;

/**
 * Hears one task: onStart, then onSuccess or onError, then onComplete; or onCancel when it is disposed first.
 */
public interface TaskListener {
    default void onStart() {
    }

    default void onSuccess() {
    }

    default void onError(Throwable error) {
    }

    default void onComplete() {
    }

    default void onCancel() {
    }
}
