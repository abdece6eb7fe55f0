package app.ui;

import android.app.Activity;

public class CityManagerActivity extends Activity {
}
