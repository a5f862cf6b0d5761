/*
 * When a bottom sheet dialog appears, this listener expands its sheet and stops it being hidden.
 * It also lets the window resize for the soft keyboard and clears the sheet container's
 * background, so only the content's own background shows.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.R;

public final class BottomSheetShowListener3 implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener3(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog dialogFrag = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material container that holds the sheet content. Each step
        // that uses it is skipped when the lookup returns null.
        final FrameLayout bottomSheet = (FrameLayout) dialogFrag
                .findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setHideable(false);
        }

        // ADJUST_RESIZE shrinks the window when the keyboard opens, so fields inside the sheet are
        // laid out above it.
        if (dialog.getWindow() != null)
            dialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (bottomSheet != null)
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }
}
