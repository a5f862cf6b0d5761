/*
 * Fifteen-second countdown that ticks each second and shows the time left as m:ss. When it ends,
 * it shows and enables the resend view, hides the OTP read layout and clears the fragment's timer
 * reference.
 */
package com.zalvilix.purplle.fragment;

import android.os.CountDownTimer;
import android.view.View;

public final class OtpResendTimer extends CountDownTimer {
    public final VerifyMobileNumberFragment fragment;

    public OtpResendTimer(VerifyMobileNumberFragment fragment) {
        super(15000, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.resendOtpView.setVisibility(View.VISIBLE);
        fragment.resendOtpView.setEnabled(true);
        fragment.otpReadLayout.setVisibility(View.GONE);
        fragment.countDownTimer = null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long minutes = millisUntilFinished / 1000 / 60;
        // Example: with 12400 ms left there are 12 whole seconds and 0 minutes, shown as 0:12.
        int seconds = (int) ((millisUntilFinished / 1000) % 60);
        fragment.timerText.setText(String.format("%01d:%02d", minutes, seconds));
    }
}
