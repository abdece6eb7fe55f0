/*
 * Base for list item models. The adapter hands itself over through attach, and each bind runs
 * onAttach with the row's context and then bindCardViews with the holder; both do nothing until a
 * subclass overrides them.
 */
package app.util2;

import android.content.Context;

import app.ui.MultiTypeAdapter;
import support.recycler.adapter.viewholder.ViewHolder;

/**
 * One list item model with its own layout: {@link MultiTypeAdapter} gives each layout a view type, binds the item
 * with {@link #bind} and passes a row click to {@link #onItemClick}.
 */
public class BaseWeatherProvider {
    private final int itemType;
    private MultiTypeAdapter<?> adapter;

    public BaseWeatherProvider(int layoutId) {
        this.itemType = layoutId;
    }

    /** The layout id of the item's row. */
    public int getItemType() {
        return itemType;
    }

    public void attach(MultiTypeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void bind(ViewHolder<?> holder) {
        // onAttach runs first, so anything it prepares is ready before the views are filled.
        onAttach(holder.getContext());
        bindCardViews(holder);
    }

    /** Called each time the item is shown in a row. */
    public void onAttach(Context context) {
    }

    public void bindCardViews(ViewHolder<?> holder) {
    }

    public void onItemClick(Context context) {
    }
}
