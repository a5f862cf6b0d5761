/*
 * Holds one nullable version value, returned unchanged by its getter.
 */
package com.zalvilix.purplle.model.user;

import androidx.annotation.Nullable;

public class EliteABTesting {

    @Nullable
    public String version;

    @Nullable
    public String getVersion() {
        return version;
    }

}
