/*
 * A String-typed flag that names only a config key, so its legacy key stays null.
 */
package perf.config;

public final class SdkDisabledVersionsFlag extends ConfigFlag<String> {
    public static SdkDisabledVersionsFlag instance;

    @Override
    public final String getConfigKey() {
        return "com.google.firebase.perf.SdkDisabledVersions";
    }
}
