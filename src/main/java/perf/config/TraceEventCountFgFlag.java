/*
 * A Long-typed flag that overrides only the config key, so its legacy key stays null.
 */
package perf.config;

public final class TraceEventCountFgFlag extends ConfigFlag<Long> {
    public static TraceEventCountFgFlag instance;

    @Override
    public final String getConfigKey() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }
}
