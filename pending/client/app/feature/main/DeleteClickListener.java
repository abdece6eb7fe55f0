/*
 * Handles a tap on a record row's delete button: it removes the record from the fragment's record
 * store by its aid, drops the row from the adapter, then closes that row's swipe menu.
 */
package client.app.feature.main;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class DeleteClickListener implements View.OnClickListener {

    private final RecordAdapter adapter;
    private final CollectionResponse.ListDTO item;
    private final BaseViewHolder holder;

    public DeleteClickListener(RecordAdapter adapter, CollectionResponse.ListDTO item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CollectionFragment.getRecordStore(adapter.fragment).deleteByAid(item.getAid());
        //更新UI
        adapter.removeAt(adapter.getItemPosition(item));

        ((SwipeMenuLayout) holder.getView(R.id.item_swipe_sml)).quickClose();
    }
}
