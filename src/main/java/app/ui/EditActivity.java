package app.ui;

import android.app.Activity;

public class EditActivity extends Activity {
}
