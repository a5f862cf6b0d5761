/*
 * A Float-typed flag that overrides only the config key, so its legacy key stays null.
 */
package perf.config;

public final class TraceSamplingRateFlag extends ConfigFlag<Float> {
    public static TraceSamplingRateFlag instance;

    @Override
    public final String getConfigKey() {
        return "com.google.firebase.perf.TraceSamplingRate";
    }
}
