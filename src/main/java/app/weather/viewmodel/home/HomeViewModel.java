/*
 * Holds data-binding observables for the home screen: the city title, the visibility of the
 * location marker, the list of daily forecast tabs and the selected tab index. bindWeather and
 * bindDailyForecast fill these from a WeatherCity and a WeatherResponse, and selectTab only stores
 * a position. Views bound to these fields update whenever a set call changes them.
 */
package app.weather.viewmodel.home;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.strings.StringLookup;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.weather.widget.weather.Day15TabLayoutView;
import app.ui.WeatherCity;
import app.ui.WeatherResponse;
import app.weather.util.TimestampParser;

/**
 * 首页视图模型
 */
public class HomeViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableBoolean locationVisible = new ObservableBoolean();
    public final ObservableField<List<Day15TabLayoutView.Tab>> dailyTabs = new ObservableField<>();
    public final ObservableInt selectedTab = new ObservableInt();

    /**
     * 绑定城市
     */
    public void bindWeather(@Nullable WeatherCity city) {
        // A null city clears the location flag and sets the title to a fixed string from
        // StringLookup.
        if (city != null) {
            title.set(city.cityName());
            locationVisible.set(city.isLocated());
        } else {
            locationVisible.set(false);
            title.set(StringLookup.decode("Tg=="));
        }
    }

    /**
     * 绑定日预报
     */
    public void bindDailyForecast(WeatherResponse response) {
        // A null response sets the tabs to null, not to an empty list, so bound views must handle
        // null.
        if (response == null) {
            dailyTabs.set(null);
        } else {
            List<Day15TabLayoutView.Tab> tabs = new ArrayList<>();
            // One tab per daily item, in list order; for example, 15 items give 15 tabs, each
            // holding the parsed date timestamp, the skycon_08h_20h logo id and the maximum
            // temperature.
            for (int i = 0; i < response.getDaily().getItem().size(); i++) {
                WeatherResponse.BeanDaily.BeanItem item = response.getDaily().getItem().get(i);
                long time = TimestampParser.INSTANCE.parseTimestamp(item.getDate());
                tabs.add(
                        new Day15TabLayoutView.Tab(
                                time,
                                item.getSkycon_08h_20h().getLogo().getLogo(),
                                item.getTemperatureMax()
                        )
                );
            }
            dailyTabs.set(tabs);
        }
    }

    public void selectTab(int position) {
        // The position is stored without a range check against the current tab count.
        selectedTab.set(position);
    }
}
