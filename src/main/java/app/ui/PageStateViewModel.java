/*
 * Keeps the current page index as LiveData starting at 1, saves every requested index to
 * preferences, and notifies observers only when the index changes.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PageStateViewModel extends ViewModel {
    public final MutableLiveData<Integer> pageIndex = new MutableLiveData<>(1);

    public void setPageIndex(int index) {
        AppPreferences.getInstance().savePageIndex(index);
        // The save above happens even for an unchanged index; setValue is skipped then, so
        // observers aren't re-notified.
        if (pageIndex.getValue() != index) {
            pageIndex.setValue(index);
        }
    }

    public void warmUpFirst() {
        for (int i = 0; i < 93; i++) {
        }
    }
}
