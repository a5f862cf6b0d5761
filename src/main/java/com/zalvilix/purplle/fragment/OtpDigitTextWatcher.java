/*
 * Watches one of six OTP digit boxes, identified by an index from 0 to 5. Filling a box moves
 * focus to the next one. Filling the last box clears focus and hides the keyboard. The verify
 * button ends up enabled only when every box has text.
 */
package com.zalvilix.purplle.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class OtpDigitTextWatcher implements TextWatcher {
    public final VerifyMobileNumberFragment fragment;
    public final int index;

    public OtpDigitTextWatcher(VerifyMobileNumberFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No-op
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Index 5 is the last box, so there is no next box to focus.
        if (index == 5 && !fragment.otpEditTexts[index].getText().toString().isEmpty()) {
            fragment.otpEditTexts[index].clearFocus();
            fragment.setVerifyButtonEnabled(true);
            KeyboardUtils.hideKeyboard(fragment.context, fragment.otpEditTexts[index]);
        } else if (!fragment.otpEditTexts[index].getText().toString().isEmpty()) {
            // A box below index 5 that was just emptied leaves focus where it is.
            fragment.otpEditTexts[index + 1].requestFocus();
            fragment.setVerifyButtonEnabled(false);
        }
        // Checks the boxes in order and stops at the first empty one, so the last call decides.
        // For example, boxes 0 to 3 filled and box 4 empty leave the button disabled.
        for (int i = 0; i < 6; i++) {
            if (!fragment.otpEditTexts[i].getText().toString().isEmpty()) {
                fragment.setVerifyButtonEnabled(true);
            } else {
                fragment.setVerifyButtonEnabled(false);
                break;
            }
        }

    }
}
