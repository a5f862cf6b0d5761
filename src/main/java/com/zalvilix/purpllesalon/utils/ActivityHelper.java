package com.zalvilix.purpllesalon.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.zalvilix.purplle.utils.Util;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.model.appointment.Services;


/** Helpers of the salon screens: rating colours, the toolbar's fade, service names, alerts and banner links. */
public final class ActivityHelper {

    /** The colour at the given opacity (0 transparent, 1 opaque), for a toolbar that fades in as the page scrolls. */
    public static int blendColors(float ratio, int color) {
        int alpha = Math.round(Math.max(0f, Math.min(1f, ratio)) * 255);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** Green for a good rating (4 and up), amber for a middling one (3 and up), red below. */
    public static int getRatingColor(Context context, float rating) {
        if (rating >= 4f) {
            return context.getResources().getColor(R.color.confirmation_color);
        } else if (rating >= 3f) {
            return context.getResources().getColor(R.color.requested_color);
        }
        return context.getResources().getColor(R.color.red);
    }

    /** A rounded badge in the rating's colour. */
    public static Drawable getRatingDrawable(Context context, float rating) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(8f);
        drawable.setColor(getRatingColor(context, rating));
        return drawable;
    }

    /** The booked services' names, comma separated. */
    public static String getServiceNames(Services[] services) {
        StringBuilder names = new StringBuilder();
        if (services != null) {
            for (Services service : services) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(service.getServiceName());
            }
        }
        return names.toString();
    }

    public static boolean isServerError(int statusCode) {
        return statusCode >= 500;
    }

    /** Shows the server's alert message in the screen's alert text, red for an error. */
    public static void showAlert(String type, String message, Context context, View alertLayout) {
        if (message == null || message.trim().isEmpty() || !(alertLayout instanceof TextView)) {
            alertLayout.setVisibility(View.GONE);
            return;
        }
        ((TextView) alertLayout).setText(message);
        ((TextView) alertLayout).setTextColor("error".equalsIgnoreCase(type) ? Color.RED : Color.DKGRAY);
        alertLayout.setVisibility(View.VISIBLE);
    }

    /** A banner's link goes through the app's deep-link router. */
    public static void openDeepLink(Activity activity, String deepLink) {
        Util.openDeeplink(activity, deepLink);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
