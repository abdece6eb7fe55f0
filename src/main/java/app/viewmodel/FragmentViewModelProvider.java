/*
 * Gives view models from an activity-level provider through getViewModelAtActivity, while
 * returning the fragment as the lifecycle owner. Observers registered through it therefore follow
 * the fragment, not the activity.
 */
package app.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import app.core.ActivityViewModelProvider;

public class FragmentViewModelProvider implements ViewModelProvider {
    private LifecycleOwner mFragment;
    private ActivityViewModelProvider mProvider;

    public FragmentViewModelProvider(LifecycleOwner fragment, ActivityViewModelProvider provider) {
        this.mFragment = fragment;
        this.mProvider = provider;
    }

    @Override
    public <T extends ViewModel> T getViewModel(Class<T> cls) {
        return mProvider.getViewModelAtActivity(cls);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return mFragment;
    }
}
