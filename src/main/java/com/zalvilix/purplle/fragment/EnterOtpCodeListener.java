package com.zalvilix.purplle.fragment;

import app.notification.SmsRetrieverReceiver;

/**
 * An OTP read from the SMS fills the OTP boxes and is verified, both only when it has one digit
 * per box, as on the verify-number sheet.
 */
public final class EnterOtpCodeListener implements SmsRetrieverReceiver.OtpListener {
    public final EnterOTPFragment fragment;

    public EnterOtpCodeListener(EnterOTPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCodeReceived(String otp) {
        if (fragment.otpDigits != null && fragment.otpDigits.length == otp.length()) {
            for (int i = 0; i < otp.length(); i++) {
                fragment.otpDigits[i].setText(String.valueOf(otp.charAt(i)));
            }
            fragment.verifyOtp();
        }
    }
}
