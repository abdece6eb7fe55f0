/*
 * Holds released items in a list; acquire() takes the most recently released one, or calls
 * create() with no arguments when the list is empty.
 */
package lib.common.util.pool;

import java.util.ArrayList;
import java.util.List;

/**
 * A pool of reusable objects: acquire takes a released one or creates a new one, release gives it back.
 */
public abstract class ObjectPool<A, T> {
    private final List<T> free = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public abstract T create(A... args);

    public T acquire() {
        return free.isEmpty() ? create() : free.remove(free.size() - 1);
    }

    public void release(T item) {
        free.add(item);
    }
}
