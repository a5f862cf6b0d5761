// Stand-in for the Truecaller sign-in SDK's shared profile (see TruecallerSDK): the signed payload
// and signature that AuthenticationActivity sends to the backend. The declining stand-in never shares one.
package com.truecaller.android.sdk;

public final class TrueProfile {
    public String payload;
    public String signature;
}
