package app.common.widget.adapter;

import android.view.View;

import support.recycler.adapter.viewholder.ViewHolder;

/** An adapter whose row clicks go to {@link OnItemClickListener}s. */
public interface CityAdapter<T> {
    interface OnItemClickListener<T> {
        void onItemClick(CityAdapter<T> adapter, ViewHolder<T> holder, View view, int position);
    }
}
