/*
 * Wraps a VideoCallback: each playback, load and interaction event writes a log line through
 * AdLogBase and then posts a task via MainThreadPoster.post that calls the delegate's matching
 * method. Errors go to logError; all other events go to logInfo, including frequent progress
 * updates. Each task reads the delegate when it runs, so it must be non-null then.
 */
package h.j0.b.j.listener;

import app.adsdk.api.ad.callback.core.AdCallbacks;
import app.strings.StringLookup;

import java.text.MessageFormat;

import lib.base.util.MainThreadPoster;

public class LoggingVideoListener extends AdLogBase implements AdCallbacks.VideoCallback {

    /**
     * Public and reassignable; a new value also receives tasks posted earlier but not yet run.
     */
    public AdCallbacks.VideoCallback delegate;

    public LoggingVideoListener(String adType, String slotId, AdCallbacks.VideoCallback delegate) {
        super(adType, slotId);
        this.delegate = delegate;
    }

    @Override
    public void onClick() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnClick);
    }

    @Override
    public void onLoadFailed() {
        logInfo(StringLookup.lookup(""));
        // A load failure is logged with logInfo, unlike onError, which uses logError.
        MainThreadPoster.post(this::invokeOnLoadFailed);
    }

    @Override
    public void onCompleted() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnCompleted);
    }

    @Override
    public void onError(int code, String msg) {
        logError(MessageFormat.format(StringLookup.lookup(""), code, msg));
        // code is formatted into {0} and msg into {1}; code 3001 shows as 3,001 in an English
        // locale.
        MainThreadPoster.post(() -> invokeOnError(code, msg));
    }

    @Override
    public void onLoaded() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnLoaded);
    }

    @Override
    public void onProgress(int currentPosition, String playTime) {
        // currentPosition is formatted as a number, so 1500 is logged as 1,500 in an English
        // locale, while playTime is inserted as given.
        logInfo(MessageFormat.format(StringLookup.lookup(""), currentPosition, playTime));
        // Both values are captured per call, so every progress event makes its own task with its
        // own position and time.
        MainThreadPoster.post(() -> invokeOnProgress(currentPosition, playTime));
    }

    @Override
    public void onState(boolean isPlaying, String state) {
        // The Boolean flag is printed as true or false in {0} and state fills {1}.
        logInfo(MessageFormat.format(StringLookup.lookup(""), isPlaying, state));
        MainThreadPoster.post(() -> invokeOnState(isPlaying, state));
    }

    @Override
    public void onAdSkip() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnAdSkip);
    }

    @Override
    public void onShow() {
        logInfo(StringLookup.lookup(""));
        MainThreadPoster.post(this::invokeOnShow);
    }

    private void invokeOnClick() {
        delegate.onClick();
    }

    private void invokeOnLoadFailed() {
        delegate.onLoadFailed();
    }

    private void invokeOnCompleted() {
        delegate.onCompleted();
    }

    private void invokeOnError(int code, String msg) {
        delegate.onError(code, msg);
    }

    private void invokeOnLoaded() {
        delegate.onLoaded();
    }

    /**
     * Passes the captured values through unchanged.
     */
    private void invokeOnProgress(int currentPosition, String playTime) {
        delegate.onProgress(currentPosition, playTime);
    }

    private void invokeOnState(boolean isPlaying, String state) {
        delegate.onState(isPlaying, state);
    }

    private void invokeOnAdSkip() {
        delegate.onAdSkip();
    }

    private void invokeOnShow() {
        delegate.onShow();
    }
}
