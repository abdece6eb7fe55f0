/*
 * Ties the home page's alert list to its adapter. setData hands the items to the adapter and shows
 * the RecyclerView only when there is at least one.
 */
package core.app.base.home.card.alert;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.MultiTypeAdapter;

/** The home page's alert list: shown while the city has alerts. */
public class AlertBanner {
    private final RecyclerView recyclerView;
    private final MultiTypeAdapter<AlertItem> adapter;

    public AlertBanner(RecyclerView recyclerView, MultiTypeAdapter<AlertItem> adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    public void setData(List<AlertItem> items) {
        adapter.setItems(items);
        // An empty list uses GONE, so the hidden list takes no layout space.
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
