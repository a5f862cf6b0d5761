/*
 * Keyboard action listener shared by two screens, with kind choosing the screen. Kind 0 handles
 * the send action on the login phone field, and any other kind handles the done action in the
 * link-account sheet.
 */
package com.zalvilix.purplle.fragment;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalvilix.purplle.dialog.LinkAccountBottomSheetFragment;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Fragment target;

    public EditorActionListener(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (kind) {
            case 0: {
                LoginFragment f = (LoginFragment) target;
                // Send always consumes the event. A valid trimmed number hides the keyboard and
                // submits it, while null text or a failed check moves focus back to the field.
                // Other actions return false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    Editable text = f.binding.inputField.getText();
                    if (text != null && f.validatePhone(f.binding.inputField.getText().toString().trim())) {
                        KeyboardUtils.hideKeyboard(f.context, v);
                        f.submitPhone();
                    } else {
                        f.binding.inputField.requestFocus();
                    }
                    return true;
                }
                return false;
            }
            default: {
                LinkAccountBottomSheetFragment f = (LinkAccountBottomSheetFragment) target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    f.linkWalletWithOtp();
                }
                // Returns true for every action, not just done, so no default editor behaviour
                // runs for this field.
                return true;
            }
        }
    }
}
