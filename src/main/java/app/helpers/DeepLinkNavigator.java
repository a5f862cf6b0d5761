package app.helpers;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.zalvilix.purplle.utils.Util;

/**
 * Opens an in-app deep link through the app's router (Util.openDeeplinkWithFlags), under the names
 * its callers use: with a context and the link (a new task), or with intent flags, a context, the
 * link and whether the caller goes back once it is opened. Each returns whether the link was handled.
 */
public final class DeepLinkNavigator {

    private DeepLinkNavigator() {
    }

    public static boolean navigate(Context context, String deeplink) {
        return Util.openDeeplink(context, deeplink);
    }

    public static boolean open(Context context, String deeplink) {
        return Util.openDeeplink(context, deeplink);
    }

    public static boolean openDeepLink(Context context, String deeplink) {
        return Util.openDeeplink(context, deeplink);
    }

    public static boolean openDeeplink(Context context, String deeplink) {
        return Util.openDeeplink(context, deeplink);
    }

    public static boolean handleDeepLink(Activity activity, Uri uri) {
        return uri != null && Util.openDeeplink(activity, uri.toString());
    }

    public static boolean navigate(int flags, Context context, String deeplink, boolean backpressOnCall) {
        return Util.openDeeplinkWithFlags(context, deeplink, flags, backpressOnCall);
    }

    public static boolean navigateWithFlags(int flags, Context context, String deeplink, boolean backpressOnCall) {
        return Util.openDeeplinkWithFlags(context, deeplink, flags, backpressOnCall);
    }

    public static boolean open(int flags, Context context, String deeplink, boolean backpressOnCall) {
        return Util.openDeeplinkWithFlags(context, deeplink, flags, backpressOnCall);
    }

    public static boolean openWithFlags(int flags, Context context, String deeplink, boolean backpressOnCall) {
        return Util.openDeeplinkWithFlags(context, deeplink, flags, backpressOnCall);
    }

    public static boolean openDeepLink(int flags, Context context, String deeplink, boolean backpressOnCall) {
        return Util.openDeeplinkWithFlags(context, deeplink, flags, backpressOnCall);
    }

    public static boolean openDeepLinkWithFlags(int flags, Context context, String deeplink, boolean backpressOnCall) {
        return Util.openDeeplinkWithFlags(context, deeplink, flags, backpressOnCall);
    }
}
