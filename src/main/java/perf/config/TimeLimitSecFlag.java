/*
 * A Long-typed flag that names only a config key; its legacy key stays null.
 */
package perf.config;

public final class TimeLimitSecFlag extends ConfigFlag<Long> {
    public static TimeLimitSecFlag instance;

    @Override
    public final String getConfigKey() {
        return "com.google.firebase.perf.TimeLimitSec";
    }
}
