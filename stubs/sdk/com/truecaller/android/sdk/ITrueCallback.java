// Stand-in for the Truecaller sign-in SDK's result callback (see TruecallerSDK).
package com.truecaller.android.sdk;

public interface ITrueCallback {
    void onSuccessProfileShared(TrueProfile profile);

    void onFailureProfileShared(TrueError error);

    void onVerificationRequired(TrueError error);
}
