/*
 * Focuses the checkout location sheet's pin code field and asks the input method to show the soft
 * keyboard for it. It is a Runnable, so it can be posted and run later.
 */
package app.ui.callbacks;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.zalvilix.purplle.dialog.CheckoutLocationBottomSheet;
import android.widget.EditText;

public final class ShowKeyboardRunnable implements Runnable {
    public final EditText editText;
    public final CheckoutLocationBottomSheet sheet;

    public ShowKeyboardRunnable(EditText editText, CheckoutLocationBottomSheet sheet) {
        this.editText = editText;
        this.sheet = sheet;
    }

    @Override
    public void run() {
        EditText pincodeEditText = editText;
        pincodeEditText.requestFocus();
        Context context = sheet.getContext();
        // With no context, or with a service that is not an InputMethodManager, the field still
        // gets focus but no keyboard request is made.
        Object systemService = context != null ? context.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
        InputMethodManager imm = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (imm != null) {
            // SHOW_IMPLICIT marks this as an implicit request rather than a forced one.
            imm.showSoftInput(pincodeEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
