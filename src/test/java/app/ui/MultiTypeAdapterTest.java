/*
 * Checks MultiTypeAdapter with items that carry their own row layout: items with the same layout
 * share a view type that maps back to it, rows are bound through each item, and a row click
 * reaches both the item, with the activity as context, and the adapter's listener with the row's
 * position.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.util2.BaseWeatherProvider;
import support.recycler.adapter.viewholder.ViewHolder;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeAdapterTest {

    /** An item with its own row layout that shows its text and records its clicks. */
    private static class TextItem extends BaseWeatherProvider {
        final String text;
        /**
         * Records every context passed to onItemClick, so the test can tell which item was clicked
         * and from where.
         */
        final List<Context> clicks = new ArrayList<>();

        TextItem(int layoutId, String text) {
            // The layout id handed to the base class is what the adapter groups view types by.
            super(layoutId);
            this.text = text;
        }

        @Override
        public void bindCardViews(ViewHolder<?> holder) {
            // Both framework row layouts contain text1, so one binding serves either.
            holder.setText(android.R.id.text1, text);
        }

        @Override
        public void onItemClick(Context context) {
            clicks.add(context);
        }
    }

    @Test
    public void eachLayoutGetsItsViewTypeItemsAreBoundAndAClickReachesTheItemAndTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextItem first = new TextItem(android.R.layout.simple_list_item_1, "first");
        TextItem second = new TextItem(android.R.layout.simple_list_item_2, "second");
        TextItem third = new TextItem(android.R.layout.simple_list_item_1, "third");
        MultiTypeAdapter<TextItem> adapter = new MultiTypeAdapter<>();
        List<Integer> listened = new ArrayList<>();
        adapter.setOnItemClickListener((a, holder, view, position) -> {
            // The holder given to the listener is bound to the item at the clicked position.
            assertSame(adapter.getItem(position), holder.getItem());
            listened.add(position);
        });
        adapter.add(first);
        adapter.add(second);
        adapter.add(third);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // An exact 1920-pixel height leaves room for all three rows, so each gets a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // first and third share simple_list_item_1 and so one view type; second's layout gets its
        // own, which getLayoutId turns back into simple_list_item_2.
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        assertEquals(android.R.layout.simple_list_item_2, adapter.getLayoutId(adapter.getItemViewType(1)));
        assertEquals(3, list.getChildCount());
        assertEquals("first", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("second", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        assertEquals(0, adapter.indexOfModel(first));
        assertEquals(1, adapter.indexOfModel(second));

        // Clicking row 1 reports position 1 to the listener once and calls onItemClick on second
        // only, with the activity as context.
        list.getChildAt(1).performClick();
        assertEquals(List.of(1), listened);
        assertEquals(1, second.clicks.size());
        assertSame(activity, second.clicks.get(0));
        assertEquals(0, first.clicks.size());
    }
}
