/*
 * Click handler that forwards a pin code and an auto-check flag, both fixed when the listener is
 * made, to the sheet's handleCheckClick.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.CheckDeliveryBottomSheetDialog;

public final class CheckDeliveryClickListener implements View.OnClickListener {
    public final CheckDeliveryBottomSheetDialog sheet;
    /**
     * Captured at construction, so this listener always sends this code, not whatever the field
     * holds when tapped.
     */
    public final String pinCode;
    public final boolean autoCheck;

    public CheckDeliveryClickListener(CheckDeliveryBottomSheetDialog sheet, String pinCode, boolean autoCheck) {
        this.sheet = sheet;
        this.pinCode = pinCode;
        this.autoCheck = autoCheck;
    }

    @Override
    public void onClick(View v) {
        sheet.handleCheckClick(pinCode, autoCheck);
    }
}
