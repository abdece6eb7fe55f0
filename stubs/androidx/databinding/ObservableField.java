// Stand-in for androidx.databinding:databinding-runtime (not served): a value holder for bindings.
package androidx.databinding;

public class ObservableField<T> {
    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
