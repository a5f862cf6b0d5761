package com.zalvilix.purpllebase.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import java.util.Map;

import app.core2.DrawerItem2;
import app.prefs.AppPreferences2;

/** The soft keyboard and screen-size helpers that the screens call. */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Lets a shown dialog's window fit inside the system bars (and the keyboard) of an edge-to-edge screen. */
    public static void applyDialogInsets(android.app.Activity activity, androidx.appcompat.app.AlertDialog dialog) {
        if (activity.isFinishing() || dialog.getWindow() == null) {
            return;
        }
        WindowCompat.setDecorFitsSystemWindows(dialog.getWindow(), true);
    }

    /** Hides the keyboard that the view (for example the focused field) holds; a null view is ignored. */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the view and shows the keyboard for it; a null view is ignored. */
    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The email typed last into a notify-me field (saveLastEmail), or null when none was. */
    public static String getLastEmail(Context context) {
        return AppPreferences2.getInstance(context).appStore.getString("last_email", null);
    }

    public static void saveLastEmail(Context context, String email) {
        AppPreferences2.getInstance(context).appStore.putString("last_email", email);
    }

    /** Density-independent pixels in pixels of the device's display. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Density-independent pixels in pixels of the context's display. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** An HTML fragment as a whole page scaled to the screen's width, for a web view. */
    public static String wrapHtml(String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + html + "</body></html>";
    }

    /** A rectangle filled with color whose corners are rounded by cornerPx pixels. */
    public static android.graphics.drawable.GradientDrawable createRoundedBackground(float cornerPx, int color) {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setCornerRadius(cornerPx);
        drawable.setColor(color);
        return drawable;
    }

    /** The same rectangle with a border strokeWidthPx wide in strokeColor around the fill. */
    public static android.graphics.drawable.GradientDrawable createRoundedBackground(float cornerPx, float strokeWidthPx,
                                                                                  int strokeColor, int color) {
        android.graphics.drawable.GradientDrawable drawable = createRoundedBackground(cornerPx, color);
        drawable.setStroke((int) strokeWidthPx, strokeColor);
        return drawable;
    }

    /** An unfilled rectangle with corners of cornerPx and a border strokePx wide in strokeColor. */
    public static android.graphics.drawable.GradientDrawable createBorderDrawable(float cornerPx, float strokePx, int strokeColor) {
        return createRoundedBackground(cornerPx, strokePx, strokeColor, android.graphics.Color.TRANSPARENT);
    }

    /** A rectangle filled with color whose corners take radii (8 values, as GradientDrawable.setCornerRadii). */
    public static android.graphics.drawable.GradientDrawable getCornerDrawable(int color, float[] radii) {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(color);
        return drawable;
    }

    /** The activity's content view, where snackbars are anchored. */
    public static View getRootView(android.app.Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** Width of the display in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The same alert under the name that the confirmations use. */
    public static void showConfirmDialog(Context context, int buttonCount, String title, String message,
                                         boolean cancelable, ConfirmDialogListener listener) {
        showAlertDialog(context, buttonCount, title, message, cancelable, listener);
    }

    /** An alert with the platform's OK (and, with two buttons, Cancel) labels. */
    public static void showAlertDialog(Context context, int buttonCount, String title, String message,
                                       boolean cancelable, ConfirmDialogListener listener) {
        showAlertDialog(context, buttonCount, title, message, cancelable, context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel), listener);
    }

    /**
     * Shows an alert with one button (positive) or two (positive and negative). The listener, when
     * there is one, hears 0 for the positive button, 1 for the negative one and 2 for a cancel.
     */
    public static void showAlertDialog(Context context, int buttonCount, String title, CharSequence message,
                                       String positiveText, String negativeText, ConfirmDialogListener listener) {
        showAlertDialog(context, buttonCount, title, message, true, positiveText, negativeText, listener);
    }

    public static void showAlertDialog(Context context, int buttonCount, String title, CharSequence message,
                                       boolean cancelable, String positiveText, String negativeText,
                                       ConfirmDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    if (listener != null) listener.onResult(0);
                })
                .setOnCancelListener(dialog -> {
                    if (listener != null) listener.onResult(2);
                });
        if (buttonCount == 2) {
            builder.setNegativeButton(negativeText, (dialog, which) -> {
                if (listener != null) listener.onResult(1);
            });
        }
        builder.show();
    }

    /**
     * The user's props (segment, purchase group, cashback and the like) that BaseUtils.saveProps
     * stored, each under its own key in the app store.
     */
    public static Map<String, ?> getUserParams(Context context) {
        return AppPreferences2.getInstance(context).appStore.sharedPreferences.getAll();
    }

    /** Whether the app holds the given runtime permission. */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The look of a payment alert of this type: iconResId holds the colour its icon is drawn in
     * (error red, success green, anything else orange).
     */
    public static DrawerItem2 getAlertStyle(Context context, String type) {
        int color = com.zalvilix.purplle.R.color.safety_orange;
        if ("error".equalsIgnoreCase(type)) {
            color = com.zalvilix.purplle.R.color.primary_red_color_revamp;
        } else if ("success".equalsIgnoreCase(type)) {
            color = com.zalvilix.purplle.R.color.primary_green_color_revamp;
        }
        DrawerItem2 style = new DrawerItem2();
        style.iconResId = ContextCompat.getColor(context, color);
        return style;
    }

    /** Colours a shown dialog's buttons in the app's primary purple. */
    public static void styleDialog(Context context, androidx.appcompat.app.AlertDialog dialog) {
        int color = ContextCompat.getColor(context, com.zalvilix.purplle.R.color.primary_purple_color_revamp);
        int[] buttons = {android.content.DialogInterface.BUTTON_POSITIVE, android.content.DialogInterface.BUTTON_NEGATIVE};
        for (int which : buttons) {
            android.widget.Button button = dialog.getButton(which);
            if (button != null) {
                button.setTextColor(color);
            }
        }
    }
}
