/*
 * Runs when a material bottom sheet dialog is shown. It expands the sheet, forbids hiding it by
 * drag, and sets a peek height of 10000 pixels, which is larger than most screens, so even the
 * collapsed state shows the sheet at full height.
 */
package com.zalvilix.purplle.fragment;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalvilix.purplle.R;

public final class NonHideableBottomSheetListener implements DialogInterface.OnShowListener {

    @Override public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        // With no design_bottom_sheet container found, the sheet is left in its default behaviour.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet)
               .setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet)
               .setHideable(false);
            BottomSheetBehavior.from(bottomSheet)
                    .setPeekHeight(10000);
        }
    }
}
