/*
 * An alert dialog built entirely in the constructor from two string resources.
 */
package client.app.feature.main;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the user the stick is saved and to come back for tomorrow's stick.
 */
public class ReminderDialog extends AlertDialog {

    public ReminderDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.sign_reminder));
        // The positive button only dismisses the dialog.
        setButton(BUTTON_POSITIVE, context.getString(R.string.sign_reminder_ok), (dialog, which) -> dismiss());
    }
}
