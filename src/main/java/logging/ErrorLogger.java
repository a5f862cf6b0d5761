package logging;

import android.content.Context;
import android.util.Log;

/** Records an error that the screen caught and carries on after. */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void logErrors(Throwable error, Context context) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
