// Stand-in for androidx.databinding:databinding-runtime (not served): an int holder for bindings.
package androidx.databinding;

/**
 * Unlike the library, no constructor sets a starting value.
 */
public class ObservableInt extends BaseObservable {
    private int value;

    public int get() {
        return value;
    }

    public void set(int value) {
        if (this.value != value) {
            this.value = value;
            notifyChange();
        }
    }
}
