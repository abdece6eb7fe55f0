/*
 * Base screen that stores itself as context in onCreate and offers a short toast helper.
 */
package client.app.feature.main;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the feature's screens: keeps the screen as {@link #context} and shows short toasts.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs; after that it is this activity.
     */
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
