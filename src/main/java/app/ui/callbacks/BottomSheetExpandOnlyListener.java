/*
 * Opens a bottom sheet dialog fully expanded on show and clears the sheet container's background.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.R;

public final class BottomSheetExpandOnlyListener implements DialogInterface.OnShowListener {
    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // There is no null check here, so the dialog must contain the design_bottom_sheet
        // container. Unlike the other show listeners, this one leaves hideable and soft input mode
        // unchanged.
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
        frameLayout.setBackgroundColor(Color.TRANSPARENT);
    }
}
