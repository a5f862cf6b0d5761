/*
 * Sets the border colour of one OTP digit box when its input gains or loses focus. A focused box
 * turns purple, and a box that loses focus while empty goes back to the divider grey.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;

public final class OtpFocusChangeListener implements View.OnFocusChangeListener {
    public final EnterOTPFragment fragment;
    public final int index;
    public OtpFocusChangeListener(EnterOTPFragment fragment, int index) { this.fragment = fragment; this.index = index; }

    @Override public final void onFocusChange(View view, boolean hasFocus) {
        EnterOTPFragment fragment = this.fragment;
        int index = this.index;
        // index selects both the input in otpDigits and its card in digitCards, so the two arrays
        // must be aligned.
        if (hasFocus) {
            fragment.digitCards[index].setStrokeColor(ContextCompat.getColor(fragment.context, R.color.primary_purple_color_revamp));
        } else if (fragment.otpDigits[index].getText().toString().isEmpty()) {
            fragment.digitCards[index].setStrokeColor(ContextCompat.getColor(fragment.context, R.color.divider_grey));
        }
    }
}
