/*
 * Builds the JSON bodies of app analytics events and passes them to AnalyticsTracker2 on the AWS
 * channel. trackEvent and trackEventUnchecked map an event name to an EventName and a builder.
 * Each builder reads one ProductDetails2 and returns a one-element JSONArray. That array becomes
 * event_data, next to session_data from buildSessionData and, when present, page_data from
 * buildPageData. trackMapEvent and registerDevice build the same envelope from other inputs.
 * Shared state lives in AppPreferences, AppPreferences2 and DeviceInfo, and the landed_by_deeplink
 * flag is cleared by whichever of the page-view or session-details builders reads it first.
 */
package analytics2;

import android.content.Context;
import android.util.Log;

import com.zalvilix.analytics.AnalyticsTracker2;
import com.zalvilix.analytics.R;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;

import com.clevertap.android.sdk.CleverTapAPI;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model2.ProductDetails2;
import app.model2.ProductOption;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import analytics3.AnalyticsEvents2;
import device.DeviceInfo;
import language.LanguagePrefs;
import app.conversion.EcommerceEvents;
import com.zalvilix.analytics.utils.EventName;
import com.zalvilix.analytics.utils.EventType;

/**
 * Has only static methods and no fields, so nothing is kept between calls inside the class. Every
 * value that outlives a call is read from or written to the preference stores, the device info
 * singleton or the application context.
 */
public final class EventDataBuilder {

    /**
     * Maps an event name to its EventName and builder, then sends event_data, optional page_data
     * and session_data through the AWS provider. Names not listed become WEB_VIEW events carrying
     * webViewData. productDetails may be null only for those unlisted names, because every named
     * builder reads its fields directly. No exception leaves this method; all are reported to
     * ExceptionTracker.
     */
    public static void trackEvent(Context context, String event, ProductDetails2 productDetails) {
        try {
            JSONObject data = new JSONObject();
            EventName eventType;
            JSONArray eventData;
            // A null event makes the string switch throw NullPointerException before any builder
            // runs. The outer catch reports it, and nothing is dispatched. Matching is exact and
            // case-sensitive, so "Add_To_Cart" falls to the WEB_VIEW default rather than the
            // add_to_cart case.
            switch (event) {
                case "listing_impression":
                    eventType = EventName.LISTING_IMPRESSION;
                    // All four listing and widget names share buildListingEvent in this method. In
                    // trackEventUnchecked, widget_impression and widget_click use buildWidgetEvent
                    // instead. That builder adds category, brand, product and referrer fields but
                    // leaves out is_highmatch and bucket_type.
                    eventData = buildListingEvent(context, event, productDetails);
                    break;
                case "session_details":
                    eventType = EventName.SESSION_DETAILS;
                    eventData = buildSessionDetailsEvent(context, event, productDetails);
                    break;
                case "campaign_click":
                    eventType = EventName.CAMPAIGN_CLICK;
                    eventData = buildCampaignClickEvent(context, event, productDetails);
                    break;
                case "filter":
                    eventType = EventName.FILTER;
                    eventData = buildFilterEvent(context, event, productDetails);
                    break;
                case "feature_click":
                    eventType = EventName.FEATURE_CLICK;
                    // feature_click reuses the impression builder here, so it carries no
                    // referrer_page_type or referrer_page_value. trackEventUnchecked uses
                    // buildFeatureClickEvent for the same name, which adds both with "default"
                    // fallbacks.
                    eventData = buildFeatureImpressionEvent(context, event, productDetails);
                    break;
                case "listing_click":
                    eventType = EventName.LISTING_CLICK;
                    eventData = buildListingEvent(context, event, productDetails);
                    break;
                case "auth_action":
                    eventType = EventName.AUTH_ACTION;
                    eventData = buildAuthActionEvent(context, event, productDetails);
                    break;
                case "beauty_profile":
                    eventType = EventName.BEAUTY_PROFILE;
                    eventData = buildBeautyProfileEvent(context, event, productDetails);
                    break;
                case "widget_impression":
                    eventType = EventName.WIDGET_IMPRESSION;
                    eventData = buildListingEvent(context, event, productDetails);
                    break;
                case "delete_cart_item":
                    eventType = EventName.DELETE_CART_ITEM;
                    eventData = buildProductActionEvent(context, event, productDetails);
                    break;
                case "sort":
                    eventType = EventName.SORT;
                    eventData = buildFilterEvent(context, event, productDetails);
                    break;
                case "add_to_cart":
                    eventType = EventName.ADD_TO_CART;
                    // add_to_cart goes through the generic product-action builder here. It
                    // therefore sends no category, brand, product name, widget id, target_type or
                    // event_type keys; the add-to-cart builder used by trackEventUnchecked sends
                    // them.
                    eventData = buildProductActionEvent(context, event, productDetails);
                    break;
                case "application_errors":
                    eventType = EventName.APPLICATION_ERRORS;
                    eventData = buildProductActionEvent(context, event, productDetails);
                    break;
                case "feature_impression":
                    eventType = EventName.FEATURE_IMPRESSION;
                    eventData = buildFeatureImpressionEvent(context, event, productDetails);
                    break;
                case "activity_response":
                    eventType = EventName.ACTIVITY_RESPONSE;
                    eventData = buildProductActionEvent(context, event, productDetails);
                    break;
                case "notification":
                    eventType = EventName.NOTIFICATION;
                    eventData = buildNotificationEvent(event, productDetails);
                    break;
                case "page_view":
                    eventType = EventName.PAGE_VIEW;
                    eventData = buildPageViewEvent(context, event, productDetails);
                    break;
                case "app_open":
                    eventType = EventName.APP_OPEN;
                    eventData = buildAppOpenEvent(context, event, productDetails);
                    break;
                case "suggestion":
                    eventType = EventName.SUGGESTION;
                    eventData = buildSuggestionEvent(context, event, productDetails);
                    break;
                case "widget_click":
                    eventType = EventName.WIDGET_CLICK;
                    eventData = buildListingEvent(context, event, productDetails);
                    break;
                case "interaction":
                    eventType = EventName.USER_INTERACTION;
                    eventData = buildUserInteractionEvent(context, event, productDetails);
                    break;
                case "notify_me":
                    eventType = EventName.NOTIFY_ME;
                    eventData = buildProductActionEvent(context, event, productDetails);
                    break;
                case "add_to_wishlist":
                    eventType = EventName.ADD_TO_WISH_LIST;
                    eventData = buildProductActionEvent(context, event, productDetails);
                    break;
                default:
                    eventType = EventName.WEB_VIEW;
                    // For an unlisted name, the webViewData object becomes the only element of
                    // event_data. When productDetails or its webViewData is null, eventData stays
                    // null. This is the only case in this method that is guarded against a null
                    // productDetails.
                    eventData = productDetails != null && productDetails.webViewData != null ? new JSONArray().put(productDetails.webViewData) : null;
                    break;
            }

            // Android's JSONObject.put removes the key when the value is null. A WEB_VIEW event
            // without webViewData therefore reaches dispatch with no event_data key at all, rather
            // than with an explicit null.
            data.put("event_data", eventData);

            if (productDetails != null && productDetails.pageData != null) {
                data.put("page_data", buildPageData(context, productDetails.pageData));
            }
            // Session data is rebuilt for every event, so event_time, cart_count, login state and
            // the IPv4 lookup reflect the moment of this call. This happens after the builders
            // run, so a builder that throws also skips the interface scan.
            data.put("session_data", buildSessionData(context));

            // The AWS dispatch runs first and the AnalyticsEvents2 mirror second, and both sit in
            // the same try. An exception from dispatch skips the mirror call. A builder exception
            // that is not a JSONException, such as NumberFormatException, skips both.
            AnalyticsTracker2.getInstance(context).dispatch(EventType.AWS, eventType, data);
            AnalyticsEvents2.trackEvent(context, event, productDetails);
        } catch (Exception e) {
            EcommerceEvents.trackException(e, context);
        }
    }

    /**
     * Follows the same flow as trackEvent but chooses different builders for feature_click,
     * widget_impression, widget_click and add_to_cart. It also dereferences productDetails without
     * a null check, so a null productDetails must not be passed. Any exception, including the
     * NullPointerException from a null argument, goes to trackException and nothing is dispatched.
     */
    public static void trackEventUnchecked(Context context, String event, ProductDetails2 productDetails){
        try {
            JSONObject data = new JSONObject();
            EventName eventType;
            JSONArray eventData;
            switch (event) {
                case "listing_impression":
                    eventType = EventName.LISTING_IMPRESSION;
                    eventData = buildListingEvent(context, event, productDetails);
                    break;
                case "session_details":
                    eventType = EventName.SESSION_DETAILS;
                    eventData = buildSessionDetailsEvent(context, event, productDetails);
                    break;
                case "campaign_click":
                    eventType = EventName.CAMPAIGN_CLICK;
                    eventData = buildCampaignClickEvent(context, event, productDetails);
                    break;
                case "filter":
                    eventType = EventName.FILTER;
                    eventData = buildFilterEvent(context, event, productDetails);
                    break;
                case "feature_click":
                    eventType = EventName.FEATURE_CLICK;
                    eventData = buildFeatureClickEvent(context, event, productDetails);
                    break;
                case "listing_click":
                    eventType = EventName.LISTING_CLICK;
                    eventData = buildListingEvent(context, event, productDetails);
                    break;
                case "auth_action":
                    eventType = EventName.AUTH_ACTION;
                    eventData = buildAuthActionEvent(context, event, productDetails);
                    break;
                case "beauty_profile":
                    eventType = EventName.BEAUTY_PROFILE;
                    eventData = buildBeautyProfileEvent(context, event, productDetails);
                    break;
                case "widget_impression":
                    eventType = EventName.WIDGET_IMPRESSION;
                    eventData = buildWidgetEvent(context, event, productDetails);
                    break;
                case "delete_cart_item":
                    eventType = EventName.DELETE_CART_ITEM;
                    eventData = buildProductActionEvent(context, event, productDetails);
                    break;
                case "sort":
                    eventType = EventName.SORT;
                    eventData = buildFilterEvent(context, event, productDetails);
                    break;
                case "add_to_cart":
                    eventType = EventName.ADD_TO_CART;
                    eventData = buildAddToCartEvent(context, event, productDetails);
                    break;
                case "application_errors":
                    eventType = EventName.APPLICATION_ERRORS;
                    eventData = buildProductActionEvent(context, event, productDetails);
                    break;
                case "feature_impression":
                    eventType = EventName.FEATURE_IMPRESSION;
                    eventData = buildFeatureImpressionEvent(context, event, productDetails);
                    break;
                case "activity_response":
                    eventType = EventName.ACTIVITY_RESPONSE;
                    eventData = buildProductActionEvent(context, event, productDetails);
                    break;
                case "notification":
                    eventType = EventName.NOTIFICATION;
                    eventData = buildNotificationEvent(event, productDetails);
                    break;
                case "page_view":
                    eventType = EventName.PAGE_VIEW;
                    eventData = buildPageViewEvent(context, event, productDetails);
                    break;
                case "app_open":
                    eventType = EventName.APP_OPEN;
                    eventData = buildAppOpenEvent(context, event, productDetails);
                    break;
                case "suggestion":
                    eventType = EventName.SUGGESTION;
                    eventData = buildSuggestionEvent(context, event, productDetails);
                    break;
                case "widget_click":
                    eventType = EventName.WIDGET_CLICK;
                    eventData = buildWidgetEvent(context, event, productDetails);
                    break;
                case "interaction":
                    eventType = EventName.USER_INTERACTION;
                    eventData = buildUserInteractionEvent(context, event, productDetails);
                    break;
                case "notify_me":
                    eventType = EventName.NOTIFY_ME;
                    eventData = buildProductActionEvent(context, event, productDetails);
                    break;
                case "add_to_wishlist":
                    eventType = EventName.ADD_TO_WISH_LIST;
                    eventData = buildProductActionEvent(context, event, productDetails);
                    break;
                default:
                    eventType = EventName.WEB_VIEW;
                    // A null productDetails throws NullPointerException here for unlisted names.
                    // Inside the named builders the same happens on their first field read; either
                    // way the catch reports it.
                    eventData = productDetails.webViewData != null ? new JSONArray().put(productDetails.webViewData) : null;
                    break;
            }

            data.put("event_data", eventData);

            // page_data is added only when pageData is set. Unlike trackMapEvent, there is no
            // default page object, so events without pageData carry no page_data key.
            if (productDetails.pageData != null) {
                data.put("page_data", buildPageData(context, productDetails.pageData));
            }
            data.put("session_data", buildSessionData(context));

            AnalyticsTracker2.getInstance(context).dispatch(EventType.AWS, eventType, data);
            AnalyticsEvents2.trackEvent(context, event, productDetails);
        } catch (Exception e) {
            EcommerceEvents.trackException(e, context);
        }
    }

    /**
     * Collects device, app, user and location fields into one object for every dispatched event.
     * Only JSONException is caught, and the keys put before it stay in place, so the caller can
     * get a partly filled object. Other exceptions, such as one from DeviceInfo.getInstance or the
     * preference getters, leave this method and land in the caller's catch.
     */
    public static JSONObject buildSessionData(Context context) {

        String ipAddress = null;
        JSONObject sessionData = new JSONObject();
        try {
            DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
            sessionData.put("mode_device", "Android");
            sessionData.put("version", deviceInfo.versionName);
            sessionData.put("build_number", deviceInfo.versionCode);
            sessionData.put("user_agent", deviceInfo.userAgent);
            sessionData.put("device_model", deviceInfo.model);
            sessionData.put("os_version", deviceInfo.release);
            sessionData.put("identifier", AppPreferences.getDeviceId(context));
            sessionData.put("device_brand", deviceInfo.brand);
            AppPreferences2.Store store = AppPreferences2.getInstance(context).store;
            sessionData.put("session_id", store.getString("session_id", null));
            // event_time is whole seconds, because integer division drops the milliseconds. For
            // example, 12345678 ms becomes 12345.
            sessionData.put("event_time", System.currentTimeMillis()/1000);
            sessionData.put("user_id", AppPreferences.getUserId(context));
            // is_logged_in is sent as the integer 1 or 0 rather than a JSON boolean, while
            // is_elite is passed through as the preference returns it.
            sessionData.put("is_logged_in", AppPreferences.isUserLoggedIn(context) ? 1 : 0);
            sessionData.put("cart_count", AppPreferences.getCartCount(context));
            sessionData.put("is_elite", AppPreferences.getEliteStatus(context));

            /*
             * Take the first non-loopback IPv4 address of the first interface that has one
             */
            try {
                // The label lets the first non-loopback IPv4 address end both loops, in whatever
                // order the platform lists interfaces.
                outer:
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            ipAddress = inetAddress.getHostAddress();
                            break outer;
                        }
                    }
                }
            } catch (Exception ex) {
                // A failure while enumerating interfaces is only logged. ipAddress keeps whatever
                // it held, which is null unless an address was already found, and the outer catch
                // is not reached.
                Log.e("IP Address", ex.toString());
            }

            // When no non-loopback IPv4 address was found, ipAddress is null, and put removes the
            // key. visitor_ipv4_address is then absent from session_data instead of being null.
            sessionData.put("visitor_ipv4_address", ipAddress);
            // The stored postal code falls back to an empty string. user_pincode is therefore
            // always present, unlike the address key above.
            sessionData.put("user_pincode", AppPreferences2.getInstance(context).store.getString("pd_postal_code", ""));
            sessionData.put("language", LanguagePrefs.getLanguage(context));
            // The three cluster keys are added only when a postal-code response is cached. Without
            // one, session_data has no derived_pincode, demand_cluster_id or demand_cluster_type
            // key.
            if (AppPreferences.getPinCodeResponse()!=null) {
                PostalCodeResponse postalCodeResponse = AppPreferences.getPinCodeResponse();
                Boolean derivedPincode = postalCodeResponse.isDerivedPincode();
                int demandCluster = postalCodeResponse.getDemandClusterID();
                // Only a non-null true quick-eligibility flag yields "quick". Both false and null
                // yield "non-quick", so an unknown eligibility is reported as non-quick.
                String demandCluserID = (postalCodeResponse.getQuickEligibility() != null && postalCodeResponse.getQuickEligibility()) ? "quick" : "non-quick";

                sessionData.put("derived_pincode", derivedPincode);
                sessionData.put("demand_cluster_id", demandCluster);
                sessionData.put("demand_cluster_type", demandCluserID);
            }

        } catch (JSONException e) {
            EcommerceEvents.trackException(e, context);
        }
        return sessionData;
    }

    /**
     * Turns a ProductOption into the page_data object. page_name and page_deeplink are omitted
     * when null. page_type and page_type_value fall back to "default", the two view-type keys fall
     * back to "page", and page_number is always written. On JSONException the partly filled object
     * is returned after reporting.
     */
    public static JSONObject buildPageData(Context context, ProductOption pageData) {
        JSONObject data = new JSONObject();
        try {
            if (pageData.pageName != null) {
                data.put("page_name", pageData.pageName);
            }
            if (pageData.pageType != null) {
                data.put("page_type", pageData.pageType);
            } else {
                data.put("page_type", "default");
            }
            if (pageData.pageTypeValue != null) {
                data.put("page_type_value", pageData.pageTypeValue);
            } else {
                data.put("page_type_value", "default");
            }
            data.put("page_number", pageData.pageNumber);
            if (pageData.eventViewType != null) {
                data.put("event_viewtype", pageData.eventViewType);
            } else {
                data.put("event_viewtype", "page");
            }
            if (pageData.eventViewTypeValue != null) {
                data.put("event_viewtype_value", pageData.eventViewTypeValue);
            } else {
                data.put("event_viewtype_value", "page");
            }
            if (pageData.pageDeeplink != null) {
                data.put("page_deeplink", pageData.pageDeeplink);
            }

        } catch (JSONException e) {
            EcommerceEvents.trackException(e, context);
        }
        return data;
    }

    /**
     * Sends an event whose body comes from a caller-supplied map rather than from ProductDetails2,
     * and always attaches session_data and page_data. Only "app_open" and "campaign_click" have
     * cases. Unlike trackEvent, it does not forward the event to AnalyticsEvents2. All exceptions
     * are reported to trackException.
     */
    public static void trackMapEvent(Context context, String event, Map<String, Object> applicationData, String pageDeeplink) {
        try {
            JSONObject data = new JSONObject();
            EventName eventType;
            JSONArray eventData = new JSONArray();
            // Each map entry becomes a top-level key of the single event object. The fields added
            // below are written afterwards and replace any entries with the same names.
            JSONObject eventJson = new JSONObject(applicationData);
            switch (event) {
                case "app_open":
                    eventType = EventName.APP_OPEN;

                    // A null context yields a null advertising id, which put then drops from the
                    // object. The hardware id below is still requested with the same context.
                    eventJson.put("google_advertising_id", context != null ? AppPreferences2.getInstance(context).store.getString("ga_id", null) : null);
                    eventJson.put("hardware_id", AppPreferences.getDeviceId(context));
                    if (AppPreferences.getAppInstanceId() != null && !AppPreferences.getAppInstanceId().isEmpty()) {
                        // The key name is read from a string resource through the application
                        // context, not the context argument. The instance id is sent only when it
                        // is non-null and non-empty.
                        eventJson.put(PurplleApplication.appContext.getString(R.string.firebase_app_instance_id), AppPreferences.getAppInstanceId());
                    }
                    break;
                case "campaign_click":
                    eventType = EventName.CAMPAIGN_CLICK;
                    eventJson.put("user_id", AppPreferences.getUserId(context));
                    break;
                default:
                    eventType = EventName.valueOf("");
                    break;
            }
            // event and event_type are written last, so they replace any "event" or "event_type"
            // entries that came in through applicationData.
            eventJson.put("event", event);
            eventJson.put("event_type", "setEvent");
            eventData.put(eventJson);
            data.put("event_data", eventData);
            data.put("session_data", buildSessionData(context));
            // A fresh ProductOption carries only the deeplink. buildPageData then writes its
            // fallback values for any of its other fields that are null, such as page_type set to
            // "default" and event_viewtype set to "page".
            ProductOption pageData = new ProductOption();
            pageData.pageDeeplink = pageDeeplink;
            data.put("page_data", buildPageData(context,pageData));
            AnalyticsTracker2.getInstance(context).dispatch(EventType.AWS, eventType, data);
        } catch (Exception e) {
            EcommerceEvents.trackException(e, context);
        }
    }


    /**
     * Builds the app_open event from attribution fields on productDetails plus stored identifiers.
     * A JSONException here is only printed and not reported. Because the object is added to the
     * array last, a failure leaves an empty array.
     */
    public static JSONArray buildAppOpenEvent(Context context, String event, ProductDetails2 productDetails) {
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);
            // clicked_branch_link and the three event_* attribution values are written
            // unconditionally. Any that are null are dropped by put, so the payload keeps only the
            // ones that are set.
            jsonObject.put("clicked_branch_link", productDetails.clickedBranchLink);
            jsonObject.put("google_advertising_id", context != null ? AppPreferences2.getInstance(context).store.getString("ga_id", null) : null);

            jsonObject.put("event_source", productDetails.eventSource);
            jsonObject.put("event_medium", productDetails.eventMedium);
            jsonObject.put("event_campaign", productDetails.eventCampaign);

            if (AppPreferences.getAppInstanceId() != null && !AppPreferences.getAppInstanceId().isEmpty()) {
                jsonObject.put(PurplleApplication.appContext.getString(R.string.firebase_app_instance_id), AppPreferences.getAppInstanceId());
            }
            if (productDetails.gclid != null) {
                jsonObject.put("gclid", productDetails.gclid);
            }
            if (productDetails.visitorPpl != null) {
                jsonObject.put("visitorppl", productDetails.visitorPpl);
            }
            // is_first_session and hardware_id are always attempted. gclid, visitorppl and x_id
            // are added only when present.
            jsonObject.put("is_first_session", productDetails.isFirstSession);
            jsonObject.put("hardware_id", AppPreferences.getDeviceId(context));
            if(AppPreferences.getInitXid() !=null){
                jsonObject.put("x_id", AppPreferences.getInitXid());
            }
            array.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * Builds the event object for listing and widget events in trackEvent. Most keys appear only
     * when their field is non-null. Several keys accept either a single value or a list: for mrp,
     * our_price, offer_price and stock_status the single value wins, while for is_highmatch and
     * bucket_type the list wins. Non-JSON exceptions, such as a bad cast of extra, propagate to
     * the caller.
     */
    public static JSONArray buildListingEvent(Context context, String event, ProductDetails2 productDetails) {
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);

            if (productDetails.payload!= null) {
                // A payload that is an ArrayList is sent as a JSON array of ids. Any other type is
                // sent as its toString text, so a numeric id 42 becomes "42".
                if (productDetails.payload instanceof ArrayList)
                    jsonObject.put("target_entity_id", new JSONArray((ArrayList<String>) productDetails.payload));
                else
                    jsonObject.put("target_entity_id", productDetails.payload.toString());
            }

            if (productDetails.targetEntityType != null) {
                jsonObject.put("target_entity_type", productDetails.targetEntityType);
            }

            if (productDetails.featureType != null) {
                jsonObject.put("feature_type", productDetails.featureType);
            }

            if (productDetails.featurePosition != null) {
                jsonObject.put("feature_position", productDetails.featurePosition);
            }

            if (productDetails.featureValue != null) {
                jsonObject.put("feature_value", productDetails.featureValue);
            }

            if (productDetails.extra != null) {
                // extra can be either a list of positions or one position. A list such as [0, 1,
                // 2] becomes a JSON array. Anything else must be an Integer, because the (int)
                // cast unboxes it; a Long or a String throws ClassCastException, which this catch
                // does not handle.
                if (productDetails.extra instanceof ArrayList){
                    jsonObject.put("item_position", new JSONArray((ArrayList<Integer>) productDetails.extra));
                }else {
                    jsonObject.put("item_position", (int) productDetails.extra);
                }
            }

            if (productDetails.targetType != null) {
                jsonObject.put("target_type", productDetails.targetType);
            }

            if (productDetails.targetTypeValue != null) {
                jsonObject.put("target_type_value", productDetails.targetTypeValue);
            }

            if(productDetails.xId!=null){
                jsonObject.put("x_id", productDetails.xId);
            }
            // The single stockStatus wins over the stockStatuses list, so the list is only sent
            // when the single value is null. The mrp, our_price and offer_price pairs below follow
            // the same order.
            if (productDetails.stockStatus != null) {
                jsonObject.put("stock_status", productDetails.stockStatus);
            } else if(productDetails.stockStatuses != null) {
                jsonObject.put("stock_status", new JSONArray(productDetails.stockStatuses));
            }

            // A single thirdPartyEventParams value is sent as text and blocks the list. The list
            // is tried only when the single value is null and the list has at least one element.
            if(productDetails.thirdPartyEventParams != null){
                jsonObject.put("third_party_event_params", productDetails.thirdPartyEventParams.toString());
            }else{
                if(productDetails.thirdPartyEventParamList != null && !productDetails.thirdPartyEventParamList.isEmpty()){
                    String ArrayToCSV = productDetails.thirdPartyEventParamList.toString();
                    // The list's toString is split on spaces, commas and brackets to see whether
                    // any real content exists. ["a"] prints as "[a]" and splits to ["", "a"], so
                    // it is sent. [""] prints as "[]", which splits to nothing, so the key is left
                    // out.
                    String[] splitArray = ArrayToCSV.split("[ ,\\[\\]]+");
                    if (splitArray.length != 0)
                        jsonObject.put("third_party_event_params", new JSONArray(productDetails.thirdPartyEventParamList));
                }
            }
            if (productDetails.primaryText != null) {
                jsonObject.put("mrp", productDetails.primaryText);
            } else if(productDetails.mrpList != null) {
                jsonObject.put("mrp", new JSONArray(productDetails.mrpList));
            }

            if (productDetails.tertiaryText != null) {
                jsonObject.put("our_price", productDetails.tertiaryText);
            } else if(productDetails.ourPriceList != null) {
                jsonObject.put("our_price", new JSONArray(productDetails.ourPriceList));
            }

            if (productDetails.senaryText != null) {
                jsonObject.put("offer_price", productDetails.senaryText);
            } else if(productDetails.offerPriceList != null) {
                jsonObject.put("offer_price", new JSONArray(productDetails.offerPriceList));
            }

            if(productDetails.widgetId != null){
                jsonObject.put("widget_id", productDetails.widgetId);
            }
            if(productDetails.targetEntityTags !=null)
                jsonObject.put("target_entity_tag", new JSONArray(productDetails.targetEntityTags));

            if(productDetails.itemXids !=null)
                jsonObject.put("item_xid", new JSONArray(productDetails.itemXids));

            // Here the list form has priority: highMatchList wins over highMatch, and bucketTypes
            // below wins over bucketType. This is the reverse of the price and stock keys above.
            if(productDetails.highMatchList !=null)
                jsonObject.put("is_highmatch", new JSONArray(productDetails.highMatchList));
            else if(productDetails.highMatch !=null){
                jsonObject.put("is_highmatch", productDetails.highMatch);
            }

            if(productDetails.bucketTypes !=null){
                jsonObject.put("bucket_type", new JSONArray(productDetails.bucketTypes));
            }
            else if(productDetails.bucketType !=null){
                jsonObject.put("bucket_type", productDetails.bucketType);
            }
            // The object enters the array only after every put succeeded. A JSONException
            // therefore leaves the array empty, and the caller sends event_data as [].
            array.put(jsonObject);

        } catch (JSONException e) {
            EcommerceEvents.trackException(e, context);
        }
        return array;
    }

    /**
     * Builds widget events for trackEventUnchecked. The first part is the same as
     * buildListingEvent, with the same id, position, stock, price and third-party rules, but
     * without is_highmatch or bucket_type. It then adds category, brand, product and referrer keys
     * when they are set.
     */
    public static JSONArray buildWidgetEvent(Context context, String event, ProductDetails2 productDetails) {
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);

            if (productDetails.payload!= null) {
                if (productDetails.payload instanceof ArrayList)
                    jsonObject.put("target_entity_id", new JSONArray((ArrayList<String>) productDetails.payload));
                else
                    jsonObject.put("target_entity_id", productDetails.payload.toString());
            }

            if (productDetails.targetEntityType != null) {
                jsonObject.put("target_entity_type", productDetails.targetEntityType);
            }

            if (productDetails.featureType != null) {
                jsonObject.put("feature_type", productDetails.featureType);
            }

            if (productDetails.featurePosition != null) {
                jsonObject.put("feature_position", productDetails.featurePosition);
            }

            if (productDetails.featureValue != null) {
                jsonObject.put("feature_value", productDetails.featureValue);
            }

            if (productDetails.extra != null) {
                // Same rule as in buildListingEvent. A non-list extra must be an Integer, or the
                // cast throws ClassCastException past this catch.
                if (productDetails.extra instanceof ArrayList){
                    jsonObject.put("item_position", new JSONArray((ArrayList<Integer>) productDetails.extra));
                }else {
                    jsonObject.put("item_position", (int) productDetails.extra);
                }
            }

            if (productDetails.targetType != null) {
                jsonObject.put("target_type", productDetails.targetType);
            }

            if (productDetails.targetTypeValue != null) {
                jsonObject.put("target_type_value", productDetails.targetTypeValue);
            }

            if(productDetails.xId!=null){
                jsonObject.put("x_id", productDetails.xId);
            }
            if (productDetails.stockStatus != null) {
                jsonObject.put("stock_status", productDetails.stockStatus);
            } else if(productDetails.stockStatuses != null) {
                jsonObject.put("stock_status", new JSONArray(productDetails.stockStatuses));
            }

            if(productDetails.thirdPartyEventParams != null){
                jsonObject.put("third_party_event_params", productDetails.thirdPartyEventParams.toString());
            }else{
                if(productDetails.thirdPartyEventParamList != null && !productDetails.thirdPartyEventParamList.isEmpty()){
                    String ArrayToCSV = productDetails.thirdPartyEventParamList.toString();
                    String[] splitArray = ArrayToCSV.split("[ ,\\[\\]]+");
                    if (splitArray.length != 0)
                        jsonObject.put("third_party_event_params", new JSONArray(productDetails.thirdPartyEventParamList));
                }
            }
            if (productDetails.primaryText != null) {
                jsonObject.put("mrp", productDetails.primaryText);
            } else if(productDetails.mrpList != null) {
                jsonObject.put("mrp", new JSONArray(productDetails.mrpList));
            }

            if (productDetails.tertiaryText != null) {
                jsonObject.put("our_price", productDetails.tertiaryText);
            } else if(productDetails.ourPriceList != null) {
                jsonObject.put("our_price", new JSONArray(productDetails.ourPriceList));
            }

            if (productDetails.senaryText != null) {
                jsonObject.put("offer_price", productDetails.senaryText);
            } else if(productDetails.offerPriceList != null) {
                jsonObject.put("offer_price", new JSONArray(productDetails.offerPriceList));
            }

            if(productDetails.widgetId != null){
                jsonObject.put("widget_id", productDetails.widgetId);
            }
            if(productDetails.targetEntityTags !=null)
                jsonObject.put("target_entity_tag", new JSONArray(productDetails.targetEntityTags));

            if(productDetails.itemXids !=null)
                jsonObject.put("item_xid", new JSONArray(productDetails.itemXids));

            // These product-context keys are optional, and each is written only when its field is
            // non-null. No default values are used here, unlike the referrer defaults in the
            // page-view builder.
            if(productDetails.categoryName!=null){
                jsonObject.put("category_name",productDetails.categoryName);
            }
            if(productDetails.brandName!=null){
                jsonObject.put("brand_name",productDetails.brandName);
            }
            if(productDetails.productName !=null){
                jsonObject.put("product_name",productDetails.productName);
            }
            if(productDetails.brandId!=null){
                jsonObject.put("brand_id",productDetails.brandId);
            }

            if(productDetails.referrerPageType!=null){
                jsonObject.put("referrer_page_type", productDetails.referrerPageType);
            }

            if(productDetails.referrerPageValue!=null){
                jsonObject.put("referrer_page_value", productDetails.referrerPageValue);
            }

            if(productDetails.categoryId != null){
                jsonObject.put("category_id", productDetails.categoryId);
            }
            array.put(jsonObject);

        } catch (JSONException e) {
            EcommerceEvents.trackException(e, context);
        }
        return array;
    }

    /**
     * Builds the notification event and takes no context, so it cannot report to trackException. A
     * JSONException is swallowed without a trace, and the array stays empty because the object is
     * added last.
     */
    public static JSONArray buildNotificationEvent(String event, ProductDetails2 productDetails) {
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);
            // putOpt and put act the same for null values here: the key is simply absent. type and
            // delivery_method below therefore disappear too when they are null.
            jsonObject.putOpt("event_source", productDetails.eventSource);
            jsonObject.putOpt("event_medium", productDetails.eventMedium);
            jsonObject.putOpt("event_campaign", productDetails.eventCampaign);

            // notify_alerts is always the literal "default" and does not come from productDetails.
            jsonObject.put("notify_alerts", "default");
            jsonObject.put("type", productDetails.type);
            jsonObject.putOpt("priority", productDetails.priority);
            jsonObject.put("delivery_method", productDetails.deliveryMethod);

            array.put(jsonObject);
        } catch (JSONException e) {

        }
        return array;
    }

    /**
     * Builds page_view. Numeric price and stock fields arrive as strings and are parsed to
     * integers, most other fields are copied when present, and the one-shot landed_by_deeplink
     * flag from AppPreferences2 is read and cleared.
     */
    public static JSONArray buildPageViewEvent(Context context, String event, ProductDetails2 productDetails) {
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);

            if (productDetails.targetEntityType != null) {
                jsonObject.put("target_entity_type", productDetails.targetEntityType);
            }

            if (productDetails.payload != null) {
                jsonObject.put("target_entity_id", productDetails.payload);
            }

            if(productDetails.xId!=null){
                jsonObject.put("x_id", productDetails.xId);
            }

            // The flag is read and then cleared, so only the first page_view or session_details
            // after it is set reports is_landing_page as true. Later events report false until
            // something sets the flag again.
            boolean landed = AppPreferences2.getInstance(context).store.getBoolean("landed_by_deeplink", false);
            jsonObject.put("is_landing_page", landed);
            if(landed){
                AppPreferences2.getInstance(context).store.putBoolean("landed_by_deeplink", false);
            }

            // referrer is always an empty string. The two referrer_page keys fall back to
            // "default" so they are always present in page_view.
            jsonObject.put("referrer", "");
            if(productDetails.referrerPageType !=null){
                jsonObject.put("referrer_page_type", productDetails.referrerPageType);
            }else{
                jsonObject.put("referrer_page_type", "default");
            }

            if(productDetails.referrerPageValue !=null){
                jsonObject.put("referrer_page_value", productDetails.referrerPageValue);
            }else{
                jsonObject.put("referrer_page_value", "default");
            }

            if (productDetails.stockStatus != null) {
                // stock_status, mrp, our_price and offer_price must hold plain integer text. "499"
                // becomes 499, but "499.00" or "" throws NumberFormatException. This catch does
                // not handle it, so it reaches the caller's catch and the whole event is not
                // dispatched.
                jsonObject.put("stock_status", Integer.parseInt(productDetails.stockStatus));
            }

            if (productDetails.primaryText != null) {
                jsonObject.put("mrp", Integer.parseInt(productDetails.primaryText));
            }

            if (productDetails.tertiaryText != null) {
                jsonObject.put("our_price", Integer.parseInt(productDetails.tertiaryText));
            }

            if (productDetails.senaryText != null) {
                jsonObject.put("offer_price", Integer.parseInt(productDetails.senaryText));
            }

            if (productDetails.countResult != null) {
                jsonObject.put("count_result", productDetails.countResult);
            }

            // Zero is a valid count here, so only a negative value, such as a -1 placeholder,
            // leaves out cart_product_oos.
            if (productDetails.cartProductOos >= 0) {
                jsonObject.put("cart_product_oos", productDetails.cartProductOos);
            }

            if (productDetails.listTotal != null) {
                jsonObject.put("list_total", productDetails.listTotal);
            }

            if (productDetails.subTotal != null) {
                jsonObject.put("sub_total", productDetails.subTotal);
            }

            if (productDetails.total != null) {
                jsonObject.put("total", productDetails.total);
            }

            if (productDetails.discount != null) {
                jsonObject.put("discount", productDetails.discount);
            }

            if (productDetails.discountTax != null) {
                jsonObject.put("discount_tax", productDetails.discountTax);
            }

            if (productDetails.couponCode != null) {
                jsonObject.put("coupon_code", productDetails.couponCode);
            }

            if (productDetails.uniqueCouponCode != null) {
                jsonObject.put("unique_coupon_code", productDetails.uniqueCouponCode);
            }

            if (productDetails.shippingCost != null) {
                jsonObject.put("shipping_cost", productDetails.shippingCost);
            }

            if (productDetails.payloadText != null) {
                // The cod_cost value is taken from payloadText, not from a field with that name.
                jsonObject.put("cod_cost", productDetails.payloadText);
            }

            if (productDetails.actionType != null) {
                jsonObject.put("action_type", productDetails.actionType);
            }

            if (productDetails.featureType != null) {
                jsonObject.put("feature_type", productDetails.featureType);
            }

            if (productDetails.featureValue != null) {
                jsonObject.put("feature_value", productDetails.featureValue);
            }

            if (productDetails.eddPincode != null) {
                // The three delivery keys and the instance-id key are resource strings resolved
                // through the application context. Their names on the wire follow the resources,
                // not these field names.
                jsonObject.put(PurplleApplication.appContext.getString(R.string.edd_pincode), productDetails.eddPincode);

            }

            if (productDetails.startDeliveryDate != null) {
                jsonObject.put(PurplleApplication.appContext.getString(R.string.start_delivery_date), productDetails.startDeliveryDate);

            }

            if (productDetails.endDeliveryDate != null) {
                jsonObject.put(PurplleApplication.appContext.getString(R.string.end_delivery_date), productDetails.endDeliveryDate);

            }
            if (AppPreferences.getAppInstanceId() != null && !AppPreferences.getAppInstanceId().isEmpty()) {
                jsonObject.put(PurplleApplication.appContext.getString(R.string.firebase_app_instance_id), AppPreferences.getAppInstanceId());
            }
            array.put(jsonObject);

        } catch (JSONException e) {
            EcommerceEvents.trackException(e, context);
        }
        return array;
    }

    /**
     * Builds session_details from isFirstSession and the referrer values. It shares the
     * landed_by_deeplink flag with buildPageViewEvent, so whichever of the two runs first after
     * the flag is set reports the landing page.
     */
    public static JSONArray buildSessionDetailsEvent(Context context, String event, ProductDetails2 productDetails) {
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);
            jsonObject.put("is_first_session", productDetails.isFirstSession);

            boolean landed = AppPreferences2.getInstance(context).store.getBoolean("landed_by_deeplink", false);
            jsonObject.put("is_landing_page", landed);
            if(landed){
                AppPreferences2.getInstance(context).store.putBoolean("landed_by_deeplink", false);
            }

            // As in page_view, referrer is always an empty string, and missing referrer page
            // values are sent as "default".
            jsonObject.put("referrer", "");
            if(productDetails.referrerPageType !=null){
                jsonObject.put("referrer_page_type", productDetails.referrerPageType);
            }else{
                jsonObject.put("referrer_page_type", "default");
            }

            if (productDetails.referrerPageValue != null) {
                jsonObject.put("referrer_page_value", productDetails.referrerPageValue);
            } else {
                jsonObject.put("referrer_page_value", "default");
            }

            array.put(jsonObject);
        } catch (JSONException e) {
            EcommerceEvents.trackException(e, context);
        }
        return array;
    }

    /**
     * Builds auth_action with only reference and action_type, each added when non-null. A
     * productDetails with neither field yields an object holding just the event name.
     */
    public static JSONArray buildAuthActionEvent(Context context, String event, ProductDetails2 productDetails) {
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);

            if (productDetails.reference != null) {
                jsonObject.put("reference", productDetails.reference);
            }
            if (productDetails.actionType != null) {
                jsonObject.put("action_type", productDetails.actionType);
            }


            array.put(jsonObject);
        } catch (JSONException e) {
            EcommerceEvents.trackException(e, context);
        }
        return array;
    }

    /**
     * Writes all six keys without null checks. Because put drops null values, the object only
     * contains the fields that are set, and never contains explicit nulls.
     */
    public static JSONArray buildBeautyProfileEvent(Context context, String event, ProductDetails2 productDetails) {
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);

            jsonObject.put("target_entity_type", productDetails.targetEntityType);

            jsonObject.put("target_entity_id", productDetails.payload);

            jsonObject.put("entity_value", productDetails.entityValue);

            jsonObject.put("action_type", productDetails.actionType);

            jsonObject.put("action_id", productDetails.actionId);

            jsonObject.put("x_id", productDetails.xId);

            array.put(jsonObject);
        } catch (JSONException e) {
            EcommerceEvents.trackException(e, context);
        }
        return array;
    }

    /**
     * Builds campaign_click with the stored user id, the payload as target_entity_id, the send
     * types and the attribution values. A JSONException is only printed, and the array stays
     * empty.
     */
    public static JSONArray buildCampaignClickEvent(Context context, String event, ProductDetails2 productDetails) {
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);
            jsonObject.put("user_id", AppPreferences.getUserId(context));

            jsonObject.put("target_entity_id", productDetails.payload);
            jsonObject.put("send_type", productDetails.sendType);
            jsonObject.put("target_send_type", productDetails.targetSendType);

            jsonObject.put("event_source", productDetails.eventSource);
            jsonObject.put("event_medium", productDetails.eventMedium);
            jsonObject.put("event_campaign", productDetails.eventCampaign);

            // is_paid is always 0. No field of productDetails affects it.
            jsonObject.put("is_paid", 0);
            array.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * Builds events for cart deletion, errors, activity responses, notify-me, wishlist and, in
     * trackEvent, add-to-cart. Most keys are optional; request and response payloads also need to
     * be non-empty, and status_code needs to be non-zero.
     */
    public static JSONArray buildProductActionEvent(Context context, String event, ProductDetails2 productDetails) {
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);

            if (productDetails.targetEntityType != null) {
                jsonObject.put("target_entity_type", productDetails.targetEntityType);
            }

            if (productDetails.payload != null) {
                jsonObject.put("target_entity_id", productDetails.payload);
            }

            if (productDetails.featureType != null) {
                jsonObject.put("feature_type", productDetails.featureType);
            }

            if (productDetails.featureValue != null) {
                jsonObject.put("feature_value", productDetails.featureValue);
            }

            if (productDetails.featurePosition != null) {
                jsonObject.put("feature_position", productDetails.featurePosition);
            }

            if (productDetails.extra != null) {
                // extra is written as it is, with no list or int handling. A List passed here goes
                // to JSONObject.put as a plain object, not through the list conversion used in the
                // listing builders.
                jsonObject.put("item_position", productDetails.extra);
            }

            if (productDetails.stockStatus != null) {
                jsonObject.put("stock_status", productDetails.stockStatus);
            }

            if (productDetails.primaryText != null) {
                jsonObject.put("mrp", productDetails.primaryText);
            }

            if (productDetails.tertiaryText != null) {
                jsonObject.put("our_price", productDetails.tertiaryText);
            }

            if (productDetails.senaryText != null) {
                // offer_price alone is parsed to an integer in this builder, while mrp and
                // our_price stay text. Non-integer text throws NumberFormatException past this
                // catch.
                jsonObject.put("offer_price", Integer.parseInt(productDetails.senaryText));
            }

            if(productDetails.xId!=null){
                jsonObject.put("x_id", productDetails.xId);
            }
            if (productDetails.cartId != null) {
                jsonObject.put("cart_id", productDetails.cartId);
            }

            if (productDetails.emailId != null) {
                jsonObject.put("email_id", productDetails.emailId);
            }

            if (productDetails.quaternaryText != null) {
                // request_url and message come from quaternaryText and message. This makes the
                // builder usable for application_errors, where the request URL, payloads and
                // status code describe the failed call.
                jsonObject.put("request_url", productDetails.quaternaryText);
            }

            if (productDetails.message != null) {
                jsonObject.put("message", productDetails.message);
            }

            if (productDetails.moduleType != null) {
                jsonObject.put("module_type", productDetails.moduleType);
            }

            if(productDetails.referrerPageType!=null){
                jsonObject.put("referrer_page_type", productDetails.referrerPageType);
            }

            if(productDetails.referrerPageValue!=null){
                jsonObject.put("referrer_page_value", productDetails.referrerPageValue);
            }

            if(productDetails.requestPayload!= null && !productDetails.requestPayload.isEmpty()){
                jsonObject.put("request_payload", productDetails.requestPayload);
            }

            if(productDetails.responsePayload!= null && !productDetails.responsePayload.isEmpty()){
                jsonObject.put("response_payload", productDetails.responsePayload);
            }

            // A status code of 0 is treated as unset and left out. Any other value, including a
            // negative one, is sent.
            if(productDetails.statusCode != 0){
                jsonObject.put("status_code", productDetails.statusCode);
            }

            array.put(jsonObject);
        } catch (JSONException e) {
            EcommerceEvents.trackException(e, context);
        }
        return array;
    }

    /**
     * Builds add_to_cart for trackEventUnchecked. It holds every key of buildProductActionEvent,
     * with the same optional and parsing rules, and adds category, target type, brand, product,
     * widget and category id keys when present.
     */
    public static JSONArray buildAddToCartEvent(Context context, String event, ProductDetails2 productDetails) {
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);

            if (productDetails.targetEntityType != null) {
                jsonObject.put("target_entity_type", productDetails.targetEntityType);
            }

            if (productDetails.payload != null) {
                jsonObject.put("target_entity_id", productDetails.payload);
            }

            if (productDetails.featureType != null) {
                jsonObject.put("feature_type", productDetails.featureType);
            }

            if (productDetails.featureValue != null) {
                jsonObject.put("feature_value", productDetails.featureValue);
            }

            if (productDetails.featurePosition != null) {
                jsonObject.put("feature_position", productDetails.featurePosition);
            }

            if (productDetails.extra != null) {
                jsonObject.put("item_position", productDetails.extra);
            }

            if (productDetails.stockStatus != null) {
                jsonObject.put("stock_status", productDetails.stockStatus);
            }

            if (productDetails.primaryText != null) {
                jsonObject.put("mrp", productDetails.primaryText);
            }

            if (productDetails.tertiaryText != null) {
                jsonObject.put("our_price", productDetails.tertiaryText);
            }

            if (productDetails.senaryText != null) {
                jsonObject.put("offer_price", Integer.parseInt(productDetails.senaryText));
            }

            if(productDetails.xId!=null){
                jsonObject.put("x_id", productDetails.xId);
            }
            if (productDetails.cartId != null) {
                jsonObject.put("cart_id", productDetails.cartId);
            }

            if (productDetails.emailId != null) {
                jsonObject.put("email_id", productDetails.emailId);
            }

            if (productDetails.quaternaryText != null) {
                jsonObject.put("request_url", productDetails.quaternaryText);
            }

            if (productDetails.message != null) {
                jsonObject.put("message", productDetails.message);
            }

            if (productDetails.moduleType != null) {
                jsonObject.put("module_type", productDetails.moduleType);
            }

            if(productDetails.referrerPageType!=null){
                jsonObject.put("referrer_page_type", productDetails.referrerPageType);
            }

            if(productDetails.referrerPageValue!=null){
                jsonObject.put("referrer_page_value", productDetails.referrerPageValue);
            }

            if(productDetails.requestPayload!= null && !productDetails.requestPayload.isEmpty()){
                jsonObject.put("request_payload", productDetails.requestPayload);
            }

            if(productDetails.responsePayload!= null && !productDetails.responsePayload.isEmpty()){
                jsonObject.put("response_payload", productDetails.responsePayload);
            }

            if(productDetails.statusCode != 0){
                jsonObject.put("status_code", productDetails.statusCode);
            }

            if(productDetails.categoryName!=null){
                jsonObject.put("category_name",productDetails.categoryName);
            }

            if(productDetails.targetType!= null){
                jsonObject.put("target_type",productDetails.targetType);
            }

            if(productDetails.targetTypeValue!= null){
                jsonObject.put("target_type_value",productDetails.targetTypeValue);
            }
            if(productDetails.brandName!=null){
                jsonObject.put("brand_name",productDetails.brandName);
            }
            if(productDetails.productName !=null){
                jsonObject.put("product_name",productDetails.productName);
            }
            if(productDetails.brandId!=null){
                jsonObject.put("brand_id",productDetails.brandId);
            }

            if(productDetails.widgetId != null){
                jsonObject.put("widget_id", productDetails.widgetId);
            }

            if(productDetails.categoryId != null){
                jsonObject.put("category_id", productDetails.categoryId);
            }

            // The comparison ignores case, but trackEventUnchecked only calls this builder for the
            // exact name "add_to_cart". In that path the event_type key is always present.
            if(event.equalsIgnoreCase("add_to_cart"))
                jsonObject.put("event_type", "setEvent");

            array.put(jsonObject);
        } catch (JSONException e) {
            EcommerceEvents.trackException(e, context);
        }
        return array;
    }

    /**
     * Builds suggestion events. search_term is always present, falling back to an empty string.
     * The five search_* and intent keys are written directly and are dropped when null.
     */
    public static JSONArray buildSuggestionEvent(Context context, String event, ProductDetails2 productDetails) {
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);

            if (productDetails.searchTerm != null) {
                jsonObject.put("search_term", productDetails.searchTerm);
            } else {
                jsonObject.put("search_term", "");
            }

            jsonObject.put("search_place", productDetails.searchPlace);

            jsonObject.put("intent", productDetails.intent);

            jsonObject.put("selected_search_type", productDetails.selectedSearchType);

            jsonObject.put("selected_search_type_text", productDetails.selectedSearchTypeText);

            jsonObject.put("selected_search_id", productDetails.selectedSearchId);
            // impression_keyword is taken from septenaryText.
            jsonObject.put("impression_keyword", productDetails.septenaryText);

            if(productDetails.xId!=null){
                jsonObject.put("x_id", productDetails.xId);
            }

            array.put(jsonObject);
        } catch (JSONException e) {
            EcommerceEvents.trackException(e, context);
        }
        return array;
    }

    /**
     * Builds interaction events, renaming fields on the wire: entityValue goes out as "value" and
     * extra as "position". Every key apart from event is optional.
     */
    public static JSONArray buildUserInteractionEvent(Context context, String event, ProductDetails2 productDetails) {
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);

            if (productDetails.action != null) {
                jsonObject.put("action", productDetails.action);
            }

            if (productDetails.type != null) {
                jsonObject.put("type", productDetails.type);
            }

            if (productDetails.subtype != null) {
                jsonObject.put("subtype", productDetails.subtype);
            }

            if (productDetails.entityValue != null) {
                jsonObject.put("value", productDetails.entityValue);
            }

            if (productDetails.extra != null) {
                jsonObject.put("position", productDetails.extra);
            }

            if(productDetails.xId!=null){
                jsonObject.put("x_id", productDetails.xId);
            }

            array.put(jsonObject);
        } catch (JSONException e) {
            EcommerceEvents.trackException(e, context);
        }
        return array;
    }

    /**
     * Builds feature_impression, and in trackEvent also feature_click. Each of target_entity_type,
     * feature_type and feature_value uses its list form when present and otherwise the single
     * field. The single field is dropped if it is null too.
     */
    public static JSONArray buildFeatureImpressionEvent(Context context, String event, ProductDetails2 productDetails) {
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);

            if (productDetails.payload != null) {
                if (productDetails.payload instanceof ArrayList)
                    jsonObject.put("target_entity_id", new JSONArray((ArrayList<String>) productDetails.payload));
                else
                    jsonObject.put("target_entity_id", productDetails.payload);
            }

            if (productDetails.targetEntityTypes != null)
                jsonObject.put("target_entity_type", new JSONArray(productDetails.targetEntityTypes));
            else {
                jsonObject.put("target_entity_type", productDetails.targetEntityType);
            }

            if (productDetails.featureTypes != null) {
                jsonObject.put("feature_type", new JSONArray(productDetails.featureTypes));
            } else {
                jsonObject.put("feature_type", productDetails.featureType);
            }

            // Here the single thirdPartyEventParams must also be non-empty to win. An empty value
            // falls through to the list, which is checked by splitting its text as in
            // buildListingEvent.
            if(productDetails.thirdPartyEventParams != null && !productDetails.thirdPartyEventParams.isEmpty()){
                jsonObject.put("third_party_event_params", productDetails.thirdPartyEventParams);
            }else{
                if(productDetails.thirdPartyEventParamList != null && !productDetails.thirdPartyEventParamList.isEmpty()){
                    String ArrayToCSV = productDetails.thirdPartyEventParamList.toString();
                    String[] splitArray = ArrayToCSV.split("[ ,\\[\\]]+");
                    if (splitArray.length != 0)
                        jsonObject.put("third_party_event_params", new JSONArray(productDetails.thirdPartyEventParamList));
                }
            }

            if (productDetails.featureValues != null) {
                jsonObject.put("feature_value", new JSONArray(productDetails.featureValues));
            } else {
                jsonObject.put("feature_value", productDetails.featureValue);
            }

            if (productDetails.featurePosition != null) {
                jsonObject.put("feature_position", productDetails.featurePosition);
            }

            if (productDetails.extra != null) {
                if (productDetails.extra instanceof ArrayList)
                    jsonObject.put("item_position", new JSONArray((ArrayList<Integer>) productDetails.extra));
                else
                    jsonObject.put("item_position", productDetails.extra);
            }

            if(productDetails.xId!=null){
                jsonObject.put("x_id", productDetails.xId);
            }

            if(productDetails.targetEntityTags !=null)
                jsonObject.put("target_entity_tag", new JSONArray(productDetails.targetEntityTags));

            // is_highmatch and bucket_type are sent only in list form. The single highMatch and
            // bucketType fields are ignored by this builder.
            if(productDetails.highMatchList !=null){
                jsonObject.put("is_highmatch", new JSONArray(productDetails.highMatchList));
            }

            if(productDetails.bucketTypes !=null){
                jsonObject.put("bucket_type", new JSONArray(productDetails.bucketTypes));
            }

            array.put(jsonObject);
        } catch (JSONException e) {
            EcommerceEvents.trackException(e, context);
        }
        return array;
    }

    /**
     * Builds feature_click for trackEventUnchecked. It repeats the impression builder's rules for
     * ids, types, values, third-party params and positions. It adds referrer keys with "default"
     * fallbacks, and sends neither is_highmatch nor bucket_type.
     */
    public static JSONArray buildFeatureClickEvent(Context context, String event, ProductDetails2 productDetails) {
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);

            if (productDetails.payload != null) {
                if (productDetails.payload instanceof ArrayList)
                    jsonObject.put("target_entity_id", new JSONArray((ArrayList<String>) productDetails.payload));
                else
                    jsonObject.put("target_entity_id", productDetails.payload);
            }

            if (productDetails.targetEntityTypes != null)
                jsonObject.put("target_entity_type", new JSONArray(productDetails.targetEntityTypes));
            else {
                jsonObject.put("target_entity_type", productDetails.targetEntityType);
            }

            if (productDetails.featureTypes != null) {
                jsonObject.put("feature_type", new JSONArray(productDetails.featureTypes));
            } else {
                jsonObject.put("feature_type", productDetails.featureType);
            }

            if(productDetails.thirdPartyEventParams != null && !productDetails.thirdPartyEventParams.isEmpty()){
                jsonObject.put("third_party_event_params", productDetails.thirdPartyEventParams);
            }else{
                if(productDetails.thirdPartyEventParamList != null && !productDetails.thirdPartyEventParamList.isEmpty()){
                    String ArrayToCSV = productDetails.thirdPartyEventParamList.toString();
                    String[] splitArray = ArrayToCSV.split("[ ,\\[\\]]+");
                    if (splitArray.length != 0)
                        jsonObject.put("third_party_event_params", new JSONArray(productDetails.thirdPartyEventParamList));
                }
            }

            if (productDetails.featureValues != null) {
                jsonObject.put("feature_value", new JSONArray(productDetails.featureValues));
            } else {
                jsonObject.put("feature_value", productDetails.featureValue);
            }

            if (productDetails.featurePosition != null) {
                jsonObject.put("feature_position", productDetails.featurePosition);
            }

            if (productDetails.extra != null) {
                if (productDetails.extra instanceof ArrayList)
                    jsonObject.put("item_position", new JSONArray((ArrayList<Integer>) productDetails.extra));
                else
                    jsonObject.put("item_position", productDetails.extra);
            }

            if(productDetails.xId!=null){
                jsonObject.put("x_id", productDetails.xId);
            }

            // Both referrer keys are always present in this event. Missing values are sent as
            // "default", matching the page-view and session-details builders.
            if(productDetails.referrerPageType!=null){
                jsonObject.put("referrer_page_type", productDetails.referrerPageType);
            }else{
                jsonObject.put("referrer_page_type", "default");
            }

            if(productDetails.referrerPageValue!=null){
                jsonObject.put("referrer_page_value", productDetails.referrerPageValue);
            }else{
                jsonObject.put("referrer_page_value", "default");
            }

            if(productDetails.targetEntityTags !=null)
                jsonObject.put("target_entity_tag", new JSONArray(productDetails.targetEntityTags));

            array.put(jsonObject);
        } catch (JSONException e) {
            EcommerceEvents.trackException(e, context);
        }
        return array;
    }

    /**
     * Builds filter and sort events. Besides the optional feature, target and x_id fields, it can
     * send the chosen filter keys and values as JSON arrays.
     */
    public static JSONArray buildFilterEvent(Context context, String event, ProductDetails2 productDetails) {
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);

            if (productDetails.featureType != null) {
                jsonObject.put("feature_type", productDetails.featureType);
            }

            if (productDetails.featureValue != null) {
                jsonObject.put("feature_value", productDetails.featureValue);
            }

            if (productDetails.targetEntityType != null) {
                jsonObject.put("target_entity_type", productDetails.targetEntityType);
            }

            if(productDetails.payload!= null) {
                jsonObject.put("target_entity_id", productDetails.payload);
            }

            if (productDetails.filterKeys != null) {
                ArrayList<String> keys = new ArrayList<>();
                // The key array is copied into a list in order, so keys ["color","size"] are sent
                // as a JSON array with the same two entries in the same order.
                Collections.addAll(keys, productDetails.filterKeys);
                jsonObject.put("key", new JSONArray(keys));
            }

            if (productDetails.filterValues != null) {
                ArrayList<String[]> values = new ArrayList<>();
                // Each inner String[] becomes one element of values, which keeps the positions
                // lined up with the key list. For two filters, values gets two entries, the first
                // for "color" and the second for "size".
                Collections.addAll(values, productDetails.filterValues);
                jsonObject.put("values", new JSONArray(values));
            }

            if(productDetails.xId !=null){
                jsonObject.put("x_id", productDetails.xId);
            }

            array.put(jsonObject);

        } catch (JSONException e) {
            EcommerceEvents.trackException(e, context);
        }
        return array;
    }

    /**
     * Sends a device_registration event with the stored email and the token, then passes the same
     * token to CleverTap. Any exception is reported and stops the remaining steps.
     */
    public static void registerDevice(Context context, String firebaseInstanceId) {
        try {
            String event = "device_registration";
            String emailId = AppPreferences.getEmail(context);
            JSONObject data = new JSONObject();
            JSONArray eventDataArray = new JSONArray();
            JSONObject eventData = new JSONObject();
            eventData.put("event", event);
            // putOpt skips null values, so a user without a stored email, or a null token, gives
            // an event without that key.
            eventData.putOpt("email_id", emailId);
            eventData.putOpt("device_token",firebaseInstanceId);
            eventDataArray.put(eventData);
            data.put("event_data", eventDataArray);
            data.put("session_data", buildSessionData(context));
            // The analytics dispatch runs before the push registration. If dispatch throws, the
            // catch runs and pushFcmRegistrationId is never called for this token.
            AnalyticsTracker2.getInstance(context).dispatch(EventType.AWS, EventName.DEVICE_REGISTRATION, data);
            CleverTapAPI analyticsClient = CleverTapAPI.getDefaultInstance(context);
            // When no CleverTapAPI exists, only the analytics event is sent and no push token
            // is registered.
            if(analyticsClient != null){
                analyticsClient.pushFcmRegistrationId(firebaseInstanceId, true);
            }
        } catch (Exception e) {
            EcommerceEvents.trackException(e, context);
        }
    }

}
