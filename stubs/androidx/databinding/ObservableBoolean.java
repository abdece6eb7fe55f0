// Stand-in for androidx.databinding:databinding-runtime (not served): a boolean holder for bindings.
package androidx.databinding;

/**
 * Unlike the library, no constructor sets a starting value.
 */
public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (this.value != value) {
            this.value = value;
            notifyChange();
        }
    }
}
