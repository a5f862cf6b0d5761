/*
 * Keeps one application instance, given at construction, in a public final field for later reads.
 */
package app.di;

import com.zalvilix.purplle.Hilt_PurplleAndroidApplication;

public final class AppHolder {
    public final Hilt_PurplleAndroidApplication app;
    
    public AppHolder(Hilt_PurplleAndroidApplication hilt_PurplleAndroidApplication) {
        this.app = hilt_PurplleAndroidApplication;
    }
}
