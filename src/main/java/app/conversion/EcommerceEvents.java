/*
 * Builds Google Tag Manager DataLayer maps for ecommerce and exception events from ProductDetails2
 * fields and hands each to the AnalyticsTracker2 instance for the given Context with
 * EventType.GOOGLE. Every method is static and keeps no state: it nests DataLayer.mapOf calls,
 * whose arguments alternate key and value, into the shape the event expects. Each method then
 * makes exactly one dispatch, except trackTransaction, which makes two in a fixed order. Where a
 * currency is sent, it is the literal "INR".
 */
package app.conversion;

import android.content.Context;

import com.google.android.gms.tagmanager.DataLayer;

import app.model2.ProductDetails2;

import com.zalvilix.analytics.AnalyticsTracker2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.zalvilix.analytics.utils.EventName;
import com.zalvilix.analytics.utils.EventType;

/**
 * Ecommerce events sent to Google as DataLayer maps
 */
public final class EcommerceEvents {

    public static void trackAddToCart(Context context, final ProductDetails2 productDetails) {

        // Nests the product under ecommerce.add.products as a one-element list, with quantity
        // fixed at 1 and the price taken from tertiaryText rather than from a numeric field.
        Map<String, Object> map = DataLayer.mapOf("ecommerce", DataLayer.mapOf("currencyCode", "INR", "add", DataLayer.mapOf("products", DataLayer.listOf(DataLayer.mapOf("name", productDetails.productName, "id", productDetails.productId, "price", productDetails.tertiaryText, "category", productDetails.category, "quantity", 1)))));

        AnalyticsTracker2.getInstance(context).dispatch(EventType.GOOGLE, EventName.ADD_TO_CART, map);
    }

    public static void trackException(Exception exception, Context context) {
        String exceptionSummary = exception.getClass().getSimpleName();

        String exceptionLoc = null;
        StackTraceElement[] trace = exception.getStackTrace();
        if (trace != null && trace.length > 0) {
            exceptionLoc = trace[0].getClassName() + "." + trace[0].getMethodName() + "():" + trace[0].getLineNumber();
            exceptionSummary = exceptionLoc + ":" + exceptionSummary;
        }

        AnalyticsTracker2 tracker = AnalyticsTracker2.getInstance(context);
        Map<String, Object> map = DataLayer.mapOf("exceptionDescription", exceptionSummary);

        tracker.dispatch(EventType.GOOGLE, EventName.EXCEPTION, map);
    }

    public static void trackCheckoutStep(int step, String checkoutOption, final ArrayList<HashMap<String, Object>> values, Context context) {

        AnalyticsTracker2 tracker = AnalyticsTracker2.getInstance(context);
        // The caller's values list goes in as the products entry exactly as given, while step and
        // option go under ecommerce.checkout.actionField.
        Map<String, Object> map = DataLayer.mapOf("ecommerce", DataLayer.mapOf("checkout", DataLayer.mapOf("actionField", DataLayer.mapOf("step", step, "option", checkoutOption), "products", values)));

        tracker.dispatch(EventType.GOOGLE, EventName.CHECKOUT_STEP, map);
    }


    public static void trackPurchase(Context context, final ProductDetails2 productDetails) {

        // Unlike the add and checkout events, the purchase map sits at the top level rather than
        // under an ecommerce key, and products is the ProductDetails2 list passed through
        // unchanged.
        Map<String, Object> map = DataLayer.mapOf("purchase", DataLayer.mapOf("actionField", DataLayer.mapOf("id", productDetails.orderId, "revenue", productDetails.orderTotal, "shipping", productDetails.shipping, "coupon", productDetails.coupon), "products", productDetails.products));

        AnalyticsTracker2.getInstance(context).dispatch(EventType.GOOGLE, EventName.ENHANCED_eCOMMERCE, map);
    }

    public static void trackProductClick(Context context, final ProductDetails2 productDetails) {

        Map<String, Object> map = DataLayer.mapOf("click", DataLayer.mapOf("actionField", DataLayer.mapOf("list", productDetails.listName), "products", DataLayer.listOf(DataLayer.mapOf("name", productDetails.productName, "id", productDetails.productId, "price", productDetails.tertiaryText, "category", productDetails.category))));

        AnalyticsTracker2.getInstance(context).dispatch(EventType.GOOGLE, EventName.PRODUCT_CLICK, map);
    }


    public static void trackProductView(Context context, final ProductDetails2 productDetails) {

        // Differs from trackProductClick in where its values come from: the name comes from
        // displayName and the id from payload, while price and category use the same fields.
        Map<String, Object> map = DataLayer.mapOf("detail", DataLayer.mapOf("actionField", DataLayer.mapOf("list", productDetails.listName), "products", DataLayer.listOf(DataLayer.mapOf("name", productDetails.displayName, "id", productDetails.payload, "price", productDetails.tertiaryText, "category", productDetails.category))));

        AnalyticsTracker2.getInstance(context).dispatch(EventType.GOOGLE, EventName.PRODUCT_VIEW, map);
    }

    public static void trackTransaction(Context context, final ProductDetails2 productDetails) {

        ArrayList<HashMap<String, Object>> transactionProductList = productDetails.products;
        // Order totals, shipping and the product list go in flat transaction-prefixed keys rather
        // than under an ecommerce map.
        Map<String, Object> transactionParams = DataLayer.mapOf("transactionId", productDetails.orderId, "transactionTotal", productDetails.orderTotal, "transactionShipping", productDetails.shipping, "transactionCurrency", "INR", "transactionProducts", transactionProductList);
        AnalyticsTracker2.getInstance(context).dispatch(EventType.GOOGLE, EventName.TRANSACTION, transactionParams);

        // Clears the transaction values again after they were sent
        Map<String, Object> map2 = DataLayer.mapOf("transactionId", null, "transactionTotal", null, "transactionAffiliation", null, "transactionTax", null, "transactionShipping", null, "transactionCurrency", null, "transactionProducts", null);

        // Must follow the first dispatch; this null map also covers transactionAffiliation and
        // transactionTax, which the first map never sets.
        AnalyticsTracker2.getInstance(context).dispatch(EventType.GOOGLE, EventName.TRANSACTION, map2);
    }
}
