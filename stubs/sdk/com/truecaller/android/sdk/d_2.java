// Stand-in for the Truecaller sign-in SDK's utility class under its shortened name (the SDK is not served; see
// TruecallerSDK): b gives the installed Truecaller app's version, and no Truecaller app is installed here.
package com.truecaller.android.sdk;

import android.app.Activity;

public final class d_2 {
    private d_2() {
    }

    public static String b(Activity activity) {
        return null;
    }
}
