package app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.voiceweather.fzcx.R;

import app.privacy.PrivacyDialogFlow;

/**
 * The launcher: the main screen.
 */
public class MainActivity extends AppCompatActivity {

    public static void launch() {
        WeatherApp app = WeatherApp.get();
        app.startActivity(new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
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
