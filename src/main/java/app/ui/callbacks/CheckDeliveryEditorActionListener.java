/*
 * Keyboard action handler that runs the sheet's check with a pin code and flag fixed at
 * construction, when the Done action fires.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalvilix.purplle.dialog.CheckDeliveryBottomSheetDialog;

public final class CheckDeliveryEditorActionListener implements TextView.OnEditorActionListener {
    public final CheckDeliveryBottomSheetDialog sheet;
    public final String pinCode;
    public final boolean autoCheck;

    public CheckDeliveryEditorActionListener(CheckDeliveryBottomSheetDialog sheet, String pinCode, boolean autoCheck) {
        this.sheet = sheet;
        this.pinCode = pinCode;
        this.autoCheck = autoCheck;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            sheet.handleCheckClick(pinCode, autoCheck);
        }
        // Returning true for every action, not just Done, marks all editor actions as consumed, so
        // the TextView's default handling does not run for any of them.
        return true;
    }
}
