/*
 * A Long-typed flag that overrides both key getters with fixed strings; instance is a shared
 * static field of its own type.
 */
package perf.config;

public final class CpuCaptureFgFlag extends ConfigFlag<Long> {
    public static CpuCaptureFgFlag instance;

    @Override
    public final String getConfigKey() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyForegroundMs";
    }

    @Override
    public final String getLegacyKey() {
        return "sessions_cpu_capture_frequency_fg_ms";
    }
}
