// Stand-in for the Truecaller sign-in SDK's verification session (the SDK is not served; see
// com.truecaller.android.sdk.TruecallerSDK): the number to verify, the verifier, the permission helper, and whether
// to fall back to a missed call.
package app.verification;

import permissionhelper.PermissionHelper;

public final class VerificationSession {
    public final TruecallerVerifier verifier = new TruecallerVerifier();
    public String phoneNumber;
    public boolean useFallback;
    public PermissionHelper permissionHelper;
}
