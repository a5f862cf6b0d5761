// Stand-in for the Truecaller sign-in SDK's verification callback (see TruecallerSDK): the stand-in's verifier
// declines, so a request ends in onRequestFailure.
package com.truecaller.android.sdk.clients;

import com.truecaller.android.sdk.TrueError;

public interface VerificationCallback {
    void onRequestFailure(int requestCode, TrueError error);
}
