/*
 * Key handler for one of six mobile verification code inputs. On key-down, Delete in an empty box
 * that is not the first clears the previous box and focuses it. The verify button ends up enabled
 * only if all six boxes hold text.
 */
package com.zalvilix.purplle.fragment;

import android.view.KeyEvent;
import android.view.View;

public final class VerifyMobileKeyListener implements View.OnKeyListener {
    public final VerifyMobileNumberFragment fragment;
    public final int index;
    public VerifyMobileKeyListener(VerifyMobileNumberFragment fragment, int index) { this.fragment = fragment; this.index = index; }

    @Override public final boolean onKey(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        VerifyMobileNumberFragment fragment = this.fragment;
        if (action == KeyEvent.ACTION_DOWN) {
            // The first box has no previous box, so Delete there only triggers the check below.
            if (keyCode == KeyEvent.KEYCODE_DEL && fragment.otpEditTexts[index].getText().toString().isEmpty()) {
                if (index != 0) {
                    fragment.otpEditTexts[index - 1].setText("");
                    fragment.otpEditTexts[index - 1].requestFocus();
                    fragment.setVerifyButtonEnabled(false);
                }
            }
            // The button is turned on box by box and turned off at the first empty one. For
            // example, with box 3 empty it ends disabled.
            for (int i = 0; i < 6; i++) {
                if (!fragment.otpEditTexts[i].getText().toString().isEmpty()) {
                    fragment.setVerifyButtonEnabled(true);
                } else {
                    fragment.setVerifyButtonEnabled(false);
                    break;
                }
            }
            // Returning false lets the input still process the key itself.
            return false;
        }
        // Any action other than key-down, including key-up, leaves the button disabled.
        fragment.setVerifyButtonEnabled(false);
        return false;
    }
}
