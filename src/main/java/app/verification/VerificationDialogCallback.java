/*
 * Bridges PermissionHelper to the verification request. When startVerification is called, it
 * gathers the verifier, phone number and fallback flag from the shared VerificationSession, adds
 * this object's request id, token, callback and nonce, and hands them all to requestVerification.
 * When a rationale is needed, a dialog offers to retry the permission request or to cancel the
 * helper, and both buttons reach the helper through session.
 */
package app.verification;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.truecaller.android.sdk.clients.VerificationCallback;

import permissionhelper.PermissionHelper;

public final class VerificationDialogCallback implements PermissionHelper.Callback {

    public final VerificationSession session;
    public final String requestId;
    public final String token;
    public final FragmentActivity activity;
    public final VerificationCallback callback;
    public final String nonce;

    public VerificationDialogCallback(
            VerificationSession session,
            String requestId,
            String token,
            FragmentActivity activity,
            VerificationCallback callback,
            String nonce
    ) {
        this.session = session;
        this.requestId = requestId;
        this.token = token;
        this.activity = activity;
        this.callback = callback;
        this.nonce = nonce;
    }

    @Override
    public void startVerification() {
        VerificationSession session = this.session;
        TruecallerVerifier verifier = session.verifier;
        String phoneNumber = session.phoneNumber;
        // The value that d_2.b returns for the activity fills the version argument of
        // requestVerification.
        String truecallerVersion = com.truecaller.android.sdk.d_2.b(activity);
        boolean useFallBack = session.useFallback;
        VerificationCallback callback = this.callback;
        String nonce = this.nonce;
        verifier.requestVerification(phoneNumber, requestId, token, truecallerVersion, useFallBack, callback, nonce);
    }

    @Override
    public void showPermissionRationale() {
        new AlertDialog.Builder(activity)
                .setMessage("For verifying your number, we need Calls and Phone permission")
                .setCancelable(false)
                .setPositiveButton("OK", new RetryClickListener(this))
                .setNegativeButton("Cancel", new CancelClickListener(this))
                .show();
    }
}
