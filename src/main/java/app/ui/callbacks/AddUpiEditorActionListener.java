/*
 * Submits the entered UPI id when the keyboard's Done action fires.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalvilix.purplle.dialog.AddUpiBottomSheetFragment;

public final class AddUpiEditorActionListener implements TextView.OnEditorActionListener {
    public final AddUpiBottomSheetFragment fragment;

    public AddUpiEditorActionListener(AddUpiBottomSheetFragment addUpiBottomSheetFragment) {
        this.fragment = addUpiBottomSheetFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        AddUpiBottomSheetFragment addUpiBottomSheetFragment = this.fragment;
        // Only IME_ACTION_DONE triggers submitUpi.
        if (i == EditorInfo.IME_ACTION_DONE) {
            addUpiBottomSheetFragment.submitUpi();
            return true;
        }
        // Every other editor action also returns true, so it is consumed and gets no default
        // handling, such as moving focus.
        return true;
    }
}
