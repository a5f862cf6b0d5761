package user;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Elite membership settings that come from the app's remote config.
 */
public final class EliteMembershipHelper {

    /** The deep links that the elite page shows as tabs, as a bracketed list ("[a, b]"); empty when none. */
    public static String getNavigationTabs() {
        return FirebaseRemoteConfig.getInstance().getString("elite_navigation_tabs");
    }
}
