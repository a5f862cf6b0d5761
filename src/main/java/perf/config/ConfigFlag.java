/*
 * Base flag type; both key getters return null unless a subclass overrides them.
 */
package perf.config;

import androidx.annotation.Nullable;

public abstract class ConfigFlag<T> {
    @Nullable
    public String getConfigKey() {
        return null;
    }

    @Nullable
    public String getLegacyKey() {
        return null;
    }
}
