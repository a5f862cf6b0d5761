// Stand-in for the Truecaller sign-in SDK, which no registry serves. A sign-in service is not rebuilt:
// this one declines. isUsable() is false, so AuthenticationActivity opens its own login screen; a
// profile request reports the error the caller reads as "use another way to sign in".
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;

import java.util.Locale;

public final class TruecallerSDK {
    private static TruecallerSDK instance;
    private final TruecallerSdkScope scope;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    public static TruecallerSDK getInstance() {
        if (instance == null) throw new IllegalStateException("TruecallerSDK.init was not called");
        return instance;
    }

    public static void clear() {
        instance = null;
    }

    public boolean isUsable() {
        return false;
    }

    public void setLocale(Locale locale) {
    }

    public void getUserProfile(Activity activity) {
        scope.callback.onFailureProfileShared(new TrueError(14));
    }

    public boolean onActivityResultObtained(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
