/*
 * A Long-typed flag that overrides only the config key, so its legacy key stays null.
 */
package perf.config;

public final class TraceEventCountBgFlag extends ConfigFlag<Long> {
    public static TraceEventCountBgFlag instance;

    @Override
    public final String getConfigKey() {
        return "com.google.firebase.perf.TraceEventCountBackground";
    }
}
