/*
 * A Long-typed flag that returns fixed strings from both key getters and exposes a static instance
 * field of its own type.
 */
package perf.config;

public final class MemoryCaptureBgFlag extends ConfigFlag<Long> {
    public static MemoryCaptureBgFlag instance;

    @Override
    public final String getConfigKey() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyBackgroundMs";
    }

    @Override
    public final String getLegacyKey() {
        return "sessions_memory_capture_frequency_bg_ms";
    }
}
