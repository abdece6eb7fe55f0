/*
 * Wraps a row's root view and one bound item, with helpers that look up child views by id on each
 * call rather than caching them.
 */
package support.recycler.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holds one list row and the item model bound to it. */
public class ViewHolder<T> extends RecyclerView.ViewHolder {
    private T item;

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public View getContentView() {
        return itemView;
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    /**
     * The view with this id must be a TextView, or the cast throws; a missing id throws
     * NullPointerException.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
    }
}
