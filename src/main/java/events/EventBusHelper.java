package events;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus: the process-wide default EventBus, under the names its callers use. */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
