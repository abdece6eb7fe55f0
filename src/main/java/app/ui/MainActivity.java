/*
 * Main screen: one home page per saved city in a ViewPager, with a title showing the city in view.
 * onCreate registers on the event bus and runs the privacy flow. Only when the user accepts does
 * showCities build the pager, tie it to the city LiveData and store the reload action that
 * onRestart runs. Day events from the bus open the 15-day fragment for the city in view.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.voiceweather.fzcx.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import ads.ui.IntentRouter;
import app.core.LayoutId;
import app.holder.EventBusHolder;
import app.privacy.PrivacyDialogFlow;
import core.app.base.home.card.ad.HomeAdIds;

/**
 * The launcher: the main screen.
 */
@LayoutId(R.layout.activity_main)
public class MainActivity extends BaseActivity<ViewDataBinding> {

    /**
     * Starts from the application context, which has no task of its own, so FLAG_ACTIVITY_NEW_TASK
     * is needed for startActivity to succeed.
     */
    public static void launch() {
        WeatherApp app = WeatherApp.get();
        app.startActivity(new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A day tapped on a home page (IntentRouter.sendLongEvent): the city's 15 days from that day over the pages; back closes them. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayEvent(ValueEvent<?> event) {
        WeatherCity city = currentCity();
        // Events whose value is not a Long are ignored, as are events that arrive while no city is
        // in view.
        if (event.value instanceof Long && city != null) {
            getViewModelAtActivity(ForecastViewModel.class).showDay(city, (Long) event.value);
            // Added over android.R.id.content, above the whole layout, and put on the back stack
            // so the back key pops the fragment instead of closing the activity.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Day15Fragment()).addToBackStack(null).commit();
        }
    }

    /** The city of the home page in view. */
    private WeatherCity currentCity() {
        List<WeatherCity> cities = getViewModelAtActivity(HomeViewModel.class).cityList.getValue();
        int position = ((ViewPager) findViewById(R.id.view_CityPager)).getCurrentItem();
        // Returns null when the list has no value yet or the position runs past it, e.g. 3 cities
        // and position 3.
        return cities == null || position >= cities.size() ? null : cities.get(position);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate; without it the bus would keep delivering day events
        // to a destroyed activity.
        EventBusHolder.getEventBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Set only by showCities, so it stays null until privacy consent is accepted, and onRestart
     * does nothing before then.
     */
    private Runnable cityListReload;

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from the city manager or a search: the saved cities may have changed
        if (cityListReload != null) {
            // Asks the home view model to reload; the pager follows through the cityList observer
            // when the list changes.
            cityListReload.run();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the privacy flow starts, so day events are received as soon as pages
        // exist.
        EventBusHolder.getEventBus().register(this);
        // The bar: the city manager and the settings
        findViewById(R.id.view_Cities).setOnClickListener(v -> IntentRouter.openCityManager(this));
        findViewById(R.id.view_Settings).setOnClickListener(v -> IntentRouter.openSettings(this));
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
        HomeViewModel homeViewModel = getViewModelAtActivity(HomeViewModel.class);
        // One HomeAdIds instance shared by every page the adapter creates.
        HomeAdIds adIds = new HomeAdIds("home_24h", "home_15day", "home_live", "home_first_screen");
        TextView titleView = findViewById(R.id.titleView);
        ViewPager pager = findViewById(R.id.view_CityPager);
        PagerAdapter adapter = new PagerAdapter() {
            private WeatherHomePage shown;

            @Override
            public int getCount() {
                // Precondition: cityList already holds a value. The list is read again on each
                // call, so the count follows the LiveData.
                return homeViewModel.cityList.getValue().size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are never reused: each call builds a new WeatherHomePage told its
                // position, and destroyItem only removes the view.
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
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and re-create every page, so a
                // reordered or shorter city list never leaves a page showing the wrong city.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // setPrimaryItem runs repeatedly during layout and scrolling. Comparing with the
                // last page shown makes the title update and onPageShow run once per page change,
                // and again after pages are rebuilt, because the rebuilt pages are new objects.
                if (object != shown) {
                    shown = (WeatherHomePage) object;
                    titleView.setText(homeViewModel.cityList.getValue().get(position).cityName());
                    shown.onPageShow();
                }
            }
        };
        pager.setAdapter(adapter);
        // Any change to the city list re-reads the count and, through POSITION_NONE, rebuilds the
        // pages. The observer is bound to this activity's lifecycle.
        homeViewModel.cityList.observe(this, cities -> adapter.notifyDataSetChanged());
        cityListReload = homeViewModel::reload;
    }
}
