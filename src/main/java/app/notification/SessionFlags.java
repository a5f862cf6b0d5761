package app.notification;

/** Process-wide holder of a single session flag. */
public final class SessionFlags {

    public static SessionFlags sInstance;

    public boolean enabled = true;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static SessionFlags getInstance() {
        if (sInstance == null)
            sInstance = new SessionFlags();
        return sInstance;
    }
}
