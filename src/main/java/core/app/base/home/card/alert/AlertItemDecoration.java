/*
 * Gives every alert row, the last one included, a bottom offset of ScreenUtils.dp2px(4). The other
 * sides stay at 0.
 */
package core.app.base.home.card.alert;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import lib.common.util.ScreenUtils;

/** A gap under each alert row. */
public class AlertItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = ScreenUtils.dp2px(4);
    }
}
