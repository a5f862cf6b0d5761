package com.zalvilix.analytics.reporting;

import android.content.Context;

import com.zalvilix.analytics.AnalyticsTracker2;

import java.util.HashMap;

/** Logs a checkout step (its number and the chosen option) through the app's analytics tracker. */
public final class ErrorReporter {
    public static void report(int step, String option, String label, Context context) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("step", step);
        event.put("option", option);
        event.put("label", label);
        AnalyticsTracker2.getInstance(context).logEvent(event, "checkout_progress");
    }
}
