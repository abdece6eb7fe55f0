/*
 * A FrameLayout that inflates its bar layout into itself and keeps its left, title and right
 * views, which the setters then fill, colour or show.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.voiceweather.fzcx.R;

import lib.android.common.function.ValueAction;

/**
 * The bar at the top of a screen: a left button with its action, a title and an icon on the right.
 */
public class ActionBarView extends FrameLayout {

    /**
     * This is the only style, so setStyle applies the LIGHT colours.
     */
    public enum Style {
        LIGHT
    }

    private final ImageView leftView;
    private final TextView titleView;
    private final ImageView rightView;
    /**
     * Null until setStyle is called; getStyle only reports it, and nothing here reads it to draw.
     */
    private Style style;

    public ActionBarView(Context context) {
        this(context, null);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this makes the layout's views children of the bar, so the findViewById
        // calls after it can reach them; the three views are final and are set only here.
        LayoutInflater.from(context).inflate(R.layout.view_action_bar, this, true);
        leftView = findViewById(R.id.action_bar_left);
        titleView = findViewById(R.id.action_bar_title);
        rightView = findViewById(R.id.action_bar_right);
    }

    public Style getStyle() {
        return style;
    }

    /** LIGHT: a white bar with dark text. */
    public void setStyle(Style style) {
        this.style = style;
        setBackgroundColor(Color.WHITE);
        titleView.setTextColor(Color.BLACK);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Shows the left button with the icon; a click runs the action with the button. */
    public void setLeftButton(int iconRes, ValueAction<View> action) {
        leftView.setImageResource(iconRes);
        // The method reference adapts View.OnClickListener to ValueAction and passes the clicked
        // left view to the action.
        leftView.setOnClickListener(action::call);
        leftView.setVisibility(VISIBLE);
    }

    /** Shows the icon on the right, or hides it when null. */
    public void setIcons(Drawable right) {
        rightView.setImageDrawable(right);
        rightView.setVisibility(right == null ? GONE : VISIBLE);
    }
}
