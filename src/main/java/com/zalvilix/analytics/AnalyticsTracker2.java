/*
 * Sends analytics events to one of three back ends on a background thread pool. Callers get the
 * shared tracker from getInstance and call dispatch, which wraps the platform, event and payload
 * in an EventTask and submits it to a pool of five threads. The task picks a branch by platform
 * name. GOOGLE loads the Tag Manager container once under LOCK, then pushes the payload into the
 * data layer under a key chosen by event name. AWS publishes a JSONObject through the
 * PubSubPublisher held by EventLogger. CLEVER_TAP calls logEvent, which builds Firebase Analytics
 * bundles; purchases also get a flat summary event from logPurchaseSummary.
 */
package com.zalvilix.analytics;

import android.content.Context;
import android.os.Bundle;

import app.core2.GtmContainerCallback;
import app.core2.GtmContainerStore;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;
import app.conversion.EcommerceEvents;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalvilix.purplle.fragment.EventLogger;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.remoteConfig.Events;

import com.zalvilix.analytics.utils.EventName;
import com.zalvilix.analytics.utils.EventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class AnalyticsTracker2 {

    /**
     * One monitor guards both creation of the singleton and the one-time container load in
     * EventTask.run.
     */
    public static final Object LOCK = new Object();

    /**
     * Context used from pool threads for Tag Manager, Firebase and resource lookups; because of
     * getInstance, it is the one passed by the first caller.
     */
    public final Context context;

    /**
     * Five threads may run tasks at the same time, so events dispatched one after another can be
     * processed out of order.
     */
    public final ExecutorService executor;

    public static AnalyticsTracker2 instance;

    public AnalyticsTracker2(Context context) {
        this.context = context;
        executor = Executors.newFixedThreadPool(5);
    }

    /**
     * Later calls ignore their context argument and return the tracker built on the first call.
     * The null check inside the lock stops two threads that both saw null from each building a
     * tracker.
     */
    public static AnalyticsTracker2 getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null)
                    instance = new AnalyticsTracker2(context);
            }
        }
        return instance;
    }

    /**
     * Non-static inner class, so run can reach the tracker's context and logEvent; platform, event
     * and payload are fixed when the task is constructed.
     */
    public final class EventTask<T> implements Runnable {

        public final EventType platform;
        public final EventName        event;
        public final T                payload;

        public EventTask(EventType platform, EventName event, T payload) {
            this.platform = platform;
            this.event = event;
            this.payload = payload;
        }

        @Override
        public final void run() {
            // Platforms are matched by enum constant name, ignoring case; a platform matching none
            // of the three branches is dropped without logging.
            if (platform.name().equalsIgnoreCase("GOOGLE")) {
                String eventName = event.name();
                Object payload = this.payload;
                Context context = AnalyticsTracker2.this.context;
                // Load the GTM container once: release builds use the release container without verbose logging
                synchronized (LOCK) {
                // GtmContainerStore.instance works as the loaded-once flag. It is assigned right
                // after the load is requested, before the callback fires, so later tasks never
                // request a second load.
                if (GtmContainerStore.instance == null) {
                    GtmContainerStore gtmContainerStore = new GtmContainerStore();
                    TagManager tagManager = TagManager.getInstance(context);
                    PendingResult<ContainerHolder> pendingResult;
                    // Any build variant other than "release" (case ignored) selects the test
                    // container id and the dev raw default.
                    if (AppPreferences.getBuildVariant(context.getApplicationContext()).equalsIgnoreCase("release")) {
                        tagManager.setVerboseLoggingEnabled(false);
                        // loadContainerPreferFresh prefers a network copy of the container and
                        // falls back to the bundled raw resource given as the second argument.
                        pendingResult = tagManager.loadContainerPreferFresh(context.getString(com.zalvilix.purpllebase.R.string.ga_containerId),
                                com.zalvilix.purpllebase.R.raw.gtm_release);
                    } else {
                        tagManager.setVerboseLoggingEnabled(true);
                        pendingResult = tagManager.loadContainerPreferFresh(context.getString(com.zalvilix.purpllebase.R.string.ga_containerId_test),
                                com.zalvilix.purpllebase.R.raw.gtm_dev);
                    }
                    // The callback receives the result, or a timeout after 2 seconds; the wait is
                    // asynchronous, so this task does not block here.
                    pendingResult.setResultCallback(new GtmContainerCallback(), 2L, TimeUnit.SECONDS);
                    GtmContainerStore.instance = gtmContainerStore;
                }
                }
                // Pushes go ahead even while the container is still loading.
                DataLayer dataLayer = TagManager.getInstance(context).getDataLayer();
                if (dataLayer != null && payload != null) {
                    payload.toString();
                    // Event names not listed here push nothing. Cases that cast to Map throw
                    // ClassCastException on any other payload type; the executor captures it in
                    // the Future, which dispatch does not keep, so the event is simply lost.
                    switch (eventName) {
                        case "CHECKOUT_STEP":{
                            // pushEvent adds an "event" key, here "checkout", next to the map's
                            // own entries, which is what fires tags.
                            dataLayer.pushEvent("checkout", (Map<String, Object>) payload);
                            break;
                        }
                        // Plain push with no event key: it only updates data-layer state that
                        // later tags read.
                        case "USER_ID":
                            dataLayer.push((Map<String, Object>) payload);
                            break;
                        case "EXCEPTION":{
                            dataLayer.pushEvent("catchException", (Map<String, Object>) payload);
                            break;
                        }
                        case "BANNER_CLICK":{
                            dataLayer.pushEvent("bannerClick", (Map<String, Object>) payload);
                            break;
                        }
                        case "ADD_TO_CART":{
                            dataLayer.pushEvent("addToCart", (Map<String, Object>) payload);
                            break;
                        }
                        // Stores the payload under "ecommerce" without firing an event and without
                        // a cast, so any payload type is accepted.
                        case "ENHANCED_eCOMMERCE":
                            dataLayer.push("ecommerce", payload);
                            break;
                        case "TRANSACTION":{
                            dataLayer.pushEvent("transaction", (Map<String, Object>) payload);
                            break;
                        }
                        case "AD_WORDS_CONVERSION_TRACK":{
                            dataLayer.pushEvent("conversionEvent", (Map<String, Object>) payload);
                            break;
                        }
                        case "PRODUCT_VIEW":{
                            // Payload is wrapped under an "ecommerce" key and not cast; only the
                            // fired event name differs from PRODUCT_CLICK.
                            dataLayer.pushEvent("ecommerce", DataLayer.mapOf("ecommerce", payload));
                            break;
                        }
                        case "PRODUCT_CLICK":{
                            dataLayer.pushEvent("productClick", DataLayer.mapOf("ecommerce", payload));
                            break;
                        }
                        case "PAGE_VIEW":{
                            // Here the payload is the screen name: a payload of "Home" pushes
                            // {event=openScreen, screenName=Home}.
                            dataLayer.push(DataLayer.mapOf("event", "openScreen", "screenName", payload));
                            break;
                        }
                        case "TIME_EVENT":{
                            dataLayer.pushEvent("timeEvent", (Map<String, Object>) payload);
                            break;
                        }
                    }
                }
            } else if (platform.name().equalsIgnoreCase("AWS")) {
                String eventName = event.name();
                Object payload = this.payload;
                Context context = AnalyticsTracker2.this.context;
                // The name check ignores case, and the payload must be a JSONObject. optString
                // returns "" when "type" is absent, so only type "received" goes to the polling
                // topic; everything else goes to the topic named by the pub_sub_topic_name
                // resource.
                if(eventName.equalsIgnoreCase("notification") && ((JSONObject)payload).optString("type").equalsIgnoreCase("received")){
                    ((PubSubPublisher) EventLogger.getInstance(context).getClient()).publish(payload, "Notification_Polling_Received");
                }else{
                    payload.toString();
                    ((PubSubPublisher) EventLogger.getInstance(context).getClient()).publish(payload, context.getString(R.string.pub_sub_topic_name));
                }
            }
            else if (platform.name().equalsIgnoreCase("CLEVER_TAP")){
                Object payload = this.payload;
                String eventName = event.name();
                // The payload reaches Firebase Analytics through logEvent, still on the pool
                // thread.
                logEvent(payload, eventName);
            }
        }

    }

    /**
     * Caps text at 100 characters, the Firebase Analytics limit for string parameter values. A
     * 150-character input keeps its first 96 characters plus "....", exactly 100. Inputs of 100 or
     * fewer come back unchanged, and null stays null.
     */
    public static String truncate(String input) {
        if (input == null)
            return null;
        return input.length() <= 100 ? input : input.substring(0, 96) + "....";
    }

    /**
     * A null payload logs nothing. CHARGED (case ignored) expects a ProductDetails2 and logs a
     * Firebase PURCHASE. Any other name expects a HashMap and is logged under that name. Both
     * paths then apply the remote-config event mapping to the same bundle.
     */
    public final void logEvent(Object payload, String eventName) {
        if (payload != null) {
            payload.toString();
            Bundle bundle = new Bundle();
            if (eventName.equalsIgnoreCase("CHARGED")) {
                // Any exception in the purchase path, such as a bad cast, a null productList or a
                // non-numeric price, quantity or amount, is reported through
                // EcommerceEvents.trackException. A failure before the PURCHASE call logs nothing.
                // A failure inside logPurchaseSummary leaves PURCHASE already logged. The mapping
                // step below still runs either way.
                try {
                    ProductDetails2 productDetails = ((ProductDetails2) payload);
                    ArrayList<HashMap<String, Object>> productList = productDetails.productList;
                    // The set removes duplicate brands but has no defined order: items of brands
                    // A, B, A give "A, B" or "B, A".
                    HashSet<String> brands = new HashSet<>();
                    ArrayList<Bundle> items = new ArrayList<>();
                    // Price and quantity must be numeric strings such as "499.00" and "2"; a
                    // missing one makes parseDouble or parseLong throw.
                    for (int i = 0; i < productList.size(); i++) {
                        HashMap<String, Object> map = productList.get(i);
                        brands.add((String) map.get("brand"));
                        Bundle item = new Bundle();
                        item.putString(FirebaseAnalytics.Param.ITEM_ID, (String) map.get("product_id"));
                        item.putString(FirebaseAnalytics.Param.ITEM_NAME, (String) map.get("product_name"));
                        item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, (String) map.get("category"));
                        item.putString(FirebaseAnalytics.Param.ITEM_BRAND, (String) map.get("brand"));
                        item.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble((String) map.get("our_price")));
                        item.putLong(FirebaseAnalytics.Param.QUANTITY, Long.parseLong((String) map.get("quantity")));
                        item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, (String) map.get("l2_category_name"));
                        // String.valueOf accepts any type here, and a missing base_id becomes the
                        // text "null".
                        item.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, String.valueOf(map.get("base_id")));
                        item.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, (String) map.get("base_name"));
                        item.putString(FirebaseAnalytics.Param.PROMOTION_ID, (String) map.get("master_product_id"));
                        item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY3, (String) map.get("l1_category_name"));
                        items.add(item);
                    }
                    // HashSet.toString gives "[A, B]"; stripping the brackets leaves "A, B".
                    // Unlike the summary event, this value is not truncated.
                    bundle.putString("brand", brands.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
                    bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, productDetails.transactionId);
                    bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(productDetails.orderAmount));
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
                    bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items);
                    FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
                    // firstOrder is checked for null before comparing. A value of 1 adds
                    // ft_purchase, 0 adds rb_purchase, and null or any other value adds no
                    // summary.
                    if (((ProductDetails2) payload).firstOrder != null && ((ProductDetails2) payload).firstOrder == 1) {
                        logPurchaseSummary(brands, productDetails, "ft_purchase");
                    }
                    if (((ProductDetails2) payload).firstOrder != null && ((ProductDetails2) payload).firstOrder == 0) {
                        logPurchaseSummary(brands, productDetails, "rb_purchase");
                    }
                } catch (Exception e) {
                    EcommerceEvents.trackException(e, context.getApplicationContext());
                }
            } else {
                // Payload must be a HashMap. Null values are skipped and every other value is
                // stored as text, so {"qty": 3} is sent as "3".
                HashMap<String, Object> params = (HashMap<String, Object>) payload;
                for (Map.Entry<String, Object> item : params.entrySet()) {
                    if (item.getValue() != null)
                        bundle.putString(item.getKey(), item.getValue().toString());
                }
                FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
                }
            // Remote config may ask for the same bundle to be logged again under another event name, several times
            List<Events> events = PurplleApplication.appConfig.eventMappings;
            // The probe carries only the base event; contains and indexOf therefore depend on how
            // Events defines equals, and the first equal entry wins.
            Events mapper = new Events();
            mapper.setBaseEvent(eventName);
            if (events!= null && events.contains(mapper)) {
                int index = events.indexOf(mapper);
                int multiplier = events.get(index).getMultiplier();
                String destEvent = events.get(index).getDestinationEvent();
                // Only a multiplier above 1 triggers re-logging. With 3, the destination event is
                // logged three more times with the same bundle; 0 or 1 adds nothing.
                if(multiplier > 1){
                    for(int i = 0; i < multiplier;i++)
                    FirebaseAnalytics.getInstance(context).logEvent(destEvent, bundle);
                }
            }
        }
    }

    /**
     * Builds one flat event for the whole order. For each of nine product fields it collects
     * values across all items, skipping nulls, joins them with ", " and truncates to 100
     * characters. A key is left out entirely when no item has that field. Exceptions, such as a
     * non-numeric orderAmount, propagate to logEvent's catch.
     */
    public final void logPurchaseSummary(HashSet<String> brands, ProductDetails2 productDetails, String eventName) {
        Bundle bundle = new Bundle();
        ArrayList<String> product_ids = new ArrayList<>();
        ArrayList<String> product_names = new ArrayList<>();
        ArrayList<String> categories = new ArrayList<>();
        ArrayList<String> s_brands = new ArrayList<>();
        ArrayList<String> l2_category_names = new ArrayList<>();
        ArrayList<String> base_ids = new ArrayList<>();
        ArrayList<String> base_names = new ArrayList<>();
        ArrayList<String> master_product_ids = new ArrayList<>();
        ArrayList<String> l1_category_names = new ArrayList<>();

        // These lists keep item order and duplicates, unlike the brands set passed in.
        for(int i = 0; i < productDetails.productList.size(); i++){
            HashMap<String, Object> map = productDetails.productList.get(i);
            if (map.get("product_id") != null)
                product_ids.add(String.valueOf(map.get("product_id")));
            if (map.get("product_name") != null)
                product_names.add(String.valueOf(map.get("product_name")));
            if (map.get("category") != null)
                categories.add(String.valueOf(map.get("category")));
            if (map.get("brand") != null)
                s_brands.add(String.valueOf(map.get("brand")));
            if (map.get("l2_category_name") != null)
                l2_category_names.add(String.valueOf(map.get("l2_category_name")));
            if (map.get("base_id") != null)
                base_ids.add(String.valueOf(map.get("base_id")));
            if (map.get("base_name") != null)
                base_names.add(String.valueOf(map.get("base_name")));
            if (map.get("master_product_id") != null)
                master_product_ids.add(String.valueOf(map.get("master_product_id")));
            if (map.get("l1_category_name") != null)
                l1_category_names.add(String.valueOf(map.get("l1_category_name")));
        }

        // The separator is appended only when another element follows, so ["11","22","33"] becomes
        // "11, 22, 33" with no trailing comma; the same join is repeated for each field below.
        if(!product_ids.isEmpty()){
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<String> iterator = product_ids.iterator();
            if (iterator.hasNext()) {
                while (true) {
                    stringBuilder.append(iterator.next());
                    if (!iterator.hasNext()) {
                        break;
                    }
                    stringBuilder.append(", ");
                }
            }
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, truncate(stringBuilder.toString()));
        }

        if(!product_names.isEmpty()){
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<String> iterator = product_names.iterator();
            if (iterator.hasNext()) {
                while (true) {
                    stringBuilder.append(iterator.next());
                    if (!iterator.hasNext()) {
                        break;
                    }
                    stringBuilder.append(", ");
                }
            }
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, truncate(stringBuilder.toString()));
        }

        if(!categories.isEmpty()){
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<String> iterator = categories.iterator();
            if (iterator.hasNext()) {
                while (true) {
                    stringBuilder.append(iterator.next());
                    if (!iterator.hasNext()) {
                        break;
                    }
                    stringBuilder.append(", ");
                }
            }
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, truncate(stringBuilder.toString()));
        }

        if(!s_brands.isEmpty()){
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<String> iterator = s_brands.iterator();
            if (iterator.hasNext()) {
                while (true) {
                    stringBuilder.append(iterator.next());
                    if (!iterator.hasNext()) {
                        break;
                    }
                    stringBuilder.append(", ");
                }
            }
            bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND,  truncate(stringBuilder.toString()));
        }

        if(!l2_category_names.isEmpty()){
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<String> iterator = l2_category_names.iterator();
            if (iterator.hasNext()) {
                while (true) {
                    stringBuilder.append(iterator.next());
                    if (!iterator.hasNext()) {
                        break;
                    }
                    stringBuilder.append(", ");
                }
            }
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, truncate(stringBuilder.toString()));
        }

        if(!base_ids.isEmpty()){
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<String> iterator = base_ids.iterator();
            if (iterator.hasNext()) {
                while (true) {
                    stringBuilder.append(iterator.next());
                    if (!iterator.hasNext()) {
                        break;
                    }
                    stringBuilder.append(", ");
                }
            }
            // Base pack ids and names use custom parameter keys rather than Firebase constants.
            bundle.putString("base_pack_id", truncate(stringBuilder.toString()));
        }

        if(!base_names.isEmpty()){
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<String> iterator = base_names.iterator();
            if (iterator.hasNext()) {
                while (true) {
                    stringBuilder.append(iterator.next());
                    if (!iterator.hasNext()) {
                        break;
                    }
                    stringBuilder.append(", ");
                }
            }
            bundle.putString("base_pack_name", truncate(stringBuilder.toString()));
        }

        if(!master_product_ids.isEmpty()){
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<String> iterator = master_product_ids.iterator();
            if (iterator.hasNext()) {
                while (true) {
                    stringBuilder.append(iterator.next());
                    if (!iterator.hasNext()) {
                        break;
                    }
                    stringBuilder.append(", ");
                }
            }
            bundle.putString("master_product_id", truncate(stringBuilder.toString()));
        }

        if(!l1_category_names.isEmpty()){
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<String> iterator = l1_category_names.iterator();
            if (iterator.hasNext()) {
                while (true) {
                    stringBuilder.append(iterator.next());
                    if (!iterator.hasNext()) {
                        break;
                    }
                    stringBuilder.append(", ");
                }
            }
            // The L1 category goes under the custom key "item_category1", while L2 uses the
            // ITEM_CATEGORY2 constant.
            bundle.putString("item_category1", truncate(stringBuilder.toString()));
        }

            // Brand comes from the deduplicated set built in logEvent, not from s_brands, and is
            // not truncated.
            bundle.putString("brand", brands.toString().replaceAll("\\[","").replaceAll("\\]",""));
            bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, productDetails.transactionId);
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(productDetails.orderAmount));
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }


    /**
     * Returns at once without keeping the Future, so the caller never learns whether the event was
     * sent. The payload object is shared with the pool thread, so changing it after dispatch can
     * change what gets logged.
     */
    public final <T> void dispatch(EventType platform, EventName event, T payload) {
        EventTask<T> eventTask = new EventTask<>(platform, event, payload);
        executor.submit(eventTask);
    }

}
