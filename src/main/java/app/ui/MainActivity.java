package app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.voiceweather.fzcx.R;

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
    }
}
