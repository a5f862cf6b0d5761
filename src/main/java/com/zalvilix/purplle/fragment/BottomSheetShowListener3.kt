/*
 * Listener that, once a bottom-sheet dialog is shown, opens its sheet container fully expanded,
 * lets the keyboard resize the window, and clears the container's background.
 */
package com.zalvilix.purplle.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvilix.purplle.R

class BottomSheetShowListener3(
    val sheet: BottomSheetDialog
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        // The lookup can return null; in that case only the soft-input mode below is applied.
        val frameLayout = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        frameLayout?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            // With collapse skipped, dragging the sheet down closes it instead of stopping at a
            // half-open height.
            BottomSheetBehavior.from(it).skipCollapsed = true
        }
        sheet.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        frameLayout?.setBackgroundColor(Color.TRANSPARENT)
    }
}
