/*
 * A dialog whose draw button picks a random index, builds a SignResult from that same index in
 * eight string arrays and passes it to the registered listener. draw itself never dismisses the
 * dialog.
 */
package client.app.feature.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;

import java.util.Random;

/**
 * The stick tube: a tap draws one stick at random from the sticks in the resources and hands it
 * to the listener.
 */
public class SignDialog extends Dialog {

    private final Random random = new Random();
    private OnSignResultListener listener;

    public SignDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_sign);
        findViewById(R.id.sign_draw_button).setOnClickListener(v -> draw());
    }

    public void setOnSignResultListener(OnSignResultListener listener) {
        this.listener = listener;
    }

    private void draw() {
        Resources res = getContext().getResources();
        String[] signs = res.getStringArray(R.array.sign_sign);
        // The index ranges over sign_sign only, so the other seven arrays must have at least as
        // many entries. With 100 signs, i runs from 0 to 99, and an empty sign_sign makes nextInt
        // throw.
        int i = random.nextInt(signs.length);
        SignResult result = new SignResult(signs[i],
                res.getStringArray(R.array.sign_order)[i],
                res.getStringArray(R.array.sign_title)[i],
                res.getStringArray(R.array.sign_qianwen)[i],
                res.getStringArray(R.array.sign_shi)[i],
                res.getStringArray(R.array.sign_jie)[i],
                res.getStringArray(R.array.sign_xianji)[i],
                res.getStringArray(R.array.sign_diangu)[i]);
        // With no listener set, a drawn stick is discarded.
        if (listener != null) {
            listener.onSignResult(result);
        }
    }

    public interface OnSignResultListener {
        void onSignResult(SignResult result);
    }
}
