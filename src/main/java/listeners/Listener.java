package listeners;

/** A listener whose notifications are queued for an executor (the listener constructors of ScrollTask, DispatchTask, PreloadTask). */
public interface Listener {

    interface Notification {
    }

    interface DeferredNotification {
    }

    interface CallbackNotification {
    }
}
