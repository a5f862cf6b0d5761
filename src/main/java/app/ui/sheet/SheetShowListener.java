/*
 * On-show hook for a bottom sheet dialog: once shown, it opens the sheet fully expanded and not
 * hideable, sets the window to resize for the soft keyboard, and clears the sheet container's
 * background so the content's own background shows.
 */
package app.ui.sheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.R;

public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public SheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        // The standard material bottom sheet container; it can be null if the dialog's layout
        // lacks it, so each use is guarded.
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Expanded plus not hideable means the sheet cannot be dragged down and hidden.
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setHideable(false);
        }

        Dialog d1 = dialog;
        if (d1.getWindow() != null) {
            // Resize mode shrinks the window when the keyboard opens, keeping input fields above
            // it.
            d1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        if (bottomSheet != null) bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }
}
