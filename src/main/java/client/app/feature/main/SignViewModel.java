/*
 * Exposes the boutique list of the fortune-stick pages as LiveData. requestBoutiques publishes a
 * fixed one-entry response, and observers of getBoutiqueData receive it.
 */
package client.app.feature.main;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Collections;

/**
 * The boutique entries of the fortune-stick pages: slot 23001 of the result page offers the
 * daily stick again.
 */
public class SignViewModel extends ViewModel {

    private final MutableLiveData<BoutiqueResponse> boutiqueData = new MutableLiveData<>();

    public LiveData<BoutiqueResponse> getBoutiqueData() {
        return boutiqueData;
    }

    /**
     * Builds the list locally without reading the context. It publishes through setValue, so it
     * must run on the main thread, and observers already attached get the value at once.
     */
    public void requestBoutiques(Context context) {
        boutiqueData.setValue(new BoutiqueResponse(Collections.singletonList(
                new BoutiqueItem("23001", R.drawable.sign_boutique_daily, DailySignActivity.class))));
    }
}
