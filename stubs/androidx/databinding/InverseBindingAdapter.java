// Stand-in for androidx.databinding:databinding-common (not served): marks a two-way binding getter.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface InverseBindingAdapter {
    String attribute();

    /**
     * event() is required here, while the library gives it a default.
     */
    String event();
}
