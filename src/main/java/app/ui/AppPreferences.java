/*
 * An eagerly built singleton whose savePageIndex stores the index in KeyValueStore under the key
 * page_index.
 */
package app.ui;

import app.storage.KeyValueStore;

/** The app's stored settings. */
public class AppPreferences {
    private static final AppPreferences INSTANCE = new AppPreferences();

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    public void savePageIndex(int index) {
        KeyValueStore.putInt("page_index", index);
    }
}
