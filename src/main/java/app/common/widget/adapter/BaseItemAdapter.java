/*
 * Keeps its own list of items and notifies the RecyclerView on each change. Every row uses the one
 * layout id unless a subclass overrides getLayoutId(). onCreateViewHolder creates an
 * ItemViewHolder and wires a click handler that resolves the row's current position.
 * onBindViewHolder stores the item on the holder before the subclass binds its views.
 */
package app.common.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of type T: inflates {@link #getLayoutId(int)} for a view type, binds each row with
 * {@link #bindItem}, and hands a row click to every listener added with {@link #setOnItemClickListener}.
 */
public abstract class BaseItemAdapter<T, VH extends ItemViewHolder<T>> extends RecyclerView.Adapter<VH> implements ClickableAdapter<T> {
    private final int layoutId;
    private final List<T> items = new ArrayList<>();
    private final List<OnItemClickListener<? super T>> clickListeners = new ArrayList<>();

    public BaseItemAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    protected abstract void bindItem(VH holder, T item);

    public int getLayoutId(int type) {
        return layoutId;
    }

    public List<T> getItems() {
        // The live backing list, not a copy; changing it directly sends no notification to the
        // view.
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void add(T item) {
        items.add(item);
        // Appends and notifies only the new last position, so existing rows are not rebound.
        notifyItemInserted(items.size() - 1);
    }

    public void setItems(List<? extends T> list) {
        items.clear();
        // A null list just empties the adapter.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<? super T> listener) {
        // Listeners accumulate: two calls add two listeners, and none can be removed here.
        clickListeners.add(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        VH holder = (VH) new ItemViewHolder<T>(view);
        view.setOnClickListener(v -> {
            // Read at click time, so the position stays right after inserts or removals;
            // NO_POSITION during a pending layout change drops the click.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Iterates a copy, so a listener that adds another listener during the click cannot
            // break the loop.
            for (OnItemClickListener<? super T> listener : new ArrayList<>(clickListeners)) {
                ((OnItemClickListener<T>) listener).onItemClick(this, holder, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item = items.get(position);
        holder.setItem(item);
        bindItem(holder, item);
    }
}
