/*
 * A text view that shows a string resource chosen by name at run time.
 */
package client.app.feature.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The bottom line of a page: shows the string resource named by the page's bottom item, or
 * nothing when there is none.
 */
public class SignBottomView extends AppCompatTextView {

    public SignBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBottomItem(String name) {
        // getIdentifier returns 0 when the package has no string of that name, so an unknown name
        // hides the view and leaves its old text.
        int id = getResources().getIdentifier(name, "string", getContext().getPackageName());
        setVisibility(id == 0 ? View.GONE : View.VISIBLE);
        if (id != 0) {
            setText(id);
        }
    }
}
