/*
 * Adds nothing to ViewHolder but a public constructor, so BaseItemAdapter can create holders
 * without a subclass.
 */
package app.common.widget.adapter;

import android.view.View;

import support.recycler.adapter.viewholder.ViewHolder;

/** The row holder {@link BaseItemAdapter} creates. */
public class ItemViewHolder<T> extends ViewHolder<T> {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
