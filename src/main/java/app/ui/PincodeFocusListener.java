/*
 * Manages the pincode field of a cart row as its focus changes. Gaining focus sets the pincode
 * hint and asks the input method to show the keyboard, and losing focus clears the hint. Nothing
 * here hides the keyboard when focus leaves.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zalvilix.purplle.R;

public final class PincodeFocusListener implements View.OnFocusChangeListener {

    public final CartAdapter2.CartViewHolder holder;

    public PincodeFocusListener(CartAdapter2.CartViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        CartAdapter2.CartViewHolder holder = this.holder;
        Context context = holder.itemView.getContext();
        TextView pinCodeInput = holder.getPinCodeEditText();
        if (hasFocus) {
            pinCodeInput.setHint(context.getString(R.string.pincode_txt));
            ((InputMethodManager) context.getSystemService("input_method")).showSoftInput(pinCodeInput, InputMethodManager.SHOW_IMPLICIT);
            return;
        }
        pinCodeInput.setHint("");
    }
}
