/*
 * Keeps, for each observe() call, a task that removes that observer, so clear() can detach every
 * observer at once without waiting for the owner's lifecycle to end.
 */
package lib.app.live;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

/** Observes LiveData with one owner and removes all its observers on {@link #clear()}. */
public class LiveDataManager {
    private final LifecycleOwner owner;
    private final List<Runnable> removals = new ArrayList<>();

    public LiveDataManager(LifecycleOwner owner) {
        this.owner = owner;
    }

    public <T> void observe(LiveData<T> liveData, Observer<? super T> observer) {
        liveData.observe(owner, observer);
        removals.add(() -> liveData.removeObserver(observer));
    }

    public void clear() {
        for (Runnable removal : removals) {
            removal.run();
        }
        // Emptying the list makes a second clear() do nothing, and later observe() calls start a
        // fresh batch.
        removals.clear();
    }
}
