/*
 * Builds the weather home page for one city slot, binding a city's realtime, hourly, 15-day,
 * alert, minutely-rain and video data into the page's views and showing four express banner ads.
 * Data flows in through LiveData observers: the view model's city list picks the WeatherCity at
 * this page's position, and setWeatherCity then subscribes to that city's weather, refresh state,
 * videos and TTS state. Each weather update fans out to bindRealtime, setLifeIndex, set24hour,
 * set15day and setAlert. The views are looked up in initView before initData subscribes, so every
 * observer can assume its target views exist. weatherCity is the shared state that most handlers
 * check for null before acting.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.third.party.tts.widget.TTSView;
import com.voiceweather.fzcx.R;

import app.ads.AdTracker;
import app.ads.EventReporter;
import app.ads.banner.ExpressBannerAd;
import app.strings.StringLookup;
import core.app.base.home.card.ad.HomeAdIds;
import core.app.base.home.card.alert.AlertBanner;
import core.app.base.home.card.alert.AlertItem;
import core.app.base.home.card.alert.AlertItemDecoration;
import core.app.base.home.card.alert.FixedHeightCallback;
import app.weather.ui.calendar.CalendarPanel;
import ads.ui.AdHelper;
import ads.ui.IntentRouter;
import core.app.base.util.TimeChecker;
import core.app.base.util.scroll.ScrollBarHelper;
import app.core.LayoutId;
import app.prefs2.SettingsKeys;
import core.app.data.model.state.RefreshResult;
import app.task.ViewSizeTask;
import app.util2.ContextUtils;
import app.util2.ServerClock;
import core.app.util.adapter.DataItem;
import app.weather.util.TimestampParser;
import app.drawable.RoundRectDrawable;
import app.common.module.weather.model.DayItem;
import com.weather.widget.weather.day15.Day15View;
import task.core.TaskRunner;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.support.DateUtils;
import lib.android.common.Logger;
import lib.common.util.ScreenUtils;
import base.common.util.SystemBarUtils;
import lib.android.common.ViewUtils;
import lib.android.common.function.Action;

import app.common.widget.adapter.ClickableAdapter;
import app.lib.base.adapter.CleanLauncher;
import support.recycler.adapter.viewholder.ViewHolder;

/**
 * Page bound to one position in the view model's city list; it inflates the layout named in the
 * annotation and shows nothing for its slot until onCityListChanged finds a city at that position.
 */
@LayoutId(R.layout.vfl_baaid)
public class WeatherHomePage extends BaseCityPage<HomeViewModel> {

    /**
     * Headline above the video card, rebuilt from the first video item in onNewsChanged.
     */
    private TextView newsTitleText;

    private WeatherVideoView videoView;
    private ExposureLayout videoLayout;
    private VideoCard newsCard;
    /**
     * Last video list received; only its first element is used, and a null or empty update returns
     * before the title or card is touched.
     */
    private List<VideoItem> newsList;

    /**
     * City shown by this page, null until the city list has an entry at getPosition();
     * onItemClick, onTtsClick, refreshData and reloadWeather all treat null as "nothing to do".
     */
    private WeatherCity weatherCity;
    private AlertBanner alertBanner;
    private CalendarPanel calendarPanel;
    private ErrorPanel errorView;
    private ScrollBarHelper scrollHelper;

    /**
     * Adapter shared by the alert RecyclerView and alertBanner, which receives it in initViews
     * after the RecyclerView is configured.
     */
    private MultiTypeAdapter alertAdapter;

    private TextView temperatureText;
    private TextView weatherText;
    private TextView aqiText;
    private TextView humidityText;
    private TextView windText;
    private TextView windValueText;

    private TextView weatherTodayText;
    private TextView temperatureTodayText;
    private TextView weatherTomorrowText;
    private TextView temperatureTomorrowText;
    private TextView day15DetailText;
    private View rootView;
    private View weatherBar;
    private MinutesWeatherView minutesWeatherView;
    private MinutesWeatherDetailView minutesWeatherDetailView;

    private HourlyForecastView hour24View;
    private Day15View day15View;
    private TTSView ttsView;
    private FloatAdView floatAdView;

    // 创建首页广告
    public ExpressBannerAd ad24Hour;
    public ExpressBannerAd ad15Day;
    public ExpressBannerAd adLive;
    /**
     * Unlike the other three ads, this one is shown again in onPageShow and drives the
     * first-screen height adjustment through its attach listener.
     */
    public ExpressBannerAd adFirstScreen;

    public WeatherHomePage(@NonNull Context context, HomeViewModel viewModel, LifecycleOwner owner, HomeAdIds data) {
        super(context, viewModel, owner);

        // Each ad gets the screen width less 32 as its width argument and 0.0F as its last
        // argument; reloading is turned off for all four right after.
        ad24Hour = new ExpressBannerAd(data.hour24, AdHelper.getScreenWidth() - 32, 0.0F);
        ad15Day = new ExpressBannerAd(data.day15, AdHelper.getScreenWidth() - 32, 0.0F);
        adLive = new ExpressBannerAd(data.live, AdHelper.getScreenWidth() - 32, 0.0F);
        adFirstScreen = new ExpressBannerAd(data.firstScreen, AdHelper.getScreenWidth() - 32, 0.0F);

        ad24Hour.setAllowReload(false);
        ad15Day.setAllowReload(false);
        adLive.setAllowReload(false);
        adFirstScreen.setAllowReload(false);

        // Looked up in the constructor so the attach listener below can capture it as an
        // effectively final local.
        final FirstScreenLayout firstScreenLayout = findViewById(R.id.layout_FirstLayout);
        // When the first-screen ad attaches, the size of the first-screen layout and the size of
        // the ad view are taken as two ViewSizeTasks, merged, and handed with the layout to
        // FixedHeightCallback.
        adFirstScreen.setAttachListener((group, view) -> {

            ViewSizeTask adFirstScreenContentTask = new ViewSizeTask(firstScreenLayout);
            ViewSizeTask adFirstScreenTask = new ViewSizeTask(view);

            TaskRunner.merge(adFirstScreenContentTask, adFirstScreenTask).then(new FixedHeightCallback(adFirstScreenContentTask, adFirstScreenTask, firstScreenLayout)).start();
        });
    }

    /**
     * Returns null both when no city is assigned yet and whenever the city itself returns null
     * info.
     */
    public CityInfo getCity() {
        return weatherCity == null ? null : weatherCity.getCityInfo();
    }

    @Override
    public void onPageResume() {
        // Refresh is attempted on every resume, but only goes ahead when the current city reports
        // needRefresh().
        refreshData();
        // All four ads are gated on the master consent setting; with it off no ad container is
        // filled.
        if (SettingsKeys.ConsentSetting.isMasterEnabled()) {
            ad24Hour.show(findViewById(R.id.view_NativeAd_24HOUR_BOTTOM));
            ad15Day.show(findViewById(R.id.view_NativeAd_15DAY_BOTTOM));
            adLive.show(findViewById(R.id.view_NativeAd_LIVE_BOTTOM));
            adFirstScreen.show(findViewById(R.id.view_NativeAd_FIRST_SCREEN_BOTTOM));
        }
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // A page shown without resuming only refreshes the first-screen ad; the other three wait
        // for onPageResume.
        if (SettingsKeys.ConsentSetting.isMasterEnabled()) {
            adFirstScreen.show(findViewById(R.id.view_NativeAd_FIRST_SCREEN_BOTTOM));
        }
    }

    @Override
    public void initView() {
        rootView = WeatherHomePage.this.findViewById(R.id.layout_Root);
        minutesWeatherView = WeatherHomePage.this.findViewById(R.id.view_MinutesWeather);
        minutesWeatherDetailView = WeatherHomePage.this.findViewById(R.id.view_MinutesWeatherDetail);
        newsTitleText = WeatherHomePage.this.findViewById(R.id.view_TQYB_Title2);
        // ErrorPanel is given the error view itself; View.findViewById returns the view when its
        // own id matches, so the panel's lookup finds the same view and hides it at once.
        errorView = new ErrorPanel(this.findViewById(R.id.view_ErrorUnifyView));

        temperatureText = this.findViewById(R.id.view_Temperature);
        aqiText = this.findViewById(R.id.view_Aqi);
        weatherText = this.findViewById(R.id.view_Weather);

        weatherTodayText = findViewById(R.id.view_Weather_ToDay);
        temperatureTodayText = findViewById(R.id.view_Temperature_ToDay);

        weatherTomorrowText = findViewById(R.id.view_Weather_Tomorrow);
        temperatureTomorrowText = findViewById(R.id.view_Temperature_Tomorrow);

        humidityText = findViewById(R.id.view_Humidity);

        windText = findViewById(R.id.view_Wind);
        windValueText = findViewById(R.id.view_WindValue);

        ttsView = this.findViewById(R.id.view_TTSView);
        floatAdView = this.findViewById(R.id.fl_bxm_float);

        day15View = findViewById(R.id.view_HomeWeather15DayView);
        hour24View = findViewById(R.id.hour_24);
        day15DetailText = findViewById(R.id.view_15DayDetail);
        weatherBar = this.findViewById(R.id.view_WeatherBar);
        // Adds status bar height as top padding so the weather bar is not drawn under the system
        // status bar.
        SystemBarUtils.applyStatusBarPadding(weatherBar, true);
        calendarPanel = new CalendarPanel(this);
        // initViews must run after hour24View, day15View and weatherBar are assigned above,
        // because it installs listeners on them and builds ScrollBarHelper around weatherBar.
        initViews();
        // Depends on floatAdView, day15View and ttsView, so it also has to follow the lookups
        // above.
        bindClickListeners();
        initFirstViewListener();
    }

    @Override
    public void initData() {
        // On first call weatherCity is normally still null, so this is a no-op until the city list
        // observer assigns a city.
        refreshData();
        // The city list observer is what eventually calls setWeatherCity, which subscribes to the
        // per-city data.
        observe(getViewModel().cityList, cityListObserver);
        WeatherTarget target = WeatherTarget.getInstance();
        // WeatherTarget.getInstance() may return null; in that case minutely rain data is never
        // observed and the minutes views keep their layout state.
        if (target != null) {
            observe(target.minutesData, minutesObserver);
        }
    }

    /**
     * Only refreshes when the city says it needs it, unlike reloadWeather, which reloads
     * unconditionally.
     */
    public void refreshData() {
        if (weatherCity != null && weatherCity.needRefresh()) {
            weatherCity.refresh();
        }
    }

    private void bindClickListeners() {
        // One shared listener routes the AQI label, the three day-detail areas and the floating ad
        // view through onItemClick by view id.
        View.OnClickListener views = this::onItemClick;
        findViewById(R.id.view_Aqi).setOnClickListener(views);
        findViewById(R.id.click_TodayWeatherDetail).setOnClickListener(views);
        findViewById(R.id.click_TodayWeatherBy15Day).setOnClickListener(views);
        findViewById(R.id.click_TomorrowWeatherBy15Day).setOnClickListener(views);

        floatAdView.setOnClickListener(views);

        // Tapping a day in the 15-day view sends that day's time through
        // IntentRouter.sendLongEvent, the same call the today and tomorrow areas use.
        day15View.setOnClickWeatherListener(bean -> {
            AdTracker.onInitDone();
            EventReporter.track(610133);
            IntentRouter.sendLongEvent(bean.getTime());
        });

        ttsView.setOnClickListener(this::onTtsClick);
    }

    private void onItemClick(View view) {
        CityInfo cityInfo = getCity();
        // Weather is read from the city's LiveData at click time, so a click before data arrives
        // is ignored by the branches below.
        WeatherResponse weatherResponse = weatherCity == null ? null : weatherCity.weather.getValue();
        Activity activity = getActivity();
        AdTracker.onInitDone();
        switch (view.getId()) {
            case R.id.fl_bxm_float:
                Logger.log(StringLookup.get(""));
                break;
            // Looks up today's daily entry by server time and sends its parsed date; if no entry
            // matches, the raw server time is sent instead.
            case R.id.click_TodayWeatherDetail:
                if (cityInfo != null && weatherResponse != null) {
                    EventReporter.track(610033);
                    long timestamp = ServerClock.INSTANCE.getServerTime();
                    WeatherResponse.BeanDaily.BeanItem todayItem = weatherResponse.getToDayDaily(timestamp);

                    if (todayItem == null) {
                        IntentRouter.sendLongEvent(ServerClock.INSTANCE.getServerTime());
                    } else {
                        long longTime = TimestampParser.INSTANCE.parseTimestamp(todayItem.getDate());
                        IntentRouter.sendLongEvent(longTime);
                    }
                }

                break;
            // Same lookup and fallback as the today-detail branch; only the event id passed to
            // EventReporter.track differs.
            case R.id.click_TodayWeatherBy15Day:
                if (cityInfo != null && weatherResponse != null) {
                    EventReporter.track(610034);
                    long timestamp = ServerClock.INSTANCE.getServerTime();
                    WeatherResponse.BeanDaily.BeanItem todayItem = weatherResponse.getToDayDaily(timestamp);

                    if (todayItem == null) {
                        IntentRouter.sendLongEvent(ServerClock.INSTANCE.getServerTime());
                    } else {
                        long longTime = TimestampParser.INSTANCE.parseTimestamp(todayItem.getDate());
                        IntentRouter.sendLongEvent(longTime);
                    }
                }
                break;
            case R.id.click_TomorrowWeatherBy15Day:
                if (cityInfo != null && weatherResponse != null) {
                    EventReporter.track(610035);
                    // Tomorrow is now plus 24 * 60 * 60 * 1000 = 86,400,000 ms; this shifted
                    // timestamp is also the fallback sent when no daily entry matches.
                    long timestamp = ServerClock.INSTANCE.getServerTime() + 24 * 60 * 60 * 1000;
                    WeatherResponse.BeanDaily.BeanItem tomorrowItem = weatherResponse.getToDayDaily(timestamp);

                    if (tomorrowItem == null) {
                        IntentRouter.sendLongEvent(timestamp);
                    } else {
                        long longTime = TimestampParser.INSTANCE.parseTimestamp(tomorrowItem.getDate());

                        IntentRouter.sendLongEvent(longTime);
                    }
                }
                break;
            // Opens the page reached via IntentRouter.openEditPage only when a city, its weather
            // and a hosting Activity are all available.
            case R.id.view_Aqi:
                if (cityInfo != null && weatherResponse != null) {
                    EventReporter.track(610025);
                    if (activity != null) {
                        IntentRouter.openEditPage(activity, weatherResponse, cityInfo);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the page's error view so callers can show a message, optionally with a button, or hide
     * it; both show paths first make the view visible and hide its content.
     */
    public final class ErrorPanel {
        public ErrorView errorUnifyView;

        public ErrorPanel(View parent) {
            errorUnifyView = parent.findViewById(R.id.view_ErrorUnifyView);
            errorUnifyView.setShowBackground(true);
            hideErrorView();
        }

        /**
         * Static entry points take the panel explicitly and forward to its private setters.
         */
        public static void showMessage(ErrorPanel errorView, String message) {
            errorView.setMessage(message);
        }

        public static void showMessageWithAction(ErrorPanel errorView, String message, String buttonTitle, Action action) {
            errorView.setMessageWithAction(message, buttonTitle, action);
        }

        private void setMessage(String szMsg) {
            showErrorView();
            errorUnifyView.hideContent();
            errorUnifyView.setMessage(szMsg);
        }

        private void setMessageWithAction(String szMsg, String btnTitle, Action action) {
            showErrorView();
            errorUnifyView.hideContent();
            errorUnifyView.setMessage(szMsg);
            // The button click calls the given Action each time the button is pressed.
            errorUnifyView.setButton(btnTitle, view -> action.call());
        }

        private void showErrorView() {
            errorUnifyView.setShow(true);
        }

        public void hideErrorView() {
            errorUnifyView.setShow(false);
        }

    }

    /**
     * ScrollBarHelper reports an offset within the range set in initViews; only an offset exactly
     * equal to 1 selects BAR_SHOW, so for example 0.5 still yields TOP.
     */
    private void onScrollOffset(float offset) {
        if (weatherCity != null) {
            weatherCity.setBarState(offset == 1 ? BarState.BAR_SHOW : BarState.TOP);
        }
    }

    /**
     * Does nothing without a city; otherwise it plays the city's TTS at once, except when consent
     * is on and the tip dialog has not been shown yet.
     */
    private void onTtsClick(View view) {
        if (weatherCity == null) {
            return;
        }

        EventReporter.track(610130);

        // First-time path: the tip dialog plays TTS only when the user confirms, so declining
        // leaves playback untouched.
        if (SettingsKeys.ConsentSetting.isMasterEnabled() && !TtsTipDialog.hasShown()) {
            TtsTipDialog panel = new TtsTipDialog(getContext());
            panel.setOnConfirmListener(() -> playCityTts());
            Activity activity = ContextUtils.INSTANCE.getActivity(getContext());
            // When the host Activity provides a window lock, the lock is acquired for the dialog
            // and released from the dialog's dismiss listener, tying the lock's lifetime to the
            // dialog.
            if (activity != null && activity instanceof app.lock.WindowLockProvider) {
                ((app.lock.WindowLockProvider) activity).getWindowLock().acquire(windowLock -> {
                    panel.setOnDismissListener(() -> windowLock.release());
                });
            }
            panel.show();
        } else {
            weatherCity.playTts();
        }
    }

    /**
     * The clicked holder carries an AlertItem whose data is the alert bean; that bean and the
     * current city info are passed to IntentRouter.openDetailPage.
     */
    private void onAlertClick(ClickableAdapter adapter, ViewHolder holder, View v, int p) {
        AdTracker.onInitDone();
        EventReporter.track(610024);
        DataItem item = (AlertItem) holder.getItem();
        WeatherResponse.BeanAlert.BeanItem alertBean = ((WeatherResponse.BeanAlert.BeanItem) item.getData());
        IntentRouter.openDetailPage(getActivity(), alertBean, weatherCity.getCityInfo());
    }

    /**
     * The pull-to-refresh spinner is stopped at once instead of waiting for the reload to finish;
     * progress is then reported through the city's refresh state.
     */
    private void onRefresh(SwipeRefreshLayout layout) {
        layout.setRefreshing(false);
        Logger.debug(StringLookup.get(""), StringLookup.get(""));
        reloadWeather();
    }

    /**
     * The clean-entry layout's first visibility reports one event through EventReporter.track.
     */
    private void initFirstViewListener() {
        ((ExposureLayout) findViewById(R.id.layout_CleanEntry)).setOnFirstViewVisible(new Action() {
            @Override
            public void call() {
                EventReporter.track(620800);
            }
        });
    }

    private void initViews() {
        // 生活指数首屏
        ((ExposureLayout) this.findViewById(R.id.layout_SHFW)).setOnFirstViewVisible(() -> EventReporter.track(610172));

        // 首页24小时首屏
        ((ExposureLayout) this.findViewById(R.id.layout_24Hour)).setOnFirstViewVisible(() -> EventReporter.track(610028));

        // 首页15天首屏
        ((ExposureLayout) this.findViewById(R.id.layout_15Day)).setOnFirstViewVisible(() -> EventReporter.track(610030));
        // 下拉刷新
        SwipeRefreshLayout swipeRefreshLayout = this.findViewById(R.id.view_SwipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh(swipeRefreshLayout));

        // The reported flag lives on the listener instance, so the scroll event is sent only on
        // the first scroll of the 24-hour view for the page's lifetime.
        hour24View.setScrollListener(new ScrollContainer.ScrollListener() {

            public boolean reported = false;

            @Override
            public void onScroll() {
                if (!reported) {
                    reported = true;
                    EventReporter.track(610029);
                }
            }
        });

        // Same one-shot flag pattern for the first user scroll of the 15-day view.
        day15View.setOnUserScrollListener(new Day15View.OnUserScrollListener() {

            public boolean reported = false;

            @Override
            public void onUserScroll() {
                if (!reported) {
                    reported = true;
                    EventReporter.track(610031);
                }
            }
        });

        RecyclerView alertRecyclerView = this.findViewById(R.id.view_AlertRecyclerView);
        alertRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The adapter is assigned to the field inline so the click listener and alertBanner below
        // use the same instance.
        alertRecyclerView.setAdapter(alertAdapter = new MultiTypeAdapter<>());
        alertRecyclerView.setItemAnimator(new DefaultItemAnimator());
        alertRecyclerView.addItemDecoration(new AlertItemDecoration());
        alertAdapter.setOnItemClickListener((adapter, holder, view, position) -> this.onAlertClick(adapter, holder, view, position));

        scrollHelper = new ScrollBarHelper(this.findViewById(R.id.view_ScrollView), weatherBar);
        // The bar's offset is tracked from 0 to 30 dp of scrolling; onScrollOffset switches state
        // only at the end of that range.
        scrollHelper.setOffsetRange(ScreenUtils.dp2px(0.0F), ScreenUtils.dp2px(30.0F));
        scrollHelper.setOnOffsetChangeListener(f -> this.onScrollOffset(f));
        scrollHelper.bind(this);

        videoView = findViewById(R.id.weather_video);
        // Placeholder drawn by the video view before any video content is bound.
        videoView.setPlaceholder(com.third.party.tts.R.drawable.bg_weather_video_defualt);

        videoLayout = findViewById(R.id.layout_video);
        videoLayout.setOnFirstViewVisible(() -> EventReporter.track(610140));

        // Created last because it needs both the configured RecyclerView and the adapter; setAlert
        // relies on it being non-null.
        alertBanner = new AlertBanner(alertRecyclerView, alertAdapter);
    }

    // 清理按钮
    private void onCleanClick(View view) {
        EventReporter.track(620801);
        CleanLauncher.open(getContext());
    }

    /**
     * Each state maps to a different TTSView call: PAUSE to one, PLAY to another, and any other
     * value, null included, to the third.
     */
    private void onTtsStateChanged(WeatherCity.TtsPlayState state) {
        if (state == WeatherCity.TtsPlayState.PAUSE) {
            ttsView.a();
        } else if (state == WeatherCity.TtsPlayState.PLAY) {
            ttsView.b();
        } else {
            ttsView.c();
        }
    }

    /**
     * Minutely rain is shown only for a GPS-typed city; every other city, or no city, hides both
     * minutes views.
     */
    private void bindMinutes(MinutelyWeatherData data) {
        boolean visible = weatherCity != null && weatherCity.getType() == WeatherCity.CityType.GPS;

        if (visible) {
            WeatherTarget weatherTarget = WeatherTarget.getInstance();
            MinutelyWeatherData.Type type = data.getType();
            float[] rainfallData = data.getPrecipitation_2h();
            List<MinutesWeatherView.RainFall> rainFalls = new ArrayList<>();
            // Builds one RainFall per value in the two-hour precipitation array, labelled by
            // WeatherTarget.getTimeLabel with the same index, so an array of 120 values yields 120
            // points.
            for (int i = 0; i < rainfallData.length; i++) {
                rainFalls.add(new MinutesWeatherView.RainFall(weatherTarget.getTimeLabel(i), rainfallData[i]));
            }

            minutesWeatherDetailView.setText(data.getDescription());
            minutesWeatherView.setData(type, rainFalls);
        } else {
            minutesWeatherView.setVisibility(View.GONE);
            minutesWeatherDetailView.setVisibility(View.GONE);
        }
    }

    /**
     * An error with a retry button appears only when refresh failed and the city has no weather at
     * all; a failure with older data already on screen keeps that data.
     */
    private void onRefreshState(RefreshResult data) {
        if (data.getState() == RefreshState.REFRESH_FAILURE) {
            if (weatherCity != null && weatherCity.weather.getValue() == null) {
                // The retry action goes through onRetryClick, which logs and calls reloadWeather.
                ErrorPanel.showMessageWithAction(errorView, data.getError().getMessage(), StringLookup.get(""), () -> this.onRetryClick());
            }
        }
        this.refreshData();
    }

    /**
     * Picks the city at this page's position; if the list is too short, for example two cities
     * when the position is 2, the whole page becomes invisible and the previous weatherCity stays
     * assigned.
     */
    private void onCityListChanged(List<WeatherCity> cities) {
        if (cities.size() <= getPosition()) {
            ViewUtils.setVisibility(rootView, View.INVISIBLE);
        } else {
            ViewUtils.setVisibility(rootView, View.VISIBLE);
            setWeatherCity(cities.get(getPosition()));
        }
        refreshData();
    }

    /**
     * Builds the news headline and video card from the first video item only; a null or empty list
     * leaves the previous title and card in place.
     */
    private void onNewsChanged(List<VideoItem> data) {
        newsList = data;
        if (newsList == null || newsList.isEmpty()) {
            return;
        }
        VideoItem item = newsList.get(0);
        String tag;
        String title = item.title;
        String pattern = StringLookup.get("");
        // replaceAll treats the looked-up pattern as a regular expression, so every match is
        // removed from the title before the tag checks.
        title = title.replaceAll(pattern, "");
        // The tag comes from the first substring check that matches, in this order; if none match,
        // the tag is empty.
        if (title.contains(StringLookup.get(""))) {
            tag = StringLookup.get("");
        } else if (title.contains(StringLookup.get(""))) {
            tag = StringLookup.get("");
        } else if (title.contains(StringLookup.get(""))) {
            tag = StringLookup.get("");
        } else {
            tag = "";
        }

        SimpleDateFormat originFmt = new SimpleDateFormat(StringLookup.get(""));
        // pub_time is parsed with one looked-up format and then reformatted with another for
        // display after the city name from the item's adcode.
        long pubTimestamp = DateUtils.parse(item.pub_time, originFmt);
        SimpleDateFormat fmt = new SimpleDateFormat(StringLookup.get(""));

        String prefixTitle = VideoItem.getCityByAdcode(item.adcode) + " " + DateUtils.format(pubTimestamp, fmt);

        String textTitle = prefixTitle + StringLookup.get("") + tag + StringLookup.get("");

        newsTitleText.setText(textTitle);
        // A new VideoCard is created for every non-empty update, bound to the first item and the
        // page's lifecycle owner.
        newsCard = new VideoCard(getContext(), getOwner(), videoLayout, videoView, newsList.get(0));
    }

    /**
     * Subscribes this page to the chosen city's four LiveData sources; weather updates then reach
     * cityChangedObserver and TTS state reaches onTtsStateChanged.
     */
    private void setWeatherCity(WeatherCity city) {
        this.weatherCity = city;

        observe(weatherCity.refreshState, refreshStateObserver);
        observe(weatherCity.weather, cityChangedObserver);
        observe(weatherCity.videos, newsObserver);
        observe(weatherCity.ttsState, ttsObserver);
    }

    /**
     * Only the realtime block is passed to CalendarPanel; other parts of the response are not used
     * here.
     */
    private void setLifeIndex(WeatherResponse data) {
        WeatherResponse.BeanRealtime realtime = data.getRealtime();
        calendarPanel.bindRealtime(realtime);
    }

    /**
     * Always passes a list to alertBanner, empty when the response has no alerts or no items, so
     * stale alerts are replaced rather than left showing.
     */
    private void setAlert(WeatherResponse data) {
        WeatherResponse.BeanAlert alert = data.getAlert();
        List<AlertItem> beans = new ArrayList<>();
        if (alert != null) {
            List<WeatherResponse.BeanAlert.BeanItem> items = alert.getItem();
            if (items != null && !items.isEmpty()) {
                for (WeatherResponse.BeanAlert.BeanItem i : items) {
                    beans.add(new AlertItem(i));
                }
            }
        }
        alertBanner.setData(beans);
        // The alert event is reported only when at least one alert is shown.
        if (!beans.isEmpty()) {
            EventReporter.track(610023);
        }
    }

    /**
     * Returns without touching the 24-hour view if the response, its hourly block, its realtime
     * block or the realtime astro data is missing, so the view keeps its previous data.
     */
    private void set24hour(WeatherResponse data) {
        if (data == null) {
            return;
        }

        if (data.getHourly() == null) {
            return;
        }

        if (data.getRealtime() == null) {
            return;
        }

        WeatherResponse.BeanDaily.BeanItem.BeanAstro sun = data.getRealtime().getAstro();
        if (sun == null) {
            return;
        }

        HourlyForecastData hourlyForecastData = new HourlyForecastData();

        for (int d = 0; d < data.getHourly().getItem().size(); ++d) {
            final WeatherResponse.BeanHourly.BeanItem hourly = data.getHourly().getItem().get(d);
            HourlyForecastData.ForecastHour hour = new HourlyForecastData.ForecastHour();

            WeatherResponse.BeanDaily.BeanItem.BeanAqi aqi = null;
            WeatherResponse.BeanHourly.BeanItem.BeanCloudrate cloudrate = null;
            WeatherResponse.BeanRealtime.BeanSpeed speed = null;

            // 如果是当前小时的数据，用的是实况的数据
            if (TimeChecker.isCurrentHour(hourly.getDate())) {
                WeatherResponse.BeanRealtime realtime = data.getRealtime();
                aqi = realtime.getAqi();
                cloudrate = hourly.getCloudrate();
                speed = realtime.getSpeed();
            } else {
                aqi = hourly.getAqi();
                cloudrate = hourly.getCloudrate();
                speed = hourly.getWindSpeed();
            }

            if (aqi != null) {
                // The raw AQI value is truncated into both mAqiValue and mAqiLevel, so 87.6
                // becomes 87 in each; the description and both colour fields come from the level
                // chosen for that value.
                AqiLevel aqiLevel = AqiLevel.Companion.fromValue(aqi.getValue());
                hour.mAqiDesc = aqiLevel.getNames();
                hour.mAqiValue = (int) aqi.getValue();
                hour.mAqiLevel = (int) aqi.getValue();
                hour.mAqiLevelColor = aqiLevel.getColor();
                hour.mAqiLevelColorLight = aqiLevel.getColor();
            }

            if (cloudrate != null) {
                hour.mCloudCover = (int) cloudrate.getValue();
            }

            hour.mIcon = hourly.getSkycon().getLogo().getLogo();
            hour.mCondition = hourly.getSkycon().getText();
            hour.mTemperature = hourly.getTemperature();
            hour.mPredictTime = hourly.getDate();

            if (speed != null) {
                hour.mWindLevel = speed.getWindLevel();
                // The wind level is multiplied by 3.6 and truncated, so a level of 5.0 gives a
                // speed of 18.
                hour.mWindSpeed = (int) (speed.getLevel() * 3.6);
                hour.mWindDir = speed.getDesc();
            } else {
                hour.mWindLevel =  StringLookup.get("");
                hour.mWindSpeed = 0;
                hour.mWindDir = StringLookup.get("");
            }

            hourlyForecastData.mForecastHour.add(hour);

            // 显示24小时，多了的数据，不显示
            if (hourlyForecastData.mForecastHour.size () == 24) {
                break;
            }
        }

        hourlyForecastData.mDesc = data.getHourly().getDescription();
        // Sunrise and sunset come from realtime astro, and server time is passed as the current
        // time.
        hour24View.setData(hourlyForecastData, sun.getSunrise(), sun.getSunset(), ServerClock.INSTANCE.getServerTime());
    }

    /**
     * Builds one DayItem per daily entry, in order, and replaces the 15-day view's data with the
     * list.
     */
    private void set15day(WeatherResponse data) {
        List<DayItem> days = new ArrayList<>();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringLookup.get(""));
        // Today is found by formatting both server time and each entry's time with the same
        // pattern and comparing the strings, so it works regardless of time of day.
        String currentDate = DateUtils.format(ServerClock.INSTANCE.getServerTime(), simpleDateFormat);
        for (WeatherResponse.BeanDaily.BeanItem beanItem : data.getDaily().getItem()) {
            // 日期是今天的数据用实况的风和空气质量
            if (currentDate.equals(DateUtils.format(beanItem.getTime(), simpleDateFormat))){
                WeatherResponse.BeanRealtime realtime = data.getRealtime();
                AqiLevel aqiLevel = realtime.getAqiEnum();

                days.add(new DayItem(beanItem.getTime(), beanItem.getSkycon_08h_20h().getText(),
                        beanItem.getSkycon_20h_32h().getText(), beanItem.getSkycon_08h_20h().getLogo().getLogo(),
                        beanItem.getSkycon_20h_32h().getLogo().getLogo(), beanItem.getTemperatureMax(),
                        beanItem.getTemperatureMin(), realtime.getDirection().getDesc(), realtime.getSpeed().getLevel(),
                        aqiLevel.getNames(), aqiLevel.getColor()));
            } else {
                // Other days use the daily average direction, speed_avg value and the AQI level
                // for the daily AQI value.
                AqiLevel aqiLevel = AqiLevel.Companion.fromValue(beanItem.getAqi().getValue());
                days.add(new DayItem(beanItem.getTime(), beanItem.getSkycon_08h_20h().getText(),
                        beanItem.getSkycon_20h_32h().getText(), beanItem.getSkycon_08h_20h().getLogo().getLogo(),
                        beanItem.getSkycon_20h_32h().getLogo().getLogo(), beanItem.getTemperatureMax(),
                        beanItem.getTemperatureMin(), beanItem.getDirection_avg().getDesc(),
                        beanItem.getSpeed_avg().getValue(), aqiLevel.getNames(), aqiLevel.getColor()));
            }
        }
        day15View.setData(days);

        // The 15-day summary text is shown only when a city is assigned; otherwise it is made
        // invisible, keeping its space.
        if (weatherCity != null) {
            day15DetailText.setVisibility(View.VISIBLE);
            day15DetailText.setText(weatherCity.getDailyDesc());
        } else {
            day15DetailText.setVisibility(View.INVISIBLE);
        }
    }

    // 顶部温度、AQI、湿度、风向
    private void bindRealtime(CityInfo city, WeatherResponse data) {
        WeatherResponse.BeanRealtime realtime = data.getRealtime();
        // The AQI label's text and gradient background both come from the level for the realtime
        // AQI value.
        AqiLevel aqiLevel = AqiLevel.Companion.fromValue(realtime.getAqi().getValue());
        temperatureText.setText(realtime.getTemperatureStr());
        weatherText.setText(realtime.getSkycon().getText());
        aqiText.setText(MessageFormat.format(StringLookup.get(""), aqiLevel.getNames()));
        aqiText.setBackground(new GradientRoundDrawable(aqiLevel.getColorGradientStart(), aqiLevel.getColorGradientEnd()));
        humidityText.setText(realtime.getHumidityFormat());
        windText.setText(realtime.getDirection().getDesc());
        windValueText.setText(MessageFormat.format(StringLookup.get(""), realtime.getSpeed().getLevel()));

        long timestamp = ServerClock.INSTANCE.getServerTime();

        // 今日天气
        WeatherResponse.BeanDaily.BeanItem todayItem = data.getToDayDaily(timestamp);

        if (todayItem == null) {
            weatherTodayText.setText(StringLookup.get(""));
            temperatureTodayText.setText(StringLookup.get(""));
        } else {
            temperatureTodayText.setText(MessageFormat.format(StringLookup.get(""), todayItem.getTemperatureMax(), todayItem.getTemperatureMin()));
            weatherTodayText.setText(todayItem.get15SkyconAllDay());
            // Today's AQI badge uses the realtime AQI level, not the daily entry's, matching
            // set15day's handling of today.
            AqiLevel aqiLevelToday = data.getRealtime ().getAqiEnum();
            TextView viewToDayAqiValue = WeatherHomePage.this.findViewById(R.id.view_ToDay_AQI_Value);
            viewToDayAqiValue.setText(aqiLevelToday.getNames());
            viewToDayAqiValue.setBackground(new RoundRectDrawable(aqiLevelToday.getColor()));
        }

        // 明日天气
        WeatherResponse.BeanDaily.BeanItem tomorrowItem = data.getToDayDaily(ServerClock.INSTANCE.getServerTime() + 1000 * 60 * 60 * 24L);


        if (tomorrowItem == null) {
            weatherTomorrowText.setText(StringLookup.get(""));
            temperatureTomorrowText.setText(StringLookup.get(""));
        } else {
            weatherTomorrowText.setText(tomorrowItem.get15SkyconAllDay());
            temperatureTomorrowText.setText(MessageFormat.format(StringLookup.get(""), tomorrowItem.getTemperatureMax(), tomorrowItem.getTemperatureMin()));
            AqiLevel aqiLevelTomorrow = tomorrowItem.getAqiEnum();
            TextView viewTomorrowAqiValue = WeatherHomePage.this.findViewById(R.id.view_Tomorrow_AQI_Value);
            viewTomorrowAqiValue.setText(aqiLevelTomorrow.getNames());
            viewTomorrowAqiValue.setBackground(new RoundRectDrawable(aqiLevelTomorrow.getColor()));

        }
    }

    /**
     * Returns the context only when it is itself an Activity; a wrapped context yields null, and
     * callers then skip steps that need an Activity.
     */
    @Nullable
    private Activity getActivity() {
        if (getContext() == null) {
            return null;
        }

        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        return activity;
    }

    /**
     * Unconditional reload of the current city, used by pull-to-refresh, retry and the stale-data
     * check; it is a no-op without a city.
     */
    private void reloadWeather() {
        if (weatherCity != null) {
            weatherCity.reload();
        }
    }

    private void refreshViewMode() {
        getViewModel().reload();
    }

    /**
     * Target of the error panel's retry button set up in onRefreshState.
     */
    private void onRetryClick() {
        Logger.debug(StringLookup.get(""), StringLookup.get(""));
        reloadWeather();
    }

    /**
     * Reached only from the TTS tip dialog's confirm listener, which is set up after onTtsClick
     * has already checked weatherCity.
     */
    private void playCityTts() {
        weatherCity.playTts();
    }

    /**
     * Called on each successful weather bind; the entry shows only when the rotating-strings
     * setting yields a non-empty string, which Glide then loads into the image view.
     */
    private void initCleanEntry() {
        View entry = findViewById(R.id.layout_CleanEntry);
        ImageView entryView = findViewById(R.id.view_CleanEntry);
        entryView.setOnClickListener(this::onCleanClick);

        String rotateUrl = SettingsKeys.RotatingStrings.getItem();
        if (TextUtils.isEmpty(rotateUrl)) {
            ViewUtils.setVisibility(entry, View.GONE);
        } else {
            ViewUtils.setVisibility(entry, View.VISIBLE);
            Glide.with(entryView).load(rotateUrl).into(entryView);
        }
    }

    // 城市首页信息改变
    private Observer<WeatherResponse> cityChangedObserver = new Observer<WeatherResponse>() {
        public void bindWeather(CityInfo info, WeatherResponse data) {
            // A null response shows an error and triggers a reload instead of binding.
            if (data != null) {
                initCleanEntry();
                Logger.info(StringLookup.get(""), StringLookup.get(""));
                // Any earlier error is cleared before binding, so a successful update after a
                // failure restores the page.
                errorView.hideErrorView();

                // Each setter below works on the same response; set24hour returns early on missing
                // parts, while bindRealtime and set15day read realtime and daily fields directly.
                bindRealtime(info, data);
                setLifeIndex(data);
                set24hour(data);
                set15day(data);
                setAlert(data);

                Skycon skycon = data.getRealtime().getSkycon();
                weatherBar.setBackgroundColor(0xFF737FFF);
                // The minutes detail gradient follows the current sky condition's static style
                // start and end colours.
                minutesWeatherDetailView.setGradientColors(skycon.getStaticstyle().getStartColor(), skycon.getStaticstyle().getEndColor());

                // 请求实时天气成功后，判定1小时之内是否加载过分钟天气数据
                long now = ServerClock.INSTANCE.getServerTime();
                long latestRefreshTime = WeatherRepository.Companion.getInstance().getLastRefreshTime(info);
                // Math.abs makes a last-refresh time ahead of server time count as a gap as well;
                // any gap over 3,600,000 ms (one hour) triggers reloadWeather.
                long delta = Math.abs(now - latestRefreshTime);
                if (delta > 1000 * 60 * 60) {
                    Logger.debug(StringLookup.get(""), StringLookup.get(""));
                    reloadWeather();
                }
            } else {
                Logger.debug(StringLookup.get(""), StringLookup.get(""));
                ErrorPanel.showMessage(errorView, StringLookup.get(""));

                reloadWeather();

            }
        }

        @Override
        public void onChanged(WeatherResponse data) {
            Logger.debug(StringLookup.get(""), MessageFormat.format(StringLookup.get(""), getCity(), data));
            if (getCity() != null && data != null) {
                bindWeather(getCity(), data);
            } else {
                ErrorPanel.showMessage(errorView, StringLookup.get(""));
            }
            refreshData();
        }
    };

    /**
     * Forwards each refresh result to onRefreshState, which shows the retry panel only when
     * failure leaves no data.
     */
    private Observer<RefreshResult> refreshStateObserver = new Observer<RefreshResult>() {

        @Override
        public void onChanged(RefreshResult data) {
            onRefreshState(data);
        }
    };

    private Observer<List<VideoItem>> newsObserver = new Observer<List<VideoItem>>() {

        @Override
        public void onChanged(List<VideoItem> data) {
            onNewsChanged(data);
        }
    };

    /**
     * Subscribed in initData; this is what first assigns weatherCity and makes the page visible.
     */
    private Observer<List<WeatherCity>> cityListObserver = new Observer<List<WeatherCity>>() {

        @Override
        public void onChanged(List<WeatherCity> data) {
            onCityListChanged(data);
        }

    };

    /**
     * Subscribed only when WeatherTarget exists; bindMinutes still checks that the current city is
     * GPS-typed.
     */
    private Observer<MinutelyWeatherData> minutesObserver = new Observer<MinutelyWeatherData>() {

        @Override
        public void onChanged(MinutelyWeatherData data) {
            bindMinutes(data);
        }
    };

    private Observer<WeatherCity.TtsPlayState> ttsObserver = new Observer<WeatherCity.TtsPlayState>() {

        @Override
        public void onChanged(WeatherCity.TtsPlayState data) {
            onTtsStateChanged(data);
        }
    };

    /**
     * Sets the first-screen layout's fixed height to the content height minus a quarter of the ad
     * height minus 16 dp. The first measured content height is cached in the view's tag and reused
     * later, so a layout already shrunk by an earlier call does not shrink again. Example: content
     * 1000 px, ad 200 px and 16 dp = 48 px give 1000 - (50 + 48) = 902.
     */
    public static void adjustFixedHeight(ViewSizeTask adFirstScreenContent, ViewSizeTask adFirstScreen, FirstScreenLayout firstScreenLayout) {
        int firstScreenContentHeight = adFirstScreenContent.getHeight();
        int maxAdHeight = adFirstScreen.getHeight();
        View firstScreenContent = adFirstScreenContent.getView();
        Object contentHeightObj = firstScreenContent.getTag(R.id.id_2);
        if (contentHeightObj == null) {
            firstScreenContent.setTag(R.id.id_2, firstScreenContentHeight);
        } else {
            firstScreenContentHeight = (int) contentHeightObj;
        }

        // The sum is computed as a double and truncated once by the int cast, so 49.5 + 48 on a
        // 999 px content gives 901.
        maxAdHeight = (int) (firstScreenContentHeight - (maxAdHeight * 0.25 + ScreenUtils.dp2px(16)));

        firstScreenLayout.setFixedHeight(maxAdHeight);
    }

    public void emptyLoop62() {
        for (int i = 0; i < 62; i++) {
        }
    }

    public void emptyLoop21() {
        for (int i = 0; i < 21; i++) {
        }
    }

    public void emptyLoop44() {
        for (int i = 0; i < 44; i++) {
        }
    }

    public void emptyLoop78() {
        for (int i = 0; i < 78; i++) {
        }
    }

    public void emptyLoop7() {
        for (int i = 0; i < 7; i++) {
        }
    }
}
