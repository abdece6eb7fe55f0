/*
 * Supplies view models by class, plus the lifecycle owner to observe with.
 */
package app.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

public interface ViewModelProvider {
    <T extends ViewModel> T getViewModel(Class<T> cls);

    LifecycleOwner getLifecycleOwner();
}
