/*
 * Adapts an activity to ViewModelProvider: view models come from its activity-scoped store, and
 * the activity itself is the lifecycle owner.
 */
package app.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import app.ui.BaseActivity;

public class ActivityViewModelProvider implements ViewModelProvider {
    private BaseActivity<?> activity;

    public ActivityViewModelProvider(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T getViewModel(Class<T> cls) {
        return activity.getViewModelAtActivity(cls);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return activity;
    }
}
