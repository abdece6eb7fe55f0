// Stand-in for androidx.databinding:databinding-runtime (not served): finds the binding kept on a root view.
package androidx.databinding;

import android.view.View;

public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    /** The binding a binding class stored as its root view's tag, or null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        return tag instanceof ViewDataBinding ? (T) tag : null;
    }
}
