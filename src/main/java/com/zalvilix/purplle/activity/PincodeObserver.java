/*
 * Reports the outcome of the pincode service check from SplashActivity to analytics, observing a
 * Pair whose first element is the Resource. SUCCESS sends the status code, with the EDD message
 * only when the response marks it visible, tagged pincode_success. ERROR sends the response's
 * status and message tagged pincode_error, or 0 and an empty message when there is no response
 * body. Both cases pass the getservice_api_v2 string and the extras map given at construction.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;

import java.util.HashMap;

public final class PincodeObserver implements Observer {
    public final SplashActivity activity;
    /**
     * Passed unchanged to every analytics call.
     */
    public final HashMap extras;

    public PincodeObserver(SplashActivity activity, HashMap extras) {
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public final void onChanged(Object o) {
        Pair postalCodeResponse = (Pair) o;
        int screenType = SplashActivity.INITIAL_INDEX;
        // A null pair or a missing Resource is ignored, and statuses other than SUCCESS and ERROR
        // send nothing.
        if (postalCodeResponse != null && postalCodeResponse.first != null) {
            switch ( ((Resource) postalCodeResponse.first).status) {
                case SUCCESS:
                    PostalCodeResponse response = (PostalCodeResponse) ((Resource) postalCodeResponse.first).data;
                    // A SUCCESS with null data sends no event at all.
                    if (response != null) {
                        // eddMessage stays null when EDD visibility is off, so analytics receives
                        // null rather than the text.
                        String eddMessage = null;
                        if (response.isEddVisibility())
                            eddMessage = response.getEddMessage();
                        // SUCCESS reports the Resource's status code, whereas ERROR reports the
                        // status inside the response body.
                        activity.sendActivityAnalytics(((Resource) postalCodeResponse.first).getStatusCode(),
                                eddMessage, "pincode_success",
                                activity.getString(R.string.getservice_api_v2), extras);
                    }
                    break;
                case ERROR:
                    PostalCodeResponse response1 = (PostalCodeResponse) ((Resource) postalCodeResponse.first).data;
                    if (response1 != null) {
                        activity.sendActivityAnalytics(response1.getStatus(), response1.getMessage(),
                                "pincode_error", activity.getString(R.string.getservice_api_v2), extras);
                    } else {
                        // With no body the event is still sent, carrying status 0 and an empty
                        // message.
                        activity.sendActivityAnalytics(0, "", "pincode_error", activity.getString(R.string.getservice_api_v2), extras);
                    }
                    break;
            }
        }
    }
}
