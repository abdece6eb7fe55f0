/*
 * A callback with a single value and no result, invoked as call(value).
 */
package lib.android.common.function;

/**
 * A callback that takes one value.
 */
public interface ValueAction<T> {
    void call(T value);
}
