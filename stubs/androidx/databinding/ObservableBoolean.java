// Stand-in for androidx.databinding:databinding-runtime (not served): a boolean holder for bindings.
package androidx.databinding;

public class ObservableBoolean {
    private boolean value;

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
