/*
 * Show listener for a BottomSheetDialog that, once the dialog appears, opens the sheet fully
 * expanded, keeps it from being hidden, and makes the sheet's own background transparent.
 */
package com.zalvilix.purplle.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalvilix.purplle.R;

public final class BottomSheetShowListener2 implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = bottomSheetDialog
                .findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Setting STATE_EXPANDED on show opens the sheet at full height instead of its
            // collapsed peek height, and setHideable(false) stops a drag down from hiding it.
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setHideable(false);
        }
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }
}
