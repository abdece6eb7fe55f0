package app.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import app.core.ActivityViewModelHost;

public class FragmentViewModelProvider implements ViewModelProvider {
    private LifecycleOwner mFragment;
    private ActivityViewModelHost mProvider;

    public FragmentViewModelProvider(LifecycleOwner fragment, ActivityViewModelHost provider) {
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
