/*
 * Copies frame counts onto a performance Trace as custom metrics. It writes only the total, slow
 * and frozen counters that are above zero, so empty categories are left off the trace, and then
 * calls the shared logger's trace method.
 */
package app.perf;

import app.startup.FrameCounts;
import com.google.firebase.perf.metrics.Trace;
import perflog.PerfLogger;

public final class TraceMetrics {

    public static final PerfLogger LOGGER = PerfLogger.getInstance();

    public static void putFrameMetrics(Trace trace, FrameCounts frameCounts) {
        int total = frameCounts.total;
        int frozen = frameCounts.frozen;
        int slow = frameCounts.slow;

        if (total > 0) {
            trace.putMetric("_fr_tot", total);
        }
        if (slow > 0) {
            trace.putMetric("_fr_slo", slow);
        }
        if (frozen > 0) {
            trace.putMetric("_fr_fzn", frozen);
        }

        String traceName = trace.d;
        LOGGER.trace();
    }
}
