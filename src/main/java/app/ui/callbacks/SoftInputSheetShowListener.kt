/*
 * When the dialog is shown, it expands the bottom sheet and makes it hideable. It sets the window
 * to resize for the soft keyboard and makes the sheet container's background transparent.
 */
package app.ui.callbacks

import android.content.DialogInterface
import android.graphics.Color
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.karumi.dexter.R

class SoftInputSheetShowListener(private val dialog: BottomSheetDialog) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        // The container is looked up by the design_bottom_sheet id. When it is absent, only the
        // soft input mode changes.
        val bottomSheet: FrameLayout? =
            bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            behavior.setHideable(true)
        }
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
    }
}
