/*
 * A callback with no arguments and no result, for passing a deferred action.
 */
package lib.android.common.function;

/**
 * A callback without arguments.
 */
public interface Action {
    void call();
}
