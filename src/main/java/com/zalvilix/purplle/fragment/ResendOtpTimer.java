/*
 * Countdown for the OTP resend option. It runs 15 seconds in 1-second ticks, writes "resend in
 * m:ss" into the form text on each tick, and calls setCaptureState(1) on the fragment when it
 * finishes.
 */
package com.zalvilix.purplle.fragment;

import android.os.CountDownTimer;

import com.zalvilix.purplle.R;

public final class ResendOtpTimer extends CountDownTimer {
    public final EnterOTPFragment fragment;

    public ResendOtpTimer(EnterOTPFragment fragment) {
        // The first argument is the total duration and the second the tick interval, both in
        // milliseconds.
        super(15000L, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Whole seconds are truncated. For example, 14500 ms gives 14 s, so minutes 0 and seconds
        // 14 show as "0:14".
        long totalSeconds = millisUntilFinished / 1000;
        long minutes = totalSeconds / 60;
        int seconds = (int) (totalSeconds % 60);
        EnterOTPFragment fragment = this.fragment;
        String timeString = String.format(
                fragment.context.getString(R.string.resend_in) + " %01d:%02d", minutes, seconds);
        fragment.binding.formContainerText.setText((timeString));
    }

    @Override
    public final void onFinish() {
        fragment.setCaptureState(1);
    }
}
