// Stand-in for androidx.databinding:databinding-common (not served): names an attribute's setter.
package androidx.databinding;

/**
 * Unlike the library's BindingMethod, this stub has no method() element.
 */
public @interface BindingMethod {
    Class type();

    String attribute();
}
