/*
 * Keeps the add-UPI fragment's upiId in step with its text field and enables the proceed button
 * only while the text has a valid UPI id shape.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalvilix.purplle.dialog.AddUpiBottomSheetFragment;

public final class AddUpiTextWatcher implements TextWatcher {
    public final AddUpiBottomSheetFragment fragment;

    public AddUpiTextWatcher(AddUpiBottomSheetFragment addUpiBottomSheetFragment) {
        this.fragment = addUpiBottomSheetFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        AddUpiBottomSheetFragment addUpiBottomSheetFragment = this.fragment;
        // Reads the whole field from upiEditText rather than using charSequence, so upiId always
        // holds the complete current text.
        addUpiBottomSheetFragment.upiId = addUpiBottomSheetFragment.upiEditText.getText().toString();
        // matches() tests the whole string: one or more letters, digits, dots, underscores or
        // hyphens, then @, then at least two letters. For example "name.1@bank" enables the
        // button, while "name@b1" and "@bank" disable it.
        if (addUpiBottomSheetFragment.upiId.matches("[A-Z0-9a-z._-]{1,}@[A-Za-z]{2,}")) {
            addUpiBottomSheetFragment.updateProceedButton(true);
        } else {
            addUpiBottomSheetFragment.updateProceedButton(false);
        }
    }
}
