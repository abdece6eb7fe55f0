package app.feature.popup.page;

import android.app.Activity;

/**
 * The popup page. ScreenStateReceiver shows no main screen while it is in the activity stack.
 */
public class PopupActivity extends Activity {
}
