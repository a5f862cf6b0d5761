/*
 * Main-thread step that follows the background number check in LoginStateRunnable. A status that
 * equals the completed string, ignoring case, sends the transaction id to the v2/login endpoint
 * with the fragment as callback. Any other status, including null, falls back to requesting an
 * OTP.
 */
package com.zalvilix.purplle.fragment;

import android.widget.Toast;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.HashMap;

import app.api.ApiUtils;
import helpers.NetworkUtils;

public final class LoginCompletionRunnable implements Runnable {
    public final LoginFragment fragment;
    public final String status;
    public final String transactionId;

    public LoginCompletionRunnable(LoginFragment fragment, String status, String transactionId) {
        this.fragment = fragment;
        this.status = status;
        this.transactionId = transactionId;
    }

    @Override
    public final void run() {
        LoginFragment f = fragment;
        String s = status;
        if (s != null && s.equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.completed))) {
            if (NetworkUtils.isNetworkAvailable(PurplleApplication.appContext)) {
                HashMap<String, String> params = new HashMap<>();
                params.put(PurplleApplication.appContext.getString(R.string.bureau_transactionId), transactionId);
                // The same map that is posted is also kept on the fragment as its analytics
                // parameters.
                f.analyticsParams = params;
                ApiUtils.sendPostRequest(PurplleApplication.appContext, params, "v2/login", f);
                return;
            }
            // After a completed check with no network, only a toast is shown and no OTP is
            // requested.
            Toast.makeText(f.getContext(), f.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        } else {
            f.requestOtp();
        }
    }
}
