package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.voiceweather.fzcx.R;

import app.core.LayoutRes2;
import app.privacy.PrivacyDialogFlow;
import core.app.base.home.card.ad.HomeAdIds;

/**
 * The launcher: the main screen.
 */
@LayoutRes2(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    public static void launch() {
        WeatherApp app = WeatherApp.get();
        app.startActivity(new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First start: the privacy consent; once given, the flow runs AppInitializer at once.
        new PrivacyDialogFlow().setCallback(new PrivacyDialogFlow.Callback() {
            @Override
            public void onAccept() {
                showCities();
            }

            @Override
            public void onClose() {
                finish();
            }
        }).show(this, "main");
    }

    /** One home page per saved city, by position. */
    private void showCities() {
        HomeViewModel homeViewModel = (HomeViewModel) getViewModelAtActivity(HomeViewModel.class);
        HomeAdIds adIds = new HomeAdIds("home_24h", "home_15day", "home_live", "home_first_screen");
        TextView titleView = findViewById(R.id.titleView);
        ViewPager pager = findViewById(R.id.view_CityPager);
        PagerAdapter adapter = new PagerAdapter() {
            private WeatherHomePage shown;

            @Override
            public int getCount() {
                return homeViewModel.cityList.getValue().size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                WeatherHomePage page = new WeatherHomePage(MainActivity.this, homeViewModel, MainActivity.this, adIds);
                page.setPosition(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                if (object != shown) {
                    shown = (WeatherHomePage) object;
                    titleView.setText(homeViewModel.cityList.getValue().get(position).cityName());
                    shown.onPageShow();
                }
            }
        };
        pager.setAdapter(adapter);
        homeViewModel.cityList.observe(this, cities -> adapter.notifyDataSetChanged());
    }
}
