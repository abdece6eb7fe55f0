package app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.voiceweather.fzcx.R;

import app.core.LayoutRes2;
import app.privacy.PrivacyDialogFlow;

/**
 * The launcher: the main screen.
 */
@LayoutRes2(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    public static void launch() {
        WeatherApp app = WeatherApp.get();
        app.startActivity(new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First start: the privacy consent; once given, the flow runs AppInitializer at once.
        new PrivacyDialogFlow().setCallback(new PrivacyDialogFlow.Callback() {
            @Override
            public void onAccept() {
            }

            @Override
            public void onClose() {
                finish();
            }
        }).show(this, "main");
    }
}
