/*
 * Opens the detail screen when a record row is tapped, looking up the full stored record by the
 * row item's aid and passing it with the fragment to DetailNavigator.start.
 */
package client.app.feature.main;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {

    private final RecordAdapter adapter;
    private final CollectionResponse.ListDTO item;

    public ItemClickListener(RecordAdapter adapter, CollectionResponse.ListDTO item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DetailNavigator.start(adapter.fragment, CollectionFragment.getRecordStore(adapter.fragment).findByAid(item.getAid()), true, 0);
    }
}
