package com.zalvilix.purpllesalon.network;

import android.content.Context;
import android.widget.LinearLayout;

import com.zalvilix.purpllesalon.R;
import com.zalvilix.purplle.utils.Util;

/**
 * Error view of the salon screens: shows the app's error view (Util.showErrorView) for the kind of
 * error in the screen's empty layout; its retry button comes back to the screen's listener with the
 * kind and the request that failed.
 */
public final class ErrorHandler {

    public enum ErrorType {
        NETWORK_ERROR, EMPTY_RESULT, INTERNAL_SERVER_ERROR, LOCATION_NOT_AVAILABLE, PAYMENT_FAILED, TOKEN_ERROR
    }

    public interface ErrorListener {
        void onRetry(ErrorType errorType, String requestKey);
    }

    public static void showError(Context context, ErrorType errorType, LinearLayout layout, ErrorListener listener, String requestKey) {
        showError(context, errorType, layout, listener, requestKey, null);
    }

    public static void showError(Context context, final ErrorType errorType, LinearLayout layout, final ErrorListener listener,
                                 final String requestKey, String message) {
        if (message == null || message.trim().isEmpty()) {
            switch (errorType) {
                case NETWORK_ERROR:
                    message = context.getString(R.string.network_failure_msg);
                    break;
                case EMPTY_RESULT:
                    message = context.getString(R.string.no_salon_error_msg);
                    break;
                case LOCATION_NOT_AVAILABLE:
                    message = context.getString(R.string.location_not_available_msg);
                    break;
                default:
                    message = context.getString(R.string.something_went_wrong);
            }
        }
        Util.showErrorView(context, layout, message, requestKey == null ? "" : requestKey,
                type -> listener.onRetry(errorType, requestKey));
    }
}
