/*
 * An immutable entry holding a slot name, an icon and the Activity class that BoutiqueNavigator
 * opens for it.
 */
package client.app.feature.main;

import android.app.Activity;

/**
 * One boutique entry: the slot it is shown in, its icon and the page it opens.
 */
public class BoutiqueItem {

    private final String position;
    /**
     * The icon is boxed, so it can hold null, and the getter returns it unchanged.
     */
    private final Integer icon;
    private final Class<? extends Activity> page;

    public BoutiqueItem(String position, Integer icon, Class<? extends Activity> page) {
        this.position = position;
        this.icon = icon;
        this.page = page;
    }

    public String getPosition() {
        return position;
    }

    public Integer getIcon() {
        return icon;
    }

    public Class<? extends Activity> getPage() {
        return page;
    }
}
