/*
 * Validates the login fragment's phone input as it is typed. Each change hides the error text,
 * shows the extra options unless the login came from the cart, and enables proceed only for a
 * valid number of exactly 10 characters. After each edit, a 12-character entry is trimmed to its
 * last 10 characters, and the length limit switches between 10 and 12.
 */
package com.zalvilix.purplle.fragment;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

public final class PhoneNumberTextWatcher implements TextWatcher {
    public final LoginFragment loginFragment;

    public PhoneNumberTextWatcher(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        loginFragment.binding.errorText.setVisibility(View.GONE);

        if (!loginFragment.isFromCart && loginFragment.binding.extraOptionsLayout.getVisibility() == View.GONE) {
            loginFragment.binding.extraOptionsLayout.setVisibility(View.VISIBLE);
        }
        // Empty text disables proceed. Otherwise proceed is enabled only for
        // exactly 10 characters that match Patterns.PHONE.
        if (charSequence != null && charSequence.length() > 0) {
            String mobileNo = charSequence.toString();
            if (Patterns.PHONE.matcher(mobileNo).matches()
                    && mobileNo.length() == 10) {
                loginFragment.binding.errorText.setVisibility(View.GONE);
                loginFragment.setProceedEnabled(true);
            } else {
                loginFragment.setProceedEnabled(false);
            }
        } else {
            loginFragment.setProceedEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Strip the two leading digits when a 12-digit number is entered
        if (loginFragment.binding.inputField.getText() != null && loginFragment.binding.inputField.getText().length() == 12) {
            // substring(2, 12) keeps the last ten characters. setText runs this watcher again,
            // which then sees length 10 and applies the limit of 10.
            loginFragment.binding.inputField.setText(loginFragment.binding.inputField.getText().toString().substring(2, 12));
        }
        if (loginFragment.binding.inputField.getText().length() == 10) {
            loginFragment.binding.inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        // Below 10 characters the limit goes back up to 12, so a 12-character paste can still be
        // entered and then trimmed above. Once 10 characters are reached, the limit of 10 blocks
        // further typing.
        if (loginFragment.binding.inputField.getText().length() < 10) {
            loginFragment.binding.inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        }
    }
}
