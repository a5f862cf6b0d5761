/*
 * Watches the mobile number field of the verification fragment. When a number validates, each edit
 * clears the error and updates the verify button. After each edit, a 12-character entry is cut
 * down to 10 characters, and the length cap switches between 12 and 10.
 */
package com.zalvilix.purplle.fragment;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

public final class MobileNumberTextWatcher implements TextWatcher {
    public final VerifyMobileNumberFragment fragment;

    public MobileNumberTextWatcher(VerifyMobileNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = s.toString();
        // If the number does not validate, the current error and the button state are left as they
        // are.
        if (fragment.validatePhoneNumber(phone)) {
            fragment.phoneInputLayout.setError(null);
            fragment.phoneInputLayout.setErrorEnabled(false);
            fragment.setVerifyButtonEnabled(fragment.validatePhoneNumber(s.toString()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.phoneEditText.getText().length() == 12) {
            // Drops the first two characters and keeps indexes 2 to 11. The setText call fires
            // this watcher again, which then sees length 10 and caps input at 10.
            fragment.phoneEditText.setText(fragment.phoneEditText.getText().toString().substring(2, 12));
        }
        if (fragment.phoneEditText.getText().length() == 10) {
            fragment.phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        // Below 10 characters the cap goes back to 12, so a 12-character entry can be typed or
        // pasted again.
        if (fragment.phoneEditText.getText().length() < 10) {
            fragment.phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        }
    }

}
