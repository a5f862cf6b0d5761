/*
 * On show, expands the bottom sheet and stops it from being hidden. It sets the window to resize
 * when the soft keyboard opens and makes the sheet container transparent.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.R;

public final class BottomSheetExpandSoftInputListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog bottomSheetDialog;

    public BottomSheetExpandSoftInputListener(BottomSheetDialog dialog) {
        this.bottomSheetDialog = dialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // A missing design_bottom_sheet container skips the expand, lock and background steps but
        // still sets the soft input mode.
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(frameLayout).setHideable(false);
        }
        // Uses the dialog passed to the constructor for the window, not the dialogInterface
        // argument.
        Dialog bottomSheetDialog = this.bottomSheetDialog;
        if (bottomSheetDialog.getWindow() != null) {
            // The window resizes when the keyboard opens.
            bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (frameLayout != null) {
            frameLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
