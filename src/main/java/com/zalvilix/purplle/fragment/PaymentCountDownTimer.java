/*
 * Two-hour countdown with one-second ticks. Each tick writes the time left as h:m:s into the
 * payment fragment's timer view, and the view is hidden when the countdown ends.
 */
package com.zalvilix.purplle.fragment;

import android.os.CountDownTimer;
import android.view.View;

import java.util.concurrent.TimeUnit;

public final class PaymentCountDownTimer extends CountDownTimer {
    public final PaymentStatusFragment fragment;

    public PaymentCountDownTimer(PaymentStatusFragment fragment) {
        super(2 * 60 * 60 * 1000, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {
        // Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 - 3720 = 5 seconds,
        // shown as 1:2:5 without zero padding.
        String hms = TimeUnit.MILLISECONDS.toHours(l) + ":" + TimeUnit.MILLISECONDS.toMinutes(l) % TimeUnit.HOURS.toMinutes(1) + ":" + (TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)));
        fragment.timerView.setText(hms);
    }

    @Override
    public void onFinish() {
        fragment.timerView.setVisibility(View.GONE);
    }
}
