/*
 * An AppCompatActivity whose public setContentLayout passes a layout resource id straight to
 * setContentView.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The page an ad card shows in.
 */
public class AdCardActivity extends AppCompatActivity {

    public void setContentLayout(int layoutResId) {
        setContentView(layoutResId);
    }
}
