package com.zalvilix.purpllebase.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import java.util.Map;

import app.prefs.AppPreferences2;

/** Small helpers of the launch path: a rounded solid background, and the user props the backend sends. */
public final class BaseUtils {

    private BaseUtils() {
    }

    public static GradientDrawable getRoundedDrawable(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** Stores each prop (cashback and the like) under its own key in the app store; null props change nothing. */
    public static void saveProps(Context context, Map<String, Object> props) {
        if (props == null) {
            return;
        }
        AppPreferences2.Store store = AppPreferences2.getInstance(context).appStore;
        for (Map.Entry<String, Object> prop : props.entrySet()) {
            if (prop.getKey() != null) {
                store.putString(prop.getKey(), prop.getValue() == null ? null : String.valueOf(prop.getValue()));
            }
        }
    }
}
