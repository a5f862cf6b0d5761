/*
 * Handles the result of an OTP check on the shopping bag screen. After a successful verification
 * it either opens the coupon screen or continues to checkout, depending on the flag given at
 * construction.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.otp.VerifyOtpResponse;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class OtpVerifyCallback implements ItemClickListener {
    public final ShopBagActivity activity;
    public final boolean proceedAfterVerify;

    public OtpVerifyCallback(ShopBagActivity activity, boolean proceedAfterVerify) {
        this.activity = activity;
        this.proceedAfterVerify = proceedAfterVerify;
    }

    @Override
    public void onItemClick(View v, int position, Object item) {
        VerifyOtpResponse verifyOtpResponse = (VerifyOtpResponse) item;
        // A null response does nothing.
        if (verifyOtpResponse != null) {
            // The status is compared without regard to case against the success string. Any other
            // status does nothing, and a null status would throw here.
            if (verifyOtpResponse.getStatus().equalsIgnoreCase(activity.getString(R.string.success))) {
                // When proceedAfterVerify is true the coupon screen opens and checkout is skipped.
                if (proceedAfterVerify) {
                    activity.openCouponScreen();
                    return;
                }
                activity.proceedToCheckout();
            }
        }
    }
}
