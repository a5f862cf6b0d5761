/*
 * Binds one Flutter engine and view to a host screen and acts as the native side of that screen's
 * method channels. Construction registers it as a lifecycle observer. onCreate attaches the engine
 * to the activity and the view, opens three channels and routes every call on the messages channel
 * through handleMethodCall. That handler answers parameter requests, launches native screens,
 * updates cart and preference state, posts EventBus messages and sends analytics. Traffic toward
 * Dart goes through sendCartData, sendToFlutter and notifyBackPress, which do nothing until
 * onCreate has created the messages channel; pause, resume and stop are relayed to the engine, and
 * onDestroy detaches everything and destroys the engine.
 */
package com.zalvilix.purplle.helper;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.api.ApiUtils;
import auth.TokenManager;

import app.core2.CartManager;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.AnalyticsTracker2;
import com.zalvilix.analytics.utils.EventName;
import com.zalvilix.analytics.utils.EventType;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.GalbeNixActivity;
import com.zalvilix.purplle.activity.FlutterActivity;
import com.zalvilix.purplle.activity.LiveStreamingActivity;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purplle.activity.NotifyMeCallback;
import com.zalvilix.purplle.activity.OrderCancelActivity;
import com.zalvilix.purplle.activity.SearchActivity;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.dialog.NotifyMeBottomSheetDialog;
import com.zalvilix.purplle.fragment.EliteProBottomSheetFragment;
import com.zalvilix.purplle.model.FlutterShipment.FlutterShipmentItem;
import com.zalvilix.purplle.model.FlutterShipment.ProductDetails;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.myOrder.OrderImages;
import com.zalvilix.purplle.model.myOrder.OrderProducts;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;
import com.zalvilix.purpllebase.model.common.ElitePro;

import device.DeviceInfo;


import analytics2.EventDataBuilder;
import analytics3.AnalyticsEvents2;
import app.conversion.GoogleConversionTracker;
import app.model2.ProductDetails2;
import app.model2.ProductOption;

import host.FlutterHost;

import io.flutter.embedding.android.ExclusiveAppComponent;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.WordUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.permission.PermissionBroadcastReceiver;

import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;

import com.zalvilix.purpllebase.util.UrlConfig;

import com.zalvilix.purpllebase.util.KeyboardUtils;

import com.zalvilix.purplle.utils.Util;
import app.helpers.StringUtils2;

/**
 * Implements ExclusiveAppComponent so the engine's activity control surface can attach to the host
 * activity, and DefaultLifecycleObserver so the host lifecycle drives attaching, pausing, resuming
 * and teardown.
 */
public class FlutterViewHelper implements ExclusiveAppComponent<Activity>, DefaultLifecycleObserver {

    /**
     * Used for every launch, toast, preference read and instanceof check in handleMethodCall.
     * Several cases cast it to a concrete activity type, so the kind of screen that creates the
     * helper decides which calls work.
     */
    public final Context context;
    public final FlutterEngine flutterEngine;
    public final Activity activity;
    public final FlutterView flutterView;
    public final Lifecycle lifecycle;
    public final FlutterHost flutterHost;
    /**
     * Carries calls both ways: Dart calls are handled by handleMethodCall, and native code pushes
     * cart data, back presses and arbitrary messages through it.
     */
    public MethodChannel messageChannel;
    /**
     * Used only to send HomePageResume when Dart reports HomePageScrollingEnd.
     */
    public MethodChannel customMessageChannel;
    /**
     * Created in onCreate for token refresh requests coming from Dart.
     */
    public MethodChannel tokenUpdateChannel;

    public FlutterViewHelper(Context context, FlutterHost flutterHost, Lifecycle lifecycle) {
        this.flutterHost = flutterHost;
        this.context = context;
        this.flutterEngine = flutterHost.getFlutterEngine();
        this.activity = flutterHost.getActivity();
        this.flutterView = flutterHost.getFlutterView();
        this.lifecycle = lifecycle;
        // All fields are read from the host before addObserver. If the lifecycle is already
        // created, androidx replays onCreate during addObserver, and onCreate needs the engine,
        // the view and the host already set.
        this.lifecycle.addObserver(this);
    }

    /**
     * Required by ExclusiveAppComponent. The body is empty, so no cleanup happens here; all
     * cleanup is done in onDestroy.
     */
    @Override
    public void detachFromFlutterEngine() {
    }

    /**
     * Gives the engine's activity control surface the host activity when onCreate attaches this
     * helper to it.
     */
    @NonNull
    @Override
    public Activity getAppComponent() {
        return activity;
    }

    /**
     * Pushes updateCartData to Dart with the cart ids, the wish-list ids under a key read from
     * resources, and the stored cart count. It does nothing before onCreate.
     */
    public void sendCartData(Context ctx) {
        if (messageChannel != null) {
            Map<String, Object> cartIds = new HashMap<>();
            // Both id collections are copied into new lists, so the channel encodes a snapshot
            // taken at this moment.
            ArrayList<String> productIds = new ArrayList<>(CartManager.getInstance().cartIds);
            ArrayList<String> wishListIds = new ArrayList<>(CartManager.getInstance().savedIds);
            String count = AppPreferences.getCartCount(ctx);
            cartIds.put("product_ids", productIds);
            cartIds.put(PurplleApplication.context.getString(R.string.wishListField), wishListIds);
            cartIds.put("cart_count", count);
            messageChannel.invokeMethod("updateCartData", cartIds);
        }
    }

    /**
     * Dispatches on the method name. Only the getter-style cases and the two echoing log cases
     * reply through result, and names not listed reply notImplemented.
     */
    private void handleMethodCall(Object value, MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "tokenExpired":
                 // Delegates expired-token handling to ApiUtils with this helper's context.
                 ApiUtils.handleUnauthorized(context);
                break;
            case "DismissKeyBoard":
                // The FlutterView is passed as the view whose keyboard is hidden.
                KeyboardUtils.hideKeyboard(context, flutterView);
                break;
            case "HomePageScrollingEnd":
                if(messageChannel != null && customMessageChannel != null) {
                    // Answers the scrolling-end signal with HomePageResume on the custom channel.
                    customMessageChannel.invokeMethod("HomePageResume", null);
                }
                break;
            // Every name in this group, including setCartCount, replies with the same params
            // object, and Dart picks the fields it needs.
            case "getSearchParams":
            case "getFountainHeadParams":
            case "getParams":
            case "getReviewPageParams":
            case "getOrderId":
            case "getStreamID":
            case "getReturnOrderCollectBankDetailsParams":
            case "getThankYouPageParams":
            case "getTrackShipmentParams":
            case "getReturnCODParams":
            case "getReturnCODParamsAddImage":
            case "setCartCount":
                result.success(value);
                break;
            case "handleDeepLink":
                String deep_link = call.argument("deepLink");
                Util.openDeeplink(context, deep_link);
                break;
            // Three exclusive paths are chosen by flags in eventData: search_page "1", else
            // home_page "1", else a generic page. The current page type and value are read before
            // any tracking, so the comparisons below use the state as it was when the call
            // arrived.
            case "sentEventPageData":
                HashMap<String, String> pageEventData = call.argument("eventData");
                String currentPageType = PurplleApplication.instance.currentPageType;
                String currentPageValue = PurplleApplication.instance.currentPageTypeValue;
                if (pageEventData != null) {
                    // The toolbar title is word-capitalized, e.g. "new arrivals" becomes "New
                    // Arrivals", and it is set only on a FlutterActivity.
                    if (context instanceof FlutterActivity && pageEventData.get("page_title") != null) {
                        StringUtils2.setToolbarTitle(((FlutterActivity) context), WordUtils.capitalize(pageEventData.get("page_title")));
                    }
                    // Search path: the static search fields on AndroidBaseActivity are overwritten
                    // for any AndroidBaseActivity. The page view, however, is tracked only while
                    // the current page type is search_screen, compared ignoring case.
                    if (pageEventData.get("search_page") != null && pageEventData.get("search_page").equals("1")) {
                        if (context instanceof AndroidBaseActivity) {
                            AndroidBaseActivity.searchPageType = pageEventData.get("page_type");
                            AndroidBaseActivity.searchPageTypeValue = pageEventData.get("page_type_value");
                            AndroidBaseActivity.searchXId = pageEventData.get("x_id");
                        }

                        if (currentPageType != null && currentPageType.equalsIgnoreCase("search_screen")) {
                            trackPageEvent(pageEventData, context);
                        }

                    }  else {
                        // Home path: the visit counter goes up on every home report, even when no
                        // event is tracked.
                        if(pageEventData.get("home_page") != null && pageEventData.get("home_page").equals("1")) {
                            PurplleApplication.instance.homeVisitCount++;

                            // When the current page type is known and is not onboarding, splash or
                            // login, the event is tracked only on an AndroidBaseActivity flagged
                            // as a Flutter screen. When it is null or one of those three, it is
                            // tracked unconditionally. Example: current type "login" tracks at
                            // once; current type "product" on a native screen tracks nothing.
                            if (currentPageType != null && (!currentPageType.equalsIgnoreCase("guide_onboard_full") && !currentPageType.equalsIgnoreCase("splash_screen") && !currentPageType.equalsIgnoreCase("login"))) {
                                if (context instanceof AndroidBaseActivity) {
                                    if(((AndroidBaseActivity) context).isFlutterScreen) {
                                        trackHomePageEvent(pageEventData, context);
                                    }
                                }

                            } else {
                                trackHomePageEvent(pageEventData, context);
                            }

                            // The home page type and value are saved whether or not the event was
                            // tracked. The type goes through an editor commit and the value
                            // through appStore.putString.
                            AppPreferences2.getInstance(context).appStore.edit().putString("SHOP_HOME_PAGE_TYPE", pageEventData.get("page_type")).commit();
                            AppPreferences2.getInstance(context).appStore.putString("SHOP_HOME_PAGE_TYPE_VALUE", pageEventData.get("page_type_value"));
                        } else {
                            // Generic path: tracks only when the report carries both page_type and
                            // page_type_value and the current pair is unknown or differs ignoring
                            // case. Example: current product/123 with report PRODUCT/123 is
                            // skipped, while product/124 is tracked. A report missing either field
                            // is never tracked.
                            if (pageEventData.get("page_type") != null && pageEventData.get("page_type_value") != null && (currentPageType == null || currentPageValue == null || !currentPageType.equalsIgnoreCase(pageEventData.get("page_type")) || !currentPageValue.equalsIgnoreCase(pageEventData.get("page_type_value")))) {
                                trackPageEvent(pageEventData, context);
                            }
                        }
                    }
                }
                break;
            case "getHeaderInfo":
                // Starts from the shared request params and adds elite status, phone and base URL.
                // Elite status and phone go through String.valueOf, so a null object arrives as
                // the text "null".
                HashMap<String, String> headerMap = Util.buildRequestParams(context, true);
                headerMap.put("is_elite", String.valueOf(AppPreferences.getEliteStatus(context)));
                headerMap.put("phone", String.valueOf(AppPreferences.getUserPhone(context)));
                headerMap.put("base_url", UrlConfig.getBaseUrl(context));

                // The experiment key is always present in the reply: the stored value when it is
                // non-empty, otherwise an empty string.
                String abExperiment = AppPreferences2.getInstance(PurplleApplication.context).appStore.getString("vernacular_ab_testing", null);
                if (abExperiment != null && !abExperiment.isEmpty()){
                    headerMap.put("vernacular_ab_experiment", abExperiment);
                }else{
                    headerMap.put("vernacular_ab_experiment", "");
                }

                result.success(headerMap);
                break;
            case "closeFlutterPage":
                // Teardown of the engine happens in onDestroy, not in this call.
                flutterHost.close();
                break;
            case "getFlutterImpressionEvent":
                // Impression events go to eventMetaData, which tracks them only when pageType
                // matches the current page type.
                HashMap<String, String> gsbImpressionEventData = call.argument("eventData");
                String source = call.argument("pageType");

                if (gsbImpressionEventData != null) {
                    eventMetaData(gsbImpressionEventData, source);
                }
                break;
            case "sentThankYouPageEvent":
                // Order placed: cart-related preferences and the in-memory cart are reset before
                // any analytics run.
                AppPreferences2.getInstance(context).appStore.edit().remove("cart_count").commit();
                AppPreferences2.getInstance(context).appStore.edit().putStringSet("freebie_offer_id", new HashSet<>()).commit();
                AppPreferences2.getInstance(PurplleApplication.context).appStore.edit().putStringSet("upsell_offer_ids", new HashSet<>()).commit();
                AppPreferences2.getInstance(PurplleApplication.context).appStore.putBoolean("dismiss_upsell_widget_after_user_choice", false);
                AppPreferences2.getInstance(PurplleApplication.context).appStore.putBoolean("dismiss_shipping_widget", false);
                AppPreferences2.getInstance(PurplleApplication.context).appStore.putString("upsell_gift_unlocked_offer_id", null);
                AppPreferences2.getInstance(PurplleApplication.context).appStore.putString("new_upsell_coupon", null);
                AppPreferences2.getInstance(PurplleApplication.context).appStore.edit().putStringSet("upsell_offer_ids", new HashSet<>()).commit();
                CartManager.getInstance().clearCart();
                // The payload must carry every key read below, with the names as spelled here.
                // Each value is unwrapped with toString, is_first_time_buyer must be an Integer
                // and order_items a list of maps. Otherwise an exception ends the call after the
                // cart was cleared but before any analytics are sent.
                HashMap<String, Object> eventData = call.argument("thankYouPageEventData");
                String order_id = eventData.get("order_id").toString();
                String codCost = eventData.get("cod_cost").toString();
                String payment_mode = eventData.get("payment_mode").toString();
                String shipping_cost = eventData.get("shipping_cost").toString();
                String transaction_amount = eventData.get("transaction_amount").toString();
                String coupon_cost = eventData.get("coupon_tax").toString();
                String coupon_code = eventData.get("coupoun_code").toString();
                Integer isUserFirstTimeBuyer = (Integer) eventData.get("is_first_time_buyer");
                ArrayList<Map> items = (ArrayList<Map>) eventData.get("order_items");
                // Sent after clearCart, so Dart receives the cart as it stands after clearing.
                sendCartData(context);
                // The same order values then go, in turn, to the AnalyticsTracker purchase and log
                // calls, two tag-manager pushes, an enhanced e-commerce push, a charged event, a
                // conversion report and a CHARGED dispatch.
                AnalyticsTracker.sendPurchaseEvents(context, coupon_code, shipping_cost, coupon_cost, codCost, order_id, transaction_amount, payment_mode, (ArrayList) items, isUserFirstTimeBuyer);
                AnalyticsTracker.logPurchaseFacebook(context, transaction_amount, items, isUserFirstTimeBuyer);

                // Tag-manager transaction push. Currency is fixed to INR, and the products are the
                // raw order_items maps.
                Map<String, Object> transactionData = DataLayer.mapOf("transactionId", order_id, "transactionTotal", transaction_amount,
                        "transactionShipping", shipping_cost, "transactionCurrency", "INR", "transactionProducts", items);
                AnalyticsTracker2.getInstance(context).dispatch(EventType.GOOGLE, EventName.TRANSACTION, transactionData);

                // Clears the transaction values pushed above
                Map<String, Object> clearTransactionData = DataLayer.mapOf("transactionId", null, "transactionTotal", null,
                        "transactionAffiliation", null, "transactionTax", null, "transactionShipping", null,
                        "transactionCurrency", null, "transactionProducts", null);
                AnalyticsTracker2.getInstance(context).dispatch(EventType.GOOGLE, EventName.TRANSACTION, clearTransactionData);

                // Enhanced e-commerce shape: a purchase map holding actionField (id, revenue,
                // shipping, coupon) and the products list.
                Map<String, Object> purchaseData = DataLayer.mapOf("purchase",
                        DataLayer.mapOf("actionField",
                                DataLayer.mapOf("id", order_id, "revenue", transaction_amount, "shipping", shipping_cost, "coupon", coupon_code),
                                "products", items));
                AnalyticsTracker2.getInstance(context).dispatch(EventType.GOOGLE, EventName.ENHANCED_eCOMMERCE, purchaseData);

                // The order as the purchase trackers read it (the clever-tap and tracker names of the same fields).
                ProductDetails2 thankYouAnalyticsEvent = new ProductDetails2();
                thankYouAnalyticsEvent.orderId = thankYouAnalyticsEvent.transactionId = order_id;
                thankYouAnalyticsEvent.total = thankYouAnalyticsEvent.orderAmount = transaction_amount;
                thankYouAnalyticsEvent.paymentMethod = payment_mode;
                thankYouAnalyticsEvent.shippingCost = shipping_cost;
                thankYouAnalyticsEvent.items = thankYouAnalyticsEvent.productList = (ArrayList) items;
                thankYouAnalyticsEvent.couponCode = coupon_code;
                thankYouAnalyticsEvent.discount = codCost;
                thankYouAnalyticsEvent.discountTax = coupon_cost;
                thankYouAnalyticsEvent.firstOrder = isUserFirstTimeBuyer;

                // This single ProductDetails2 feeds three sinks: the charged event, the conversion
                // report named CHARGED, and the CHARGED dispatch below.
                AnalyticsEvents2.trackCharged(context, thankYouAnalyticsEvent);
                GoogleConversionTracker.reportConversion(context, "CHARGED", thankYouAnalyticsEvent);

                AnalyticsTracker2.getInstance(context).dispatch(EventType.CRITEO, EventName.CHARGED, thankYouAnalyticsEvent);
                break;
            case "liveStreamCountData":
                String videoMode = call.argument("video_mode");
                // isLive must be sent, because the cast unboxes the argument and a missing value
                // throws before anything is posted.
                boolean isLive = (boolean) call.argument("isLive");
                // Relayed to native subscribers on the default EventBus as LIVE_STREAM_MENU, with
                // video_mode and isLive in a Bundle.
                EventBusMessage countLiveData = new EventBusMessage(EventBusMessage.MessageType.LIVE_STREAM_MENU);
                Bundle countLiveBundle = new Bundle();
                countLiveBundle.putString("video_mode", videoMode);
                countLiveBundle.putBoolean("isLive", isLive);
                countLiveData.setData(countLiveBundle);
                EventBus.getDefault().post(countLiveData);
                break;
            case "liveStreamLink":
                String link = call.argument("liveStreamLink");
                // Same relay pattern for the stream link, posted as LIVE_STREAM_LINK.
                EventBusMessage livedata = new EventBusMessage(EventBusMessage.MessageType.LIVE_STREAM_LINK);
                Bundle liveBundle = new Bundle();
                liveBundle.putString("liveStreamLink", link);
                livedata.setData(liveBundle);
                EventBus.getDefault().post(livedata);
                break;
            case "openReturnPageActivity":
                String orderID = call.argument("orderID");
                String srId = call.argument("srId");
                // Opens another FlutterActivity for the return flow. The return_page extra marks
                // it, and the order and shipment ids are keyed by resource strings.
                Intent in = new Intent(context, FlutterActivity.class);
                in.putExtra(context.getString(R.string.order_id), orderID);
                in.putExtra(context.getString(R.string.shipment_id), srId);
                in.putExtra(context.getString(R.string.return_page), "return_page");
                context.startActivity(in);
                break;
            case "tokenUpdate":
                // The same refresh that the tokenUpdate channel performs, also reachable on the
                // messages channel.
                TokenManager.updateToken(context);
                break;
            case "closeThankYouPage":
            case "startMainActivity":
                // Both names return to MainActivity through a plain intent with no flags.
                Intent shopIntent = new Intent(context, MainActivity.class);
                context.startActivity(shopIntent);
                break;
            case "returnSuccess":
                // Ends the host with RESULT_OK after a completed return.
                flutterHost.finishWithResult(Activity.RESULT_OK);
                break;
            case "auth":
                // The caller's deep link and the current page type go along with the intent.
                // FLAG_ACTIVITY_NEW_TASK is added only when context is not an Activity, since
                // starting an activity from a non-activity context needs a new task.
                Intent intent = new Intent(context, AuthenticationActivity.class);
                intent.putExtra(context.getString(R.string.deeplink_url), (String) call.argument("deeplink"));
                intent.putExtra(context.getString(R.string.page_type), PurplleApplication.instance.currentPageType);
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                break;
            case "addToCart":
                // The count from Dart is stored as given before the id joins the in-memory cart.
                // The badge is then refreshed, on base activities only.
                AppPreferences2.getInstance(context).appStore.edit().putString("cart_count", (String) call.argument("count")).commit();
                CartManager.getInstance().addToCart((String) call.argument("id"));
                if (context instanceof AndroidBaseActivity)
                    ((AndroidBaseActivity) context).refreshCartCount();
                break;
            case "setDobInPreference":
                String dobString = call.argument(PurplleApplication.context.getString(R.string.dob_string));
                // Boolean.TRUE.equals turns a missing or null flag into false instead of throwing.
                boolean isEditDob = Boolean.TRUE.equals(call.argument(PurplleApplication.context.getString(R.string.edit_dob)));
                AppPreferences2.getInstance(PurplleApplication.context).userStore.putString("user_dob", dobString);
                AppPreferences2.getInstance(PurplleApplication.context).userStore.putBoolean("edit_dob_flag", isEditDob);
                break;
            case "getDrawerMenu":
                // Reads the cached drawer JSON and parses it to a map. With nothing cached, Gson
                // returns null, and null is what Dart receives.
                String gsonMenu = AppPreferences2.getInstance(context).appStore.getString("drawer_menu_items", null);
                Map<String, Object> map = new Gson().fromJson(gsonMenu, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                result.success(map);
                break;
            case "copyToClipBoard":
                String copiedText = (String) call.argument("copiedText");
                // Copies under the label "copy" and confirms with a fixed English toast.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copy", copiedText);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Copied Successfully", Toast.LENGTH_SHORT).show();
                break;
            case "showAlert":
                // The message is parsed as HTML before it is shown in a dialog with OK and cancel
                // buttons.
                KeyboardUtils.showAlertDialog(context, 1, null, Html.fromHtml((String) call.argument("message")), true, "OK", "cancel", null);
                break;
            case "showToast":
                Toast.makeText(context, (CharSequence) call.argument("message"), Toast.LENGTH_SHORT).show();
                break;
            case "setPageData":
                // Only updates the page info on the screen; no analytics event is sent.
                HashMap<String, String> pageData = call.argument("eventData");
                if (pageData != null) {
                    updatePageInfo(context, pageData.get("page_type"), pageData.get("page_type_value"), pageData.get("page_name"));
                }
                break;
            case "suggestion":
                HashMap<String, String> suggestData = call.argument("eventData");
                if (suggestData != null) {
                    // Builds a search select event with source history, fills search type, text,
                    // id and x_id from the payload, and dispatches it as suggestion.
                    ProductDetails2 flutterSearchEvent = AnalyticsTracker.newSearchScreenEvent("select", "history", "", suggestData.get("search_type"), suggestData.get("search_type_text"), suggestData.get("search_id"), "", suggestData.get("x_id"));
                    AnalyticsTracker.dispatchEvent(context, flutterSearchEvent, "suggestion");
                }
                break;
            case "getFlutterEventMetaData":
                // Only the six listed activity types send these events; on any other context the
                // call is ignored.
                if (context instanceof FlutterActivity || context instanceof MainActivity || context instanceof LiveStreamingActivity || context instanceof ShopActivity || context instanceof GalbeNixActivity  || context instanceof SearchActivity) {
                    HashMap<String, String> metaData = call.argument("eventData");
                    if (metaData != null) {
                        // The payload map from Dart is changed in place: referrer type and value
                        // are added before it becomes the event JSON.
                        metaData.put("referrer_page_type", PurplleApplication.instance.referrerPageType);
                        metaData.put("referrer_page_value", PurplleApplication.instance.referrerPageTypeValue);

                        JSONObject eventObject = new JSONObject(metaData);

                        ProductDetails2 eventNew = new ProductDetails2();
                        eventNew.eventData = eventObject;

                        ProductOption fromMeta = new ProductOption();
                        // Page data mirrors eventMetaData (current page type and value, page
                        // number 0), but here there is no page-type match check.
                        eventNew.eventSource = PurplleApplication.appState.source;
                        fromMeta.pageType = PurplleApplication.instance.currentPageType;
                        fromMeta.pageTypeValue = PurplleApplication.instance.currentPageTypeValue;
                        fromMeta.pageNumber = 0;
                        eventNew.pageData = fromMeta;
                        EventDataBuilder.trackEvent(context.getApplicationContext(), "default", eventNew);
                    }
                }
                break;
            case "getUserDetails":
                // Keys come from string resources. Values go through String.valueOf, so a null
                // stored object reaches Dart as the text "null".
                Map<String, String> headersMap = new HashMap<>();
                headersMap.put(context.getString(R.string.user_email_key), String.valueOf(AppPreferences.getEmail(context)));
                headersMap.put(context.getString(R.string.user_phone), String.valueOf(AppPreferences.getUserPhone(context)));
                headersMap.put(context.getString(R.string.user_name), String.valueOf(AppPreferences.getUserName(context)));
                result.success(headersMap);
                break;
            case "logOutUser":
                // Logout and the return to MainActivity happen only on base activities; elsewhere
                // the call does nothing.
                if (context instanceof AndroidBaseActivity) {
                    ((AndroidBaseActivity) context).performLogout();
                    Intent logoutIntent = new Intent(context, MainActivity.class);
                    context.startActivity(logoutIntent);
                }
                break;
            case "logOut":
                // Both names echo the call's arguments back as the result.
                result.success(call.arguments);
                break;
            case "logInSuccess":
                result.success(call.arguments);
                break;
            case "UserLoginCheck":
                String pageType = call.argument("pageName");
                ArrayList<Integer> fragOffsets = new ArrayList<>();
                // Only when logged out, opens authentication with screen type 2 and the page name,
                // then slides it up. The context is cast to Activity for the transition, so this
                // case needs an activity context.
                if (!AppPreferences.isUserLoggedIn(context)) {
                    Intent authIntent = new Intent(context, AuthenticationActivity.class);
                    authIntent.putExtra(PurplleApplication.context.getString(R.string.page_type), pageType);
                    authIntent.putExtra(PurplleApplication.context.getString(R.string.screen_type), 2);
                    context.startActivity(authIntent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                }
                break;
            case "openVoiceSearch":
                // Requires MainActivity as context, since both the cast and the result delivery go
                // through it. The language is the device's default locale tag.
                MainActivity mainActivity = (MainActivity) context;
                Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
                voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, mainActivity.getString(R.string.speech_prompt));
                try {
                    // 987 is the request code for the speech recognition result
                    mainActivity.startActivityForResult(voiceIntent, 987);
                } catch (ActivityNotFoundException e) {
                    // Devices without a speech recognizer throw ActivityNotFoundException, and a
                    // toast is shown instead.
                    Toast.makeText(mainActivity, mainActivity.getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
                }
                break;
            case "openLocationPicker":
                // No data is attached; a subscriber decides how to open the picker.
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MessageType.OPEN_LOCATION_PICKER));
                break;
            case "addToWishList":
                CartManager wishList = CartManager.getInstance();
                // Adds straight to the saved ids in memory. Unlike addToCart, no preference is
                // written and nothing is refreshed.
                wishList.savedIds.add(call.argument("id"));
                break;
            case "getAddedToCartItems":
                // Same content as sendCartData but returned as a reply, with the cart ids under
                // list instead of product_ids. It also adds the tooltip text, the image-extraction
                // flag and the screen density as a string.
                Map<String, Object> cartIds = new HashMap<>();
                ArrayList<String> productIds = new ArrayList<>(CartManager.getInstance().cartIds);
                ArrayList<String> wishListIds = new ArrayList<>(CartManager.getInstance().savedIds);
                String count = AppPreferences.getCartCount(context);
                cartIds.put("list", productIds);
                cartIds.put(PurplleApplication.context.getString(R.string.wishListField), wishListIds);
                cartIds.put("cart_count", count);
                cartIds.put("tooltip_message", PurplleApplication.appState.tooltipMessage);
                cartIds.put("is_image_extraction", PurplleApplication.appState.isImageExtraction);
                cartIds.put("device_pixel_ratio", String.valueOf(DeviceInfo.getInstance(PurplleApplication.context).density));
                result.success(cartIds);
                break;
            case "openOrderCancelActivity":
                // orderItemCount is unboxed to int, so it must be present. The same order id fills
                // both the order id and the display id extras.
                String returnOrderID = (String) call.argument("returnOrderID");
                int orderItemCount = (int) call.argument("orderItemCount");
                String paymentMethod = (String) call.argument("paymentMethod");
                ArrayList<String> cancelReasons = (ArrayList) call.argument("cancellationReasonList");
                Gson gson = new Gson();
                // listOfProducts is turned into text with toString and parsed by Gson as an array
                // of FlutterShipmentItem.
                List<FlutterShipmentItem> shipmentItemList = Arrays.asList(gson.fromJson(call.argument("listOfProducts").toString(), FlutterShipmentItem[].class));
                ArrayList<String> cancelReasons_en = (ArrayList) call.argument("cancellationReasonList_en");
                Intent cancelIntent = new Intent(context, OrderCancelActivity.class);
                cancelIntent.putExtra(context.getString(R.string.order_id), returnOrderID);
                cancelIntent.putExtra(context.getString(R.string.display_order_id_key), returnOrderID);
                cancelIntent.putExtra(context.getString(R.string.order_item_count_key), orderItemCount);
                cancelIntent.putExtra(context.getString(R.string.payment_method_key), paymentMethod);
                cancelIntent.putExtra(context.getString(R.string.is_cancel_order), true);
                cancelIntent.putStringArrayListExtra(context.getString(R.string.cancel_reasons_key), cancelReasons);
                cancelIntent.putStringArrayListExtra(context.getString(R.string.cancel_reasons_key_en), cancelReasons_en);
                ArrayList<OrderProducts> orderProductsList = new ArrayList<>();

                if (shipmentItemList != null) {
                    // Shipments are flattened: each product detail of each shipment becomes one
                    // OrderProducts, with id and quantity turned into text by concatenation.
                    // Example: two shipments holding 1 and 2 products give a list of 3.
                    for (FlutterShipmentItem flutterShipmentItem : shipmentItemList) {
                        for (ProductDetails productDetails : flutterShipmentItem.getProductDetails()) {
                            OrderProducts orderProducts = new OrderProducts("" + productDetails.getProductId(), new OrderImages(productDetails.getAppImage()), productDetails.getName(), "" + productDetails.getQuantity());
                            orderProductsList.add(orderProducts);
                        }
                    }
                }
                cancelIntent.putParcelableArrayListExtra(context.getString(R.string.items_untranslatable), orderProductsList);
                context.startActivity(cancelIntent);
                ((AndroidBaseActivity) context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                break;
            case "getEliteParams":
                Map<String, String> params = new HashMap<>();
                AppPreferences2 eliteStore = AppPreferences2.getInstance(context);
                // Defaults keep every key present: is_elite falls back to "0", and the links and
                // logos fall back to empty strings.
                params.put("is_elite", String.valueOf(eliteStore.userStore.getInt("is_elite", 0)));
                params.put("try_elite_deeplink", eliteStore.appStore.getString("is_elite_additional_deeplink", ""));
                params.put("elite_deeplink", eliteStore.appStore.getString("is_elite_deeplink",""));
                params.put("purplle_logo", eliteStore.appStore.getString("purplle_logo", ""));
                params.put("elite_logo", eliteStore.appStore.getString("purplle_elite_logo", ""));
                params.put("try_elite_logo", eliteStore.appStore.getString("purplle_additional_logo", ""));
                result.success(params);
                break;
            case "openEliteProPopUp":
                // Acts only when the elite_pro argument exists and is not null.
                if (call.hasArgument(context.getString(R.string.elite_pro)) && call.argument(context.getString(R.string.elite_pro)) != null) {
                    HashMap<String, Object> eliteProData = call.argument(context.getString(R.string.elite_pro));

                    if (eliteProData != null) {
                        try {
                            Gson gson1 = new Gson();
                            // The map is converted to a Gson tree and then to ElitePro, mapping
                            // keys onto model fields without going through a JSON string.
                            Type mapType = eliteProData.getClass();
                            JsonElement json = gson1.toJsonTree(eliteProData, mapType);

                            ElitePro eliteProModel = gson1.fromJson(json, ElitePro.class);
                            if (eliteProModel != null) {
                                EliteProBottomSheetFragment eliteProBottomSheetFragment =
                                        EliteProBottomSheetFragment.newInstance(eliteProModel, "membership_new");
                                // Shown through a FlutterActivity's fragment manager, so the host
                                // must be one.
                                eliteProBottomSheetFragment.show(((FlutterActivity) context).getSupportFragmentManager(), "");

                                // When the sheet's lifecycle reaches created, its subscription
                                // URL, renew URL and status are sent back to Dart as
                                // EliteProUpdate.
                                eliteProBottomSheetFragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                                    @Override
                                    public void onCreate(@NonNull LifecycleOwner owner) {
                                        Map<String, Object> eliteProMap = new HashMap<>();
                                        eliteProMap.put("subscription_url", eliteProModel.getSubscriptionUrl());
                                        eliteProMap.put("renew_url", eliteProModel.getRenewUrl());
                                        eliteProMap.put("status", eliteProModel.getStatus());
                                        messageChannel.invokeMethod("EliteProUpdate", eliteProMap);
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            case "showNotifyDialog":
                // Two host types get the same notify sheet, stored on their own field with a
                // callback bound to the product id. Any other host ignores the call.
                if (context instanceof LiveStreamingActivity) {
                    String productId = (String) call.argument("itemId");
                    LiveStreamingActivity liveStreamingActivity = (LiveStreamingActivity) context;
                    liveStreamingActivity.notifyMeDialog = new NotifyMeBottomSheetDialog();
                    liveStreamingActivity.notifyMeDialog.listener = new NotifyMeCallback(liveStreamingActivity, productId);
                    Bundle notifyBundle = new Bundle();
                    Items notifyItem = new Items();
                    notifyItem.setId(productId);
                    notifyBundle.putParcelable(liveStreamingActivity.getString(R.string.items_untranslatable), notifyItem);
                    liveStreamingActivity.notifyMeDialog.setArguments(notifyBundle);
                    liveStreamingActivity.notifyMeDialog.show(liveStreamingActivity.getSupportFragmentManager(), liveStreamingActivity.getString(R.string.bottom_fragment));
                } else if (context instanceof GalbeNixActivity) {
                    String productId = (String) call.argument("itemId");
                    GalbeNixActivity galbeNixActivity = (GalbeNixActivity) context;
                    galbeNixActivity.notifyMeSheet = new NotifyMeBottomSheetDialog();
                    galbeNixActivity.notifyMeSheet.listener = new NotifyMeCallback(galbeNixActivity, productId);
                    Bundle notifyBundle = new Bundle();
                    Items notifyItem = new Items();
                    notifyItem.setId(productId);
                    // Here the bundle key and the tag come from the application context instead of
                    // the activity, but both read the same string resources.
                    notifyBundle.putParcelable(PurplleApplication.context.getString(R.string.items_untranslatable), notifyItem);
                    galbeNixActivity.notifyMeSheet.setArguments(notifyBundle);
                    galbeNixActivity.notifyMeSheet.show(galbeNixActivity.getSupportFragmentManager(), PurplleApplication.context.getString(R.string.bottom_fragment));
                }
                break;
            case "isDialogOpenGalbeNix":
                EventBusMessage messageUCS = new EventBusMessage(EventBusMessage.MessageType.IS_DIALOG_OPEN);
                Bundle bundle = new Bundle();
                // The flag is unboxed for putBoolean, so a missing value throws before anything is
                // posted.
                bundle.putBoolean(context.getString(R.string.is_dialog_open), (Boolean) call.argument(context.getString(R.string.is_dialog_open)));
                messageUCS.setData(bundle);
                EventBus.getDefault().post(messageUCS);
                break;
            case "isTappedOnFlutterView":
                // Signal only: no data, just the message type.
                EventBusMessage messageFromFlutter = new EventBusMessage(EventBusMessage.MessageType.IS_FLUTTER_VIEW_TAPPED);
                EventBus.getDefault().post(messageFromFlutter);
                break;
            case "tapOnProducts":
                // The isMax argument is read as a String and forwarded under the same key.
                String id = call.argument("isMax");
                EventBusMessage messageUCS2 = new EventBusMessage(EventBusMessage.MessageType.GALBENIX_PRODUCT_TAP);
                Bundle bundle1 = new Bundle();
                bundle1.putString("isMax", id);
                messageUCS2.setData(bundle1);
                EventBus.getDefault().post(messageUCS2);
                break;
            case "pickImageFromNative":
                // Any source other than gallery means camera. imageSource must be present, since
                // equals is called on it, and pickLimit is unboxed to int.
                String imageSource = call.argument("imageSource");
                int pickLimit = call.argument("pickLimit");
                boolean imageSorce = (imageSource.equals("gallery")) ? true : false;
                // Only a FlutterActivity host is handled. The limit is stored before any
                // permission check, so it is in place when the picker or camera starts.
                if (context instanceof FlutterActivity) {
                    ((FlutterActivity) context).selectionLimit = pickLimit;
                    if(!imageSorce) {
                    // Camera: API 29 and up needs CAMERA and ACCESS_MEDIA_LOCATION; earlier
                    // versions need WRITE_EXTERNAL_STORAGE and CAMERA. With both granted, the
                    // camera opens and the method returns at once. Otherwise the pair is requested
                    // and nothing launches in this call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (KeyboardUtils.hasPermission(((FlutterActivity) context), Manifest.permission.CAMERA) &&
                                KeyboardUtils.hasPermission(((FlutterActivity) context), Manifest.permission.ACCESS_MEDIA_LOCATION)) {
                            ((FlutterActivity) context).launchCamera();
                            return;
                        }

                        PermissionBroadcastReceiver.getInstance(context).requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_MEDIA_LOCATION},
                                context.getString(R.string.read_storage_permission_msg_dont_ask), ((FlutterActivity) context));
                    } else {
                        if (KeyboardUtils.hasPermission(((FlutterActivity) context), Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                                KeyboardUtils.hasPermission(((FlutterActivity) context), Manifest.permission.CAMERA)) {
                            ((FlutterActivity) context).launchCamera();
                            return;
                        }

                        PermissionBroadcastReceiver.getInstance(context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                context.getString(R.string.read_storage_permission_msg_dont_ask), ((FlutterActivity) context));
                    }
                        } else if (imageSorce){
                            // Gallery permission pairs by API: 33 and up uses READ_MEDIA_IMAGES
                            // with ACCESS_MEDIA_LOCATION; 29 to 32 uses READ_EXTERNAL_STORAGE with
                            // ACCESS_MEDIA_LOCATION; below 29 uses read and write external
                            // storage. Example: API 31 checks the second pair. As with the camera,
                            // a granted pair launches and returns, otherwise it is requested.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                if (KeyboardUtils.hasPermission(((FlutterActivity) context), Manifest.permission.READ_MEDIA_IMAGES) &&
                                        KeyboardUtils.hasPermission(((FlutterActivity) context), Manifest.permission.ACCESS_MEDIA_LOCATION)) {
                                    ((FlutterActivity) context).launchImagePicker();
                                    return;
                                }

                                PermissionBroadcastReceiver.getInstance(context).requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_MEDIA_LOCATION},
                                        context.getString(R.string.read_storage_permission_msg_dont_ask), ((FlutterActivity) context));
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                if (KeyboardUtils.hasPermission(((FlutterActivity) context), Manifest.permission.READ_EXTERNAL_STORAGE) &&
                                        KeyboardUtils.hasPermission(((FlutterActivity) context), Manifest.permission.ACCESS_MEDIA_LOCATION)) {
                                    ((FlutterActivity) context).launchImagePicker();
                                    return;
                                }

                                PermissionBroadcastReceiver.getInstance(context).requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION},
                                        context.getString(R.string.read_storage_permission_msg_dont_ask), ((FlutterActivity) context));
                            } else {
                                if (KeyboardUtils.hasPermission(((FlutterActivity) context), Manifest.permission.READ_EXTERNAL_STORAGE) &&
                                        KeyboardUtils.hasPermission(((FlutterActivity) context), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    ((FlutterActivity) context).launchImagePicker();
                                    return;
                                }

                                PermissionBroadcastReceiver.getInstance(context).requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        context.getString(R.string.read_storage_permission_msg_dont_ask), ((FlutterActivity) context));
                            }
                        }
                    }
                break;
            default:
                result.notImplemented();
                break;
        }
     }

    /**
     * Asks Dart to handle a back press. Any Boolean reply, true or false, closes the host, while a
     * null or non-Boolean reply, an error or notImplemented leaves it open. Before onCreate
     * nothing is sent.
     */
    public void notifyBackPress() {
        if (messageChannel != null) {
            messageChannel.invokeMethod("onBackPress", null, new MethodChannel.Result() {
                @Override
                public void success(@Nullable Object result) {
                    if (result instanceof Boolean) {
                        flutterHost.close();
                    }
                }

                @Override
                public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                }

                @Override
                public void notImplemented() {
                }
            });
        }
    }

    /**
     * Generic push to Dart with no reply handler; it is dropped silently before onCreate.
     */
    public <T> void sendToFlutter(String method, T data) {
        if (messageChannel != null) {
            messageChannel.invokeMethod(method, data);
        }
    }

    /**
     * The engine is attached to the activity and lifecycle first, then to the view, and only after
     * that are the channels made and handlers set. Dart calls are therefore only handled once the
     * engine is bound to this screen.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        flutterEngine.getActivityControlSurface().attachToActivity(this, lifecycle);
        flutterView.attachToFlutterEngine(flutterEngine);
        // The host params are read once here and captured by the handler lambda, so every
        // parameter getter returns this same object.
        Object params = flutterHost.getAdditionalParams();
        tokenUpdateChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.zalvilix.purplle/tokenUpdate");
        messageChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.zalvilix.purplle/messages");
        customMessageChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.zalvilix.purplle/customMessages");
        messageChannel.setMethodCallHandler((call, result) -> handleMethodCall(params, call, result));
        // Whatever the method name, a call on this channel refreshes the token, and the result is
        // never answered.
        tokenUpdateChannel.setMethodCallHandler((call, result) -> {
            TokenManager.updateToken(context);
        });
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Only the default no-op runs; no lifecycle state is sent to Dart on start.
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Teardown runs in the reverse of onCreate. The observer is removed first, then the
        // activity is detached, the engine is told the app is detached, the view is released and
        // the engine destroyed. After this the engine can't be reused.
        lifecycle.removeObserver(this);
        flutterEngine.getActivityControlSurface().detachFromActivity();
        flutterEngine.getLifecycleChannel().appIsDetached();
        flutterView.detachFromFlutterEngine();
        flutterEngine.destroy();
    }

    /**
     * Host lifecycle is forwarded to Dart: ON_PAUSE reports paused, ON_RESUME reports resumed, and
     * ON_STOP reports paused as well, so a stopped screen stays paused.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        flutterEngine.getLifecycleChannel().appIsPaused();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        flutterEngine.getLifecycleChannel().appIsResumed();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        flutterEngine.getLifecycleChannel().appIsPaused();
    }

    /**
     * Wraps the payload as event JSON with the app source, the current page type and value, and
     * page number 0. It tracks the event only when pageType equals the current page type, ignoring
     * case. Example: current home with pageType HOME tracks; a null pageType or any other type
     * drops it.
     */
    private void eventMetaData(HashMap<String, String> gsbEventData, String pageType) {
        JSONObject gsbObject111 = new JSONObject(gsbEventData);
        ProductDetails2 gsbAnalyticsEvent = new ProductDetails2();
        gsbAnalyticsEvent.eventData = gsbObject111;
        ProductOption gsbDataMeta = new ProductOption();
        gsbAnalyticsEvent.eventSource = PurplleApplication.appState.source;
        gsbDataMeta.pageType = PurplleApplication.instance.currentPageType;
        gsbDataMeta.pageTypeValue = PurplleApplication.instance.currentPageTypeValue;
        gsbDataMeta.pageNumber = 0;
        gsbAnalyticsEvent.pageData = gsbDataMeta;
        if (pageType != null) {
            if (pageType.equalsIgnoreCase(gsbDataMeta.pageType)){
                EventDataBuilder.trackEvent(context.getApplicationContext(), "default", gsbAnalyticsEvent);
            }
        }
    }

    /**
     * Target entity type and id fall back to the page type and value when absent, and the screen's
     * page info is updated before the page view is built.
     */
    public final void trackPageEvent(HashMap<String, String> pageEventData, Context context)
    {
        String entityType = pageEventData.get("target_entity_type") != null ? pageEventData.get("target_entity_type") : pageEventData.get("page_type");
        String entityId = pageEventData.get("target_entity_id") != null ? pageEventData.get("target_entity_id") : pageEventData.get("page_type_value");
        updatePageInfo(context, pageEventData.get("page_type"), pageEventData.get("page_type_value"), pageEventData.get("page_title"));
        ProductDetails2 pageView = AnalyticsTracker.buildPageViewEvent(pageEventData.get("page_type"), pageEventData.get("page_type_value"), null, null, null, null, pageEventData.get("x_id"), pageEventData.get("page_title"), "page");
        pageView.targetEntityType = entityType;
        pageView.payload = entityId;
        // page_no is parsed with Integer.valueOf, so a non-numeric value throws, and an absent
        // value means 0. Example: page_type category, page_type_value 45 and page_no 2 give target
        // category, payload 45 and page 2.
        pageView.pageData.pageNumber = pageEventData.get("page_no") != null ? Integer.valueOf(pageEventData.get("page_no")) : 0;
        AnalyticsTracker.dispatchEvent(context, pageView, "PAGE_SCREEN_VIEW");
    }

    /**
     * When referrer and current page types match but their values differ, page info is first set
     * with an empty header. After the page view is dispatched, it is set again with the real
     * title.
     */
    public final void trackHomePageEvent(HashMap<String, String> pageEventData, Context context){
        if (PurplleApplication.instance.referrerPageType != null && PurplleApplication.instance.referrerPageType.equalsIgnoreCase(PurplleApplication.instance.currentPageType)) {
            if (!PurplleApplication.instance.referrerPageTypeValue.equalsIgnoreCase(PurplleApplication.instance.currentPageTypeValue)) {
                updatePageInfo(context, pageEventData.get("page_type"), pageEventData.get("page_type_value"), "");
            }
        }
        AnalyticsTracker.dispatchEvent(context, AnalyticsTracker.buildPageViewEvent(pageEventData.get("page_type"), pageEventData.get("page_type_value"), null, null, null, null, pageEventData.get("x_id"), pageEventData.get("page_title"), "page"), "PAGE_SCREEN_VIEW");
        updatePageInfo(context, pageEventData.get("page_type"), pageEventData.get("page_type_value"), pageEventData.get("page_title"));
    }

    /**
     * Does nothing unless the context is an AndroidBaseActivity. Every caller in this helper
     * passes page_type_value as pageName.
     */
    public final void updatePageInfo(Context context, String pageType, String pageName, String pageHeader) {
        if (context instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity) context).setPageInfo(pageType, pageName, pageHeader);
        }
    }

}
