/*
 * Network helpers used by request code: they sort HTTP status codes for retry and for user
 * messages, check connectivity, and build the map of device, app and optional login fields sent
 * with a request. The signed SDK value is fetched once, then read back from preferences on later
 * calls. A session key is added to at most one createorder request, tracked by an app-wide flag.
 * Text views waiting for connectivity are queued on one shared NetworkChangeReceiver in a static
 * field; it clicks them when the network returns and then clears that field.
 */
package app.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;
import device.DeviceInfo;
import language.LanguagePrefs;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;

import java.net.HttpURLConnection;
import java.util.HashMap;

public final class ApiUtils {

    /**
     * The one shared receiver; null when none is registered, and set back to null by the receiver
     * itself once it has fired.
     */
    public static NetworkChangeReceiver receiver;

    /**
     * True for 0 and for 400, 401, 404, 500, 503 and 504; any other code, such as 403 or 429, is
     * not retryable.
     */
    public static boolean isRetryableStatus(int code) {
        return code == 0 || code == HttpURLConnection.HTTP_NOT_FOUND || code == HttpURLConnection.HTTP_INTERNAL_ERROR || code == HttpURLConnection.HTTP_BAD_REQUEST || code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_UNAVAILABLE || code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT;
    }

    /**
     * Most keys come from string resources, and is_logged_in is "1" or "0". needToMakeLogin adds
     * user id, email, token and auth code. code is used only in the comparison with "createorder".
     */
    public static HashMap buildAnalyticsParams(Context context, String code, boolean needToMakeLogin) {
        HashMap hashMap = new HashMap();
        hashMap.put(context.getString(R.string.type), "android");
        hashMap.put(context.getString(R.string.source), "app");
        hashMap.put(context.getString(R.string.version), DeviceInfo.getInstance(context).versionName);
        hashMap.put(context.getString(R.string.device_id), AppPreferences.getDeviceId(context));
        hashMap.put(context.getString(R.string.mac_id), DeviceInfo.getInstance(context).macAddress);
        hashMap.put(context.getString(R.string.build_number), DeviceInfo.getInstance(context).versionCode);
        hashMap.put("is_logged_in", AppPreferences.isUserLoggedIn(context) ? "1" : "0");

        // The Obmelin value is generated once and then reused from preferences
        if (!AppPreferences2.getInstance(PurplleApplication.appContext).store.getString("obmelin_hash", "").isEmpty()) {
            String storedHash = AppPreferences2.getInstance(PurplleApplication.appContext).store.getString("obmelin_hash", "");
            hashMap.put("rbzsdk", storedHash);
        } else {
            String signedRequest = com.obmelin.sdk.ObmelinSdk.instance.getSignedRequest();
            hashMap.put("rbzsdk", signedRequest);
            AppPreferences2.getInstance(PurplleApplication.appContext).store.putString("obmelin_hash", signedRequest);
        }

        if (needToMakeLogin) {
            hashMap.put(context.getString(R.string.user_id), AppPreferences.getUserId(context));
            hashMap.put(context.getString(R.string.email), AppPreferences.getEmail(context));
            hashMap.put(context.getString(R.string.token), AppPreferences.getJwtToken(context));
            hashMap.put("auth_code", AppPreferences.getAuthCode(context));
        }

        // The bureau session key is sent only once, with the first createorder call
        if (!PurplleApplication.appState.bureauKeySent && BureauFingerprint.lastEventId != null && code != null && code.equalsIgnoreCase("createorder")) {
            hashMap.put("bureau-session-key", BureauFingerprint.lastEventId);
            PurplleApplication.appState.bureauKeySent = true;
        }

        hashMap.put(context.getString(R.string.android_id), DeviceInfo.getInstance(context).androidId);
        hashMap.put(context.getString(R.string.is_emulator), DeviceInfo.getInstance(context).emulator ? "yes" : "no");
        hashMap.put(context.getString(R.string.lang_code), LanguagePrefs.getLanguageCode(context));
        return hashMap;
    }

    /**
     * Maps 0, 400, 401, 403, 404, 500, 502 and 503 to the try-again text and 429 to the rate-limit
     * text. Every other code, 504 included, gives an empty string. A null context falls back to
     * the application context.
     */
    public static String getErrorMessage(int code, Context context) {
        switch (code) {
            case HttpURLConnection.HTTP_BAD_REQUEST:
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
            case HttpURLConnection.HTTP_UNAUTHORIZED:
            case HttpURLConnection.HTTP_FORBIDDEN:
            case HttpURLConnection.HTTP_NOT_FOUND:
            case HttpURLConnection.HTTP_BAD_GATEWAY:
            case HttpURLConnection.HTTP_UNAVAILABLE: {
                if (context != null) {
                    return context.getString(R.string.please_try_again);
                }
                return PurplleApplication.appContext.getString(R.string.please_try_again);
            }
            case 429: {
                if (context != null) {
                    return context.getString(R.string.rate_limit_msg);
                }

                return PurplleApplication.appContext.getString(R.string.rate_limit_msg);
            }
            case 0: {
                if (context != null) {
                    return context.getString(R.string.please_try_again);
                }
                return PurplleApplication.appContext.getString(R.string.please_try_again);

            }
        }
        return "";
    }

    public static boolean isNetworkAvailable(Context context) {
        Context context1 = context;
        // Without a context there is nothing to query, so the caller is told the network is up.
        if (context1 == null) {
            return true;
        }

        ConnectivityManager cm = (ConnectivityManager) context1.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // Having no active network at all counts as disconnected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        return isConnected;
    }

    /**
     * On first use this creates the shared receiver, which registers itself with the given
     * context; later calls only queue the view. Each queued view is clicked once when connectivity
     * returns.
     */
    public static void registerTextView(TextView textView, Context context) {
        if (receiver == null) {
            receiver = new NetworkChangeReceiver(context);
        }
        receiver.pendingViews.add(textView);
    }
}
