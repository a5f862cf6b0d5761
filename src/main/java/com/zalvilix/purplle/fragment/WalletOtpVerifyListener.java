/*
 * Callback for the wallet OTP check. When the VerifyOtpResponse status matches the success string,
 * ignoring case, it applies the coupon held in the fragment's pendingTag.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.otp.VerifyOtpResponse;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class WalletOtpVerifyListener implements ItemClickListener {
    public final PurplleWalletFragment fragment;

    public WalletOtpVerifyListener(PurplleWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        VerifyOtpResponse verifyOtpResponse = (VerifyOtpResponse) object;
        // A null response does nothing. The view and position arguments are never read.
        if (verifyOtpResponse != null) {
            String status = verifyOtpResponse.getStatus();
            if (status.equalsIgnoreCase(fragment.context.getString(R.string.success))) {
                fragment.applyCoupon(fragment.pendingTag);
            }
        }
    }
}
