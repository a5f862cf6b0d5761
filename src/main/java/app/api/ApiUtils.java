/*
 * Builds and queues the app's Volley JSON requests and turns their failures into callback reports.
 * sendRequest and mNeoApiCall issue GETs of a named endpoint, mNeoApiCallWithUrl issues a GET of a
 * given URL, and sendPostRequest issues POSTs. Each forms the full URL, wraps it in an
 * ApiJsonRequest with the caller's ResultCallback and adds it to the shared VolleyClient queue;
 * getBaseUrl maps an endpoint name to its path prefix. Failures go to handleError, which reports a
 * message to the callback and, on HTTP 401, either refreshes the session token through
 * sendPostRequest or forces a logout through handleUnauthorized and logout.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.browser.browseractions.SeparatedBuilder;
import androidx.camera.core.TextJoin;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker2;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.SplashActivity;
import com.zalvilix.purplle.model.error.ErrorResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.util.UrlConfig;

import app.callbacks.ResultCallback;
import app.conversion.EcommerceEvents;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;
import app.http.VolleyClient;
import language.LanguagePrefs;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import app.request.ApiJsonRequest;
import com.zalvilix.analytics.utils.EventName;
import com.zalvilix.analytics.utils.EventType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class ApiUtils {

    /**
     * Does nothing when callback is null. With an HTTP response, the reported status is the
     * server's and the message comes from the error body. Without a response, the status is 0 and
     * the third argument is empty. In that case moduleType sorts the failure as offline, DNS
     * cache, unresolved host or timeout.
     */
    public static void handleError(final Context context, VolleyError error, final ResultCallback callback, final Object requestTag, String fullUrl, Object request) {
        if (callback != null) {
            if (error != null && error.networkResponse != null) {
                final int statusCode = error.networkResponse.statusCode;
                String responseString = null;
                String logString = error.toString();

                try {
                    // Volley keeps the body as bytes. The charset comes from the response's
                    // Content-Type header, or ISO-8859-1 when the header names none. If decoding
                    // fails, the callback gets the stock message for the status code and nothing
                    // further runs.
                    responseString = new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers, "ISO-8859-1"));
                } catch (Exception e1) {
                    callback.reportEvent(responseString, app.helpers.ApiUtils.getErrorMessage(statusCode, context),
                            app.helpers.ApiUtils.getErrorMessage(statusCode, context), error.networkResponse.statusCode, requestTag, null);
                    EcommerceEvents.trackException(e1, context);
                    return;
                }

                try {
                    // Gson yields null for an empty body and throws on a body that is not JSON.
                    // The null checks below cover the first case. The catch covers the second and
                    // reports the stock status message instead.
                    ErrorResponse errorResponse = new Gson().fromJson(responseString, ErrorResponse.class);
                    String errorMessage = null;
                    // A 401 whose body asks for action "update", in any letter case, sends a token
                    // refresh POST with no parameters, which TokenRefreshCallback answers. Any
                    // other 401 starts the logout notice. In both cases the error is still
                    // reported to this callback below.
                    if (statusCode == 401 && errorResponse != null && errorResponse.getAction() != null && errorResponse.getAction().equalsIgnoreCase("update")) {
                        sendPostRequest(context, null, "/neo/auth/update/v1", new TokenRefreshCallback(context));
                    } else if (statusCode == 401) {
                        handleUnauthorized(context);
                    }
                    // A blank or whitespace-only server message is dropped in favour of the stock
                    // message for the status code.
                    if (errorResponse != null && errorResponse.getMessage() != null
                            && !errorResponse.getMessage().trim().isEmpty()) {
                        errorMessage = errorResponse.getMessage();
                    } else {
                        errorMessage = app.helpers.ApiUtils.getErrorMessage(statusCode, context);
                    }

                    callback.reportEvent(responseString, errorMessage, errorMessage, error.networkResponse.statusCode, requestTag,
                            errorResponse != null ? errorResponse.getModuleType() : null);
                    // URL, status and message are joined with colons. For example, URL U with
                    // status 500 and message Oops gives U:500:Oops.
                    String exceptionDesc = fullUrl + ":" + statusCode + ":" + errorMessage;
                    AnalyticsTracker2 analyticsTracker = AnalyticsTracker2.getInstance(context);
                    analyticsTracker.dispatch(EventType.GOOGLE, EventName.EXCEPTION,
                            DataLayer.mapOf("exceptionDescription", exceptionDesc));
                } catch (Exception e) {
                    callback.reportEvent(responseString, app.helpers.ApiUtils.getErrorMessage(statusCode, context),
                            app.helpers.ApiUtils.getErrorMessage(statusCode, context), error.networkResponse.statusCode, requestTag, null);
                    EcommerceEvents.trackException(e, context);
                }
            } else {
                String errorStr;
                String logString = null;
                String moduleType = null;
                try {
                    // A null error gets a fixed resource message. Otherwise the error's own
                    // message is kept unless one of the causes below replaces it.
                    if (error != null) {
                        errorStr = error.getMessage();
                        logString = error.toString();
                        String host = null;
                        // An unknown host is split three ways. The device may be offline, or the
                        // host may resolve on the active network. Otherwise it does not resolve,
                        // which is also the result when the URL yields no host.
                        if (error.getCause() instanceof UnknownHostException) {
                            if(fullUrl != null) {
                                host = Uri.parse(fullUrl).getHost();
                            }
                            if(!NetworkUtils.isNetworkAvailable(context)){
                                moduleType = context.getString(R.string.offline);
                                errorStr = context.getString(R.string.deviceIsOffline);
                            } else if(host != null) {
                                ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                                Network network = connManager.getActiveNetwork();
                                // The host resolves on the active network, so the failure came from a stale negative DNS cache
                                boolean isDnsFailure;
                                try {
                                    // getAllByName looks the host up through the active network. A
                                    // null network, a thrown exception or an empty result each
                                    // leave isDnsFailure false.
                                    isDnsFailure = network != null && network.getAllByName(host).length > 0;
                                } catch (Exception e) {
                                    isDnsFailure = false;
                                }
                                if(isDnsFailure) {
                                    moduleType = context.getString(R.string.dnsNegativeCache);
                                    errorStr = context.getString(R.string.dnsCacheCausedFailure);
                                } else {
                                    moduleType = context.getString(R.string.network_error);
                                    errorStr = context.getString(R.string.cannotResolveHost);
                                }
                            } else {
                                moduleType = context.getString(R.string.network_error);
                                errorStr = context.getString(R.string.cannotResolveHost);
                            }
                        } else if (error.toString().equals(context.getString(R.string.volley_timeouterror_format))) {
                            moduleType = context.getString(R.string.timeout_error_str);
                        }
                    } else {
                        errorStr = context.getString(R.string.volley_error_null);
                    }
                } catch (Exception e) {
                    // Any exception in the sorting above replaces the message with a fixed prefix
                    // plus that exception's message. moduleType keeps whatever was set before the
                    // throw.
                    errorStr = context.getString(R.string.volley_excep_not_handled) + ": " + e.getMessage();
                }

                // A null or blank message falls back to error.toString(). That value is itself
                // null when error was null.
                if (errorStr == null || errorStr.trim().isEmpty()) {
                    errorStr = logString;
                }
                // Status 0 and an empty third argument mark a failure that carried no HTTP
                // response.
                callback.reportEvent(logString, errorStr, "", 0, requestTag, moduleType);
            }
        }
    }

    /**
     * An Activity can host a dialog, so the user sees the logout notice, and logout runs on
     * whatever result code the dialog returns. Any other context only gets a toast, and logout
     * waits 1500 ms on the main looper so the toast can appear before the process ends. This
     * file's error listeners hand handleError the application context, which is not an Activity,
     * so 401s reaching here through them take the toast path.
     */
    public static void handleUnauthorized(final Context context) {
        if (context instanceof Activity) {
            KeyboardUtils.showAlertDialog(context, 1, context.getString(R.string.you_will_be_logged_out),
                    context.getString(R.string.you_are_not_authorized), true, new ConfirmDialogListener() {
                @Override
                public void onResult(int resultCode) {
                    logout(context);
                }
            });
        } else {
            Toast.makeText(context, context.getString(R.string.you_will_be_logged_out) + " ..."
                    + context.getString(R.string.you_are_not_authorized), Toast.LENGTH_LONG).show();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    logout(context);
                }
            }, 1500);
        }
    }

    /**
     * Ends the session and restarts the app. It records forced_logout, signs out of Firebase and
     * empties the stored session token. It then starts SplashActivity as the root of a fresh task
     * and ends the process with System.exit(0), so no code after this call runs. NEW_TASK is
     * needed because the start goes through the application context, and CLEAR_TASK drops the
     * existing activity stack.
     */
    public static void logout(Context context) {
        StringUtils2.trackEvent(context, "forced_logout");
        if (FirebaseAuth.getInstance() != null)
            FirebaseAuth.getInstance().signOut();
        AppPreferences.setSessionToken(context, "");
        Intent i = new Intent(context.getApplicationContext(), SplashActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.getApplicationContext().startActivity(i);
        System.exit(0);
    }

    /**
     * request must be a String or a TaggedString, whose text is used; any other type fails the
     * cast. A non-null jsonParams is changed in place: the language code and, if set, the
     * vernacular experiment are added to it. Three URL shapes follow: query-string parameters,
     * pincode path segments, or, with no map, only the language code and experiment in the query.
     */
    public static <T> void sendRequest(final Context context, final HashMap<String, String> jsonParams, final T request, final Object requestTag, final ResultCallback callback) {
        String fullUrl = "";

        String url = request instanceof String ? ((String) request) : ((TaggedString) request).text;

        // This name bypasses getBaseUrl and sits directly under /api/. Unlike getBaseUrl, this
        // match ignores letter case.
        if (url.equalsIgnoreCase("bookings/bookingConfirmation")){
            fullUrl = UrlConfig.getBaseUrl(context)+"/api/"+url;
        }else
            fullUrl = getBaseUrl(context, url) + url;

        AppPreferences2 pref = AppPreferences2.getInstance(PurplleApplication.appContext);
        String vernacularExperiment = pref.prefs.getString("vernacular_ab_testing", null);

        if (jsonParams != null) {
            jsonParams.put(context.getString(R.string.lang_code), LanguagePrefs.getLanguageCode(context));
            if(vernacularExperiment != null && !vernacularExperiment.isEmpty())
                jsonParams.put(context.getString(R.string.vernacular_ab_experiment), vernacularExperiment);
        }

        // Each non-null value is URL-encoded as UTF-8, so a space becomes +, while keys are
        // appended as they are. HashMap gives no fixed order, so parameter order can vary between
        // calls. For example, q = "red lip" becomes q=red+lip, alongside the added language entry.
        if (jsonParams != null && !url.equalsIgnoreCase("pincode-check-app")) {

            StringBuilder encodedParams = new StringBuilder();
            Iterator<String> keys = jsonParams.keySet().iterator();
            while(keys.hasNext()) {
                String key = keys.next();
                Object value = jsonParams.get(key);
                if(value != null) {
                    try {
                        String encodedValue =
                                URLEncoder.encode(String.valueOf(value), "UTF-8");
                        if (encodedParams.length() > 0)
                            encodedParams.append("&");
                        encodedParams.append(key).append("=").append(encodedValue);
                    } catch (UnsupportedEncodingException e) {
                        EcommerceEvents.trackException(e, context);
                    }
                }
            }

            // The separator is '&' when the prefix or name already holds a '?', and '?' otherwise.
            if (fullUrl.contains("?")) {
                fullUrl = SeparatedBuilder.start(fullUrl, "&")
                        .append(encodedParams.toString())
                        .toString();
            } else {
                fullUrl = SeparatedBuilder.start(fullUrl, "?")
                        .append(encodedParams.toString())
                        .toString();
            }
        } else if(jsonParams != null) {
            // Pincode check takes the postal code and product id as path segments
            if(jsonParams.get(context.getString(R.string.postal_code_key)) != null) {
                // The postal code is joined first and the product id second, each with "/". For
                // example, postal code 123456 and product 42 give .../pincode-check-app/123456/42.
                // A missing key skips its segment. The language code added to the map is not put
                // into this URL.
                fullUrl = SeparatedBuilder.start(fullUrl, "/").append(jsonParams.get(
                        context.getString(R.string.postal_code_key))).toString();
            }

            if(jsonParams.get(context.getString(R.string.product_id)) != null) {
                fullUrl = SeparatedBuilder.start(fullUrl, "/").append(jsonParams.get(
                        context.getString(R.string.product_id))).toString();
            }
        } else {
            // The choice between '&' and '?' looks at the endpoint name rather than the prefixed
            // URL.
            StringBuilder encodedParams = new StringBuilder();

            if (url.contains("?")) {
                encodedParams.append("&");
                encodedParams.append(context.getString(R.string.lang_code) + "=");
                encodedParams.append(LanguagePrefs.getLanguageCode(context));
            } else {
                encodedParams.append("?");
                encodedParams.append(context.getString(R.string.lang_code) + "=");
                encodedParams.append(LanguagePrefs.getLanguageCode(context));
            }

            // The experiment is added only when it is set and the URL does not already name it, so
            // an endpoint name that carries it is not given it twice.
            if(vernacularExperiment != null && !vernacularExperiment.isEmpty()
                    &&
                    !fullUrl.contains(context
                            .getString(R.string.vernacular_ab_experiment)) ) {
                encodedParams.append("&");
                encodedParams.append(context.getString(R.string.vernacular_ab_experiment) + "=");
                encodedParams.append(vernacularExperiment);
            }

            fullUrl = new StringBuilder(fullUrl)
                    .append(encodedParams.toString()).toString();
        }

        final String finalUrl = fullUrl;

        Response.ErrorListener errorHandlerListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.getMessage();
                handleError(context.getApplicationContext(), error, callback, request, finalUrl, requestTag);
            }
        };

        final Request<JSONObject> jsonObjReq = new ApiJsonRequest<JSONObject>(context,
                Request.Method.GET, fullUrl, jsonParams, callback, errorHandlerListener, request, requestTag);

        // Cart GETs use the timeout from app state with 0 retries and a backoff multiplier of 1.0,
        // so a slow cart request fails once rather than being sent again.
        if (url.equalsIgnoreCase("cart")) {
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(PurplleApplication.appState.cartTimeout, 0, 1.0f));
        }

        // The tag lets the queue cancel these requests together with cancelAll. Suggestions stay
        // untagged, so such a cancel does not reach them.
        if(requestTag != null && !url.equalsIgnoreCase("suggestions")){
            jsonObjReq.setTag(requestTag);
        }

        VolleyClient.getInstance(context.getApplicationContext())
                .getRequestQueue().add(jsonObjReq);
    }

    /**
     * Returns the prefix that callers put in front of the endpoint name, so the full URL is prefix
     * plus name. Matching is exact and case-sensitive, and a null name throws. Names not listed
     * get the bare base URL with the name directly after it. The token refresh name
     * "/neo/auth/update/v1" relies on this and becomes the base URL followed by that path.
     */
    public static String getBaseUrl(final Context context, String url) {
        String apiUrl = UrlConfig.getBaseUrl(context).concat("/api/");

        switch (url) {
            case "submitreview":
            case "card_validations":
            case "create_wallet":
            case "link_wallet":
            case "saved_paymentdetails":
            case "link_wallet_v2":
            case "delink_wallet":
            case "read_notification":
            case "itemdetails":
            case "createorder":
            case "create_wallet_v2":
            case "cart":
            case "product_seller":
            case "newreviews":
            case "submit_info_feedback":
            case "writeareview":
            case "user_personalized_products":
            case "paymentoptions":
            case "payment_options_v2":
            case "update_phone_number":
            case "notifications":
            case "categories":
            case "notifyme":
            case "addquestion":
                return TextJoin.join(apiUrl, "shop/");

            case "followings":
            case "favorites":
            case "all":
            case "userstories":
            case "followers":
                return TextJoin.join(apiUrl, "common/users/feed/");

            case "campaign_track_source":
            case "reco_by_type":
            case "brands":
            case "variants_items":
            case "megamenu":
            case "storydetail":
            case "home":
            case "offer":
            case "header_menu":
            case "color_recommend_story":
                return TextJoin.join(apiUrl, "v2/shop/");

            case "v2/verify_otp":
            case "v2/login":
            case "v2/check_user":
            case "onboarding_screen_data":
            case "v2/send_otp":
            case "v2/user_registration":
                // The "v2/" in these names lands after this prefix. For example, v2/login becomes
                // the base URL plus /neo/user/authorization/v2/login.
                return UrlConfig.getBaseUrl(context).concat("/neo/user/authorization/");

            case "socialshare":
            case "orderreturnconfirm":
            case "public_profile":
            case "cancelorder":
            case "aboutme":
            case "orders":
            case "wishlist":
            case "userreviews":
            case "refer":
            case "deletereview":
            case "ordertrack":
            case "updateprofile":
            case "changepassword":
            case "generateotp":
            case "orderreturnitems":
            case "remove_upi":
            case "walletpassbook":
            case "newuserreview":
            case "deletecard":
            case "orderdetail":
            case "userfollow":
                return TextJoin.join(apiUrl, "account/user/");

            case "stories":
            case "userAddresses":
            case "deleteAddress":
            case "products":
            case "createstory":
            case "saveAddress":
            case "hashtags":
                return TextJoin.join(apiUrl, "common/users/");

            case "questions":
            case "answer":
                return TextJoin.join(apiUrl, "social/beautyprofile/");

            case "forgot_password":
            case "forgotpassword":
            case "social_login":
            case "verify_otp":
            case "reset_password":
            case "check_user":
            case "login":
            case "social_register":
            case "send_otp":
                return TextJoin.join(apiUrl, "account/authorization/");

            case "filters/v2":
            case "suggestions":
            case "filters/sortOptions":
                return UrlConfig.getBaseUrl(context).concat("/neo/merch/");

            case "preliminarystate":
            case "config":
            case "feedback":
                return TextJoin.join(apiUrl, "common/");

            case "get-edd-of-cart":
            case "add-to-cart":
            case "slottedDelivery/getSlots":
            case "remove-item":
            case "pincode-check-app":
            case "v3/pincode-check":
            case "/neo/cart/gst/user/":
            case "v2/pincode-info":
                return UrlConfig.getBaseUrl(context).concat("/neo/cart/");

            case "coupon/apply-coupon":
            case "coupon/listing-coupon":
                return UrlConfig.getBaseUrl(context).concat("/neo/");

            case "threads":
            case "threadcategories":
            case "persona":
            case "findmyfit":
            case "module_stories":
                return TextJoin.join(apiUrl, "social/discover/");

            case "venue_share":
            case "add_to_fav":
                return TextJoin.join(apiUrl, "bookings/venue/");

            // This endpoint has its own host, which the polling setting gives (this machine's
            // backend unless the setting names another).
            case "api_pending_notification_polling":
                return UrlConfig.getPollingUrl(context);

            case "person":
            case "deletePerson":
            case "getCartDetails":
            case "addPerson":
            case "payment_options":
            case "saveApp":
                return TextJoin.join(apiUrl, "bookings/");

            // Names starting with neo/ already carry their full path, so the prefix is only the
            // base URL and a slash. For example, neo/catalog/qna becomes the base URL plus
            // /neo/catalog/qna.
            case "neo/merch/listing":
                return UrlConfig.getBaseUrl(context).concat("/");

            case "neo/catalog/description":
            case "neo/catalog/pdpstrip":
            case "neo/reco/product":
            case "neo/catalog/retrieveprice":
            case "neo/catalog/qna":
            case "neo/catalog/basicinfo":
            case "neo/catalog/reviews":
                return UrlConfig.getBaseUrl(context).concat("/");

            case "combined":
            case "listing":
                return UrlConfig.getBaseUrl(context).concat("/neo/reco/");

            case "my_favourite":
                return TextJoin.join(apiUrl, "bookings/");

            case "thread_detail":
                return TextJoin.join(apiUrl, "v2/social/discover/");

            case "zenvaVexDeeplinks":
                return UrlConfig.getBaseUrl(context).concat("/neo/utils/");

            // product/gallery sits directly under /api/ with no group segment.
            case "product/gallery":
                return apiUrl;

            case "deeplinkbytxt":
                return TextJoin.join(apiUrl, "bot/");
        }
        return UrlConfig.getBaseUrl(context);
    }

    /**
     * jsonParams is sent as given. Unlike sendRequest, this adds no language code and sets no
     * queue tag. The ErrorHandlerListener hands request to handleError as the tag, along with the
     * full URL. handleError uses this method with null params for the token refresh.
     */
    public static <T> void sendPostRequest(final Context context, final HashMap<String, String> jsonParams,
                                           final T request, ResultCallback callback) {
        String url = request instanceof String ? ((String) request) : ((TaggedString) request).text;

        String fullUrl = getBaseUrl(context, url) + url;

        Response.ErrorListener errorHandlerListener = new ErrorHandlerListener(context, callback, request, fullUrl);

        final ApiJsonRequest<JSONObject> jsonObjReq = new ApiJsonRequest<JSONObject>(context.getApplicationContext(),
                Request.Method.POST, fullUrl, jsonParams, callback, errorHandlerListener, request, null);
        VolleyClient.getInstance(context.getApplicationContext())
                .getRequestQueue().add(jsonObjReq);
    }

    /** Sends a GET of the named endpoint, as sendRequest does. */
    public static void mNeoApiCall(final Context context, final HashMap<String, String> jsonParams, final String request,
                                   final Object requestTag, final ResultCallback callback) {
        sendRequest(context, jsonParams, request, requestTag, callback);
    }

    /**
     * Sends a GET of a URL that a response gave: an absolute URL as it is, a path under the base
     * URL. The parameters go into the query; the callback gets the URL as the request.
     */
    public static void mNeoApiCallWithUrl(final Context context, final HashMap<String, String> jsonParams, final String url,
                                          final ResultCallback callback) {
        // Any URL beginning with "http", https included, is kept whole. A path gets a leading
        // slash if it lacks one, so neo/x and /neo/x both become the base URL plus /neo/x.
        StringBuilder fullUrl = new StringBuilder(url.startsWith("http") ? url
                : UrlConfig.getBaseUrl(context) + (url.startsWith("/") ? url : "/" + url));
        if (jsonParams != null) {
            for (String key : jsonParams.keySet()) {
                // Null or empty keys and null values are skipped rather than sent.
                if (key == null || key.isEmpty() || jsonParams.get(key) == null) {
                    continue;
                }
                try {
                    // The separator is chosen from the URL built so far, so an absolute URL that
                    // already has a query gets '&' from its first parameter on. Keys go in
                    // unencoded and values as UTF-8. Unlike sendRequest, no language code is
                    // added.
                    fullUrl.append(fullUrl.indexOf("?") >= 0 ? "&" : "?").append(key).append("=")
                            .append(URLEncoder.encode(jsonParams.get(key), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    EcommerceEvents.trackException(e, context);
                }
            }
        }
        final String finalUrl = fullUrl.toString();
        ApiJsonRequest<JSONObject> jsonObjReq = new ApiJsonRequest<JSONObject>(context.getApplicationContext(),
                Request.Method.GET, finalUrl, jsonParams, callback, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The unexpanded url is the tag handed to handleError, the same value
                // ApiJsonRequest receives as the request.
                handleError(context.getApplicationContext(), error, callback, url, finalUrl, null);
            }
        }, url, null);
        VolleyClient.getInstance(context.getApplicationContext()).getRequestQueue().add(jsonObjReq);
    }
}
