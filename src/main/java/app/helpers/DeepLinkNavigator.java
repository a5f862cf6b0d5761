/*
 * Static entry points that open a deep link under the names callers use, with no logic of their
 * own. Plain forms go to Util.openDeeplink, the flag forms to Util.openDeeplinkWithFlags with
 * their arguments reordered, and the product forms open the item's deeplink string.
 */
package app.helpers;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.zalvilix.purplle.model.video.ProductItem;
import com.zalvilix.purplle.utils.Util;

/**
 * The app's deep-link router under the names its callers use. The routing itself is
 * Util.openDeeplinkWithFlags: every form here hands over to it and returns whether the link was handled.
 */
public final class DeepLinkNavigator {

    /**
     * The class only holds static methods, so it is never instantiated.
     */
    private DeepLinkNavigator() {
    }

    /**
     * Each form returns the router's answer unchanged, so callers can react when a link is not
     * handled.
     */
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

    public static boolean handleDeepLink(Context context, String deeplink) {
        return Util.openDeeplink(context, deeplink);
    }

    /**
     * A null uri returns false without reaching the router; otherwise its string form is opened
     * with the activity as the context.
     */
    public static boolean handleDeepLink(Activity activity, Uri uri) {
        return uri != null && Util.openDeeplink(activity, uri.toString());
    }

    /**
     * Flags-first forms: flags moves from the first argument to the third, and backpressOnCall is
     * passed through unchanged.
     */
    public static boolean navigate(int flags, Context context, String deeplink, boolean backpressOnCall) {
        return Util.openDeeplinkWithFlags(context, deeplink, flags, backpressOnCall);
    }

    public static boolean open(int flags, Context context, String deeplink, boolean backpressOnCall) {
        return Util.openDeeplinkWithFlags(context, deeplink, flags, backpressOnCall);
    }

    public static boolean openDeepLink(int flags, Context context, String deeplink, boolean backpressOnCall) {
        return Util.openDeeplinkWithFlags(context, deeplink, flags, backpressOnCall);
    }

    public static boolean openDeepLinkWithFlags(int flags, Context context, String deeplink, boolean backpressOnCall) {
        return Util.openDeeplinkWithFlags(context, deeplink, flags, backpressOnCall);
    }

    public static boolean openWithFlags(int flags, Context context, String deeplink, boolean backpressOnCall) {
        return Util.openDeeplinkWithFlags(context, deeplink, flags, backpressOnCall);
    }

    public static boolean navigateWithFlags(int flags, Context context, String deeplink, boolean backpressOnCall) {
        return Util.openDeeplinkWithFlags(context, deeplink, flags, backpressOnCall);
    }

    /** A product tile: its deeplink is a product link that the router opens as the product page. */
    public static boolean navigate(ProductItem item, Context context) {
        // A null item throws here; the deeplink string is handed over as it is.
        return Util.openDeeplink(context, item.getDeeplink());
    }

    /**
     * This and the next two aliases route through navigate(ProductItem, Context), so a change
     * there reaches all of them.
     */
    public static boolean openProduct(ProductItem item, Context context) {
        return navigate(item, context);
    }

    public static boolean openProductItem(ProductItem item, Context context) {
        return navigate(item, context);
    }

    public static boolean openDeepLink(ProductItem item, Context context) {
        return navigate(item, context);
    }
}
