// Stand-in for androidx.databinding:databinding-common (not served): marks a binding adapter method.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BindingAdapter {
    /**
     * The library's BindingAdapter also has requireAll(), which this stub leaves out.
     */
    String[] value();
}
