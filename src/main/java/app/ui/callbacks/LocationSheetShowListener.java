/*
 * When a location bottom sheet dialog appears, this listener expands the sheet and turns off
 * dragging and hiding, so it stays open until code closes it. It also makes the sheet container
 * transparent. The dialog passed to onShow must be a BottomSheetDialog, or the cast throws.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.R;

public final class LocationSheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialogInterface) {
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialogInterface)
                .findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            // Unlike BottomSheetShowListener3, this listener also turns dragging off, so the user
            // cannot pull the sheet down.
            BottomSheetBehavior.from(bottomSheet).setDraggable(false);
            BottomSheetBehavior.from(bottomSheet).setHideable(false);
        }
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }
}
