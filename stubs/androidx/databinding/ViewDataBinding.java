// Stand-in for androidx.databinding:databinding-runtime (not served): the base of data-binding classes.
package androidx.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Unlike the library class, getRoot stays abstract here and executePendingBindings is absent.
 */
public abstract class ViewDataBinding implements ViewBinding {
}
