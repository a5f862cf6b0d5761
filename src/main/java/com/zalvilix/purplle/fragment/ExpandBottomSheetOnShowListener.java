/*
 * Runs when a material bottom sheet dialog is shown. It opens the sheet fully expanded, sets it to
 * skip the collapsed state, makes the dialog window resize for the soft keyboard, and clears the
 * sheet container background.
 */
package com.zalvilix.purplle.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalvilix.purplle.R;

public final class ExpandBottomSheetOnShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;
    public ExpandBottomSheetOnShowListener(BottomSheetDialog dialog) { this.dialog = dialog; }

    @Override public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the material library's container inside the dialog. It can be
        // null if the layout lacks it, and each step that uses it is guarded.
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Skipping the collapsed state means a downward drag from expanded goes straight to
            // hidden instead of stopping at the peek height.
            BottomSheetBehavior.from(bottomSheet)
               .setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet)
               .setSkipCollapsed(true);
        }
		// The window is taken from the dialog given to the constructor, not from the interface
		// passed to onShow.
		Dialog dialog = this.dialog;
        if (dialog.getWindow() != null) {
            // Ensure resize when keyboard opens
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            );
        }
        if (bottomSheet != null) {
            // A transparent container lets the content's own background, for example rounded
            // corners, show instead of the default sheet fill.
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
