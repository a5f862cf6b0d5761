/*
 * Closes the add-UPI bottom sheet when the bound view is clicked.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.AddUpiBottomSheetFragment;

public final class AddUpiDismissListener implements View.OnClickListener {
    public final AddUpiBottomSheetFragment dialog;

    public AddUpiDismissListener(AddUpiBottomSheetFragment addUpiBottomSheetFragment) {
        this.dialog = addUpiBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
