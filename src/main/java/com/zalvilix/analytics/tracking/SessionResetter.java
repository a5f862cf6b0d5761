package com.zalvilix.analytics.tracking;

import android.content.Context;

import com.zalvilix.analytics.AnalyticsTracker2;

import java.util.HashMap;

/** Logs a confirmed salon booking as a purchase through the app's analytics tracker. */
public final class SessionResetter {
    public static void trackPurchase(Context context, String orderId, String total, String paymentMode, String serviceNames) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("order_id", orderId);
        event.put("value", total);
        event.put("payment_mode", paymentMode);
        event.put("items", serviceNames);
        AnalyticsTracker2.getInstance(context).logEvent(event, "purchase");
    }
}
