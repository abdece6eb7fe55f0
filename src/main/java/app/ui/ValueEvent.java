/*
 * Immutable pair of a name and a value. MainActivity's subscriber checks only the value's type,
 * not the name.
 */
package app.ui;

/**
 * An event with a name and a value, posted on EventBusHolder's bus.
 */
public class ValueEvent<T> {

    public final String name;
    public final T value;

    public ValueEvent(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
