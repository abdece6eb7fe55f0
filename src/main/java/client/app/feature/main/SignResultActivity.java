/*
 * Shows a SignResult passed in the intent under "unsigned": the sign texts, the qianwen split over
 * two lines, and the explanation fields. onCreate first wires the views and creates the AdHelper.
 * Only when the extra is present does it bind the result and start observing boutique data.
 * Tapping save logs an event and shows the ad; once the ad completes, save is replaced by close
 * and a ReminderDialog may follow.
 */
package client.app.feature.main;

import android.os.Bundle;
import android.view.View;
import lib.android.common.ViewUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import platform.shared.core.AppConfig;
import platform.shared.core.router.Routes;
import platform.shared.core.util.ad.AdHelper;
import platform.shared.core.util.stats.EventTracker;

import androidx.annotation.Nullable;

/**
 * 签文结果页
 */
public class SignResultActivity extends BaseActivity {

    private SignResultBinding binding;
    private AdHelper adHelper;
    private SignResult result;


    /**
     * Every item whose position matches shows the image, logs showEventId and sets a click
     * listener. With several matches, the last match's listener replaces the earlier ones.
     */
    private void showBoutiques(BoutiqueResponse response, String position, int showEventId, int clickEventId) {
        for (BoutiqueItem item : response.getOtherBoutique()) {
            if (item.getPosition().equals(position)) {
                binding.boutiqueImage.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(binding.boutiqueImage.getContext())
                        .load(item.getIcon())
                        .into(binding.boutiqueImage);

                EventTracker.onEvent(binding.boutiqueImage.getContext(), showEventId);

                binding.boutiqueImage.setOnClickListener(v -> onBoutiqueClick(clickEventId, item, v));
            }
        }
    }

    private void onBoutiqueClick(int eventId, BoutiqueItem item, View v) {
        EventTracker.onEvent(binding.boutiqueImage.getContext(), eventId);
        BoutiqueNavigator.open(binding.boutiqueImage.getContext(), item);
    }

    private void bindResult(SignResult result) {
        binding.signText.setText(result.getSign());
        binding.signOrderText.setText(result.getSignOrder());
        binding.signTitleText.setText(result.getSignTitle());
        // The qianwen is split on ASCII and full-width punctuation, and split drops trailing empty
        // strings. So "a,b,c,d." gives four parts, shown as "a,b" and "c,d".
        String[] res = result.getQianwen().split("[?!,;.；，！？。]");
        // One part fills the first line and hides the second, and two parts get one line each. Any
        // other count, such as three, leaves both text views unchanged.
        if (res.length == 1) {
            binding.qianwenFirstText.setText(res[0]);
            binding.qianwenSecondText.setVisibility(View.GONE);
        }
        if (res.length == 2) {
            binding.qianwenFirstText.setText(res[0]);
            binding.qianwenSecondText.setText(res[1]);
        }
        if (res.length == 4) {
            binding.qianwenFirstText.setText(res[0] + "," + res[1]);
            binding.qianwenSecondText.setText(res[2] + "," + res[3]);
        }

        binding.shiText.setText(result.getShi());
        binding.jieText.setText(result.getJie());
        binding.xianjiText.setText(result.getXianji());
        binding.dianguText.setText(result.getDiangu());

        binding.bottomView.setBottomItem(Routes.SIGN_BOTTOM_ITEM.getName());

    }

    private void onCloseClick(View v) {
        finish();
    }

    private void initAd() {
        adHelper = new AdHelper(SignResultActivity.this, "519018", "unsigned", new AdHelper.Callback() {
            @Override
            public void onComplete() {
                // Save is hidden and close shown, so a completed ad cannot be started again from
                // this button.
                binding.saveButton.setVisibility(View.GONE);
                binding.closeButton.setVisibility(View.VISIBLE);
                // The reminder dialog is scheduled only when ViewUtils reports the result layout
                // visible, and it appears 300 ms later through that layout.
                if (ViewUtils.isViewVisible(binding.resultLayout, SignResultActivity.this)) {
                    binding.resultLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new ReminderDialog(context).show();
                        }
                    }, 300);
                }
            }

            @Override
            public void onError() {
                showToast("请重新点击");
            }
        });
    }

    private void observeBoutiques() {
        SignViewModel mViewModel = ViewModelProviders.of(this).get(SignViewModel.class);
        mViewModel.getBoutiqueData().observe(this, new Observer<BoutiqueResponse>() {
            @Override
            public void onChanged(BoutiqueResponse response) {
                // A null response, null list or empty list ends here and leaves the boutique image
                // untouched.
                if (response == null || response.getOtherBoutique() == null || response.getOtherBoutique().size() <= 0) {
                    return;
                }

                // Only items whose position is "23001" are shown; 100240 is logged on show and
                // 100239 on click.
                showBoutiques(response, "23001", 100240, 100239);
            }
        });

        // The observer is tied to this activity's lifecycle and is attached before the request, so
        // it receives the data the request produces.
        mViewModel.requestBoutiques(this);
    }

    private void setupViews() {
        initAd();
        binding.titleBar.setOnBackClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        // In audit mode, as reported by AppConfig, the save button gets fixed text and loses its
        // compound drawables.
        if (AppConfig.isAuditMode()) {
            binding.saveButton.setText("保存结果");
            binding.saveButton.setCompoundDrawables(null, null, null, null);
        }

        binding.saveButton.setOnClickListener(v -> onSaveClick(v));
        binding.closeButton.setOnClickListener(v -> onCloseClick(v));
    }

    private void onSaveClick(View v) {
        EventTracker.onEvent(context, 100252);
        if (adHelper != null) adHelper.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SignResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();

        // Without the extra, nothing is bound and boutiques are never requested.
        if (getIntent().getSerializableExtra("unsigned") != null) {
            result = (SignResult) getIntent().getSerializableExtra("unsigned");
            bindResult(result);
            observeBoutiques();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adHelper != null) adHelper.destroy();
    }

    // The loops below have no effect.
    public void countTo61() {
        for (int i = 0; i < 61; i++) {}
    }

    public void countTo77() {
        for (int i = 0; i < 77; i++) {}
    }
}
