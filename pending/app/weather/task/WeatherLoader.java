/*
 * Gathers today's realtime weather, almanac detail, almanac day and festival data through
 * TaskRunner subclasses, then turns them into a NotificationModel pushed to WeatherManager.
 * loadAllData builds all four tasks on a background thread, merges them and attaches a
 * LoadAllAction, which calls loadWeatherAsync; loadWithWeather skips the realtime task when the
 * city and weather are supplied and attaches a LoadWeatherAction, which calls renderWeather. Each
 * task sets its public result field before it calls complete(), because the listeners read those
 * fields once the merge finishes. Both entry points, and the builder itself, return early when
 * WeatherManager.isEnabled() is false.
 */
package app.weather.task;

import com.calendar.CommData.DateInfo;

import app.strings.StringLookup;
import app.weather.notification.WeatherManager;
import app.calendar.data.date.helper.DateHelper;
import app.calendar.data.festival.FestivalHelper;
import task.core.TaskRunner;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.notification.NotificationContent;
import app.notification.NotificationModel;
import app.notification.intent.IntentHelper;
import app.util2.LogoMapper;
import app.core.AppContext;
import lib.android.common.Logger;
import lib.base.util.MainThreadPoster;

import app.ui.WeatherRepository;
import app.ui.AqiLevel;
import app.ui.CachePolicy;
import app.ui.CityInfo;
import app.ui.CodeType;
import app.ui.LocationPickerActivity;
import app.ui.WeatherResponse;
import feature.calendar.core.common.AlmanacCallback;
import feature.calendar.core.common.AlmanacDayEntity;
import feature.calendar.core.common.AlmanacService;
import feature.calendar.core.common.FestivalData;
import feature.calendar.core.common.FestivalRepository;
import feature.calendar.core.common.LunarDay;
import framework.feature.access.model.PermissionError;

/**
 * 加载天气数据
 */
public class WeatherLoader {

    /**
     * Reads each task's result field on the calling thread and captures the values, so the
     * main-thread build uses these values and not the task objects.
     */
    public static void loadWeatherAsync(
            final WeatherLoader.RealtimeLoadTask realtimeTask,
            final WeatherLoader.AlmanacDetailLoadTask detailTask,
            final WeatherLoader.AlmanacDayLoadTask almanacTask,
            final WeatherLoader.FestivalLoadTask festivalTask) {
        final CityInfo location = realtimeTask.location;
        final WeatherResponse weather = realtimeTask.weather;
        final LunarDay detail = detailTask.almanacDetail;
        final AlmanacDayEntity day = almanacTask.almanacDay;
        final FestivalData festival = festivalTask.festivalInfo;
        // buildAndPushWeather runs on the main thread through this post.
        MainThreadPoster.runOnMain(
                () -> buildAndPushWeather(location, weather, detail, day, festival));
    }

    /**
     * Looks up the almanac-day entity for its date on a background thread, then posts complete()
     * to the main thread.
     */
    public static final class AlmanacDayLoadTask extends TaskRunner {
        private DateInfo date;
        public AlmanacDayEntity almanacDay;

        public AlmanacDayLoadTask(DateInfo date) {
            this.date = date;
        }

        private void loadAlmanacDay() {
            // The night-time flag from DateHelper is computed from the same date and passed to the
            // repository lookup along with it.
            almanacDay =
                    FestivalRepository.getAlmancDayEntity(
                            DateHelper.isNightTime(date), date);
            // complete() is posted only after almanacDay is assigned, so listeners that read the
            // field see the loaded value.
            MainThreadPoster.runOnMain(this::onDayLoaded);
        }

        private void onDayLoaded() {
            complete();
        }

        @Override
        public void call() throws Throwable {
            MainThreadPoster.runInBackground(this::loadAlmanacDay);
        }
    }

    /**
     * Requests the lunar-day detail from the AlmanacService singleton. The callback stores the
     * result and completes the task; no code in this task calls fail, so the task ends only when
     * that callback runs.
     */
    public static final class AlmanacDetailLoadTask extends TaskRunner {
        private DateInfo date;
        public LunarDay almanacDetail;

        public AlmanacDetailLoadTask(DateInfo date) {
            this.date = date;
        }

        private void onDetailLoaded(LunarDay it) {
            // Assigned before complete() so that almanacDetail is set when the merged listener
            // reads it.
            this.almanacDetail = it;
            complete();
        }

        @Override
        public void call() throws Throwable {
            boolean isNightTime = DateHelper.isNightTime(date);
            AlmanacService
                    .getInstance()
                    .getAlmancDayDetailEntity(
                            isNightTime, date, new AlmanacCallback<>(this::onDetailLoaded));
        }
    }

    /**
     * Resolves the current city from WeatherRepository, then requests its weather with
     * CachePolicy.CACHE_ONLY, storing both values in public fields for the listener.
     */
    public static final class RealtimeLoadTask extends TaskRunner {
        public CityInfo location;
        public WeatherResponse weather;

        /**
         * Static helpers that the anonymous listener uses to end the task; the listener stores the
         * response in weather before it calls onRealtimeLoaded.
         */
        public static void onRealtimeLoaded(RealtimeLoadTask task) {
            task.complete();
        }

        public static void onRealtimeError(RealtimeLoadTask task, Throwable error) {
            task.fail(error);
        }

        @Override
        public void call() throws Throwable {
            WeatherRepository weatherService = WeatherRepository.Companion.getInstance();
            CityInfo current = weatherService.getCurrentCity();
            // location is assigned even when it is null, so a failed task still exposes the lookup
            // result.
            this.location = current;
            if (current == null) {
                // With no current city the task fails with a PermissionError and no weather
                // request is made.
                this.fail(new PermissionError(StringLookup.decode("")));
            } else {
                // Each handler calls the superclass first, then either stores the response and
                // completes the task or fails it with the received throwable.
                WeatherRepository.WeatherRequestListener listener = new WeatherRepository.WeatherRequestListener() {
                    @Override
                    public void onSuccess(@NotNull WeatherResponse response) {
                        super.onSuccess(response);
                        RealtimeLoadTask.this.weather = response;
                        RealtimeLoadTask.onRealtimeLoaded(RealtimeLoadTask.this);
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        RealtimeLoadTask.onRealtimeError(RealtimeLoadTask.this, throwable);
                    }
                };
                weatherService.requestWeather(current, null, CachePolicy.CACHE_ONLY, listener);
            }
        }
    }

    public static final class FestivalLoadTask extends TaskRunner {
        private DateInfo date;

        public FestivalData festivalInfo;

        public FestivalLoadTask(DateInfo date) {
            this.date = date;
        }

        private void loadFestival() {
            festivalInfo = FestivalRepository.getFestivalInfoByDate(date);
            MainThreadPoster.runOnMain(() -> FestivalLoadTask.this.complete());
        }

        @Override
        public void call() throws Throwable {
            MainThreadPoster.runInBackground(this::loadFestival);
        }
    }

    /**
     * 加载天气数据
     */
    public static void loadWithWeather(CityInfo location, WeatherResponse weather) {
        // Returns without creating any task when the weather notification is disabled.
        if (!WeatherManager.isEnabled()) {
            return;
        }
        // All three tasks share one DateInfo, so the detail, day and festival data describe the
        // same date.
        final DateInfo today = DateHelper.today();
        AlmanacDetailLoadTask detailTask = new AlmanacDetailLoadTask(today);
        AlmanacDayLoadTask almanacTask = new AlmanacDayLoadTask(today);
        FestivalLoadTask festivalTask = new FestivalLoadTask(today);
        // The supplied city and weather go straight to LoadWeatherAction; only the three
        // date-based loads run.
        TaskRunner.merge(detailTask, almanacTask, festivalTask)
                .addListener(new LoadWeatherAction(detailTask, almanacTask, festivalTask, location, weather))
                .start();
    }

    /**
     * 加载天气数据
     */
    public static final void loadAllData() {
        // The same enabled check runs again in buildAndPushWeather, so the setting is also
        // honoured if it changes while the tasks run.
        if (!WeatherManager.isEnabled()) {
            return;
        }
        // Task creation and the merged start happen on a background thread, while the date-based
        // tasks still post their completion to the main thread.
        MainThreadPoster.runInBackground(
                () -> {
                    Logger.log(StringLookup.decode(""), StringLookup.decode(""));
                    final DateInfo today = DateHelper.today();
                    RealtimeLoadTask realtimeTask = new RealtimeLoadTask();
                    AlmanacDetailLoadTask detailTask = new AlmanacDetailLoadTask(today);
                    AlmanacDayLoadTask almanacTask = new AlmanacDayLoadTask(today);
                    FestivalLoadTask festivalTask = new FestivalLoadTask(today);
                    TaskRunner.merge(realtimeTask, detailTask, almanacTask, festivalTask)
                            .addListener(
                                    new LoadAllAction(
                                            realtimeTask, detailTask, almanacTask, festivalTask))
                            .start();
                });
    }

    public static final void clearCache() {
        WeatherManager.getInstance().clear();
    }

    /**
     * Pushes notification content with a fixed subtitle and body from StringLookup, through the
     * same pushContent path that submitReport uses with content from the caller.
     */
    public static final void reportEvent() {
        NotificationContent content = new NotificationContent();
        content.setSubtitle(StringLookup.decode(""));
        content.setContent(StringLookup.decode(""));
        WeatherManager.getInstance().pushContent(content);
    }

    /**
     * 渲染天气
     */
    public static void renderWeather(
            final AlmanacDetailLoadTask detailTask,
            final AlmanacDayLoadTask almanacTask,
            final FestivalLoadTask festivalTask,
            final CityInfo location,
            final WeatherResponse weather) {
        // Reads the three result fields at call time and builds directly on the current thread,
        // without the main-thread post that loadWeatherAsync adds.
        buildAndPushWeather(location, weather, detailTask.almanacDetail, almanacTask.almanacDay, festivalTask.festivalInfo);
    }

    /**
     * Fills a NotificationModel with the icon, temperatures, date text, suitable and avoid lists,
     * location label, refresh time, AQI status and the first alert, then pushes it to
     * WeatherManager.
     */
    private static void buildAndPushWeather(
            final CityInfo city,
            final WeatherResponse body,
            final LunarDay almanacDetail,
            final AlmanacDayEntity almanacDay,
            final FestivalData festivalData) {
        // Only a missing city or weather ends silently here; the almanac and festival arguments
        // are not checked, so a null among them throws inside the try block and is only logged.
        if (city == null || body == null) {
            return;
        }
        if (!WeatherManager.isEnabled()) {
            return;
        }
        // Any exception while building, such as a missing nested field, is logged and the push is
        // skipped.
        try {
            final WeatherResponse.BeanRealtime realtime = body.getRealtime();
            // The skycon logo id is mapped by LogoMapper to the icon passed to the model.
            final int drawableId = realtime.getSkycon().getLogo().getLogo();

            NotificationModel model = new NotificationModel();
            model.setIcon(new NotificationModel.Icon(LogoMapper.map(drawableId)));
            model.setCounter(
                    new NotificationModel.Counter(
                            realtime.getTemperature(),
                            realtime.getTemperatureMin(),
                            realtime.getTemperatureMax()));

            String content;

            // Without festival info, the content is formatted from month, day and weekday; with
            // festival info, the name from FestivalHelper is passed as a fourth argument to a
            // separate pattern.
            if (festivalData.festivalInfo == null) {
                content =
                        MessageFormat.format(
                                StringLookup.decode(""),
                                almanacDetail.chinaMonth,
                                almanacDetail.chinaDay,
                                almanacDetail.dayOfWeek);
            } else {
                Logger.print(StringLookup.decode("") + festivalData.festivalInfo);
                content =
                        MessageFormat.format(
                                StringLookup.decode(""),
                                almanacDetail.chinaMonth,
                                almanacDetail.chinaDay,
                                almanacDetail.dayOfWeek,
                                FestivalHelper.getFestivalName(festivalData));
            }

            String suit;
            String unSuit;
            // Spaces in the suitable and avoid lists are replaced before each list is formatted
            // into its own line.
            String suit1 = almanacDetail.suitable.replaceAll(" ", StringLookup.decode(""));
            suit = MessageFormat.format(StringLookup.decode(""), suit1);
            String unSuit1 = almanacDetail.avoid.replaceAll(" ", StringLookup.decode(""));
            unSuit = MessageFormat.format(StringLookup.decode(""), unSuit1);

            model.setContent(new NotificationModel.Content(content, suit, unSuit));

            // The label text is the city's home title, and it is visible only when isShowGpsIco is
            // true.
            model.setLabel(
                    new NotificationModel.Label(city.getHomeWeatherTitle())
                            .setVisible(city.isShowGpsIco()));

            // The timestamp is the repository's last refresh time for this city.
            model.setTimestamp(
                    new NotificationModel.Timestamp(
                            WeatherRepository.Companion
                                    .getInstance()
                                    .getLastRefreshTime(city)));

            AqiLevel aqiLevel = realtime.getAqiEnum();
            model.setNotification(
                    new NotificationModel.Status(
                            aqiLevel.getLogo(),
                            aqiLevel.getNames(),
                            (int) realtime.getAqi().getValue()));
            WeatherResponse.BeanAlert alert = body.getAlert();
            // Only the first alert item sets the base media info; an absent alert, a null item
            // list or an empty item list leaves it unset.
            if (alert != null) {
                final List<WeatherResponse.BeanAlert.BeanItem> alerts = alert.getItem();
                if (alerts != null && !alerts.isEmpty()) {
                    final WeatherResponse.BeanAlert.BeanItem alertItem = alerts.get(0);
                    final CodeType codeType = alertItem.getCodeType();
                    int backgroundId = alertItem.getCodeLevel().getBgid_bit();
                    model.setBase(
                            new NotificationModel.MediaInfo(
                                    codeType.getText(), codeType.getLogo(), backgroundId));
                }
            }

            // Tapping the notification opens LocationPickerActivity through an intent built from
            // the application context.
            model.setPendingIntent(IntentHelper.createActivityIntent(AppContext.get(), LocationPickerActivity.class));
            WeatherManager.getInstance().pushWeather(model);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static final void submitReport(NotificationContent content) {
        WeatherManager.getInstance().pushContent(content);
    }
}
