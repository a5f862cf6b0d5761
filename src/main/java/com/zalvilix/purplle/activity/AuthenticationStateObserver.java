/*
 * Reacts to a paired authentication result by finishing the authentication activity with a result
 * when the status is SUCCESS, ERROR or NETWORK_ERROR.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.model.cart.Resource;

/** Observer for authentication / OTP resend state. */
public final class AuthenticationStateObserver implements Observer {

    private final AuthenticationActivity activity;

    public AuthenticationStateObserver(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object result) {
        // The emitted value is cast unchecked to a Pair. A null pair or a null first element is
        // ignored, as is any status not listed below.
        Pair<Resource<?>, ?> resource = (Pair<Resource<?>, ?>) result;
        if (resource != null && resource.first != null) {
            switch (resource.first.status) {
                case SUCCESS:
                    activity.finishWithResult();
                    break;
                case ERROR:
                    activity.finishWithResult();
                    break;
                case NETWORK_ERROR:
                    activity.finishWithResult();
                    break;
            }
        }
    }
}
