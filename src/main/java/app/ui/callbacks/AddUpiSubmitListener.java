/*
 * Submits the entered UPI id through the fragment when the bound button is clicked.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.AddUpiBottomSheetFragment;

public final class AddUpiSubmitListener implements View.OnClickListener {
    public final AddUpiBottomSheetFragment fragment;

    public AddUpiSubmitListener(AddUpiBottomSheetFragment addUpiBottomSheetFragment) {
        this.fragment = addUpiBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.submitUpi();
    }
}
