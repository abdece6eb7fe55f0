/*
 * A generic two-argument callback; both type parameters are unbounded and nothing is returned.
 */
package app.toolkit.callback;

/**
 * A callback that takes a target and the value to give it.
 */
public interface ValueSetter<T, V> {
    void call(T target, V value);
}
