/*
 * When the dialog is shown, finds the Material bottom sheet container inside the
 * BottomSheetDialog, makes its background transparent and expands it fully. If the container is
 * not found, nothing changes. The DialogInterface passed in must be a BottomSheetDialog, or the
 * cast throws ClassCastException.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.R;

/**
 * Clears the bottom sheet's background and expands it on show.
 */
public final class BottomSheetPeekShowListener implements DialogInterface.OnShowListener {

    public BottomSheetPeekShowListener() {
    }

    @Override
    public void onShow(DialogInterface dialog) {
        FrameLayout bottomSheet = ((BottomSheetDialog) dialog)
                .findViewById(R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            // setSkipCollapsed(false) keeps the collapsed state reachable when the user drags the
            // expanded sheet down.
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false);
        }
    }
}
