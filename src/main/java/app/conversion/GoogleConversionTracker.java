/*
 * Sends a Google conversion ping built from a screen name and ProductDetails2 fields.
 * reportConversion uses the screen name to choose which product fields go into a parameter map. It
 * then reads the conversion ID from Firebase Remote Config, creates the shared ConversionReporter
 * on first use under its LOCK, and registers the ID with it. Finally it starts a new thread
 * running a ConversionPing for the request. Nothing is sent when the configured ID is blank or the
 * reporter could not be created.
 */
package app.conversion;

import android.content.Context;
import android.util.Log;

import app.model2.ProductDetails2;

import com.zalvilix.analytics.R;

import java.util.HashMap;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import conversiontracking.ConversionPing;
import conversiontracking.ConversionReporter;
import conversiontracking.ConversionReporterConfig;
import conversiontracking.ConversionRequest;

/**
 * Трекер для Google Conversions
 */
public final class GoogleConversionTracker {

    public static void reportConversion(Context context, String screenName, final ProductDetails2 productDetails) {
        HashMap<String, Object> params = new HashMap();
        String key;

        // Matching ignores case, so "View" or "charged" select the first two branches and any
        // other name takes the last one; a null screenName throws NullPointerException here.
        if (screenName.equalsIgnoreCase("view")) {
            key = "action_type";
            params.put(key, screenName);
            String productName = productDetails.productName;
            if (productName != null) {
                params.put("product_name", productName);
            }
            String price = productDetails.tertiaryText;
            if (price != null) {
                params.put("price", price);
            }
            Object payload = productDetails.payload;
            if (payload != null) {
                // In the view branch, product_id comes from payload, whereas the final branch
                // takes it from productId.
                params.put("product_id", payload);
            }
        } else if (screenName.equalsIgnoreCase("CHARGED")) {
            key = "action_type";
            String revenue;
            params.put(key, screenName);
            revenue = productDetails.tertiaryText;
            // A CHARGED conversion carries only order_total and order_id besides action_type, and
            // each is added only when it is non-null.
            if (productDetails.orderTotal != null) {
                params.put("order_total", productDetails.orderTotal);
            }
            String productId = productDetails.productId;
            if (productDetails.orderId != null) {
                params.put("order_id", productDetails.orderId);
            }
        } else {
            key = "action_type";
            params.put(key, screenName);
            String productName = productDetails.productName;
            if (productName != null) {
                params.put("product_name", productName);
            }
            String price = productDetails.tertiaryText;
            if (price != null) {
                params.put("price", price);
            }
            String productId = productDetails.productId;
            if (productId != null) {
                params.put("product_id", productId);
            }
        }

        if (!params.isEmpty()) {
            // The Remote Config key name is itself read from a string resource; the ID is trimmed
            // only for the emptiness test, and the untrimmed value is used afterwards.
            String conversionId = FirebaseRemoteConfig.getInstance().getString(context.getString(R.string.add_words_conversion_id));
            if (!conversionId.trim().isEmpty()) {
                Context applicationContext = context.getApplicationContext();
                // The null check and the assignment share ConversionReporter.LOCK, so concurrent
                // callers create at most one reporter; the application context, not the caller's,
                // is passed in.
                synchronized (ConversionReporter.LOCK) {
                    if (ConversionReporter.instance == null) {
                        try {
                            long intervalMillis = ConversionReporter.intervalMillis;
                            long timeoutMillis = ConversionReporter.timeoutMillis;
                            ConversionReporterConfig config = new ConversionReporterConfig();
                            config.context = applicationContext;
                            ConversionReporter.instance = new ConversionReporter(applicationContext,
                                    intervalMillis,
                                    timeoutMillis,
                                    config);
                        } catch (Exception e) {
                            // A failed construction leaves instance null, so this call returns
                            // just below and the next call tries to create the reporter again.
                            Log.e("GoogleConversionReporter", "Error starting automated usage thread", e);
                        }
                    }
                }
                ConversionReporter reporter = ConversionReporter.instance;
                if (reporter == null) {
                    return;
                }
                reporter.register(conversionId);

                try {
                    ConversionRequest.Builder request = new ConversionRequest.Builder();
                    request.conversionId = conversionId;
                    request.automated = true;
                    request.parameters = params;
                    // registered reflects whether reporter.sentIds holds the ID at this moment,
                    // which is checked after register(conversionId) has already run.
                    request.registered = reporter.sentIds.containsKey(conversionId);
                    Thread pingThread = new Thread(new ConversionPing(applicationContext, request));
                    pingThread.start();
                } catch (Exception ex) {
                    Log.e("GoogleConversionReporter", "Error sending ping", ex);
                }
            }
        }
    }
}
