/*
 * Adds fragment-scoped view-model lookup to the activity and application lookups it inherits.
 */
package app.core;

import androidx.lifecycle.ViewModel;

public interface FragmentViewModelProvider extends ActivityViewModelProvider {
    <T extends ViewModel> T getViewModelAtFragment(Class<T> vmClass);
}
