/*
 * A Long-typed flag that overrides both key getters with fixed strings, plus a static instance
 * field of its own type.
 */
package perf.config;

public final class SessionMaxDurationFlag extends ConfigFlag<Long> {
    public static SessionMaxDurationFlag instance;

    @Override
    public final String getConfigKey() {
        return "com.google.firebase.perf.SessionsMaxDurationMinutes";
    }

    @Override
    public final String getLegacyKey() {
        return "sessions_max_length_minutes";
    }
}
