/*
 * Each time the dialog appears, expands its bottom sheet container, stops it from being dragged
 * into the hidden state, switches the stored dialog's window to resize for the soft keyboard and
 * makes the container transparent. The container is looked up on the dialog handed to onShow,
 * while the window is taken from the field set at construction.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.R;

/**
 * Expands the bottom sheet on show, resizes it for the soft keyboard and clears
 * its background.
 */
public final class BottomSheetSoftInputShowListener implements DialogInterface.OnShowListener {

    /**
     * Source of the window whose soft input mode is changed; final and set by the constructor.
     */
    public final BottomSheetDialog bottomSheet;

    /**
     * @param bottomSheet The BottomSheetDialog currently being shown.
     */
    public BottomSheetSoftInputShowListener(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        FrameLayout bottomSheetView = ((BottomSheetDialog) dialog)
                .findViewById(R.id.design_bottom_sheet);

        // A missing design_bottom_sheet view skips both the behavior and background steps, but not
        // the window step.
        if (bottomSheetView != null) {
            BottomSheetBehavior.from(bottomSheetView).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheetView).setHideable(false);
        }

        // Guards against a null window before calling setSoftInputMode.
        if (bottomSheet.getWindow() != null) {
            bottomSheet.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Same null check as above, repeated because the background step comes after the window
        // step.
        if (bottomSheetView != null) {
            bottomSheetView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
