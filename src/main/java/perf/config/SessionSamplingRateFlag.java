/*
 * A Float-typed flag that overrides both key getters with fixed strings, plus a static instance
 * field of its own type.
 */
package perf.config;

public final class SessionSamplingRateFlag extends ConfigFlag<Float> {
    public static SessionSamplingRateFlag instance;

    @Override
    public final String getConfigKey() {
        return "com.google.firebase.perf.SessionSamplingRate";
    }

    @Override
    public final String getLegacyKey() {
        return "sessions_sampling_percentage";
    }
}
