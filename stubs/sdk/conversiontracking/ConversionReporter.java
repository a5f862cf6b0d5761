// Stand-in for the Google Ads conversion-tracking SDK's reporter (an ad service; the SDK is not served by
// the registry). It keeps the ids registered and the time each conversion was last pinged; it sends nothing.
package conversiontracking;

import android.content.Context;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConversionReporter {
    public static final Object LOCK = new Object();
    public static ConversionReporter instance;
    public static long intervalMillis = 60_000L;
    public static long timeoutMillis = 30_000L;

    /** Conversion id to the time (ms) of its last ping. */
    public final Map<String, Long> sentIds = new ConcurrentHashMap<>();
    private final Set<String> registered = new HashSet<>();
    final Context context;

    public ConversionReporter(Context context, long intervalMillis, long timeoutMillis, ConversionReporterConfig config) {
        this.context = context;
    }

    public synchronized void register(String conversionId) {
        registered.add(conversionId);
    }

    public synchronized boolean isRegistered(String conversionId) {
        return registered.contains(conversionId);
    }
}
