/*
 * Shows the daily sign screen. Half a second after creation, and again after each restart, the
 * left and right images animate, and both are hidden when the left animation ends. Tapping the
 * sign button logs an event and shows a SignDialog. When the dialog reports a SignResult, the
 * result goes to the sign-result route and the dialog is dismissed. The title bar's back control
 * finishes the activity.
 */
package client.app.feature.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import platform.shared.core.router.Routes;
import platform.shared.core.util.ClickUtils;
import platform.shared.core.util.stats.EventTracker;

import androidx.annotation.Nullable;

/**
 * 每日待签
 */
public class DailySignActivity extends BaseActivity {

    private SignBinding binding;
    /**
     * Created on the first sign tap and reused on later taps.
     */
    private SignDialog signDialog;


    private void onSignClick(View v) {
        EventTracker.onEvent(DailySignActivity.this, 100231);
        showSignDialog();
    }

    /**
     * Both animations use a linear interpolator. Only the left one has a listener, so both images
     * are hidden when the left animation ends.
     */
    private void playSignAnimation() {
        Animation leftAnim = AnimationUtils.loadAnimation(this, R.anim.daily_sign_img_left);
        Animation rightAnim = AnimationUtils.loadAnimation(this, R.anim.daily_sign_img_right);
        leftAnim.setInterpolator(new LinearInterpolator());
        rightAnim.setInterpolator(new LinearInterpolator());

        leftAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.leftImage.setVisibility(View.GONE);
                binding.rightImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        binding.leftImage.startAnimation(leftAnim);
        binding.rightImage.startAnimation(rightAnim);
    }

    private void bindListeners() {
        ClickUtils.with(binding.signButton).click(v -> onSignClick(v));
        binding.titleBar.setOnBackClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    private void showSignDialog() {
        if (signDialog == null) {
            signDialog = new SignDialog(DailySignActivity.this);
        }

        // The result listener is set on every call, including when an existing dialog is reused.
        signDialog.setOnSignResultListener(new SignDialog.OnSignResultListener() {
            @Override
            public void onSignResult(SignResult result) {
                // The result travels as a Serializable extra under "unsigned", the same key
                // SignResultActivity reads in onCreate.
                Router.with(DailySignActivity.this)
                        .build(Routes.SIGN_RESULT)
                        .greenChannel()
                        .withSerializable("unsigned", result)
                        .greenChannel()
                        .navigation();

                signDialog.dismiss();
            }
        });
        signDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.onEvent(DailySignActivity.this, 100230);
        binding = SignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Posting through contentLayout runs the animation on the main thread 500 ms after
        // onCreate returns.
        binding.contentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                playSignAnimation();
            }
        }, 500);


        bindListeners();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Both images were set GONE when the previous animation ended, so they are made visible
        // before it replays.
        binding.leftImage.setVisibility(View.VISIBLE);
        binding.rightImage.setVisibility(View.VISIBLE);
        binding.contentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                playSignAnimation();
            }
        }, 500);
    }

    // The loops below have no effect.
    public void countTo10() {
        for (int i = 0; i < 10; i++) {}
    }

    public void countTo60() {
        for (int i = 0; i < 60; i++) {}
    }

    public void countTo26() {
        for (int i = 0; i < 26; i++) {}
    }

    public void countTo59() {
        for (int i = 0; i < 59; i++) {}
    }
}
