// Stand-in for the Bureau phone-number authentication SDK, which no registry serves. A sign-in
// service is not rebuilt: LoginFragment only creates the client with its mode and client id, and
// this stand-in keeps them and authenticates nothing: authenticate reports no result (0), which the
// caller answers with the OTP login.
package id.bureau.auth;

import android.content.Context;

public final class BureauAuth {
    public enum Mode { Production, Sandbox }

    public final Mode mode;
    public final String clientId;

    public BureauAuth(Mode mode, String clientId) {
        this.mode = mode;
        this.clientId = clientId;
    }

    /** The check of a phone number over the mobile network: 1 to 5 name an outcome; 0 is none. */
    public int authenticate(Context context, String transactionId, long phoneNumber) {
        return 0;
    }
}
