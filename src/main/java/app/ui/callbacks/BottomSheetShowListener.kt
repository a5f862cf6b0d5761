/*
 * Fully expands a bottom sheet dialog when it is shown and sets it to skip the collapsed state. It
 * also makes the window resize for the soft keyboard and makes the sheet background transparent.
 */
package app.ui.callbacks

import android.content.DialogInterface
import android.graphics.Color
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.karumi.dexter.R

class BottomSheetShowListener(
    private val dialog: BottomSheetDialog
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        // Throws if attached to anything other than a BottomSheetDialog; if the sheet view is
        // missing, only the input mode is set.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = bottomSheetDialog
            .findViewById<FrameLayout>(R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet)
                .setState(BottomSheetBehavior.STATE_EXPANDED)

            BottomSheetBehavior.from(bottomSheet)
                .setSkipCollapsed(true)
        }

        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
    }
}
