/*
 * A Boolean-typed flag that names only a config key; the legacy key stays null.
 */
package perf.config;

public final class SdkEnabledFlag extends ConfigFlag<Boolean> {
    public static SdkEnabledFlag instance;

    @Override
    public final String getConfigKey() {
        return "com.google.firebase.perf.SdkEnabled";
    }
}
