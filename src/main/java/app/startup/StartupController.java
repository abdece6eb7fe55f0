/*
 * Starts location-based weather observation for an activity. start bails out if observation is
 * running, if a feature gate is off (showing a toast), or if ensurePermission does not return
 * true. Otherwise startObserving signals onStart and subscribes to the repository tied to the
 * owner's lifecycle. An internal listener keeps the started flag in step and forwards each event
 * to the optional external listener. Data from the repository is wrapped in CityInfo and delivered
 * through onError, while the repository's second callback ends in onFinish.
 */
package app.startup;

import app.strings.StringLookup;
import app.ads.EventReporter;
import app.util2.ToastUtils;

import kotlin.Unit;

import app.ui.WeatherRepository;
import app.ui.CityInfo;
import app.ui.BaseActivity;
import app.base.AppSharedViewModel;
import app.ui.LocationAddress;
import framework.feature.access.model.FeatureGate;

public class StartupController {
    private BaseActivity owner;
    private WeatherRepository config = WeatherRepository.Companion.getInstance();
    private boolean started = false;
    /**
     * Sets started on onStart and clears it on onFinish or onError, so repeated start calls are
     * ignored only while observation is active.
     */
    private final Listener callback = new Listener() {
        @Override
        public void onFinish() {
            started = false;
            if (listener != null) {
                listener.onFinish();
            }
        }

        @Override
        public void onError(CityInfo info) {
            started = false;
            if (listener != null) {
                listener.onError(info);
            }
        }

        @Override
        public void onStart() {
            started = true;
            if (listener != null) {
                listener.onStart();
            }
        }
    };
    /**
     * May stay null; every forward checks it first.
     */
    private Listener listener;

    public interface Listener {
        void onFinish();
        void onError(CityInfo info);
        void onStart();
    }

    public StartupController(BaseActivity owner) {
        this.owner = owner;
    }

    private Object onReady() {
        EventReporter.trackWithValue(620100, StringLookup.decode(""));
        startObserving();
        // Returns Unit.INSTANCE because ensurePermission takes Kotlin function callbacks.
        return Unit.INSTANCE;
    }

    private void enableFlags() {
        AppSharedViewModel viewModel = (AppSharedViewModel) owner.getViewModelAtApplication(AppSharedViewModel.class);
        // Marks the application-scoped shared view model for refresh and relocation; passed to
        // ensurePermission as its third callback.
        viewModel.needRefresh = true;
        viewModel.needLocate = true;
    }

    private void onDataReceived(LocationAddress data) {
        callback.onError(new CityInfo(data));
    }

    private void onFailed() {
        callback.onFinish();
    }

    public void start() {
        if (started) {
            return;
        }
        if (!FeatureGate.isEnabled()) {
            ToastUtils.INSTANCE.showToast(StringLookup.decode(""));
            return;
        }
        String tag = StringLookup.decode("");
        // On false this method stops. Observation then starts only if ensurePermission later
        // invokes onReady, which logs an event and calls startObserving.
        if (!owner.ensurePermission(this::onReady, () -> Unit.INSTANCE, this::enableFlags, 2731, tag)) {
            return;
        }
        startObserving();
    }

    public void startObserving() {
        callback.onStart();
        config.observe(data -> onDataReceived(data), () -> onFailed(), owner.getLifecycle());
    }

    public void setListener(Listener l) {
        this.listener = l;
    }
}
