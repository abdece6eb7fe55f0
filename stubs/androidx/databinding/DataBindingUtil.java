// Stand-in for androidx.databinding:databinding-runtime (not served): finds or makes the binding of a root view.
package androidx.databinding;

import android.view.View;

public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    /**
     * The binding a binding class stored as its root view's tag. A layout whose root's tag names its binding class
     * (where generated code keeps "layout/name_0") is bound through that class's static bind(View); else null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        // Without a binding layout tag this returns null, while the library's bind throws instead.
        Object tag = root.getTag();
        if (tag instanceof String) {
            try {
                tag = Class.forName((String) tag).getMethod("bind", View.class).invoke(null, root);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return tag instanceof ViewDataBinding ? (T) tag : null;
    }
}
