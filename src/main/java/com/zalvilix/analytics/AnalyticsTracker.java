/*
 * Turns app activity into analytics records and sends them to several back ends. The builder
 * methods copy their arguments into a new ProductDetails2, usually with a ProductOption stored as
 * its pageData. Callers hand that object, or a HashMap for app opens and registration, to
 * dispatchEvent with an event name; each case reads fixed fields back out and passes them to the
 * Facebook, Branch and Firebase senders, EventDataBuilder or other trackers. trackBranchOpen and
 * trackAppOpen start from Branch session JSON and end in the APP_OPEN case. Shared state is two
 * static flags plus PurplleApplication.instance and appContext, which most methods read without a
 * null check.
 */
package com.zalvilix.analytics;

import android.content.Context;
import android.os.Bundle;


import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.DataPricing;

import analytics2.EventDataBuilder;
import analytics3.AnalyticsEvents2;
import io.branch.referral.util.BranchContentSchema;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;
import io.branch.referral.util.ProductCategory;
import app.conversion.EcommerceEvents;
import app.conversion.GoogleConversionTracker;
import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Defines;
import io.branch.referral.util.ContentMetadata;
import app.model2.ProductDetails2;
import app.model2.ProductOption;
import app.prefs.AppPreferences;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Static helpers. The new... methods build ProductDetails2 objects, and dispatchEvent routes an
 * event name to EventDataBuilder, the Facebook AppEventsLogger, Firebase, Branch BranchEvent and
 * other trackers. The Facebook and Firebase senders mostly catch and report their own exceptions
 * through EcommerceEvents.trackException. The Branch senders do not, so their failures reach the
 * caller.
 */
public final class AnalyticsTracker {

    /**
     * dispatchEvent sets this the first time it handles PRODUCT_VIEW, and while it stays true the
     * Branch PRODUCT_VIEWED event is not sent again; nothing in this class sets it back to false.
     * It is set before the Branch call, so a call that throws still leaves it true.
     */
    public static boolean productViewLogged;
    /**
     * Works like productViewLogged for the Branch ADD_TO_CART event in the add_to_cart case: set
     * on the first pass, before sendAddToCartBranch runs, and never cleared here, so later
     * add_to_cart dispatches skip Branch but still reach Facebook, Firebase and the other
     * trackers.
     */
    public static boolean addToCartLogged;

    /**
     * Builds a single-item event with valueN fixed to "item". Arguments land by order, not by
     * name: itemCat goes to stockStatus, discAmt to primaryText, redeemPt to tertiaryText, ordId
     * and orderVal to valueD0 and valueE0, and masterId to textL0. The list name and position go
     * to payload and extra.
     */
    public static ProductDetails2 newDetailedItemEvent(String listName, String listOptPos, String listPos, String listOptName, int position, String itemCurrency, String itemObj,
                                                       String itemCat, String discAmt, String redeemPt, String masterName, String ordId, String orderVal, int sliderPos,
                                                       String itemImg, String dscountAmt, String masterId, String categoryId, String categoryName, String brandId, String brandName) {

        final ProductDetails2 event = new ProductDetails2();

        event.valueN = "item";
        event.payload = listName;
        event.extra = position;
        event.textK = itemCurrency;
        event.textJ = itemObj;
        event.stockStatus = itemCat;
        event.primaryText = discAmt;
        event.tertiaryText = redeemPt;
        event.valueD0 = ordId;
        event.valueE0 = orderVal;
        event.textL0 = masterId;
        // senaryText takes masterName only when it has a non-blank character; otherwise it repeats
        // redeemPt, the value already in tertiaryText. Example: masterName "  " with redeemPt
        // "349" gives senaryText "349".
        event.senaryText = (masterName != null && !masterName.trim().isEmpty()) ? masterName : redeemPt;
        event.categoryId = categoryId;
        event.categoryName = categoryName;
        event.brandId = brandId;
        event.brandName = brandName;

        // The page context goes into a separate ProductOption attached as pageData: listOptName
        // becomes pageName and sliderPos pageNumber, while itemImg and dscountAmt fill the two
        // eventViewType slots.
        ProductOption option = new ProductOption();
        option.pageName  = listOptName;
        option.pageType  = listOptPos;
        option.pageTypeValue  = listPos;
        option.pageNumber  = sliderPos;
        option.eventViewType  = itemImg;
        option.eventViewTypeValue  = dscountAmt;

        event.pageData = option;

        return event;
    }

    /**
     * Builds a multi-item scroll event in which each ArrayList holds one entry per item, kept in
     * line by index with the others. The raw ArrayList types mean nothing here checks what the
     * elements are; the lists are stored by reference, not copied.
     */
    public static ProductDetails2 newItemEventWithLists(
            String listOptionPos,
            String listPos,
            String listOptionName,
            ArrayList itemName,
            ArrayList itemPos,
            String itemCurrency,
            String itemId,
            ArrayList itemMRP,
            ArrayList itemBrand,
            ArrayList itemCategory,
            ArrayList itemOurPrice,
            int sliderPosition,
            ArrayList itemRedeemPrice,
            ArrayList listValue,
            ArrayList listText) {

        // Create event and set common fields
        final ProductDetails2 event = new ProductDetails2();

        event.valueN = "item";
        event.payload = itemName;
        event.extra = itemPos;
        event.textK = itemCurrency;
        event.textJ = itemId;
        event.listA0 = itemMRP;
        event.listP = itemBrand;
        event.listQ = itemCategory;
        event.listR = itemOurPrice;
        // Fixed labels for this builder; newItemEventWithStringLists takes valueI and valueJ as
        // arguments instead.
        event.valueI = "scroll";
        event.valueJ = "listing";
        event.listK0 = itemRedeemPrice;

        // Create and populate option
        final ProductOption option = new ProductOption();

        option.pageName = listOptionName;
        option.pageType = listOptionPos;
        option.pageTypeValue = listPos;
        option.pageNumber = sliderPosition;
        // Both eventViewType slots are set to null explicitly, so this event carries no image or
        // discount text, unlike the typed variant below.
        option.eventViewType = null;
        option.eventViewTypeValue = null;

        // Lists
        event.listU0 = listText;
        // listText and listValue go to listU0 and listV0, two extra lists that the typed variant
        // does not set.
        event.listV0 = listValue;

        event.pageData = option;

        return event;
    }

    /**
     * Same field mapping as newItemEventWithLists, but with typed lists, caller-chosen valueI and
     * valueJ, and the image and discount texts in the eventViewType slots. It sets neither listU0
     * nor listV0.
     */
    public static ProductDetails2 newItemEventWithStringLists(
            String listOptionPos,
            String listPos,
            String listOptionName,
            ArrayList<String> itemName,
            ArrayList<Integer> itemPos,
            String itemCurrency,
            String itemId,
            ArrayList<String> itemMRP,
            ArrayList<String> itemBrand,
            ArrayList<String> itemCategory,
            ArrayList<String> itemOurPrice,
            String valueI,
            String valueJ,
            int sliderPosition,
            String itemImg,
            String dscountAmt,
            ArrayList<String> itemRedeemPrice) {

        final ProductDetails2 event = new ProductDetails2();

        event.valueN = "item";
        event.payload = itemName;
        event.extra = itemPos;
        event.textK = itemCurrency;
        event.textJ = itemId;
        event.listA0 = itemMRP;
        event.listP = itemBrand;
        event.listQ = itemCategory;
        event.listR = itemOurPrice;
        event.valueI = valueI;
        event.valueJ = valueJ;
        event.listK0 = itemRedeemPrice;

        final ProductOption option = new ProductOption();

        option.pageName = listOptionName;
        option.pageType = listOptionPos;
        option.pageTypeValue = listPos;
        option.pageNumber = sliderPosition;
        option.eventViewType = itemImg;
        option.eventViewTypeValue = dscountAmt;

        event.pageData = option;

        return event;
    }

    /**
     * Sends APP_OPEN to Facebook with one string parameter per expected key. String.valueOf turns
     * a missing or null entry into the text "null", so every parameter is always present. The
     * gclid, pclid and utm_content keys come from string resources read through
     * PurplleApplication.appContext, and the same resource text both looks up the value and names
     * the parameter.
     */
    public static void logAppOpenFacebook(Context context, HashMap<String, Object> eventData) {
        try{
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            Bundle params = new Bundle();
            params.putString("source", String.valueOf(eventData.get("source")));
            params.putString("medium", String.valueOf(eventData.get("medium")));
            params.putString("campaign", String.valueOf(eventData.get("campaign")));
            params.putString("isFirstSession", String.valueOf(eventData.get("isFirstSession")));
            params.putString("referrer", String.valueOf(eventData.get("referrer")));
            params.putString("clickedBranchLink", String.valueOf(eventData.get("clickedBranchLink")));
            params.putString("visitorPpl", String.valueOf(eventData.get("visitorPpl")));
            params.putString(PurplleApplication.appContext.getString(R.string.gclid), String.valueOf(eventData.get(PurplleApplication.appContext.getString(R.string.gclid))));
            params.putString(PurplleApplication.appContext.getString(R.string.pclid), String.valueOf(eventData.get(PurplleApplication.appContext.getString(R.string.pclid))));
            params.putString(PurplleApplication.appContext.getString(R.string.utm_content), String.valueOf(eventData.get(PurplleApplication.appContext.getString(R.string.utm_content))));
            params.putString("target", String.valueOf(eventData.get("target")));
            logger.logEvent("APP_OPEN", params);
            // flush asks the SDK to send queued events now rather than wait for its batch; each
            // Facebook sender in this class flushes right after logging.
            logger.flush();
        }catch(Exception e){
            // A null eventData throws inside the try and ends here, so no APP_OPEN reaches
            // Facebook for that call.
            EcommerceEvents.trackException(e, context.getApplicationContext());
        }
    }

    /**
     * Logs VIEW_CART with the strings exactly as given. The cart_view case passes the same
     * comma-joined strings that sendViewCartBranch splits, so one parameter can hold several
     * items' values.
     */
    public static void logViewCartFacebook(Context context, String productName, String brandName, String cartId, String ourPrice, String categoryName, String productId) {
        try{
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            Bundle params = new Bundle();
            params.putString("cart_ID", cartId);
            params.putString("product_ID", productId);
            params.putString("product_name", productName);
            params.putString("price", ourPrice);
            params.putString("category", categoryName);
            params.putString("brand", brandName);
            logger.logEvent("VIEW_CART", params);
            logger.flush();
        }catch(Exception e){
            EcommerceEvents.trackException(e, context.getApplicationContext());
        }
    }

    /**
     * Adds a category or brand parameter only when listingType is listing_category or
     * listing_brand, ignoring case; any other type sends pageName alone. A null listingType throws
     * inside the try and is reported, so no event goes out.
     */
    public static void logListingViewFacebook(Context context, String listingType, String listingKey, String pageName) {
        try{
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            Bundle params = new Bundle();
            if (listingType.equalsIgnoreCase("listing_category"))
            {
                params.putString("category", listingKey);
            }
            else if (listingType.equalsIgnoreCase("listing_brand"))
            {
                params.putString("brand", listingKey);
            }
            params.putString("pageName", pageName);
            logger.logEvent("LISTING_VIEW", params);
            logger.flush();
        }catch(Exception e){
            EcommerceEvents.trackException(e, context.getApplicationContext());
        }
    }

    /**
     * Logs fb_mobile_content_view with ourPrice as the event value. fb_content is the text of a
     * one-element list holding a JSONObject, for example
     * [{"id":"101","quantity":1,"product_name":"A","category":"B"}]; quantity is always 1.
     */
    public static void logProductViewFacebook(Context context, String productId, String productName, String categoryName, String brandName, String ourPrice, String l1Category, String l2Category, String baseId, String baseName, String masterId) {
        try{
            ArrayList itemsList = new ArrayList();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",productId); jsonObject.put("quantity",1);jsonObject.put("product_name", productName);jsonObject.put("category", categoryName);
            itemsList.add(jsonObject);

            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            Bundle params = new Bundle();
            params.putString("fb_content_type", "product");
            params.putString("fb_content", itemsList.toString());
            params.putString("fb_content_id", productId);
            params.putString("fb_currency", "INR");
            params.putString("item_brand", brandName);
            params.putString("item_category1", l1Category);
            params.putString("item_category2", l2Category);
            params.putString("base_pack_id", baseId);
            params.putString("product_name", productName);
            params.putString("base_pack_name", baseName);
            params.putString("id", productId);
            params.putString("master_product_id", masterId);
            params.putString("category", categoryName);

            // Double.valueOf fails on a null or non-numeric ourPrice; the exception reaches the
            // catch and the whole event is dropped rather than sent without a value.
            logger.logEvent("fb_mobile_content_view",Double.valueOf(ourPrice).doubleValue(),params);
            logger.flush();
        }catch(Exception e){
            EcommerceEvents.trackException(e, context.getApplicationContext());
        }

    }

    /**
     * Logs one purchase for the whole order: totalSaleValue is the amount, each map in items adds
     * its product_id and quantity to fb_content, and its optional fields to list texts. A missing
     * required key throws inside the try and nothing is sent.
     */
    public static void logPurchaseFacebook(Context context, String totalSaleValue, ArrayList items, Integer orderVersion) {
        try{
            double ourPrice = Double.valueOf(totalSaleValue);
            BigDecimal bigDecimalOurPrice = BigDecimal.valueOf(ourPrice);
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            // Unchecked assignment of the raw list; an element that is not a HashMap only fails
            // when the loop reads it, with a ClassCastException caught below.
            ArrayList<HashMap<String, Object>> mappingList = items;
            ArrayList itemsList = new ArrayList();
            ArrayList productIds = new ArrayList();
            ArrayList baseIds = new ArrayList();
            ArrayList baseNames = new ArrayList();
            ArrayList masterIds = new ArrayList();
            ArrayList brandNames = new ArrayList();
            ArrayList l1Categories = new ArrayList();
            ArrayList l2Categories = new ArrayList();
            ArrayList categories = new ArrayList();
            ArrayList names = new ArrayList();
            ArrayList ids = new ArrayList();
            for (HashMap itemData : mappingList) {
                JSONObject jsonObject = new JSONObject();
                // product_id and quantity are required: toString on a missing key throws
                // NullPointerException, and quantity must parse as an int, so "2" works but "2.0"
                // throws NumberFormatException.
                jsonObject.put("id", itemData.get("product_id").toString());
                jsonObject.put("quantity",Integer.valueOf(itemData.get("quantity").toString()));
                itemsList.add(jsonObject);
                productIds.add(itemData.get("product_id").toString());
                // The remaining keys are optional and skipped when null, so these lists can be
                // shorter than items and their positions need not line up with productIds.
                if (itemData.get("brand") != null) {
                    brandNames.add(itemData.get("brand").toString());
                }
                if (itemData.get("category") != null) {
                    categories.add(itemData.get("category").toString());
                }
                if (itemData.get("l1_category_name") != null) {
                    l1Categories.add(itemData.get("l1_category_name").toString());
                }
                if (itemData.get("l2_category_name") != null) {
                    l2Categories.add(itemData.get("l2_category_name").toString());
                }
                if (itemData.get("base_id") != null) {
                    baseIds.add(itemData.get("base_id").toString());
                }
                if (itemData.get("product_name") != null) {
                    names.add(itemData.get("product_name").toString());
                }
                // product_id was already dereferenced above, so this check always passes and ids
                // ends with the same entries as productIds.
                if (itemData.get("product_id") != null) {
                    ids.add(itemData.get("product_id").toString());
                }
                if (itemData.get("base_name") != null) {
                    baseNames.add(itemData.get("base_name").toString());
                }
                if (itemData.get("master_product_id") != null) {
                    masterIds.add(itemData.get("master_product_id").toString());
                }
            }

            Bundle params = new Bundle();

            params.putString("fb_content", itemsList.toString());
            params.putString("fb_content_id", productIds.toString());
            params.putString("fb_content_type", "product");
            // fb_num_items counts line items, not units: two entries with quantities 3 and 1 give
            // 2.
            params.putInt("fb_num_items", items.size());
            // Each list becomes a parameter only when it has at least one entry;
            // ArrayList.toString gives text such as [A, B].
            if (!baseIds.isEmpty())
            {
                params.putString("base_pack_id", baseIds.toString());
            }
            if (!categories.isEmpty())
            {
                params.putString("category", categories.toString());
            }
            if (!baseNames.isEmpty())
            {
                params.putString("base_pack_name", baseNames.toString());
            }
            if (!masterIds.isEmpty())
            {
                params.putString("master_product_id", masterIds.toString());
            }
            if (!brandNames.isEmpty())
            {
                params.putString("item_brand", brandNames.toString());
            }
            if (!l1Categories.isEmpty())
            {
                params.putString("item_category1", l1Categories.toString());
            }
            if (!l2Categories.isEmpty())
            {
                params.putString("item_category2", l2Categories.toString());
            }

            if (!ids.isEmpty())
            {
                params.putString("id", ids.toString());
            }
            if (!names.isEmpty())
            {
                params.putString("product_name", names.toString());
            }

            // The amount is the parsed double turned into a BigDecimal, in INR; for totalSaleValue
            // "499.5" Facebook receives 499.5.
            logger.logPurchase(bigDecimalOurPrice, Currency.getInstance("INR"), params);
            logger.flush();
            // Only orderVersion 1 also logs fb_mobile_complete_registration, with the same content
            // lists, amount and logger; null or any other value skips it.
            if((orderVersion != null)&&(orderVersion.intValue() == 1)) {
                logRegistrationFacebook(itemsList, productIds, items, ourPrice, logger);
            }
        } catch(Exception e){
            EcommerceEvents.trackException(e, context.getApplicationContext());
        }
    }

    /**
     * Logs fb_mobile_search only when both the query and the id list hold a non-blank character.
     * The ids arrive comma-joined and are sent as list text: "12,34" becomes [12, 34]. fb_success
     * is always 1.
     */
    public static void logSearchFacebook(Context context, String searchQuery, String searchedProductIds)
    {
        if((searchQuery != null)&&(!searchQuery.trim().isEmpty())&&(searchedProductIds != null)&&(!searchedProductIds.trim().isEmpty())) {
            // Exceptions from this block are caught and discarded, with no call to
            // EcommerceEvents.trackException.
            try
            {
                List<String> productIds = Arrays.asList(searchedProductIds.split(","));
                AppEventsLogger logger = AppEventsLogger.newLogger(context);
                Bundle params = new Bundle();
                params.putString("fb_content_type", "product");
                params.putString("fb_content_id", productIds.toString());
                params.putString("fb_search_string", searchQuery);
                params.putInt("fb_success", 1);
                logger.logEvent("fb_mobile_search", params);
                logger.flush();
            }
            catch (Exception e) {}
        }
    }

    /**
     * Builds one Branch content item for the product and logs ADD_TO_CART. itemIds serves as
     * canonical identifier, sku and product_ID, and the product category is always
     * HEALTH_AND_BEAUTY. Double.parseDouble on itemPrices throws on null or non-numeric text, and
     * with no catch here the exception goes to the caller; dispatchEvent then reports it and skips
     * the rest of its add_to_cart case.
     */
    public static void sendAddToCartBranch(Context context, String itemIds, String itemNames, String itemPrices, String categories, String brands,String categoryL1s,String categoryL2s,String baseIds,String baseNames,String masterIds)
    {
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject();
        branchUniversalObject.setCanonicalIdentifier(itemIds);
        ContentMetadata contentMetadata = new ContentMetadata();
        contentMetadata.addCustomMetadata("product_ID", itemIds);
        contentMetadata.addCustomMetadata("category", categories);
        contentMetadata.addCustomMetadata("item_category1", categoryL1s);
        contentMetadata.addCustomMetadata("item_category2", categoryL2s);
        contentMetadata.addCustomMetadata("base_pack_id", baseIds);
        contentMetadata.addCustomMetadata("base_pack_name", baseNames);
        contentMetadata.addCustomMetadata("master_product_id", masterIds);
        contentMetadata.price = Double.parseDouble(itemPrices);
        contentMetadata.currencyType = CurrencyType.INR;
        contentMetadata.productName = itemNames;
        contentMetadata.sku = itemIds;
        contentMetadata.productBrand = brands;
        contentMetadata.productCategory = ProductCategory.HEALTH_AND_BEAUTY;
        branchUniversalObject.setContentMetadata(contentMetadata);
        // addContentItems is given an array here and a list in sendViewCartBranch; both forms
        // attach the items to the event.
        BranchEvent branchEvent = new BranchEvent("ADD_TO_CART");
        BranchUniversalObject[] universalObjects = {branchUniversalObject};
        branchEvent.addContentItems(universalObjects);
        branchEvent.logEvent(context);
    }

    /**
     * Same parameter set as logProductViewFacebook, sent as fb_mobile_add_to_cart with the parsed
     * price as value and quantity 1 in fb_content. Unlike the Branch sender, the add_to_cart case
     * calls it on every dispatch, not only the first.
     */
    public static void logAddToCartFacebook(Context context, String itemIds, String itemNames, String itemPrices, String categories, String brands,String categoryL1s,String categoryL2s,String baseIds,String baseNames,String masterIds) {
        try{
            final AppEventsLogger logger = AppEventsLogger.newLogger(context);
            final double ourPrice = Double.valueOf(itemPrices);
            final ArrayList itemsList = new ArrayList();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",itemIds); jsonObject.put("quantity",1);jsonObject.put("product_name", itemNames);jsonObject.put("category", categories);
            itemsList.add(jsonObject);
            final Bundle params = new Bundle();
            params.putString("fb_content", itemsList.toString());
            params.putString("fb_content_id", itemIds);
            params.putString("fb_content_type", "product");
            params.putString("fb_currency", "INR");
            params.putString("item_brand", brands);
            params.putString("item_category1", categoryL1s);
            params.putString("item_category2", categoryL2s);
            params.putString("base_pack_id", baseIds);
            params.putString("product_name", itemNames);
            params.putString("base_pack_name", baseNames);
            params.putString("id", itemIds);
            params.putString("master_product_id", masterIds);
            params.putString("category", categories);
            logger.logEvent("fb_mobile_add_to_cart", ourPrice, params);
            logger.flush();
        }catch(Exception e){
            EcommerceEvents.trackException(e, context.getApplicationContext());
        }
    }

    /**
     * Branch ADD_TO_WISHLIST with one content item; context comes last here, unlike
     * sendAddToCartBranch. A null or non-numeric itemPrice throws to the caller, and in the
     * add_to_wishlist case that skips the Facebook and Firebase calls that follow it.
     */
    public static void sendAddToWishlistBranch(String itemId, String itemName, String itemPrice, String category,Context context)  {
        BranchUniversalObject branchUniversalObject = new  BranchUniversalObject();
        branchUniversalObject.setCanonicalIdentifier(itemId);
        ContentMetadata contentMetadata =  new ContentMetadata();
        contentMetadata.addCustomMetadata("product_ID", itemId);
        contentMetadata.addCustomMetadata("category", category);
        contentMetadata.price = Double.parseDouble(itemPrice);
        contentMetadata.currencyType = CurrencyType.INR;
        contentMetadata.productName = itemName;
        contentMetadata.sku = itemId;
        contentMetadata.productCategory = ProductCategory.HEALTH_AND_BEAUTY;
        branchUniversalObject.setContentMetadata(contentMetadata);
        BranchEvent branchEvent = new  BranchEvent("ADD_TO_WISHLIST");
        BranchUniversalObject[] universalObjects = {branchUniversalObject};
        branchEvent.addContentItems(universalObjects);
        branchEvent.logEvent(context);
    }
    /**
     * Sends fb_mobile_add_to_wishlist with only content, type and currency parameters; the id,
     * name and category appear only inside the fb_content JSON text.
     */
    public static void logAddToWishlistFacebook(String itemId, String itemName, String itemPrice, String category,Context context) {
        try{
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            double ourPrice = Double.valueOf(itemPrice);
            ArrayList itemsList = new ArrayList();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",itemId); jsonObject.put("quantity",1);jsonObject.put("product_name", itemName);jsonObject.put("category", category);
            itemsList.add(jsonObject);
            Bundle params = new Bundle();
            params.putString("fb_content", itemsList.toString());
            params.putString("fb_content_type", "product");
            params.putString("fb_currency", "INR");
            logger.logEvent("fb_mobile_add_to_wishlist", ourPrice, params);
            logger.flush();

        }catch(Exception e){
            EcommerceEvents.trackException(e, context.getApplicationContext());
        }
    }

    /**
     * Firebase add_to_wishlist: value and currency on the event, and the item as one nested Bundle
     * in an items array of length one. FirebaseAnalytics.getInstance is called per event rather
     * than kept in a field.
     */
    public static void logAddToWishlistFirebase(String itemId, String itemName, String itemPrice, String category,Context context) {
        try{

            double ourPrice = Double.valueOf(itemPrice);
            Bundle params = new Bundle();
            params.putString("currency", "INR");
            params.putDouble("value", ourPrice);
            Bundle item = new Bundle();
            item.putString("item_name", itemName);
            item.putString("item_id", itemId);
            item.putString("item_category", category);
            params.putParcelableArray("items", new Bundle[]{item});
            FirebaseAnalytics.getInstance(context).logEvent("add_to_wishlist", params);
        }catch(Exception e){
            EcommerceEvents.trackException(e, context.getApplicationContext());
        }
    }

    /**
     * Branch counterpart of logAppOpenFacebook with the same keys and the same String.valueOf
     * conversion, so absent entries become "null" properties. It has no catch: a failure here
     * reaches dispatchEvent's catch after the Facebook APP_OPEN has already gone out.
     */
    public static void sendAppOpenBranch(Context context, HashMap<String, Object> branchdata) {
        BranchEvent event = new BranchEvent("APP_OPEN");
        event.addCustomDataProperty("source", String.valueOf(branchdata.get("source")));
        event.addCustomDataProperty("medium", String.valueOf(branchdata.get("medium")));
        event.addCustomDataProperty("campaign", String.valueOf(branchdata.get("campaign")));
        event.addCustomDataProperty("isFirstSession", String.valueOf(branchdata.get("isFirstSession")));
        event.addCustomDataProperty("referrer", String.valueOf(branchdata.get("referrer")));
        event.addCustomDataProperty("clickedBranchLink", String.valueOf(branchdata.get("clickedBranchLink")));
        event.addCustomDataProperty("visitorPpl", String.valueOf(branchdata.get("visitorPpl")));
        event.addCustomDataProperty(PurplleApplication.appContext.getString(R.string.gclid), String.valueOf(branchdata.get(PurplleApplication.appContext.getString(R.string.gclid))));
        event.addCustomDataProperty(PurplleApplication.appContext.getString(R.string.pclid), String.valueOf(branchdata.get(PurplleApplication.appContext.getString(R.string.pclid))));
        event.addCustomDataProperty(PurplleApplication.appContext.getString(R.string.utm_content), String.valueOf(branchdata.get(PurplleApplication.appContext.getString(R.string.utm_content))));
        event.addCustomDataProperty("target", String.valueOf(branchdata.get("target")));
        event.logEvent(context);
    }

    /**
     * Splits the five comma-joined strings and builds one Branch content item per product name.
     * Each item gets the whole cartIds string as canonical identifier, and price goes in as custom
     * metadata text, not the numeric price field. String.split drops trailing empty parts, so
     * "A,B," yields two names; a null input string throws to the caller.
     */
    public static void sendViewCartBranch(Context context, String itemNames, String brandNames, String cartIds, String prices, String categoryNames, String itemIds)
    {
        String[] itemNamesList = itemNames.split(",");
        String[] brandNamesList = brandNames.split(",");
        String[] priceList = prices.split(",");
        String[] categoryList = categoryNames.split(",");
        String[] itemIdList = itemIds.split(",");

        ArrayList<BranchUniversalObject> buoList = new ArrayList();
        // Index i is read from all five comma-separated strings. A list with fewer entries than
        // itemNames gives an empty value for the missing positions instead of throwing.
        for (int i = 0; i < itemNamesList.length; i++)
        {
            BranchUniversalObject branchUniversalObject = new BranchUniversalObject();
            branchUniversalObject.setCanonicalIdentifier(cartIds);
            ContentMetadata contentMetadata = new ContentMetadata();
            // Example: names "A,B" with ids "7" give items whose product_ID is "7" and "". Ids
            // beyond the name count are never read.
            String ID = entryAt(itemIdList, i);

            contentMetadata.addCustomMetadata("product_ID", ID);
            contentMetadata.addCustomMetadata("category", entryAt(categoryList, i));
            contentMetadata.addCustomMetadata("price", entryAt(priceList, i));
            // itemNamesList sets the loop bound, so it is the one array read without entryAt.
            contentMetadata.productName = itemNamesList[i];
            contentMetadata.productBrand = entryAt(brandNamesList, i);
            contentMetadata.productCategory = ProductCategory.HEALTH_AND_BEAUTY;
            branchUniversalObject.setContentMetadata(contentMetadata);
            buoList.add(branchUniversalObject);
        }
        BranchEvent branchEvent = new BranchEvent("VIEW_CART");
        branchEvent.addContentItems(buoList);
        branchEvent.logEvent(context);
    }

    /**
     * Returns list[i], or "" when i is past the end. Its only caller passes loop indexes starting
     * at 0, so i is never negative.
     */
    private static String entryAt(String[] list, int i) {
        return i < list.length ? list[i] : "";
    }

    /**
     * Logs the Firebase event named by the event argument (dispatchEvent passes view_item or
     * add_to_cart). Value, currency, categoryL1 and the pack and master ids sit on the outer
     * Bundle; name, id, category, brand and categoryL2 sit on the single item Bundle.
     */
    public static void logFirebaseItemEvent(String event, String productId, String itemName, String itemPrice, String category, Context context, String brandName, String categoryL1, String categoryL2, String baseId, String baseName, String masterId)
    {
        try
        {
            // The price is parsed first, so a bad price aborts before any Bundle is built, and the
            // catch reports it.
            double ourPrice = Double.valueOf(itemPrice);
            Bundle params = new Bundle();
            params.putString("currency", "INR");
            params.putDouble("value", ourPrice);
            params.putString("base_pack_id", baseId);
            params.putString("base_pack_name", baseName);
            params.putString("master_product_id", masterId);
            params.putString("item_category1", categoryL1);
            Bundle item = new Bundle();
            item.putString("item_name", itemName);
            item.putString("item_id", productId);
            item.putString("item_category", category);
            item.putString("item_brand", brandName);
            item.putString("item_category2", categoryL2);
            params.putParcelableArray("items", new Bundle[]{item});
            event.equals("add_to_cart");
            FirebaseAnalytics.getInstance(context).logEvent(event, params);
        } catch (Exception e) {
            EcommerceEvents.trackException(e, context.getApplicationContext());
        }
    }

    /**
     * Sends PRODUCT_VIEWED with every field as a custom data string and no content items, so price
     * stays text while currency, condition and content_schema are fixed literals. No catch here;
     * dispatchEvent calls it only when productViewLogged was still false.
     */
    public static void sendProductViewedBranch(Context context, String productId, String productName, String category, String brand, String price,String categoryL1,String categoryL2,String baseId,String baseName,String masterId) {
        BranchEvent branchEvent = new BranchEvent("PRODUCT_VIEWED");
        branchEvent.addCustomDataProperty("product_ID", productId);
        branchEvent.addCustomDataProperty("product_name", productName);
        branchEvent.addCustomDataProperty("category", category);
        branchEvent.addCustomDataProperty("brand", brand);
        branchEvent.addCustomDataProperty("price", price);
        branchEvent.addCustomDataProperty("currency", "INR");
        branchEvent.addCustomDataProperty("condition", "EXCELLENT");
        branchEvent.addCustomDataProperty("content_schema", "COMMERCE_PRODUCT");
        branchEvent.addCustomDataProperty("sku", productId);
        branchEvent.addCustomDataProperty("item_category1", categoryL1);
        branchEvent.addCustomDataProperty("item_category2", categoryL2);
        branchEvent.addCustomDataProperty("base_pack_id", baseId);
        branchEvent.addCustomDataProperty("base_pack_name", baseName);
        branchEvent.addCustomDataProperty("master_product_id", masterId);

        branchEvent.logEvent(context);
    }

    /**
     * Sends Branch events for one order: PURCHASE with one content item per order line, a charged
     * event named from string resources, and for orderVersion 1 or 0 one more purchase event. Each
     * item map must hold String values for product_id, our_price and quantity; a non-String or
     * unparsable value ends the method in the catch before any event is sent.
     */
    public static void sendPurchaseEvents(Context context, String couponCode, String shippingValue, String taxValue, String discountValue, String ordId, String orderVal, String paymentMode, ArrayList<HashMap<String, Object>> items,Integer orderVersion)
    {
        try
        {
            ArrayList<BranchUniversalObject> objs = new ArrayList();
            HashSet<String> brands = new HashSet();
            for (int i = 0; i < items.size(); i++)
            {
                HashMap<String, Object> itemsMap = items.get(i);
                // brands is a HashSet, so a brand shared by several lines appears once and the
                // joined order is not fixed; a missing brand adds null, which prints as "null".
                brands.add((String)itemsMap.get("brand"));
                BranchUniversalObject branchUniversalObject = new BranchUniversalObject();
                ContentMetadata contentMetadata = new ContentMetadata();
                contentMetadata.addCustomMetadata("product_ID", (String)itemsMap.get("product_id"));
                contentMetadata.addCustomMetadata("category", (String)itemsMap.get("category"));
                contentMetadata.addCustomMetadata("item_category1", (String)itemsMap.get("l1_category_name"));
                contentMetadata.addCustomMetadata("item_category2", (String)itemsMap.get("l2_category_name"));
                // base_id goes through String.valueOf instead of a cast, so a numeric base id is
                // accepted and a missing one becomes "null".
                contentMetadata.addCustomMetadata("base_pack_id", String.valueOf(itemsMap.get("base_id")));
                contentMetadata.addCustomMetadata("base_pack_name", (String)itemsMap.get("base_name"));
                contentMetadata.addCustomMetadata("master_product_id", (String)itemsMap.get("master_product_id"));
                contentMetadata.price = Double.parseDouble((String)itemsMap.get("our_price"));
                contentMetadata.currencyType = CurrencyType.INR;
                contentMetadata.productBrand = (String)itemsMap.get("brand");
                contentMetadata.condition = ContentMetadata.CONDITION.EXCELLENT;
                contentMetadata.productCategory = ProductCategory.HEALTH_AND_BEAUTY;
                contentMetadata.setContentSchema(BranchContentSchema.COMMERCE_PRODUCT);
                contentMetadata.productName = String.valueOf(itemsMap.get("product_name"));
                contentMetadata.sku = (String)itemsMap.get("product_id");
                contentMetadata.quantity = Double.parseDouble((String)itemsMap.get("quantity"));
                branchUniversalObject.setContentMetadata(contentMetadata);
                objs.add(branchUniversalObject);
            }
            String shippingCharges;
            // Null or blank shipping, tax and discount default to "0", so the parseDouble calls
            // below always get numeric text for them.
            if ((shippingValue == null) || (shippingValue.trim().isEmpty())) {
                shippingCharges = "0";
            } else {
                shippingCharges = shippingValue;
            }
            String taxes;
            if ((taxValue == null) || (taxValue.trim().isEmpty())) {
                taxes = "0";
            } else {
                taxes = taxValue;
            }
            String discount;
            if ((discountValue == null) || (discountValue.trim().isEmpty())) {
                discount = "0";
            } else {
                discount = discountValue;
            }
            BranchEvent branchEvent = new BranchEvent("PURCHASE");
            Defines.Jsonkey bundleTokenKey = Defines.Jsonkey.RandomizedBundleToken;
            branchEvent.setCurrency(CurrencyType.INR);
            branchEvent.setTransactionID(ordId);
            branchEvent.addContentItems(objs);
            // The set's text loses its brackets: a set holding A and B prints as "[A, B]" and is
            // sent as "A, B".
            branchEvent.addCustomDataProperty("brand", brands.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
            branchEvent.addCustomDataProperty("order_id", ordId);
            branchEvent.setCoupon(couponCode);
            branchEvent.setShipping(Double.parseDouble(shippingCharges));
            branchEvent.setTax(Double.parseDouble(taxes));
            // Revenue is the order value less shipping and discount; tax is reported on its own
            // and not subtracted. Example: orderVal "500", shipping "40", discount "60" gives
            // 400.0. orderVal is parsed without a default, so a null or non-numeric value throws
            // here and no event in this method is logged.
            branchEvent.setRevenue(Double.parseDouble(orderVal) - (Double.parseDouble(shippingCharges) + Double.parseDouble(discount)));
            branchEvent.logEvent(context);

            // The event name and its property keys are string resources read through
            // PurplleApplication.instance; orderVal and paymentMode are sent as given, without
            // parsing.
            BranchEvent chargedEvent = new BranchEvent(PurplleApplication.instance.getString(R.string.charged_event));
            chargedEvent.addCustomDataProperty(PurplleApplication.instance.getString(R.string.charged_id), ordId);
            chargedEvent.addCustomDataProperty(PurplleApplication.instance.getString(R.string.amount_str), orderVal);
            chargedEvent.addCustomDataProperty(PurplleApplication.instance.getString(R.string.payment_mode_untranslatable), paymentMode);
            chargedEvent.logEvent(context);

            // orderVersion picks the extra event: 1 sends ft_purchase, 0 sends rb_purchase, null
            // or any other number sends neither. The same BranchUniversalObject instances in objs
            // are attached to that event too.
            if ((orderVersion != null)&&(orderVersion.intValue() == 1)) {
                sendPurchaseEventBranch(brands, objs, context, couponCode, shippingCharges, taxes, discount, ordId, orderVal, "ft_purchase");
            }
            if ((orderVersion != null)&&(orderVersion.intValue() == 0)) {
                sendPurchaseEventBranch(brands, objs, context, couponCode, shippingCharges, taxes, discount, ordId, orderVal, "rb_purchase");
            }

        }
        catch (Exception ex)
        {
            EcommerceEvents.trackException(ex, context.getApplicationContext());
        }
    }

    /**
     * Repeats the PURCHASE fields under eventName, without the order_id property. It expects
     * shippingCharges, taxes and discount already defaulted to numeric text, as sendPurchaseEvents
     * passes them; with no catch, its failures land in the caller's catch. Revenue uses the same
     * formula as PURCHASE.
     */
    public static void sendPurchaseEventBranch(HashSet brands, ArrayList objs, Context context, String couponCode, String shippingCharges, String taxes, String discount, String ordId, String orderVal, String eventName)
    {
        BranchEvent branchEvent = new BranchEvent(eventName);
        Defines.Jsonkey bundleTokenKey = Defines.Jsonkey.RandomizedBundleToken;
        branchEvent.setCurrency(CurrencyType.INR);
        branchEvent.setTransactionID(ordId);
        branchEvent.addContentItems(objs);
        branchEvent.addCustomDataProperty("brand", brands.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
        branchEvent.setCoupon(couponCode);
        branchEvent.setShipping(Double.parseDouble(shippingCharges));
        branchEvent.setTax(Double.parseDouble(taxes));
        branchEvent.setRevenue(Double.parseDouble(orderVal) - (Double.parseDouble(discount) + Double.parseDouble(shippingCharges)));
        branchEvent.logEvent(context);
    }

    /**
     * Logs fb_mobile_complete_registration from a finished purchase, reusing the lists, amount and
     * logger logPurchaseFacebook built. With no catch, a failure here is reported by
     * logPurchaseFacebook's catch after the purchase itself was logged.
     */
    public static void logRegistrationFacebook(ArrayList itemsList, ArrayList productIds,ArrayList items,double ourPrice,AppEventsLogger logger) {
        Bundle params = new Bundle();
        params.putString("fb_content", itemsList.toString());
        params.putString("fb_content_id", productIds.toString());
        params.putString("fb_content_type", "product");
        params.putInt("fb_num_items", items.size());
        params.putString("fb_currency", "INR");
        logger.logEvent("fb_mobile_complete_registration", ourPrice, params);
        logger.flush();
    }

    /**
     * Reads Branch session JSON: ~channel, ~feature and ~campaign become source, medium and
     * campaign, each defaulting to "none" when absent or blank. It then sends app_open through
     * EventDataBuilder and APP_OPEN to Facebook and Branch through dispatchEvent. Keys match
     * ignoring case and others are ignored; a null branchdata throws to the caller.
     */
    public static void trackBranchOpen(Context context, JSONObject branchdata) {

        Iterator<String> data = branchdata.keys();
        String source = "none";
        String medium = "none";
        String campaign = "none";
        boolean isFirstSession = false;
        boolean clickedBranchLink = false;
        String referrer = "";
        String visitorPpl = "";
        String gclid = "";

        while (data.hasNext()) {
            String key = data.next();
            if (key.equalsIgnoreCase("~channel")) {
                source = branchdata.optString(key);
                if (source == null || source.trim().isEmpty()) {
                    source = "none";
                }
            } else if (key.equalsIgnoreCase("~feature")) {
                medium = branchdata.optString(key);
                if (medium == null || medium.trim().isEmpty()) {
                    medium = "none";
                }
            } else if (key.equalsIgnoreCase("~campaign")) {
                campaign = branchdata.optString(key);
                if (campaign == null || campaign.trim().isEmpty()) {
                    campaign = "none";
                }
            } else if (key.equalsIgnoreCase("+is_first_session")) {
                // optBoolean gives false when the key is missing or its value cannot be read as a
                // boolean, so only a readable true marks a first session.
                isFirstSession = branchdata.optBoolean(key);
            } else if (key.equalsIgnoreCase("+clicked_branch_link")) {
                clickedBranchLink = branchdata.optBoolean(key);
            } else if (key.equalsIgnoreCase("~referring_link")) {
                referrer = branchdata.optString(key);
            } else if (key.equalsIgnoreCase("visitorppl")) {
                visitorPpl = branchdata.optString(key);
            } else if (key.equalsIgnoreCase("gclid")) {
                gclid = branchdata.optString(key);
            }
        }

        // First sessions also send device info, before either app_open event.
        if (isFirstSession) {
            AnalyticsEvents2.sendDeviceInfo(context);
        }

        //  app_open event
        EventDataBuilder.trackEvent(context, "app_open", newSessionEvent(source, medium, campaign, visitorPpl, isFirstSession, clickedBranchLink, gclid,null));
        // The map uses the plain key "gclid", while the APP_OPEN senders look it up under the
        // gclid string resource. pclid and utm_content are never put and target is put as null, so
        // those parameters go out as the text "null".
        HashMap<String, Object> branchDataMap = new HashMap<>();
        branchDataMap.put("source", source);
        branchDataMap.put("medium", medium);
        branchDataMap.put("campaign", campaign);
        branchDataMap.put("isFirstSession", isFirstSession);
        branchDataMap.put("referrer", referrer);
        branchDataMap.put("clickedBranchLink", clickedBranchLink);
        branchDataMap.put("visitorPpl", visitorPpl);
        branchDataMap.put("gclid", gclid);
        branchDataMap.put("target", null);

        dispatchEvent(context, branchDataMap, "APP_OPEN");
    }

    /**
     * Copies every Branch key into a map through Gson, adds the campaign fields under
     * string-resource keys and sends campaign_click through EventDataBuilder.trackMapEvent with
     * PurplleApplication.appContext, not a caller's context. Gson reads untyped JSON numbers as
     * Double, so numeric Branch values reach the map as Double.
     */
    public static void trackCampaignClick(JSONObject branchdata, String clientEventFinalName, String eventSource, String eventMedium,String eventCampaign)
    {
        String jsonToString = branchdata.toString();
        Gson gson = new Gson();
        HashMap<String, Object> testdataMap = new HashMap<>();
        testdataMap = gson.fromJson(jsonToString, testdataMap.getClass());
        String referringLink = branchdata.optString(PurplleApplication.appContext.getString(R.string.referring_link));
        // A non-empty referring link replaces clientEventFinalName both as target_entity_id and as
        // the last trackMapEvent argument. optString gives "" for an absent key, so the passed
        // name then stays.
        if (!referringLink.trim().isEmpty())
        {
            clientEventFinalName = referringLink;
        }
        testdataMap.put(PurplleApplication.appContext.getString(R.string.event_campaign), eventCampaign);
        testdataMap.put(PurplleApplication.appContext.getString(R.string.event_medium), eventMedium);
        testdataMap.put(PurplleApplication.appContext.getString(R.string.event_source), eventSource);
        testdataMap.put(PurplleApplication.appContext.getString(R.string.target_entity_id), clientEventFinalName);
        // The two send-type keys are present with null values and is_paid is the Integer 0,
        // whatever the link data held under those keys.
        testdataMap.put(PurplleApplication.appContext.getString(R.string.target_send_type), null);
        testdataMap.put(PurplleApplication.appContext.getString(R.string.send_type), null);
        testdataMap.put(PurplleApplication.appContext.getString(R.string.is_paid), 0);
        EventDataBuilder.trackMapEvent(PurplleApplication.appContext, "campaign_click", testdataMap, clientEventFinalName);
    }

    /**
     * Like trackBranchOpen, but the whole Branch JSON goes to EventDataBuilder.trackMapEvent with
     * the known Branch keys renamed (~channel becomes event_source, and so on). gclid, pclid and
     * utm_content are also tracked and passed, with target, to the APP_OPEN senders.
     */
    public static void trackAppOpen(Context context, JSONObject jsonObject, String target) {

        String jsonToString = jsonObject.toString();
        Gson gson = new Gson();
        HashMap<String, Object> testdataMap2 = new HashMap<>();
        testdataMap2 = gson.fromJson(jsonToString, testdataMap2.getClass());

        String source = "none";
        String medium = "none";
        String campaign = "none";
        boolean isFirstSession = false;
        boolean clickedBranchLink = false;
        String referrer = "";
        String visitorPpl = "";
        String gclid = "";
        String utm_content = "";
        String pclid = "";

        Iterator<String> jsonKeys = jsonObject.keys();
        while (jsonKeys.hasNext()) {
            String key = jsonKeys.next();
            if (key.equalsIgnoreCase("~channel")) {
                source = jsonObject.optString(key);
                if (source == null || source.trim().isEmpty()) {
                    source = "none";
                }
                // Renaming is remove then put: the Branch key leaves the map and the value,
                // already defaulted to "none", goes in under the new name. Keys matched by none of
                // these branches stay in the map unchanged.
                testdataMap2.remove(key);
                testdataMap2.put("event_source", source);
            } else if (key.equalsIgnoreCase("~feature")) {
                medium = jsonObject.optString(key);
                if (medium == null || medium.trim().isEmpty()) {
                    medium = "none";
                }
                testdataMap2.remove(key);
                testdataMap2.put("event_medium", medium);
            } else if (key.equalsIgnoreCase("~campaign")) {
                campaign = jsonObject.optString(key);
                if (campaign == null || campaign.trim().isEmpty()) {
                    campaign = "none";
                }
                testdataMap2.remove(key);
                testdataMap2.put("event_campaign", campaign);
            } else if (key.equalsIgnoreCase("+is_first_session")) {
                isFirstSession = jsonObject.optBoolean(key);
                testdataMap2.remove(key);
                testdataMap2.put("is_first_session", isFirstSession);
            } else if (key.equalsIgnoreCase("+clicked_branch_link")) {
                clickedBranchLink = jsonObject.optBoolean(key);
                testdataMap2.remove(key);
                testdataMap2.put("clicked_branch_link", clickedBranchLink);
            } else if (key.equalsIgnoreCase("~referring_link")) {
                referrer = jsonObject.optString(key);
                testdataMap2.remove(key);
                testdataMap2.put("referrer", referrer);
            } else if (key.equalsIgnoreCase("visitorppl")) {
                visitorPpl = jsonObject.optString(key);
                testdataMap2.remove(key);
                testdataMap2.put("visitorppl", visitorPpl);
            } else if (key.equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.gclid))) {
                gclid = jsonObject.optString(key);
                testdataMap2.remove(key);
                testdataMap2.put(PurplleApplication.appContext.getString(R.string.gclid), gclid);
            } else if (key.equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.pclid))) {
                pclid = jsonObject.optString(key);
                testdataMap2.remove(key);
                testdataMap2.put(PurplleApplication.appContext.getString(R.string.pclid), pclid);
            } else if (key.equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.utm_content))) {
                utm_content = jsonObject.optString(key);
                testdataMap2.remove(key);
                testdataMap2.put(PurplleApplication.appContext.getString(R.string.utm_content), utm_content);
            }
        }

        if (isFirstSession) {
            AnalyticsEvents2.sendDeviceInfo(context);
        }

        // x_id is added only when AppPreferences has an init xid; otherwise the map has no x_id
        // entry at all.
        if (AppPreferences.getInitXid() != null) {
            testdataMap2.put("x_id", AppPreferences.getInitXid());
        }
        EventDataBuilder.trackMapEvent(context, "app_open", testdataMap2, target);

        // Unlike trackBranchOpen, this map carries target and uses the resource keys for gclid,
        // pclid and utm_content, so the APP_OPEN senders find all three.
        HashMap<String, Object> branchDataMap = new HashMap<>();
        branchDataMap.put("source", source);
        branchDataMap.put("medium", medium);
        branchDataMap.put("campaign", campaign);
        branchDataMap.put("isFirstSession", isFirstSession);
        branchDataMap.put("referrer", referrer);
        branchDataMap.put("clickedBranchLink", clickedBranchLink);
        branchDataMap.put("visitorPpl", visitorPpl);
        branchDataMap.put("target", target);
        branchDataMap.put(PurplleApplication.appContext.getString(R.string.gclid), gclid);
        branchDataMap.put(PurplleApplication.appContext.getString(R.string.pclid), pclid);
        branchDataMap.put(PurplleApplication.appContext.getString(R.string.utm_content), utm_content);
        dispatchEvent(context, branchDataMap, "APP_OPEN");
    }

    // shop-home event
    public static void trackShopHomeInteraction(Context context, String tag, String categoryId, String xvMD5,
                                                String pageNumber, String eventPage) {
        // interaction event
        EventDataBuilder.trackEvent(context, "interaction", AnalyticsTracker.newShopHomeEvent("shop_home", pageNumber, "", "", eventPage, tag, categoryId, xvMD5, "", "page"));
    }

    /**
     * Logs fa_deep_link_error to Firebase with the url, message and numeric status. No catch, so a
     * failure here reaches the caller.
     */
    public static void logDeepLinkError(Context context, int error, String url, String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("deeplink", url);
        bundle.putString("message", msg);
        bundle.putInt("status_code", error);
        FirebaseAnalytics.getInstance(context).logEvent("fa_deep_link_error", bundle);
    }

    /**
     * Fills the fields the add_to_cart case reads: productId, productName, categoryName,
     * brandName, tertiaryText as price, categoryL1 and categoryL2, and the pack and master ids in
     * secondaryText, quinaryText and octonaryText. With null pricing the price is null, and the
     * add_to_cart senders then fail when they parse it.
     */
    public static ProductDetails2 newProductEvent(String productId, String productName, String categoryName, String listingType, String listingKey, String pageName
            , String itemCurrency, String itemLabel, DataPricing pricing, String cartId) {

        ProductDetails2 eventMod = new ProductDetails2();

        eventMod.productId=productId;
        eventMod.productName=productName;
        eventMod.valueF=listingType;
        eventMod.valueG=listingKey;
        eventMod.valueH=pageName;

        eventMod.textK=itemCurrency;
        eventMod.textL=itemLabel;

        // Pricing
        if (pricing != null) {
            eventMod.stockStatus=pricing.getStockStatus();
            eventMod.tertiaryText=pricing.getOurPrice();
            eventMod.senaryText=pricing.getOfferPrice();
            eventMod.categoryId=pricing.getCategoryId();
            eventMod.brandId=pricing.getBrandId();
            eventMod.brandName=pricing.getBrandName();
            eventMod.categoryL1=pricing.getCategoryL1();
            eventMod.categoryL2=pricing.getCategoryL2();
            eventMod.secondaryText=pricing.getProductBasePackId();
            eventMod.quinaryText=pricing.getProductBasePackName();
            eventMod.octonaryText=pricing.getMasterProductCode();
        }

        // categoryName comes only from the argument, since this pricing copy sets no category
        // name; cartId goes in valueV, which the cart_view case reads as the cart id.
        eventMod.categoryName=categoryName;
        eventMod.valueV=cartId;

        return eventMod;
    }

    // Generic Page Screen View event
    public static void trackPageScreenView(Context context, String valueN, String payload, String pageURLPath, String pageId, int position, String productId){
        // Builds and sends a page_view through the PAGE_SCREEN_VIEW case in one step. valueN and
        // payload also fill option.pageType and pageTypeValue, and eventViewType is fixed to
        // "page". valueV0b and valueW0 are copied from PurplleApplication.instance, which must
        // already exist.
        ProductDetails2 eventMod = new ProductDetails2();
        // page_screen
        eventMod.valueN=valueN;
        eventMod.payload =payload;
        eventMod.textJ=pageId;
        eventMod.valueV0b=PurplleApplication.instance.valueV0b;
        eventMod.valueW0 =PurplleApplication.instance.valueW0;

        // Put productId in M
        eventMod.valueM=productId;
        // Product Option
        final ProductOption option = new ProductOption();
        option.pageName = pageURLPath;
        option.pageType = valueN;
        option.pageTypeValue = payload;
        option.pageNumber = position;
        option.eventViewType = "page";
        eventMod.pageData = option;

        AnalyticsTracker.dispatchEvent(context, eventMod, "PAGE_SCREEN_VIEW");
    }

    /**
     * Builds an item event with the full pricing copy (prices, stock, category, brand, levels,
     * pack and master ids) when pricing is non-null. Arguments land by position: orderId goes to
     * extra, msgJson to valueV, sourceMsg to textJ, eventType to textL and foodTypeHandled to
     * option.eventViewType.
     */
    public static ProductDetails2 newPricedItemEvent(int position, DataPricing pricing, String eventLabel, String eventMethod, String pageURLPath,
                                                     String listName, String eventCategory, String eventAction, String orderId,
                                                     String sourceMsg, String eventType,
                                                     String foodTypeHandled, String msgJson) {

        ProductDetails2 eventMod = new ProductDetails2();

        // list_action
        eventMod.valueN="item";
        eventMod.payload =listName;
        eventMod.valueI=eventCategory;
        eventMod.valueJ=eventAction;
        eventMod.extra=orderId;

        // Pricing
        if (pricing != null) {
            eventMod.primaryText=pricing.getMrp();
            eventMod.tertiaryText=pricing.getOurPrice();
            eventMod.senaryText=pricing.getOfferPrice();
            eventMod.stockStatus=pricing.getStockStatus();
            eventMod.categoryName=pricing.getCategoryName();
            eventMod.categoryId=pricing.getCategoryId();
            eventMod.brandId=pricing.getBrandId();
            eventMod.brandName=pricing.getBrandName();
            eventMod.categoryL1=pricing.getCategoryL1();
            eventMod.categoryL2=pricing.getCategoryL2();
            eventMod.secondaryText=pricing.getProductBasePackId();
            eventMod.quinaryText=pricing.getProductBasePackName();
            eventMod.octonaryText=pricing.getMasterProductCode();
        }

        eventMod.valueV=msgJson;

        eventMod.textJ=sourceMsg;
        eventMod.textL=eventType;

        // Product Option
        final ProductOption option = new ProductOption();
        option.pageName = pageURLPath;
        option.pageType = eventLabel;
        option.pageTypeValue = eventMethod;
        option.pageNumber = position;
        option.eventViewType = foodTypeHandled;
        eventMod.pageData = option;

        return eventMod;
    }

    /**
     * Sends a page screen view event.
     */
    public static void trackPageView(Context context, String eventCategory, String eventAction, String pageURLPath,
                                     String eventLabel, String msgHandled) {
        // Builds with position 0 and dispatches as PAGE_SCREEN_VIEW, which the dispatch sends as
        // page_view; eventCategory becomes both valueN and option.pageType, and msgHandled goes to
        // textJ.
        dispatchEvent(context, newPageEventWithScreen(eventCategory, eventAction, pageURLPath, eventLabel, msgHandled, 0), "PAGE_SCREEN_VIEW");
    }

    /**
     * Like newProductEvent without cartId and without the level, pack and master fields.
     */
    public static ProductDetails2 newBasicProductEvent(String productId, String productName, String categoryName, String listingType, String listingKey, String pageName
            , String itemCurrency, String itemLabel, DataPricing pricing) {

        ProductDetails2 eventMod = new ProductDetails2();

        eventMod.productId=productId;
        eventMod.productName=productName;
        eventMod.valueF=listingType;
        eventMod.valueG=listingKey;
        eventMod.valueH=pageName;

        eventMod.textK=itemCurrency;
        eventMod.textL=itemLabel;

        // Pricing
        if (pricing != null) {
            eventMod.stockStatus=pricing.getStockStatus();
            eventMod.tertiaryText=pricing.getOurPrice();
            eventMod.senaryText=pricing.getOfferPrice();
            eventMod.categoryName=pricing.getCategoryName();
            eventMod.categoryId=pricing.getCategoryId();
            eventMod.brandName=pricing.getBrandName();
            eventMod.brandId=pricing.getBrandId();
        }

        // This overwrites the category name copied from pricing above, so the argument always
        // wins, even when it is null.
        eventMod.categoryName=categoryName;

        return eventMod;
    }

    /**
     * Builds and dispatches a PAGE_SCREEN_VIEW with pageNumber 0 and textJ set to the empty
     * string; listName becomes option.pageType and eventType the eventViewType.
     * PurplleApplication.instance is read without a null check.
     */
    public static void trackSimplePageScreenView(Context context, String listName, String payload, String pageURLPath, String eventType, String eventCategory, String eventAction, String valueN){
        ProductDetails2 eventMod = new ProductDetails2();
        // page_screen
        eventMod.valueN=valueN;
        eventMod.payload =payload;
        eventMod.valueI=eventCategory;
        eventMod.valueJ=eventAction;
        eventMod.textJ = "";
        eventMod.valueV0b=PurplleApplication.instance.valueV0b;
        eventMod.valueW0 =PurplleApplication.instance.valueW0;
        // Product Option
        final ProductOption option = new ProductOption();
        option.pageName = pageURLPath;
        option.pageType = listName;
        option.pageTypeValue = payload;
        option.pageNumber = 0;
        option.eventViewType = eventType;
        eventMod.pageData = option;

        AnalyticsTracker.dispatchEvent(context, eventMod, "PAGE_SCREEN_VIEW");
    }

    /**
     * Same shape as newPricedItemEvent with a shorter pricing copy (no levels, pack or master ids)
     * and the text slots the other way round: msgJson goes to textJ and sourceMsg to textL, while
     * newPricedItemEvent puts sourceMsg in textJ.
     */
    public static ProductDetails2 newPricedItemEventFromPricing(String eventLabel, String eventMethod, String pageURLPath,
                                                                String listName, String eventCategory,
                                                                String eventAction, String orderId,
                                                                String msgJson, int position,
                                                                String sourceMsg, String foodTypeHandled, DataPricing pricing) {

        ProductDetails2 eventMod = new ProductDetails2();

        // list_action
        eventMod.valueN="item";
        eventMod.payload =listName;
        eventMod.valueI=eventCategory;
        eventMod.valueJ=eventAction;
        eventMod.extra=orderId;

        // Pricing
        if (pricing != null) {
            eventMod.primaryText=pricing.getMrp();
            eventMod.tertiaryText=pricing.getOurPrice();
            eventMod.senaryText=pricing.getOfferPrice();
            eventMod.stockStatus=pricing.getStockStatus();
            eventMod.categoryName=pricing.getCategoryName();
            eventMod.categoryId=pricing.getCategoryId();
            eventMod.brandId=pricing.getBrandId();
            eventMod.brandName=pricing.getBrandName();
        }

        eventMod.textJ=msgJson;
        eventMod.textL=sourceMsg;

        // Product Option
        final ProductOption option = new ProductOption();
        option.pageName = pageURLPath;
        option.pageType = eventLabel;
        option.pageTypeValue = eventMethod;
        option.pageNumber = position;
        option.eventViewType = foodTypeHandled;
        eventMod.pageData = option;

        return eventMod;
    }

    public static void trackScreenView(Context context, String eventLabel, String eventMethod, String listName, String msgHandled,
                                       String eventCategory, String eventAction, String productId, int position, String pageURLPath) {
        // newScreenEvent takes its arguments in a different order, so this call reorders them;
        // productId ends up in valueM.
        dispatchEvent(context, newScreenEvent(position, eventLabel, eventMethod, eventCategory, eventAction, pageURLPath, listName, msgHandled, productId), "PAGE_SCREEN_VIEW");
    }

    /**
     * Builds the campaign_click event of a notification or link: its campaign fields, and the
     * target as the entity (EventDataBuilder.buildCampaignClickEvent sends no device field).
     */
    public static ProductDetails2 buildCampaignClickEvent(String source, String medium, String campaign,
                                                          String target, String deviceId) {
        final ProductDetails2 eventMod = new ProductDetails2();
        eventMod.eventSource = source;
        eventMod.eventMedium = medium;
        eventMod.eventCampaign = campaign;
        eventMod.payload = target;
        return eventMod;
    }

    /**
     * Builds a CLICK_STREAM event: the fields AnalyticsEvents2.buildShopParams sends.
     */
    public static ProductDetails2 buildClickStreamEvent(String moduleId, String moduleName, String pageType,
                                                        String pageTypeValue, String pageTitle, String iconSelectName,
                                                        String iconSelectValue, String featurePosition, String pageSection) {
        // moduleName is stored in productName; every other argument goes to the field of the same
        // name.
        final ProductDetails2 eventMod = new ProductDetails2();
        eventMod.moduleId = moduleId;
        eventMod.productName = moduleName;
        eventMod.pageType = pageType;
        eventMod.pageTypeValue = pageTypeValue;
        eventMod.pageTitle = pageTitle;
        eventMod.iconSelectName = iconSelectName;
        eventMod.iconSelectValue = iconSelectValue;
        eventMod.featurePosition = featurePosition;
        eventMod.pageSection = pageSection;
        return eventMod;
    }

    /**
     * Builds a page_view event of a product page: the item as entity, its stock and prices
     * (EventDataBuilder.buildPageViewEvent), with the page in pageData.
     */
    public static ProductDetails2 buildPageViewEvent(String pageType, String pageTypeValue, String stockStatus,
                                                     String mrp, String ourPrice, String offerPrice, String xId,
                                                     String pageName, String eventViewType) {
        // pageTypeValue is stored twice, as payload and as option.pageTypeValue; mrp, ourPrice and
        // offerPrice use the primaryText, tertiaryText and senaryText slots the other builders
        // also use for these prices. pageNumber is left unset.
        final ProductDetails2 eventMod = new ProductDetails2();
        eventMod.payload = pageTypeValue;
        eventMod.stockStatus = stockStatus;
        eventMod.primaryText = mrp;
        eventMod.tertiaryText = ourPrice;
        eventMod.senaryText = offerPrice;
        eventMod.xId = xId;
        final ProductOption option = new ProductOption();
        option.pageType = pageType;
        option.pageTypeValue = pageTypeValue;
        option.pageName = pageName;
        option.eventViewType = eventViewType;
        eventMod.pageData = option;
        return eventMod;
    }

    /**
     * Builds an interaction event (EventDataBuilder.buildUserInteractionEvent), with the page in pageData.
     */
    public static ProductDetails2 buildInteractionEvent(String pageType, String pageTypeValue, String pageTitle,
                                                        String xId, String action, String type, String subtype,
                                                        String value, String position, String eventViewType) {
        // value is stored in entityValue, and position, a String here, in extra, which other
        // builders fill with ints or lists.
        final ProductDetails2 eventMod = new ProductDetails2();
        eventMod.xId = xId;
        eventMod.action = action;
        eventMod.type = type;
        eventMod.subtype = subtype;
        eventMod.entityValue = value;
        eventMod.extra = position;
        final ProductOption option = new ProductOption();
        option.pageType = pageType;
        option.pageTypeValue = pageTypeValue;
        option.pageTitle = pageTitle;
        option.eventViewType = eventViewType;
        eventMod.pageData = option;
        return eventMod;
    }

    /**
     * Builds a session event.
     */
    public static ProductDetails2 newSessionEvent(String sourceValue, String mediumValue,
                                                  String campaignValue, String visitorPpl, boolean isFirstSession,
                                                  boolean clickedBranch, String gclid, String branchId) {

        // trackBranchOpen passes a null branchId, so option.pageDeeplink is unset for those app_open
        // events.
        final ProductDetails2 eventMod = new ProductDetails2();

        // Only the session and attribution fields are set; the ProductOption exists just to carry
        // branchId as pageDeeplink.
        eventMod.eventSource=sourceValue;
        eventMod.eventMedium=mediumValue;
        eventMod.eventCampaign=campaignValue;
        eventMod.isFirstSession=isFirstSession;
        eventMod.clickedBranchLink=clickedBranch;
        eventMod.visitorPpl=visitorPpl;
        eventMod.gclid=gclid;

        final ProductOption option = new ProductOption();
        option.pageDeeplink = branchId;
        eventMod.pageData = option;

        return eventMod;
    }

    /**
     * Routes one event by exact, case-sensitive name. eventObject must be the type its case casts
     * to: a HashMap for APP_OPEN and USER_REGISTRATION, ProductDetails2 for the other named cases.
     * A wrong type, a null field a case dereferences or a throwing sender ends the case in the
     * outer catch, skipping its later calls. A null context does nothing.
     */
    public static void dispatchEvent(Context context, Object eventObject, String eventName) {
        if (null != context) {
            try {
                switch (eventName) {
                    case "listing_impression":
                        EventDataBuilder.trackEvent(context.getApplicationContext(), "listing_impression", (ProductDetails2) eventObject);
                        break;
                    case "widget_impression":
                        EventDataBuilder.trackEvent(context.getApplicationContext(), "widget_impression", (ProductDetails2) eventObject);
                        break;
                    case "feature_impression":
                        EventDataBuilder.trackEvent(context.getApplicationContext(), "feature_impression", (ProductDetails2) eventObject);
                        break;
                    case "auth_action":
                        // Most cases pass the application context to EventDataBuilder; auth_action
                        // and notification pass the caller's context as given.
                        EventDataBuilder.trackEvent(context, "auth_action", (ProductDetails2) eventObject);
                        break;
                    case "feature_click":
                        EventDataBuilder.trackEvent(context.getApplicationContext(), "feature_click", (ProductDetails2) eventObject);
                        break;
                    case "widget_click":
                        EventDataBuilder.trackEvent(context.getApplicationContext(), "widget_click", (ProductDetails2) eventObject);
                        break;
                    case "listing_click":
                        EventDataBuilder.trackEvent(context.getApplicationContext(), "listing_click", (ProductDetails2) eventObject);
                        break;
                    case "SORT":
                        // SORT and FILTER arrive in upper case and are sent to EventDataBuilder as
                        // sort and filter.
                        EventDataBuilder.trackEvent(context.getApplicationContext(), "sort", (ProductDetails2) eventObject);
                        break;
                    case "FILTER":
                        EventDataBuilder.trackEvent(context.getApplicationContext(), "filter", (ProductDetails2) eventObject);
                        break;
                    case "suggestion":
                        ProductDetails2 mod = (ProductDetails2) eventObject;
                        // textU is the eventCategory of newSearchScreenEvent: search or select, in
                        // any case, also logs a Facebook search with textW as the query and
                        // septenaryText as the comma-joined ids. A null textU throws, and the
                        // suggestion event is then not tracked at all.
                        if(mod.textU.equalsIgnoreCase("search")||mod.textU.equalsIgnoreCase("select"))
                        {
                            logSearchFacebook(context, mod.textW, mod.septenaryText);
                        }
                        EventDataBuilder.trackEvent(context.getApplicationContext(), "suggestion", (ProductDetails2) eventObject);
                        break;
                    case "feature_view":
                        EventDataBuilder.trackEvent(context.getApplicationContext(), "feature_view", (ProductDetails2) eventObject);
                        break;
                    case "listing_view": {
                        ProductDetails2 listingEvent = (ProductDetails2) eventObject;
                        // listing_view goes only to Facebook, with valueF, valueG and valueH as
                        // listing type, key and page name, the slots newProductEvent fills from
                        // listingType, listingKey and pageName.
                        logListingViewFacebook(context, listingEvent.valueF, listingEvent.valueG, listingEvent.valueH);
                        break;
                    }
                    case "notification":
                        EventDataBuilder.trackEvent(context, "notification", (ProductDetails2) eventObject);
                        break;
                    case "PAGE_SCREEN_VIEW":
                        // Every page-screen builder in this class is dispatched under
                        // PAGE_SCREEN_VIEW and recorded as page_view.
                        EventDataBuilder.trackEvent(context.getApplicationContext(), "page_view", (ProductDetails2) eventObject);
                        break;
                    case "PRODUCT_VIEW":
                        ProductDetails2 eventObjectProductView = (ProductDetails2) eventObject;
                        // PRODUCT_VIEW reads name, id, category and brand from textA0 to textD0,
                        // not from productId and productName as add_to_cart does.
                        String productName = eventObjectProductView.textA0;
                        String eventFinalId = eventObjectProductView.textD0;
                        String categoryName = eventObjectProductView.textB0;
                        String brandName = eventObjectProductView.textC0;
                        String itemPriceins = eventObjectProductView.tertiaryText;
                        String categoryL2num = eventObjectProductView.categoryL2;
                        String categoryL1num = eventObjectProductView.categoryL1;
                        String baseId = eventObjectProductView.secondaryText;
                        String baseName = eventObjectProductView.quinaryText;
                        String masterId = eventObjectProductView.octonaryText;
                        // Branch gets PRODUCT_VIEWED only on the first pass; Facebook, Firebase
                        // view_item and the other trackers run every time.
                        if (!productViewLogged) {
                            productViewLogged = true;
                            sendProductViewedBranch(context, eventFinalId, productName, categoryName, brandName, itemPriceins, categoryL1num, categoryL2num, baseId, baseName, masterId);
                        }
                        // The Facebook and Firebase senders catch their own failures, so a bad
                        // price there does not stop AnalyticsEvents2 and EcommerceEvents below.
                        logProductViewFacebook(context, eventFinalId, productName, categoryName, brandName, itemPriceins, categoryL1num, categoryL2num, baseId, baseName, masterId);
                        logFirebaseItemEvent("view_item", eventFinalId, productName, itemPriceins, categoryName, context, brandName, categoryL1num, categoryL2num, baseId, baseName, masterId);
                        AnalyticsEvents2.trackProductView(context, (ProductDetails2) eventObject);
                        EcommerceEvents.trackProductView(context.getApplicationContext(), (ProductDetails2) eventObject);
                        break;
                    case "PRODUCT_CLICK":
                        EcommerceEvents.trackProductClick(context.getApplicationContext(), (ProductDetails2) eventObject);
                        break;
                    case "add_to_cart":
                        ProductDetails2 eventObjectAddToCart = (ProductDetails2) eventObject;
                        String itemName = eventObjectAddToCart.productName;
                        String eventFinalIdAdd = eventObjectAddToCart.productId;
                        String categoryAdd = eventObjectAddToCart.categoryName;
                        String brandNameAdd = eventObjectAddToCart.brandName;
                        String itemPrice = eventObjectAddToCart.tertiaryText;
                        String categoryL1 = eventObjectAddToCart.categoryL1;
                        String categoryL2 = eventObjectAddToCart.categoryL2;
                        String baseIdAdd = eventObjectAddToCart.secondaryText;
                        String baseNameAdd = eventObjectAddToCart.quinaryText;
                        String masterIdAdd = eventObjectAddToCart.octonaryText;
                        // Facebook comes first and catches its own errors; the Branch call after
                        // it has no catch, so the order decides which senders still run when the
                        // price is bad.
                        logAddToCartFacebook(context, eventFinalIdAdd, itemName, itemPrice, categoryAdd, brandNameAdd, categoryL1, categoryL2, baseIdAdd, baseNameAdd, masterIdAdd);
                        if (!addToCartLogged) {
                            addToCartLogged = true;
                            sendAddToCartBranch(context,eventFinalIdAdd, itemName, itemPrice, categoryAdd, brandNameAdd, categoryL1, categoryL2, baseIdAdd, baseNameAdd, masterIdAdd);
                        }
                        logFirebaseItemEvent("add_to_cart", eventFinalIdAdd, itemName, itemPrice, categoryAdd, context, brandNameAdd, categoryL1, categoryL2, baseIdAdd, baseNameAdd, masterIdAdd);
                        EcommerceEvents.trackAddToCart(context.getApplicationContext(), (ProductDetails2) eventObject);
                        GoogleConversionTracker.reportConversion(context, "add_to_cart", (ProductDetails2) eventObject);
                        break;
                    case "view":
                        EventDataBuilder.trackEvent(context.getApplicationContext(), "view", (ProductDetails2) eventObject);
                        // view also reports a conversion with the same object.
                        GoogleConversionTracker.reportConversion(context, "view", (ProductDetails2) eventObject);
                        break;
                    case "cart_view":
                        ProductDetails2 eventObjectCartView = (ProductDetails2) eventObject;
                        // cart_view reads the same textA0 to textD0 slots as PRODUCT_VIEW, plus
                        // valueV as the cart id.
                        String productNameView = eventObjectCartView.textA0;
                        String productNameBrand = eventObjectCartView.textC0;
                        String cartId = eventObjectCartView.valueV;
                        String productIdView = eventObjectCartView.textD0;
                        String categoryNameView = eventObjectCartView.textB0;
                        String itemPriceView = eventObjectCartView.tertiaryText;
                        logViewCartFacebook(context, productNameView, productNameBrand, cartId, itemPriceView, categoryNameView, productIdView);
                        // sendViewCartBranch has no catch of its own. A null string throws into
                        // the outer catch, and trackCartView below is then skipped.
                        sendViewCartBranch(context, productNameView, productNameBrand, cartId, itemPriceView, categoryNameView, productIdView);

                        AnalyticsEvents2.trackCartView(context, (ProductDetails2) eventObject);
                        break;
                    case "APP_OPEN":
                        // APP_OPEN expects the HashMap built by trackBranchOpen or trackAppOpen;
                        // Facebook runs first and catches its own errors, then Branch.
                        logAppOpenFacebook(context, (HashMap) eventObject);
                        sendAppOpenBranch(context, (HashMap) eventObject);
                        break;
                    case "USER_REGISTRATION":
                        HashMap<String, Object> eventData = (HashMap<String, Object>) eventObject;
                        // Facebook failures are reported here and do not stop the Branch
                        // USER_REGISTRATION below; userId is sent as text, "null" when absent.
                        try{
                            AppEventsLogger logger = AppEventsLogger.newLogger(context);
                            Bundle params = new Bundle();
                            params.putString("userId", String.valueOf(eventData.get("userId")));
                            logger.logEvent("USER_REGISTRATION", params);
                            logger.flush();
                        }catch(Exception e){
                            EcommerceEvents.trackException(e, context.getApplicationContext());
                        }

                        final HashMap<String, Object> eventDataBranch = (HashMap<String, Object>) eventObject;
                        BranchEvent branchEvent = new BranchEvent("USER_REGISTRATION");
                        branchEvent.addCustomDataProperty("userId", String.valueOf(eventDataBranch.get("userId")));
                        branchEvent.logEvent(context);
                        break;
                    case "CHARGED":
                        ProductDetails2 eventObjectCharged = (ProductDetails2) eventObject;
                        // CHARGED reads valueE as order id, textE as total, textF as payment mode,
                        // textI as coupon, textG as shipping, valueK0 as tax, payloadText as
                        // discount, mapListH as the item maps and numberM0 as the order version.
                        String ordId = eventObjectCharged.valueE;
                        String totalSaleValue = eventObjectCharged.textE;
                        String paymentMode = eventObjectCharged.textF;
                        Integer orderVersion  = eventObjectCharged.numberM0;
                        sendPurchaseEvents(context, eventObjectCharged.textI, eventObjectCharged.textG, eventObjectCharged.valueK0, eventObjectCharged.payloadText, ordId, totalSaleValue, paymentMode, eventObjectCharged.mapListH,orderVersion);
                        // sendPurchaseEvents catches its own failures, so the Facebook purchase
                        // and the trackers after it still run when Branch fails.
                        logPurchaseFacebook(context, totalSaleValue, eventObjectCharged.mapListH,orderVersion);
                        EcommerceEvents.trackTransaction(context.getApplicationContext(), eventObjectCharged);
                        GoogleConversionTracker.reportConversion(context, "CHARGED", eventObjectCharged);
                        EcommerceEvents.trackPurchase(context.getApplicationContext(), eventObjectCharged);
                        AnalyticsEvents2.trackCharged(context, eventObjectCharged);
                        break;

                    case "CLICK_STREAM":
                        // CLICK_STREAM is handed whole to AnalyticsEvents2.buildShopParams;
                        // buildClickStreamEvent fills the fields it sends.
                        AnalyticsEvents2.buildShopParams((ProductDetails2) eventObject);
                        break;
                    case "add_to_wishlist":
                        ProductDetails2 wishEvent = (ProductDetails2) eventObject;
                        String wishProductId = wishEvent.productId;
                        String wishProductName = wishEvent.productName;
                        String wishPrice = wishEvent.tertiaryText;
                        String wishCategory = wishEvent.categoryName;
                        // Reads productId, productName, tertiaryText and categoryName, the same
                        // slots newProductEvent fills; Branch goes first, then Facebook, then
                        // Firebase.
                        sendAddToWishlistBranch(wishProductId, wishProductName,wishPrice, wishCategory,context);
                        logAddToWishlistFacebook(wishProductId, wishProductName, wishPrice, wishCategory, context);
                        logAddToWishlistFirebase(wishProductId, wishProductName, wishPrice, wishCategory, context);
                        break;
                    default:
                        // Names not listed above go to AnalyticsTracker2 with the object and name
                        // unchanged.
                        AnalyticsTracker2.getInstance(context).logEvent(eventObject, eventName);
                        break;
                }
            } catch (Exception e) {
                EcommerceEvents.trackException(e, context.getApplicationContext());
            }
        }
    }

    /**
     * Builds an API error event: the code defaults to "api_error" when null, apiDt is set only
     * when non-null, and extraInfo is rendered with toString only when non-empty. extraInfo must
     * not be null, since isEmpty is called on it directly; the app error text and code go to
     * textS0 and numberT0.
     */
    public static ProductDetails2 newApiErrorEvent(String listName, String eventCategory, String pageURLPath, int idPosSrcSelected, String msgJson, String apiDt, String apiErrCode, String apiErrMsg, HashMap<?, ?> extraInfo, String appErrMsg, int appErrCode) {

        final ProductDetails2 eventMod = new ProductDetails2();

        eventMod.textH0=apiErrCode == null ? "api_error" : apiErrCode;
        eventMod.textI0=apiErrMsg;

        if (apiDt != null) {
            eventMod.valueB0=apiDt;
        }

        if (!extraInfo.isEmpty()) {
            eventMod.textJ0=extraInfo.toString();
        }
        eventMod.valueV0b=PurplleApplication.instance.valueV0b;
        String dc = PurplleApplication.instance.valueW0;
        // A null or empty valueW0 on the application becomes "default"; valueV0b is copied as is,
        // null included.
        if ((dc == null) || (dc.isEmpty())) {
            eventMod.valueW0="default";
        } else {
            eventMod.valueW0= PurplleApplication.instance.valueW0;
        }

        eventMod.textS0= appErrMsg;
        eventMod.numberT0= appErrCode;

        final ProductOption option = new ProductOption();
        option.pageName = pageURLPath;
        option.pageType = listName;
        option.pageTypeValue = eventCategory;
        option.pageNumber = idPosSrcSelected;
        option.eventViewType = msgJson;

        eventMod.pageData = option;

        return eventMod;
    }

    /**
     * Stores the three identifying arguments in the event source, medium and campaign slots, fixes
     * sendType to "Push", uses "default" when action is null and keeps notificationId as payload.
     */
    public static ProductDetails2 newPushEvent(String productId, String productName, String listName, String notificationId, String action) {

        final ProductDetails2 eventMod = new ProductDetails2();

        if (action == null) {
            action = "default";
        }

        eventMod.eventSource=productId;
        eventMod.eventMedium=productName;
        eventMod.eventCampaign=listName;
        eventMod.sendType="Push";
        eventMod.targetSendType=action;
        eventMod.payload =notificationId;

        return eventMod;
    }

    /**
     * price, currency and hoverCategoryName fill valueF, valueG and valueH; brandId, brandName,
     * ourPrice and stockStatus go to textM, textN, textL and textO.
     */
    public static ProductDetails2 newMetaTrackingEvent(String productId, String productName, String price, String currency,
                                                       String hoverCategoryName, String brandId, String brandName, String ourPrice, String stockStatus) {

        final ProductDetails2 eventMod = new ProductDetails2();

        eventMod.productId=productId;
        eventMod.productName=productName;
        eventMod.valueF=price;
        eventMod.valueG=currency;
        eventMod.valueH=hoverCategoryName;
        eventMod.textM=brandId;
        eventMod.textN=brandName;
        eventMod.textL=ourPrice;
        eventMod.textO=stockStatus;
        return eventMod;
    }

    /**
     * pageNumber is fixed at 0 and showCount goes to extra instead; info becomes eventViewType,
     * subInfo textL0 and resetOr textJ.
     */
    public static ProductDetails2 newRoutedPageEvent(String firstMethod, String payload, String secondMethod,
                                                     String firstReference, int showCount, String listName, String eventCategory, String pageURLPath, String resetOr,String info,String subInfo) {

        final ProductDetails2 eventMod = new ProductDetails2();

        eventMod.valueN=firstMethod;
        eventMod.payload =payload;
        eventMod.valueI=secondMethod;
        eventMod.valueJ=firstReference;
        eventMod.extra=showCount;
        eventMod.textJ=resetOr;
        eventMod.textL0=subInfo;

        final ProductOption option = new ProductOption();
        option.pageName = pageURLPath;
        option.pageType = listName;
        option.pageTypeValue = eventCategory;
        option.pageNumber = 0;
        option.eventViewType = info;

        eventMod.pageData = option;

        return eventMod;
    }

    /**
     * Like newRoutedPageEvent, but info goes to textL, eventViewType is fixed to "page", and
     * queryStr and searchStr take the valueV0b and valueW0 slots that other builders copy from
     * PurplleApplication.instance.
     */
    public static ProductDetails2 newPageEventWithSearch(String firstMethod, String payload, String secondMethod,
                                                         String firstReference, int showCount, String listName, String eventCategory, String pageURLPath, String resetOr, String subInfo, String info, String queryStr, String searchStr) {

        final ProductDetails2 eventMod = new ProductDetails2();

        eventMod.valueN=firstMethod;
        eventMod.payload =payload;
        eventMod.valueI=secondMethod;
        eventMod.valueJ=firstReference;
        eventMod.extra=showCount;
        eventMod.textJ=resetOr;
        eventMod.textL0=subInfo;
        eventMod.textL=info;

        // Product Option
        final ProductOption option = new ProductOption();
        option.pageName = pageURLPath;
        option.pageType = listName;
        option.pageTypeValue = eventCategory;
        option.pageNumber = 0;
        option.eventViewType = "page";
        eventMod.pageData = option;

        eventMod.valueV0b=queryStr;
        eventMod.valueW0=searchStr;

        return eventMod;
    }

    /**
     * Parallel lists for a listing: listImg, listText, listValue, listTextTwo and pricesOurPrice
     * go to listS0, payload, listT0, listU0b and listK0, and listValueTwo goes to extra. showCount
     * is the page number; product and food fill the two eventViewType slots.
     */
    public static ProductDetails2 newListingEvent(ArrayList listImg, ArrayList listText,
                                                  ArrayList listValue, ArrayList listTextTwo, ArrayList listValueTwo, String listName, String eventCategory, String pageURLPath, String resetOr, String product, int showCount, ArrayList pricesOurPrice, String food) {

        final ProductDetails2 eventMod = new ProductDetails2();

        eventMod.listS0=listImg;
        eventMod.payload =listText;
        eventMod.listT0=listValue;
        eventMod.listU0b=listTextTwo;
        eventMod.extra=listValueTwo;
        eventMod.textJ=resetOr;
        eventMod.listK0=pricesOurPrice;

        final ProductOption option = new ProductOption();
        option.pageName = pageURLPath;
        option.pageType = listName;
        option.pageTypeValue = eventCategory;
        option.pageNumber = showCount;
        option.eventViewType = product;
        option.eventViewTypeValue = food;

        eventMod.pageData = option;

        return eventMod;
    }


    /**
     * valueN is fixed to "story"; the int orderId becomes the page number, and textJ and both
     * eventViewType slots are set to null explicitly.
     */
    public static ProductDetails2 newStoryEvent(String payload, String valueI, String eventAction,
                                                String eventName, String eventCategory, int orderId) {

        final ProductDetails2 eventMod = new ProductDetails2();

        eventMod.valueN="story";

        eventMod.payload =payload;
        eventMod.valueI=valueI;
        eventMod.textJ=null;

        final ProductOption option = new ProductOption();
        option.pageName = eventCategory;
        option.pageType = eventAction;
        option.pageTypeValue = eventName;
        option.pageNumber = orderId;
        option.eventViewType = null;
        option.eventViewTypeValue = null;

        eventMod.pageData = option;

        return eventMod;
    }


    /**
     * Carries filter data: the shared key array goes to filterKeys and the two-level grid to
     * filterValues, both stored as the same array objects the caller passed. The String position
     * goes to textJ and the int index to pageNumber.
     */
    public static ProductDetails2 newOptionedEvent(String path, String valueI, String valueJ, String valueN,
                                                   String payload, String label, String category, String[] shared, String[][] grid, String position, int index) {

        final ProductDetails2 eventMod = new ProductDetails2();

        eventMod.valueI=valueI;
        eventMod.valueJ=valueJ;
        eventMod.valueN=valueN;
        eventMod.payload =payload;

        eventMod.filterKeys =shared;
        eventMod.filterValues =grid;
        eventMod.textJ=position;

        final ProductOption option = new ProductOption();
        option.pageName = path;
        option.pageType = label;
        option.pageTypeValue =category;
        option.pageNumber = index;

        eventMod.pageData = option;

        return eventMod;
    }


    /**
     * Same mapping as newDetailedItemEvent without currency or slider position: textK is left
     * unset, pageNumber is fixed at 1 and eventViewTypeValue at null.
     */
    public static ProductDetails2 newBasedItemEvent(String listName, String listOptionPos, String listPos,
                                                    String listOptionName, int position, String itemCat, String discAmt, String redeemPt,
                                                    String masterName, String itemObj, String ordId, String orderVal, String itemImg,
                                                    String masterId, String categoryId, String categoryName, String brandId, String brandName) {

        final ProductDetails2 eventMod = new ProductDetails2();

        eventMod.valueN="item";
        eventMod.payload =listName;
        eventMod.extra=position;
        eventMod.stockStatus=itemCat;
        eventMod.primaryText=discAmt;
        eventMod.tertiaryText=redeemPt;

        // Same fallback as newDetailedItemEvent: a null or blank masterName gives senaryText the
        // redeemPt value.
        String mMasterName = (masterName != null && !masterName.trim().isEmpty()) ? masterName : redeemPt;
        eventMod.categoryId=categoryId;
        eventMod.categoryName=categoryName;
        eventMod.brandId=brandId;
        eventMod.brandName=brandName;
        eventMod.senaryText= mMasterName;

        eventMod.textJ=itemObj;
        eventMod.valueD0=ordId;
        eventMod.valueE0=orderVal;
        eventMod.textL0=masterId;

        final ProductOption option = new ProductOption();
        option.pageName  = listOptionName;
        option.pageType  = listOptionPos;
        option.pageTypeValue  = listPos;
        option.pageNumber  = 1;
        option.eventViewType  = itemImg;
        option.eventViewTypeValue  = null;
        eventMod.pageData = option;

        return eventMod;
    }

    /**
     * Fixed scroll and listing labels like newItemEventWithLists, but the lists carry other data:
     * itemRedeemCash goes to listP, dscountAmt to listQ, dscountPercent to listR and redeemAmount
     * to listK0; itemImg is textJ and itemJson the eventViewType.
     */
    public static ProductDetails2 newScrollListingEvent(String listOptionPos, String listPos, String listOptionName,
                                                        ArrayList itemName, ArrayList itemPos, ArrayList itemMRP,
                                                        ArrayList itemRedeemCash, ArrayList dscountAmt, ArrayList dscountPercent, String itemImg,
                                                        int sliderPosition, String itemJson, ArrayList redeemAmount) {

        final ProductDetails2 eventMod = new ProductDetails2();

        eventMod.valueN="item";
        eventMod.payload =itemName;
        eventMod.extra=itemPos;
        eventMod.listA0=itemMRP;

        eventMod.listP=itemRedeemCash;
        eventMod.listQ=dscountAmt;
        eventMod.listR=dscountPercent;

        eventMod.valueI="scroll";

        eventMod.valueJ="listing";

        eventMod.textJ=itemImg;

        eventMod.listK0=redeemAmount;

        final ProductOption option = new ProductOption();
        option.pageName  = listOptionName;
        option.pageType  = listOptionPos;
        option.pageTypeValue  = listPos;
        option.pageNumber  = sliderPosition;
        option.eventViewType  = itemJson;
        option.eventViewTypeValue  = null;
        eventMod.pageData = option;
        return eventMod;
    }

    /**
     * The slots cross over: path is the event source and pageURLPath the event medium;
     * listCategory is the campaign, and listName, couponCode and uniqueID go to valueF0, valueH0
     * and valueG0.
     */
    public static ProductDetails2 newDeeplinkEvent(String couponCode, String uniqueID, String path, String pageURLPath, String listCategory, String listName) {

        final ProductDetails2 eventMod = new ProductDetails2();

        eventMod.eventMedium=pageURLPath;
        eventMod.eventSource=path;
        eventMod.eventCampaign=listCategory;
        eventMod.valueF0=listName;
        eventMod.valueH0=couponCode;
        eventMod.valueG0=uniqueID;

        return eventMod;
    }

    /**
     * Copies only MRP, our price, offer price and stock from pricing; amtHandled goes to textJ,
     * msgHandled to textL and extraValue to valueX0.
     */
    public static ProductDetails2 newPricedItemEventWithX(int position, DataPricing pricing, String eventLabel,
                                                          String eventMethod, String pageURLPath, String listName, String eventCategory,
                                                          String eventAction, String orderId, String amtHandled, String msgHandled,
                                                          String extraValue, String eventType) {

        final ProductDetails2 eventMod = new ProductDetails2();

        // list_action
        eventMod.valueN="item";
        eventMod.payload =listName;
        eventMod.valueI=eventCategory;
        eventMod.valueJ=eventAction;
        eventMod.extra=orderId;

        // Pricing
        if (pricing != null) {
            eventMod.primaryText=pricing.getMrp();
            eventMod.tertiaryText=pricing.getOurPrice();
            eventMod.senaryText=pricing.getOfferPrice();
            eventMod.stockStatus=pricing.getStockStatus();
        }

        eventMod.textL=msgHandled;
        eventMod.textJ=amtHandled;
        eventMod.valueX0 = extraValue;

        // Product Option
        final ProductOption option = new ProductOption();
        option.pageName = pageURLPath;
        option.pageType = eventLabel;
        option.pageTypeValue = eventMethod;
        option.pageNumber = position;
        option.eventViewType = eventType;
        eventMod.pageData = option;

        return eventMod;
    }

    /**
     * eventCategory and eventAction become valueN and payload, listName the eventViewType,
     * msgHandled textJ. PurplleApplication.instance is read without a null check.
     */
    public static ProductDetails2 newPageScreenEvent(int position, String eventLabel, String eventMethod,
                                                     String eventCategory, String eventAction, String pageURLPath, String listName,
                                                     String msgHandled) {

        final ProductDetails2 eventMod = new ProductDetails2();

        // page_screen
        eventMod.valueN=eventCategory;
        eventMod.payload =eventAction;
        eventMod.textJ=msgHandled;
        eventMod.valueV0b=PurplleApplication.instance.valueV0b;
        eventMod.valueW0 =PurplleApplication.instance.valueW0;

        // Product Option
        final ProductOption option = new ProductOption();
        option.pageName = pageURLPath;
        option.pageType = eventLabel;
        option.pageTypeValue = eventMethod;
        option.pageNumber = position;
        option.eventViewType = listName;
        eventMod.pageData = option;

        return eventMod;
    }

    /**
     * Same as newPageScreenEvent plus productId in valueM; trackScreenView is the method in this
     * class that builds and dispatches it.
     */
    public static ProductDetails2 newScreenEvent(int position, String eventLabel, String eventMethod,
                                                 String eventCategory, String eventAction, String pageURLPath, String listName,
                                                 String msgHandled, String productId) {

        final ProductDetails2 eventMod = new ProductDetails2();

        // page_screen
        eventMod.valueN=eventCategory;
        eventMod.payload =eventAction;
        eventMod.textJ=msgHandled;
        // Put productId in M
        eventMod.valueM=productId;
        eventMod.valueV0b=PurplleApplication.instance.valueV0b;
        eventMod.valueW0 =PurplleApplication.instance.valueW0;

        // Product Option
        final ProductOption option = new ProductOption();
        option.pageName = pageURLPath;
        option.pageType = eventLabel;
        option.pageTypeValue = eventMethod;
        option.pageNumber = position;
        option.eventViewType = listName;
        eventMod.pageData = option;

        return eventMod;
    }

    /**
     * eventCategory and eventAction appear twice, as valueN and payload and as option.pageType and
     * pageTypeValue; eventLabel is the eventViewType.
     */
    public static ProductDetails2 newPageEventWithScreen(String eventCategory, String eventAction, String pageURLPath, String eventLabel, String msgHandled, int position) {

        final ProductDetails2 eventMod = new ProductDetails2();

        eventMod.valueN=eventCategory;
        eventMod.payload =eventAction;
        eventMod.textJ=msgHandled;

        eventMod.valueV0b= PurplleApplication.instance.valueV0b;
        eventMod.valueW0 = PurplleApplication.instance.valueW0;

        final ProductOption option = new ProductOption();
        option.pageName = pageURLPath;
        option.pageType = eventCategory;
        option.pageTypeValue = eventAction;
        option.pageNumber = position;
        option.eventViewType = eventLabel;

        eventMod.pageData = option;

        return eventMod;
    }

    /**
     * Price slots with fallbacks: tertiaryText is selectedID, or offerPrice when selectedID is
     * null; senaryText is msgHandled, or that tertiaryText value when msgHandled is null. Example:
     * selectedID null, offerPrice "299" and msgHandled null put 299 in primaryText, tertiaryText
     * and senaryText. method goes to stockStatus and apiDt to textJ.
     */
    public static ProductDetails2 newOfferEvent(String eventCategory, String eventAction, String method, String offerPrice,
                                                String selectedID, String msgHandled, String apiDt, String pageURLPath, String eventLabel) {

        final ProductDetails2 eventMod = new ProductDetails2();

        eventMod.valueN=eventCategory;
        eventMod.payload =eventAction;
        eventMod.textJ=apiDt;
        eventMod.valueV0b=PurplleApplication.instance.valueV0b;
        eventMod.valueW0 =PurplleApplication.instance.valueW0;
        eventMod.stockStatus=method;
        eventMod.primaryText=offerPrice;

        String priceOffer = selectedID != null ? selectedID : offerPrice;
        eventMod.tertiaryText=priceOffer;
        eventMod.senaryText= (msgHandled == null) ? priceOffer : msgHandled;

        final ProductOption option = new ProductOption();
        option.pageName = pageURLPath;
        option.pageType = eventCategory;
        option.pageTypeValue = eventAction;
        option.pageNumber = 0;
        option.eventViewType = eventLabel;

        // Product Option
        eventMod.pageData = option;

        return eventMod;
    }

    /**
     * Five strings go to productId, productName, tertiaryText, categoryName and valueF.
     * tertiaryText is the price the add_to_cart case parses, so thirdMethod needs numeric text if
     * this object is dispatched there.
     */
    public static ProductDetails2 newSimpleEvent(String firstMethod, String secondMethod, String thirdMethod,
                                                 String thirdValue, String fourthValue) {

        final ProductDetails2 eventMod = new ProductDetails2();

        eventMod.productId=firstMethod;
        eventMod.productName=secondMethod;
        eventMod.tertiaryText=thirdMethod;
        eventMod.categoryName=thirdValue;
        eventMod.valueF=fourthValue;

        return eventMod;
    }

    /**
     * Fills the slots the suggestion case reads: eventCategory in textU decides whether Facebook
     * gets a search, eventSource in textW is the query and eventQueryScreen in septenaryText the
     * comma-joined product ids. pageType is fixed to "search_screen" with an empty pageName.
     */
    public static ProductDetails2 newSearchScreenEvent(String eventCategory, String eventAction, String eventSource,
                                                       String eventPage, String queryStr, String eventMediam, String eventQueryScreen, String producIdScreen) {

        final ProductDetails2 eventMod = new ProductDetails2();

        eventMod.textU=eventCategory;
        eventMod.textV=eventAction;
        eventMod.textW=eventSource;
        eventMod.textX=eventPage;
        eventMod.textY=queryStr;
        eventMod.textZ=eventMediam;
        eventMod.septenaryText=eventQueryScreen;
        eventMod.textJ=producIdScreen;

        final ProductOption option = new ProductOption();
        option.pageName = "";
        option.pageType = "search_screen";
        option.pageNumber = 0;

        // Product Option
        eventMod.pageData = option;

        return eventMod;
    }

    public static ProductDetails2 newSplashEvent(String listName, String eventCategory, String pageURLPath, boolean isFirstOpen) {

        final ProductDetails2 eventMod = new ProductDetails2();

        eventMod.isFirstSession=isFirstOpen;
        // This builder alone in the class checks PurplleApplication.instance for null; without an
        // instance both valueV0b and valueW0 become "splash_screen".
        eventMod.valueV0b= PurplleApplication.instance != null ?  PurplleApplication.instance.valueV0b : "splash_screen";

        eventMod.valueW0 = PurplleApplication.instance != null ? PurplleApplication.instance.valueW0 : "splash_screen";

        // Product Option
        final ProductOption option = new ProductOption();
        option.pageName = pageURLPath;
        option.pageType = listName;
        option.pageTypeValue = eventCategory;
        option.pageNumber = 0;

        eventMod.pageData = option;

        return eventMod;
    }

    /**
     * trackShopHomeInteraction passes "shop_home" as eventAction, its pageNumber as eventLabel, ""
     * for eventCategory, position and eventMethod, eventPage as msgHandled, tag as sourceAction,
     * categoryId as pvMD, xvMD5 as wvMD and "page" as eventType. position goes to textJ and
     * eventMethod to extra.
     */
    public static ProductDetails2 newShopHomeEvent(String eventAction, String eventLabel, String eventCategory,
                                                   String position, String msgHandled, String sourceAction, String pvMD, String wvMD, String eventMethod, String eventType) {

        final ProductDetails2 eventMod = new ProductDetails2();

        eventMod.textD=msgHandled;
        eventMod.valueH0=sourceAction;
        eventMod.valueY0=pvMD;
        // A null or blank wvMD is stored as "default".
        eventMod.valueZ0= (wvMD == null || wvMD.trim().isEmpty()) ? "default" : wvMD;
        eventMod.extra=eventMethod;
        eventMod.textJ=position;

        // Product Option
        final ProductOption option = new ProductOption();
        option.pageName = eventCategory;
        option.pageType = eventAction;
        option.pageTypeValue = eventLabel;
        option.pageNumber = 0;
        option.eventViewType = eventType;

        eventMod.pageData = option;

        return eventMod;
    }

    /**
     * Item event for a product view: valueD0 and valueE0 are fixed to "product_view" and
     * "default", and categoryTop and categoryMid go to textX0 and textW0. Arguments land by order,
     * not name: listName in stockStatus, listCategory in primaryText, product in tertiaryText and
     * the String position in textK.
     */
    public static ProductDetails2 newProductViewEvent(String valueL, String valueP, String valueF, String valueK, int pricePosition,
                                                      String position, String listItem, String listName, String listCategory, String product, String offerPrice, int showCount,
                                                      String foodType, String categoryId, String categoryName, String brandId, String brandName, String categoryTop, String categoryMid) {

        final ProductDetails2 eventMod = new ProductDetails2();

        eventMod.valueN="item";
        eventMod.payload =valueL;
        eventMod.extra=pricePosition;
        eventMod.textK=position;
        eventMod.textJ=listItem;
        eventMod.stockStatus=listName;
        eventMod.primaryText=listCategory;
        eventMod.tertiaryText=product;
        eventMod.valueD0="product_view";
        eventMod.valueE0="default";
        eventMod.textL0=foodType;
        // senaryText prefers a non-blank offerPrice and otherwise repeats product, the
        // tertiaryText value; an offerPrice of "" gives product.
        eventMod.senaryText=(offerPrice != null && !offerPrice.trim().isEmpty()) ? offerPrice : product;

        eventMod.categoryId = categoryId;
        eventMod.categoryName = categoryName;
        eventMod.brandId = brandId;
        eventMod.brandName = brandName;

        eventMod.textX0 = categoryTop;
        eventMod.textW0 = categoryMid;

        final ProductOption option = new ProductOption();
        option.pageName = valueK;
        option.pageType = valueP;
        option.pageTypeValue = valueF;
        option.pageNumber = showCount;
        option.eventViewType  = null;
        option.eventViewTypeValue = null;
        eventMod.pageData = option;

        return eventMod;
    }
}
