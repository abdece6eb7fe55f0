/*
 * A dialog without a title whose whole content is a spinning progress bar.
 */
package app.widget.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A small dialog with a spinner, shown while a request runs.
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }
}
