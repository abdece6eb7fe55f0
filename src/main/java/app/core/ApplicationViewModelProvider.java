/*
 * Declares lookup of a view model, by its class, at application scope.
 */
package app.core;

import androidx.lifecycle.ViewModel;

public interface ApplicationViewModelProvider {
    <T extends ViewModel> T getViewModelAtApplication(Class<T> vmClass);
}
