// Stand-in for androidx.databinding:databinding-runtime (not served): told when a two-way bound value changes.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
