package com.simpl.android.fingerprint.commons.exception;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the device-fingerprint SDK's exception notifier (no registry serves the SDK): it reports nothing to the
 * SDK's maker; a sent throwable is written to the log under the app key it was set up with.
 */
public final class ExceptionNotifier {
    private static ExceptionNotifier sharedInstance;
    private final String appKey;

    private ExceptionNotifier(String appKey) {
        this.appKey = appKey;
    }

    public static synchronized void init(Context context, String appKey) {
        sharedInstance = new ExceptionNotifier(appKey);
    }

    public static synchronized ExceptionNotifier getSharedInstance() {
        if (sharedInstance == null) throw new IllegalStateException("ExceptionNotifier.init was not called");
        return sharedInstance;
    }

    public void send(Throwable throwable) {
        Log.e("ExceptionNotifier", appKey, throwable);
    }
}
