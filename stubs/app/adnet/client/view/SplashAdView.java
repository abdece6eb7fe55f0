// Stand-in for the ad network SDK's SplashAdView: after init it shows a plain "Ad" placeholder; fetches nothing.
package app.adnet.client.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import partner.ads.sdk.core.InterstitialAdsSdk;

public class SplashAdView extends FrameLayout {

    private InterstitialAdsSdk.ADListener listener;

    public SplashAdView(Context context) {
        super(context);
    }

    public void init(Context context, String slot) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView view = new TextView(context);
            view.setText("Ad");
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick();
                }
                removeView(view);
                if (listener != null) {
                    listener.onClose();
                }
            });
            removeAllViews();
            addView(view);
            if (listener != null) {
                listener.onLoaded();
                listener.onAdShow();
            }
        });
    }

    public void setListener(InterstitialAdsSdk.ADListener listener) {
        this.listener = listener;
    }
}
