// Stand-in for the Truecaller sign-in SDK's number verifier (the SDK is not served; see
// com.truecaller.android.sdk.TruecallerSDK): a sign-in service is not rebuilt, so every request is declined.
package app.verification;

import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.clients.VerificationCallback;

public final class TruecallerVerifier {
    public void requestVerification(String phoneNumber, String requestId, String token, String truecallerVersion,
                                    boolean useFallback, VerificationCallback callback, String nonce) {
        callback.onRequestFailure(0, new TrueError(14));
    }
}
