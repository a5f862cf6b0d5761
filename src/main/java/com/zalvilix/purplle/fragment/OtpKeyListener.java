/*
 * Key handler for one of six OTP inputs. On key-down, Delete in an empty box that is not the first
 * clears the previous box and moves focus there. The proceed button is then enabled only if all
 * six boxes hold text.
 */
package com.zalvilix.purplle.fragment;

import android.view.KeyEvent;
import android.view.View;

public final class OtpKeyListener implements View.OnKeyListener {
    public final EnterOTPFragment fragment;
    public final int index;
    public OtpKeyListener(EnterOTPFragment fragment, int index) { this.fragment = fragment; this.index = index; }

    @Override public final boolean onKey(View v, int keyCode, KeyEvent event) {
        EnterOTPFragment fragment = this.fragment;
        // Only key-down is handled, so one press is not processed twice for down and up.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // The first box has no previous box, so Delete there does nothing extra.
        if (keyCode == KeyEvent.KEYCODE_DEL
                && fragment.otpDigits[index].getText().toString().isEmpty()
                && index != 0) {
            fragment.otpDigits[index - 1].setText("");
            fragment.focusDigit(fragment.otpDigits[index - 1], fragment.digitCards[index - 1]);
            fragment.setProceedEnabled(false);
        }
        boolean allFilled = true;
        // The loop reads exactly six inputs, so otpDigits needs at least six elements.
        for (int i = 0; i < 6; i++) {
            if (fragment.otpDigits[i].getText().toString().isEmpty()) {
                allFilled = false;
                break;
            }
        }
        fragment.setProceedEnabled(allFilled);
        // Returning false lets the input still handle the key itself, for example deleting the
        // character in a box that is not empty.
        return false;
    }
}
