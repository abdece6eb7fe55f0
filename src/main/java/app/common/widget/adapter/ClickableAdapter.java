/*
 * Holds only the click callback type, which receives the adapter, the holder, the clicked view and
 * the adapter position.
 */
package app.common.widget.adapter;

import android.view.View;

import support.recycler.adapter.viewholder.ViewHolder;

/** An adapter whose row clicks go to {@link OnItemClickListener}s. */
public interface ClickableAdapter<T> {
    interface OnItemClickListener<T> {
        void onItemClick(ClickableAdapter<T> adapter, ViewHolder<T> holder, View view, int position);
    }
}
