/*
 * Pairs a list item's layout id, passed on to BaseWeatherProvider, with the data object it binds.
 * The data is fixed at construction.
 */
package core.app.util.adapter;

import app.util2.BaseWeatherProvider;

/** A list item that carries one data object. */
public class DataItem<D> extends BaseWeatherProvider {
    private final D data;

    public DataItem(int layoutId, D data) {
        super(layoutId);
        this.data = data;
    }

    public D getData() {
        return data;
    }
}
