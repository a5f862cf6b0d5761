package perflog;

/**
 * The single sink that every PerfLogger shares; the loggers write to android.util.Log themselves.
 */
public final class PerfSink {
    public static PerfSink instance;
}
