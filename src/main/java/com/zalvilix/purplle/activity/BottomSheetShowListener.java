/*
 * Runs when a bottom sheet dialog is shown: it looks up the dialog's design_bottom_sheet
 * container, sets that sheet to fully expanded and makes its background transparent.
 */
package com.zalvilix.purplle.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.NotifyMeBottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        NotifyMeBottomSheetDialog notifyMeBottomSheetDialog = ShopActivity.notifyMeDialog;
        // The cast requires the shown dialog to be a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        // If the container is not found, the sheet keeps its default state and background.
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
