/*
 * Turns product, page, cart and order data into CleverTap event property maps. trackEvent takes
 * one of two sources: for the "default" event with JSON eventData it reads every property and the
 * event name from that JSON; otherwise it reads ProductDetails2 fields and sends under
 * primaryEvent. Either way, only names in allowedEvents go out. trackCartView, trackProductView
 * and trackCharged send fixed event names without that filter, and every pushEvent call happens in
 * sendEvent, which reports failures to EcommerceEvents.trackException instead of throwing.
 * sendDeviceInfo collects identity and device properties and hands them to UserLoginTask, which
 * the main looper runs after a delay.
 */
package analytics3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.conversion.EcommerceEvents;
import app.model2.ProductDetails2;
import app.model2.ProductOption;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import device.DeviceInfo;

import com.zalvilix.analytics.AnalyticsTracker2;
import com.zalvilix.analytics.R;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import com.zalvilix.analytics.utils.EventName;
import com.zalvilix.analytics.utils.EventType;

/**
 * Builds parameter maps for product, cart, order and device events and pushes them to
 * CleverTapAPI through sendEvent.
 */
public final class AnalyticsEvents2 {
    /**
     * Chooses the data source by primaryEvent, which must be non-null because it is dereferenced
     * first. With "default" and a null eventData, control falls through to the second path, which
     * sends nothing because "default" is not in allowedEvents.
     */
    public static void trackEvent(Context context, String primaryEvent, ProductDetails2 productDetails) {
        if (primaryEvent.equalsIgnoreCase("default")) {

            JSONObject r0 = productDetails.eventData;
            if (r0 != null) {
                // A missing "event" key and an empty one both give an empty optString result, so
                // neither is sent.
                if (!r0.optString(EVENT).isEmpty()) {
                    // The check is an exact, case-sensitive List.contains, so an eventData "event"
                    // of "Add_To_Cart" is dropped while "add_to_cart" passes.
                    if (allowedEvents.contains(r0.optString(EVENT))) {
                        HashMap<String, Object> paramMap = new HashMap<>();

                        // The JSON keys use underscores (target_entity_type) while the sent keys
                        // do not (targetentitytype). optStringOrNull turns absent or empty values
                        // into null entries rather than leaving the key out.
                        paramMap.put("targetentitytype", optStringOrNull(TARGET_ENTITY_TYPE, r0));
                        paramMap.put("targetentityid", optStringOrNull(TARGET_ENTITY_ID, r0));
                        paramMap.put("stock_status",optStringOrNull(STOCK_STATUS, r0));
                        paramMap.put("mrp",optStringOrNull(MRP, r0));
                        paramMap.put("our_price",optStringOrNull(OUR_PRICE, r0));
                        paramMap.put("offer_price",optStringOrNull(OFFER_PRICE, r0));
                        paramMap.put("x_id",optStringOrNull(X_ID, r0));
                        paramMap.put("cart_id",optStringOrNull(CART_ID, r0));
                        paramMap.put("email_id",optStringOrNull(EMAIL_ID, r0));
                        paramMap.put("request_url",optStringOrNull(REQUEST_URL, r0));
                        paramMap.put("module_type",optStringOrNull(MODULE_TYPE, r0));
                        paramMap.put(MESSAGE,optStringOrNull(MESSAGE, r0));
                        paramMap.put(REFERRER_PAGE_TYPE,optStringOrNull(REFERRER_PAGE_TYPE, r0));
                        paramMap.put(REFERRER_PAGE_VALUE,optStringOrNull(REFERRER_PAGE_VALUE, r0));
                        paramMap.put(REQUEST_PAYLOAD,optStringOrNull(REQUEST_PAYLOAD, r0));
                        paramMap.put("feature_type",optStringOrNull("feature_type", r0));
                        paramMap.put("feature_value",optStringOrNull("feature_value", r0));

                        paramMap.put("feature_position",optStringOrNull("feature_position", r0));
                        paramMap.put("item_position",optStringOrNull(ITEM_POSITION, r0));
                        // The cart count comes from stored preferences, not from the JSON.
                        paramMap.put("cart_count", AppPreferences.getCartCount(context));
                        // These four property names are string resources, so their sent names
                        // follow the R.string values rather than literals; the JSON keys read are
                        // category_name, brand_name, category_id and brand_id.
                        paramMap.put(context.getResources().getString(R.string.product_category_name), optStringOrNull(CATEGORY_NAME, r0));
                        paramMap.put(context.getResources().getString(R.string.product_brand_name), optStringOrNull(BRAND_NAME, r0));
                        paramMap.put(context.getResources().getString(R.string.product_category_id), optStringOrNull("category_id", r0));
                        paramMap.put(context.getResources().getString(R.string.product_brand_id), optStringOrNull("brand_id", r0));
                        paramMap.put("product_name",optStringOrNull(PRODUCT_NAME, r0));
                        // Without pageOption the page keys are absent; a null page_name or page_type
                        // is left out of the map, whereas the fallback path puts nulls.
                        if (productDetails.pageData != null) {
                        if (productDetails.pageData.pageName != null)
                            paramMap.put("page_name", productDetails.pageData.pageName);
                        if (productDetails.pageData.pageType != null)
                            paramMap.put("page_type", productDetails.pageData.pageType);
                        if (productDetails.pageData.pageTypeValue != null)
                            paramMap.put("page_type_value", productDetails.pageData.pageTypeValue);
                        else
                            paramMap.put("page_type_value", "default");
                        }

                        // The pushed name is the JSON "event" value, so primaryEvent itself
                        // ("default") is never sent.
                        sendEvent(context, r0.optString(EVENT), paramMap);

                    }
                }
                // Returns whenever eventData exists, even when the event was empty or not allowed,
                // so a non-null eventData never reaches the field-based path.
                return;
            }

        }
        // In the field-based path, primaryEvent itself must be in allowedEvents, matched
        // case-sensitively.
        if (allowedEvents.contains(primaryEvent)) {
            HashMap<String, Object> paramMap = new HashMap<>();
            DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
            paramMap.put("targetentityid", productDetails.payload);
            paramMap.put("targetentitytype", productDetails.targetEntityType);
            // page_view carries no price or stock properties. It gets demand cluster properties
            // instead, and only when a pin code response is stored.
            if (!primaryEvent.equalsIgnoreCase("page_view")) {
                paramMap.put("mrp", productDetails.primaryText);
                paramMap.put("our_price", productDetails.tertiaryText);
                paramMap.put("offer_price", productDetails.senaryText);
                paramMap.put("stock_status", productDetails.stockStatus);
            } else if (AppPreferences.getPinCodeResponse() != null) {
                PostalCodeResponse loadedResponse = AppPreferences.getPinCodeResponse();
                // The cluster id is read as an int from the stored response and sent as a number.
                int demandClusterID = loadedResponse.getDemandClusterID();
                String clusterType = "non-quick";
                // getQuickEligibility is a nullable Boolean; null and false both give "non-quick",
                // and the unboxing runs only after the null check.
                if (loadedResponse.getQuickEligibility() != null && loadedResponse.getQuickEligibility()) {
                    clusterType = "quick";
                }
                paramMap.put("demand_cluster_id", demandClusterID);
                paramMap.put("demand_cluster_type", clusterType);
            }

            // activity_response is not page_view, so it carries the price and stock properties as
            // well as the demand cluster pair. quick_delivery_message is added only for a quick
            // cluster with a non-null EDD message.
            if (primaryEvent.equalsIgnoreCase("activity_response")) {
                PostalCodeResponse loadedResponse = AppPreferences.getPinCodeResponse();
                if (loadedResponse != null) {
                    int demandClusterID = loadedResponse.getDemandClusterID();
                    String clusterType = "non-quick";
                    if (loadedResponse.getQuickEligibility() != null && loadedResponse.getQuickEligibility()) {
                        clusterType = "quick";
                        if (loadedResponse.getEddMessage() != null) {
                            paramMap.put("quick_delivery_message", loadedResponse.getEddMessage());
                        }
                    }
                    paramMap.put("demand_cluster_id", demandClusterID);
                    paramMap.put("demand_cluster_type", clusterType);

                }
            }

            paramMap.put("x_id", productDetails.xId);
            paramMap.put("cart_id", productDetails.cartId);
            paramMap.put("event_source", productDetails.eventSource);
            paramMap.put("event_medium", productDetails.eventMedium);
            paramMap.put("event_campaign", productDetails.eventCampaign);
            paramMap.put("action", productDetails.action);
            paramMap.put("type", productDetails.type);
            paramMap.put("subtype", productDetails.subtype);
            // The same value field is sent under both "value" and "entity_value".
            paramMap.put("value", productDetails.value);
            paramMap.put("entity_value", productDetails.value);
            paramMap.put("action_type", productDetails.actionType);
            // reference is put only for auth_action; other events lack the key altogether.
            if (primaryEvent.equalsIgnoreCase("auth_action"))
                paramMap.put("reference", productDetails.reference);
            paramMap.put("feature_type", productDetails.featureType);
            paramMap.put("feature_value", productDetails.featureValue);
            paramMap.put("feature_position", productDetails.featurePosition);
            // item_position is taken from the extra field.
            paramMap.put("item_position", productDetails.extra);
            paramMap.put("cart_count", AppPreferences.getCartCount(context));

            paramMap.put("product_name", productDetails.productName);
            paramMap.put(context.getResources().getString(R.string.product_category_name), productDetails.categoryName);
            paramMap.put(context.getResources().getString(R.string.product_brand_name), productDetails.brandName);
            paramMap.put(context.getResources().getString(R.string.product_category_id), productDetails.categoryId);
            paramMap.put(context.getResources().getString(R.string.product_brand_id), productDetails.brandId);
            paramMap.put("message", productDetails.message);
            paramMap.put("module_type", productDetails.moduleType);
            paramMap.put("referrer_page_type", productDetails.referrerPageType);
            paramMap.put("referrer_page_value", productDetails.referrerPageValue);
            paramMap.put("request_payload", productDetails.requestPayload);
            // request_url is taken from quaternaryText, while mrp, our_price and offer_price above
            // come from primaryText, tertiaryText and senaryText.
            paramMap.put("request_url", productDetails.quaternaryText);

            // Login state is sent as the integer 1 or 0, not as a boolean.
            paramMap.put("is_logged_in", (AppPreferences.isUserLoggedIn(context)) ? 1 : 0);
            paramMap.put("build_number", deviceInfo.versionCode);

            if (productDetails.pageData != null) {
                paramMap.put("page_name", productDetails.pageData.pageName);
                paramMap.put("page_type", productDetails.pageData.pageType);
                // Unlike the JSON path, a blank page_type_value also becomes "default" here. For
                // example, "  " is replaced on this path, whereas the JSON path keeps any non-null
                // value.
                if (productDetails.pageData.pageTypeValue != null &&
                        !productDetails.pageData.pageTypeValue.trim().isEmpty())
                    paramMap.put("page_type_value", productDetails.pageData.pageTypeValue);
                else
                    paramMap.put("page_type_value", "default");
            }
            sendEvent(context, primaryEvent, paramMap);
        }
    }

    /**
     * These keys are read from eventData in the JSON path of trackEvent; EVENT holds the name of
     * the event to push.
     */
    private static final String EVENT = "event";

    private static final String TARGET_ENTITY_TYPE = "target_entity_type";
    private static final String TARGET_ENTITY_ID = "target_entity_id";

    private static final String STOCK_STATUS = "stock_status";
    private static final String MRP = "mrp";
    private static final String OUR_PRICE = "our_price";
    private static final String OFFER_PRICE = "offer_price";
    private static final String X_ID = "x_id";
    private static final String CART_ID = "cart_id";
    private static final String EMAIL_ID = "email_id";

    private static final String REQUEST_URL = "request_url";
    private static final String MODULE_TYPE = "module_type";
    private static final String MESSAGE = "message";
    private static final String REFERRER_PAGE_TYPE = "referrer_page_type";
    private static final String REFERRER_PAGE_VALUE = "referrer_page_value";
    private static final String REQUEST_PAYLOAD = "request_payload";

    private static final String ITEM_POSITION = "item_position";
    private static final String CATEGORY_NAME = "category_name";
    private static final String BRAND_NAME = "brand_name";
    private static final String PRODUCT_NAME = "product_name";


    // allowed events
    public static final List<String> allowedEvents = Arrays.asList(new String[]{
            "add_to_wishlist"
            , "add_to_cart"
            , "listing_click"
            , "widget_click"
            , "view"
            , "page_view"
            , "activity_response"
            , "feature_click"
            , "beauty_profile"
            , "interaction"
            , "auth_action"
    });

    /**
     * Uses "" as the optString fallback, so a missing key and an empty string both give null. A
     * whitespace-only value such as " " is returned unchanged because isEmpty does not trim.
     */
    public static String optStringOrNull(String key, JSONObject r0) {
        String value = r0.optString(key, "");
        return value.isEmpty() ? null : value;
    }

    /**
     * Sends CART_VIEW without checking allowedEvents. pageData must be non-null, since its fields
     * are read directly and this method has no try block. coupon_code, shipping_cost and cod_cost
     * are added only when non-blank, while the other totals are put even if null.
     */
    public static void trackCartView(Context context, ProductDetails2 productDetails) {
        HashMap<String, Object> params = new HashMap<>();
        ProductOption option = productDetails.pageData;
        params.put("action_type", productDetails.actionType);
        params.put("page_type", option.pageType);
        params.put("page_type_value", option.pageTypeValue);

        params.put("cart_product_oos", productDetails.outOfStockProducts);
        params.put("list_total", productDetails.listTotal);
        params.put("sub_total", productDetails.subTotal);
        params.put("total", productDetails.total);
        params.put("discount", productDetails.discount);
        params.put("discount_tax", productDetails.discountTax);

        if (productDetails.couponCode != null && !productDetails.couponCode.trim().isEmpty())
            params.put("coupon_code", productDetails.couponCode);
        if (productDetails.shippingCost != null && !productDetails.shippingCost.trim().isEmpty())
            params.put("shipping_cost", productDetails.shippingCost);
        if (productDetails.payloadText != null && !productDetails.payloadText.trim().isEmpty())
            params.put("cod_cost", productDetails.payloadText);

        params.put("product_ids", productDetails.productIds);
        params.put("product_names", productDetails.productNames);
        params.put("brand_names", productDetails.brandNames);
        params.put("category_names", productDetails.categoryNames);
        params.put("x_id", productDetails.xId);
        // target_entity_id reuses the page type value, and target_entity_type is fixed to "cart".
        params.put("target_entity_id", option.pageTypeValue);
        params.put("target_entity_type", "cart");
        params.put("cart_count", AppPreferences.getCartCount(context));
        sendEvent(context, "CART_VIEW", params);
    }

    /**
     * Sends VIEW, in upper case and unchecked against allowedEvents. pageData must be non-null
     * because its fields are read without a check.
     */
    public static void trackProductView(Context context, ProductDetails2 productDetails2) {
        HashMap<String, Object> params = new HashMap<>();
        ProductOption option = productDetails2.pageData;
        params.put("page_type", option.pageType);
        params.put("page_type_value", option.pageTypeValue);
        params.put("page_name", option.pageName);
        params.put("stock_status", productDetails2.stockStatus);
        params.put("mrp", productDetails2.primaryText);
        params.put("our_price", productDetails2.tertiaryText);
        params.put("offer_price", productDetails2.senaryText);
        params.put("x_id", productDetails2.xId);

        params.put(context.getResources().getString(R.string.product_brand_name), productDetails2.brandName);
        params.put(context.getResources().getString(R.string.product_category_name), productDetails2.categoryName);
        params.put(context.getResources().getString(R.string.product_brand_id), productDetails2.brandId);
        params.put(context.getResources().getString(R.string.product_category_id), productDetails2.categoryId);
        sendEvent(context, "VIEW", params);
    }

    public static void buildShopParams(ProductDetails2 productDetails2) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("module", "SHOP");
        params.put("moduleId", productDetails2.moduleId);
        params.put("moduleName", productDetails2.productName);
        params.put("pageType", productDetails2.pageType);
        params.put("pageTypeValue", productDetails2.pageTypeValue);
        params.put("pageTitle", productDetails2.pageTitle);
        params.put("iconSelectName", productDetails2.iconSelectName);
        params.put("iconSelectValue", productDetails2.iconSelectValue);
        params.put("featurePosition", productDetails2.featurePosition);
        params.put("pageSection", productDetails2.pageSection);
    }

    /**
     * Dispatches to AnalyticsTracker2 first, then sends CHARGED. items must be
     * non-null; otherwise the exception is reported through trackException and CHARGED is not
     * sent, although the first dispatch has already happened.
     */
    public static void trackCharged(Context context, ProductDetails2 productDetails) {
        try {
            AnalyticsTracker2.getInstance(context).dispatch(EventType.CLEVER_TAP, EventName.CHARGED, productDetails);
            HashMap<String, Object> params = new HashMap<>();
            params.put("order_id", productDetails.orderId);
            params.put("total_price", productDetails.total);
            params.put("payment_method", productDetails.paymentMethod);
            if (productDetails.shippingCost != null && !productDetails.shippingCost.trim().isEmpty())
                params.put("shipping_cost", productDetails.shippingCost);
            ArrayList<HashMap<String, Object>> items = productDetails.items;
            ArrayList<String> productIds = new ArrayList<>();

            ArrayList<HashMap<String, Object>> orderItemDetails = new ArrayList<>();

            List<String> brands = new ArrayList<>();
            // Each item produces one output map even when none of its keys qualify, so
            // orderItemDetails keeps the item count and order; an item with no usable keys adds
            // {}.
            for (HashMap<String, Object> demandOption : items) {
                HashMap<String, Object> newHashMap = new HashMap<>();
                // The cast requires id to be a String. Any other type throws ClassCastException,
                // which the catch reports, and CHARGED is then not sent.
                if (demandOption.get("id") != null && (String) demandOption.get("id") != null) {
                    productIds.add((String) demandOption.get("id"));
                    newHashMap.put("id", (String) demandOption.get("id"));
                }
                // brand, category, category_id and brand_id are kept only when non-null and not
                // blank after trim. They are converted with toString, so non-String values are
                // accepted.
                if (demandOption.get("brand") != null && !demandOption.get("brand").toString().trim().isEmpty()) {
                    brands.add(demandOption.get("brand").toString());
                    newHashMap.put(context.getResources().getString(R.string.product_brand_name), demandOption.get("brand").toString());
                }
                if (demandOption.get("category") != null && !demandOption.get("category").toString().trim().isEmpty())
                    newHashMap.put(context.getResources().getString(R.string.product_category_name), demandOption.get("category").toString());

                if (demandOption.get("category_id") != null && !demandOption.get("category_id").toString().trim().isEmpty())
                    newHashMap.put(context.getResources().getString(R.string.product_category_id), demandOption.get("category_id").toString());

                if (demandOption.get("brand_id") != null && !demandOption.get("brand_id").toString().trim().isEmpty())
                    newHashMap.put(context.getResources().getString(R.string.product_brand_id), demandOption.get("brand_id").toString());

                orderItemDetails.add(newHashMap);
            }


            // Lists are sent as their toString text, not as arrays. Ids "12" and "34" become "[12,
            // 34]", and order_item_details becomes text such as "[{id=12}, {id=34}]", with its
            // other keys taken from the string resources.
            params.put("order_item_details", orderItemDetails.toString());

            params.put("order_items", productIds.toString());
            params.put("brand_names", brands.toString());
            // Here a coupon made only of spaces is still sent, because only isEmpty is checked,
            // whereas trackCartView trims first.
            if (productDetails.couponCode != null && !productDetails.couponCode.isEmpty())
                params.put("coupon_code", productDetails.couponCode);

            if (productDetails.payloadText != null && !productDetails.payloadText.trim().isEmpty())
                params.put("cod_cost", productDetails.payloadText);

            // discount_tax is put even when null.
            params.put("discount_tax", productDetails.discountTax);

            sendEvent(context, "CHARGED", params);

        } catch (Exception ex) {
            EcommerceEvents.trackException(ex, context);
        }
    }

    /**
     * Pushes through the default CleverTap instance. A null instance drops the event silently, and
     * any exception from the lookup or the push goes to trackException, so callers never see a
     * failure.
     */
    public static void sendEvent(Context context, String eventName, HashMap<String, Object> params) {
        try {
            CleverTapAPI tracker = CleverTapAPI.getDefaultInstance(context);
            if (tracker != null)
                tracker.pushEvent(eventName, params);
        } catch (Exception ex) {
            EcommerceEvents.trackException(ex, context);
        }
    }

    /**
     * Builds the login profile: the identity entry only for a logged-in user (read through
     * PurplleApplication.instance rather than the context argument), then device ids and build
     * details. Nothing is sent from here directly.
     */
    public static void sendDeviceInfo(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        if (AppPreferences.isUserLoggedIn(PurplleApplication.instance)) {
            params.put(PurplleApplication.instance.getString(R.string.identity_key), AppPreferences.getUserId(PurplleApplication.instance));
        }

        params.put("device_id", AppPreferences.getDeviceId(context));

        // ga_id stays null when the context is null or the preference is missing, but the key is
        // still put.
        String gaID = null;
        if (context != null) {
            gaID = AppPreferences2.getInstance(context).preferences.getString("ga_id", null);
        }
        params.put("ga_id", gaID);
        params.put("android_id", DeviceInfo.getInstance(context).androidId);

        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);

        params.put("app_version", deviceInfo.versionName);
        params.put("build_number", deviceInfo.versionCode);
        params.put("device_model", deviceInfo.model);
        params.put("os_version", deviceInfo.release);
        params.put("device_brand", deviceInfo.brand);
        //MSG push payload
        params.put("MSG-push", true);
        try {
            CleverTapAPI tracker = CleverTapAPI.getDefaultInstance(context);
            // UserLoginTask pushes the profile through onUserLogin 4000 ms later on the main
            // thread. A null tracker is still passed along, and the task then does nothing.
            // Exceptions during scheduling are reported, but the delayed run itself happens
            // outside this try.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new UserLoginTask(tracker, params), 4000);
        } catch (Exception ex) {
            EcommerceEvents.trackException(ex, context);
        }
    }
}
