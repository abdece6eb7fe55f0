/*
 * Binds saved collection records to rows: it sets the title, starts an image request for the
 * record's imgUrl through the h.d.a.b chain, and wires the row body to ItemClickListener and the
 * delete button to DeleteClickListener. The fragment field is public so both listeners can reach
 * the fragment's record store and pass it to navigation.
 */
package client.app.feature.main;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import h.d.a.m.m.d.b0;
import platform.shared.core.util.DensityUtils;

import java.util.List;

import androidx.annotation.NonNull;

public class RecordAdapter extends BaseQuickAdapter<CollectionResponse.ListDTO, BaseViewHolder> {

    public final CollectionFragment fragment;

    public RecordAdapter(CollectionFragment fragment, int layoutResId, List<CollectionResponse.ListDTO> data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final CollectionResponse.ListDTO item) {
        ImageView iv = helper.getView(R.id.item_test_iv);
        TextView tv = helper.getView(R.id.item_test_tv);
        LinearLayout ll = helper.getView(R.id.item_test_ll);

        tv.setText(item.getTitle());
        Button button_del = helper.getView(R.id.item_delete_btn);
        // DensityUtils.dp2px turns 4 dp into pixels for the screen before it goes into b0, for
        // example 12 px at density 3.0.
        h.d.a.b.F(fragment)
                .m(item.getImgUrl())
                .L0(new b0(DensityUtils.dp2px(getContext(), 4.0f)))
                .z(R.drawable.vfdb_vabke)
                .y0(R.drawable.vfdb_vabke)
                .k1(iv);

        ll.setOnClickListener(new ItemClickListener(this, item));
        //删除btn
        button_del.setOnClickListener(new DeleteClickListener(this, item, helper));
    }

}
