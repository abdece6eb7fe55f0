// Stand-in for androidx.databinding:databinding-runtime (not served): a value holder for bindings.
package androidx.databinding;

/**
 * Unlike the library, no constructor sets a starting value.
 */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        if (this.value != value) {
            this.value = value;
            notifyChange();
        }
    }
}
