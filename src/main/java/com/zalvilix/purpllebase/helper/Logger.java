package com.zalvilix.purpllebase.helper;

import android.util.Log;

/** The app's log lines, written to the Android log under the caller's tag. */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }
}
