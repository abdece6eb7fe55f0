/*
 * Holds no state; every call returns EventBus's process-wide default, so posters and subscribers
 * share one bus.
 */
package app.holder;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus (ValueEvent, DownloadEvent): EventBus's default instance.
 */
public final class EventBusHolder {

    private EventBusHolder() {
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
