/*
 * Builds a fixed two-view bar in code. The constructor reads the title from the layout's
 * android:text, then adds a square back button at the start and a centred title. Back clicks go to
 * whichever listener was set last, and there is none by default.
 */
package client.app.feature.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A title bar: a back arrow on the left and the {@code android:text} of the layout as the title.
 */
public class TitleBar extends FrameLayout {

    private OnBackClickListener onBackClickListener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:text is read, as index 0 of this one-entry array. Without it the title is
        // null and the TextView shows nothing. The array is recycled once the value is read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();

        // This is 48 dp in pixels, e.g. 144 px at density 3, and serves as both sides of the back
        // button's touch area.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        ImageView back = new ImageView(context);
        back.setImageResource(R.drawable.ic_back_black);
        back.setScaleType(ImageView.ScaleType.CENTER);
        // The listener is looked up on every click, so it may be set or replaced after
        // construction. With none set, a click does nothing.
        back.setOnClickListener(v -> {
            if (onBackClickListener != null) {
                onBackClickListener.onBackClick();
            }
        });
        addView(back, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTextColor(0xFF222222);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.onBackClickListener = listener;
    }

    public interface OnBackClickListener {
        void onBackClick();
    }
}
