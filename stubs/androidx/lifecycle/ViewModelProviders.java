// Stand-in for lifecycle-extensions' ViewModelProviders (not served here): a provider over the activity's ViewModelStore.
package androidx.lifecycle;

import androidx.fragment.app.FragmentActivity;

public final class ViewModelProviders {

    private ViewModelProviders() {
    }

    public static ViewModelProvider of(FragmentActivity activity) {
        return new ViewModelProvider(activity);
    }
}
