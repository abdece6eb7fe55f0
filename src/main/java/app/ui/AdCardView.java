/*
 * Shows an ad card: it requests a draw ad sized to the screen, then swaps in its own layout around
 * the rendered ad view. The layout has a countdown, a close icon and an info line. When the card
 * starts, loadDrawAd sends the request. The listener's onShown posts renderAdView onto the view
 * queue, and onError closes the card. The info line and its tap dialog depend on adInfo's type.
 * Each dialog writes its result back into adInfo's hidden and enabled flags. onDestroy releases
 * both ad slots.
 */
package app.ui;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.voiceweather.fzcx.R;

import app.strings.StringLookup;
import ads.ui.AdHelper;
import h.j0.b.j.listener.DelegatingViewListener;
import lib.android.common.Logger;
import app.scan.ScanConfig;
import app.ui.observers.CancelAdObserver;
import app.ui.observers.CloseAdObserver;
import app.scan.view.VideoLoadingPage;
import app.util.AppUtils;
import app.core.tools.CountdownBinder;

import java.text.MessageFormat;

import lib.common.util.ScreenUtils;

public class AdCardView extends AdCardBase {

    /**
     * Supplies the type and name used by renderAdView; the dialog callbacks write its hidden and
     * enabled flags.
     */
    private ScanConfig adInfo;
    private String adPosId;
    private String adSlotId;
    public ViewGroup adContainer;

    public AdCardView(ScanConfig adInfo, AdCardConfig adCardConfig, String adPosId, String adSlotId, AdCallback adCallback) {
        super(adCardConfig, adCallback);
        this.adInfo = adInfo;
        this.adPosId = adPosId;
        this.adSlotId = adSlotId;
    }

    @Override
    public void call() throws Throwable {
        super.call();

        loadDrawAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdHelper.dismissDrawAd(getActivity(), adPosId);
        AdHelper.dismissSplash(getActivity(), adSlotId);
    }

    /**
     * Public way to close the card. Like closeAdByUser and the close icon, it ends in dismiss().
     */
    public void cancelAdDismiss() {
        dismissOnCancel();
    }

    private void dismissOnCancel() {
        dismiss();
    }

    public void closeAdByUser() {
        dismissOnAdClose();
    }

    private void dismissOnAdClose() {
        dismiss();
    }

    private void closeOnView(View clickView) {
        dismiss();
    }

    public void warmUpFirst() {
        for (int i = 0; i < 44; i++) {
        }
    }

    public void warmUpSecond() {
        for (int i = 0; i < 33; i++) {
        }
    }

    public void warmUpThird() {
        for (int i = 0; i < 34; i++) {
        }
    }

    public void warmUpFourth() {
        for (int i = 0; i < 89; i++) {
        }
    }

    /**
     * Copies the value into hidden; true also clears enabled, while false leaves enabled
     * unchanged. For example, true gives hidden true and enabled false.
     */
    private void setConsentFlag(Boolean consentValue) {
        adInfo.hidden = consentValue;
        if (consentValue) {
            adInfo.enabled = false;
        }
    }

    public void warmUpFifth() {
        for (int i = 0; i < 63; i++) {
        }
    }

    public void warmUpSixth() {
        for (int i = 0; i < 75; i++) {
        }
    }

    /**
     * Applies the same rule as setConsentFlag, but is fed by the detail dialog that type 1 opens.
     */
    private void setConsentFlagOnRetry(Boolean updateValue) {
        adInfo.hidden = updateValue;
        if (updateValue) {
            adInfo.enabled = false;
        }
    }

    public void warmUpSeventh() {
        for (int i = 0; i < 9; i++) {
        }
    }

    public void warmUpEighth() {
        for (int i = 0; i < 62; i++) {
        }
    }

    public void warmUpNinth() {
        for (int i = 0; i < 39; i++) {
        }
    }

    /**
     * Reached only through the posted onShown callback. Every findViewById below must follow
     * setContentLayout, because that call replaces the activity's content.
     */
    private void renderAdView(View adView) {
        getActivity().setContentLayout(R.layout.vfl_babhs);

        // 显示广告视图
        adContainer = getActivity().findViewById(R.id.view_Ad);
        // adContainer becomes non-null only here. A load failure reported before this point skips
        // hiding it.
        adContainer.addView(adView);

        // The countdown is bound to the countdown view and the close icon, and is tied to the
        // activity lifecycle so it stops when the activity does.
        CountdownBinder.with(getActivity().findViewById(R.id.view_Countdown), getActivity().findViewById(R.id.iv_close))
                .setDuration(2)
                .bindLifecycle(getActivity().getLifecycle())
                .build()
                .start();

        getActivity().findViewById(R.id.iv_close).setOnClickListener(view -> closeOnView(view));

        // The type chooses the info text and what a tap on the content does. Any type other than 0
        // or 1 leaves both as the layout defines them.
        switch (adInfo.getType()) {
            case 0:
                Logger.debug(StringLookup.lookup(""));
                // The encoded name is inserted into the message, then that same substring is
                // colored opaque 0xFFFF5500. A tap on the content opens the consent dialog.
                String errorText = AppUtils.encodeText(adInfo.getName());
                SpannableString infoText = new SpannableString(MessageFormat.format(StringLookup.lookup(""), errorText));
                AppUtils.colorSubstring(0xFFFF5500, infoText, errorText);
                ((TextView) getActivity().findViewById(R.id.tv_Info)).setText(infoText);
                getActivity().findViewById(com.third.party.tts.R.id.view_Content).setOnClickListener(view -> showConsentDialog(view));
                break;
            case 1:
                Logger.debug(StringLookup.lookup(""));
                // The random number is formatted into statusText, and both actionText and
                // statusText are colored. The same statusText is captured by the click lambda, so
                // the dialog repeats the number the card shows.
                int randomValue = AppUtils.randomInt(100, 500);
                String statusText = MessageFormat.format(StringLookup.lookup(""), randomValue);
                String actionText = StringLookup.lookup("");
                SpannableString detailText = new SpannableString(MessageFormat.format(StringLookup.lookup(""), actionText, statusText));
                AppUtils.colorSubstring(0xFFFF5500, detailText, actionText);
                AppUtils.colorSubstring(0xFFFF5500, detailText, statusText);
                ((TextView) getActivity().findViewById(R.id.tv_Info)).setText(detailText);
                getActivity().findViewById(com.third.party.tts.R.id.view_Content).setOnClickListener(view -> showDetailDialog(statusText, view));
                break;
            default:
                break;
        }
    }

    private void showConsentDialog(View view) {
        // The dialog attaches to layout_root under the splash slot id. Its visibility result goes
        // to setConsentFlag, and CancelAdObserver receives this card.
        new VideoLoadingPage(AdCardView.this, getActivity().findViewById(R.id.layout_root), adSlotId)
                .withText(StringLookup.lookup(""))
                .setVisibilityCallback(consentValue -> setConsentFlag(consentValue))
                .setObserver(new CancelAdObserver(AdCardView.this))
                .show();
    }

    private void loadDrawAd() {
        Logger.debug(StringLookup.lookup(""));
        // The width in dp is the screen width minus 120 minus 16. A 360 dp screen gives 224. A
        // height of 0.0F is passed along with it.
        int contentWidth = ScreenUtils.pxToDp(ScreenUtils.getScreenWidthPx()) - 120 - 16;
        AdHelper.loadDrawAd(
                getActivity(),
                adPosId,
                contentWidth,
                0.0F,
                new DelegatingViewListener() {
                    private void showAd(View adView) {
                        AdCardView.showAdView(AdCardView.this, adView);
                    }

                    @Override
                    public void onLoadFailed() {
                        super.onLoadFailed();
                        if (adContainer != null) {
                            adContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onShown(View adView) {
                        super.onShown(adView);
                        Logger.debug(StringLookup.lookup(""));
                        // Posting defers the layout swap to the view's message queue instead of
                        // running it inside the SDK callback.
                        AdCardView.this.post(() -> showAd(adView));
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        super.onError(errorCode, message);
                        Logger.infoFormat(StringLookup.lookup(""), errorCode, message);
                        // After logging the code and message, the whole card is closed.
                        dismissOnLoadError(AdCardView.this);
                    }

                    @Override
                    public void onAdShow() {
                        super.onAdShow();
                        Logger.debug(StringLookup.lookup(""));
                    }
                });
    }

    private void showDetailDialog(String statusText, View view) {
        new VideoLoadingPage(AdCardView.this, getActivity().findViewById(R.id.layout_root), adSlotId)
                .withText(MessageFormat.format(StringLookup.lookup(""), statusText))
                .setVisibilityCallback(updateValue -> setConsentFlagOnRetry(updateValue))
                .setObserver(new CloseAdObserver(AdCardView.this))
                .show();
    }

    /**
     * These static helpers let the anonymous listener reach renderAdView and dismiss through a
     * card reference.
     */
    public static void showAdView(AdCardView adCardView, View adView) {
        adCardView.renderAdView(adView);
    }
    public static void dismissOnLoadError(AdCardView adCardView) {
        adCardView.dismiss();
    }
}
