/*
 * Adds activity-scoped view-model lookup by class on top of the application-scoped lookup it
 * extends.
 */
package app.core;

import androidx.lifecycle.ViewModel;

public interface ActivityViewModelProvider extends ApplicationViewModelProvider {
    <T extends ViewModel> T getViewModelAtActivity(Class<T> vmClass);
}
