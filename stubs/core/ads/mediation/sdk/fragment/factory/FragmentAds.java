// Stand-in for the mediation ad SDK's FragmentAds: the ad fragment shows a plain "Ad" placeholder; fetches nothing.
package core.ads.mediation.sdk.fragment.factory;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class FragmentAds {

    private FragmentAds() {
    }

    public static final class FragmentAdFactory {

        private FragmentAdFactory() {
        }

        public static Fragment newFragment(String slot, String posId) {
            return new AdFragment();
        }
    }

    public static class AdFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText("Ad");
            view.setGravity(Gravity.CENTER);
            return view;
        }
    }
}
