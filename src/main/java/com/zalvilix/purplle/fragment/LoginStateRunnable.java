/*
 * Background check that runs the fragment's bureauAuth with a new random transaction id and the
 * entered number with the country code in front. It maps the int result to a status string, then
 * posts LoginCompletionRunnable to the fragment's handler so the next step runs on that handler's
 * thread.
 */
package com.zalvilix.purplle.fragment;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.UUID;

public final class LoginStateRunnable implements Runnable {
    public final LoginFragment fragment;

    public LoginStateRunnable(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        String response = null;
        String transactionId = UUID.randomUUID().toString();
        LoginFragment f = fragment;
        String enteredPhone = f.enteredPhone;
        try {
            // The strings are joined before parsing, so a code "1" and the number "5551234" give
            // 15551234; any non-digit text throws NumberFormatException.
            long phoneNumber = Long.parseLong(PurplleApplication.appContext.getString(R.string.country_code) + enteredPhone);
            int result = f.bureauAuth.authenticate(PurplleApplication.appContext, transactionId, phoneNumber);
            switch (result) {
                case 1:
                    response = "Completed";
                    break;
                case 2:
                    response = "NetworkUnavailable";
                    break;
                case 3:
                    response = "OnDifferentNetwork";
                    break;
                case 4:
                    response = "ExceptionOnAuthenticate";
                    break;
                case 5:
                    response = "UnknownState";
                    break;
            }
        } catch (Exception ignored) {
        }

        f.handler.post(new LoginCompletionRunnable(f, response, transactionId));
    }
}
