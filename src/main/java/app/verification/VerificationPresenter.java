/*
 * Contract for the steps of a verification flow, meant for library-internal use: creating and
 * verifying an installation, requesting and sending an OTP, verifying and updating a profile,
 * requesting a callback, and clearing or resetting. Several steps take a nonce string and report
 * through a callback type from requestcallbacks or the SDK, passed in with the call.
 */
package app.verification;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.clients.VerificationCallback;
import com.truecaller.android.sdk.models.CreateInstallationModel;
import com.truecaller.android.sdk.models.VerifyInstallationModel;

import requestcallbacks.CreateInstallationCallback;
import requestcallbacks.OtpRequestCallback;
import requestcallbacks.VerifyInstallationCallback;
import requestcallbacks.VerifyProfileCallback;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface VerificationPresenter {

    void createInstallation(@NonNull String nonce, @NonNull CreateInstallationModel model, @NonNull CreateInstallationCallback load);

    void requestCallback(@NonNull String nonce);

    void verifyPhone(@NonNull String nonce, @NonNull VerificationCallback nonceCallback);

    void verifyProfile(@NonNull String nonce, @NonNull TrueProfile profile, VerifyProfileCallback load);

    void clear();

    void requestOtp(@NonNull String message, @NonNull OtpRequestCallback client);

    void reset();

    void sendOtp(@NonNull String profile);

    void updateProfile(@NonNull String nonce, TrueProfile profile);

    void verifyInstallation(@NonNull String nonce, @NonNull VerifyInstallationModel model, @NonNull VerifyInstallationCallback client);
}
