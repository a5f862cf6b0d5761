/*
 * A Long-typed flag that returns fixed strings from both key getters and exposes a static instance
 * field of its own type.
 */
package perf.config;

public final class MemoryCaptureFgFlag extends ConfigFlag<Long> {
    public static MemoryCaptureFgFlag instance;

    @Override
    public final String getConfigKey() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
    }

    @Override
    public final String getLegacyKey() {
        return "sessions_memory_capture_frequency_fg_ms";
    }
}
