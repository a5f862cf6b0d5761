/*
 * A Long-typed flag that overrides both key getters with fixed strings; instance is a shared
 * static field of its own type.
 */
package perf.config;

public final class CpuCaptureBgFlag extends ConfigFlag<Long> {
    public static CpuCaptureBgFlag instance;

    @Override
    public final String getConfigKey() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyBackgroundMs";
    }

    @Override
    public final String getLegacyKey() {
        return "sessions_cpu_capture_frequency_bg_ms";
    }
}
