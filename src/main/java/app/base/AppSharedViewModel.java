/*
 * Two plain public flags that start false; nothing here clears them once a screen sets them.
 */
package app.base;

import androidx.lifecycle.ViewModel;

/**
 * Flags shared by the screens at application scope: the weather wants a refresh, the city a new locate.
 */
public class AppSharedViewModel extends ViewModel {
    public boolean needRefresh;
    public boolean needLocate;
}
