/*
 * Countdown for the OTP resend control of the link-account sheet. Each tick writes the whole
 * seconds left into the seconds label. When it ends, the resend control is enabled at full
 * opacity, the seconds label is hidden and the fragment's timer reference is cleared.
 */
package app.ui.callbacks;

import android.os.CountDownTimer;
import android.view.View;

import com.zalvilix.purplle.dialog.LinkAccountBottomSheetFragment;

public final class OtpResendCountDownTimer extends CountDownTimer {
    public final LinkAccountBottomSheetFragment fragment;

    public OtpResendCountDownTimer(LinkAccountBottomSheetFragment fragment) {
        // 15 s countdown, ticking every second
        super(15000L, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        LinkAccountBottomSheetFragment f = fragment;
        f.resendOtpView.setAlpha(1.0F);
        f.resendOtpView.setEnabled(true);
        f.secondsView.setVisibility(View.GONE);
        // Clearing the reference leaves the fragment with no countdown recorded once this one has
        // finished.
        f.otpTimer = null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        StringBuilder sb = new StringBuilder();
        // Integer division drops the remainder; for example, 14,600 ms left gives 14600 / 1000 =
        // 14, shown as "14s".
        String seconds = sb.append(millisUntilFinished / 1000L).append("s").toString();
        fragment.secondsView.setText(seconds);
    }
}
