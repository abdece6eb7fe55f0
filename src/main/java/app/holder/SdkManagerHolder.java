package app.holder;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus (ValueEvent, DownloadEvent): EventBus's default instance.
 */
public final class SdkManagerHolder {

    private SdkManagerHolder() {
    }

    public static EventBus getSdkManager() {
        return EventBus.getDefault();
    }
}
