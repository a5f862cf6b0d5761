/*
 * Sets up a BottomSheetDialog as it appears: it finds the design_bottom_sheet frame, opens it
 * fully expanded with the collapsed state skipped, makes the window resize for the soft keyboard
 * and turns the frame's background transparent. Both branches of the variant switch run the same
 * steps, so every variant value behaves alike.
 */
package com.zalvilix.purplle.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvilix.purplle.R

internal class BottomSheetShowListener(val dialog: BottomSheetDialog, private val variant: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        when (variant) {
            0 -> {
                // The dialog handed to onShow must be a BottomSheetDialog or the cast throws; the
                // soft input mode is set on the constructor's dialog, not on this one.
                val d = dialog as BottomSheetDialog
                val view = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // If the frame is missing, expansion and the background change are skipped, but
                // the soft input mode is still applied.
                if (view != null) {
                    BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
                    BottomSheetBehavior.from(view).skipCollapsed = true
                }
                this.dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                view?.setBackgroundColor(Color.TRANSPARENT)
            }

            else -> {
                val d = dialog as BottomSheetDialog
                val view = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (view != null) {
                    BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
                    BottomSheetBehavior.from(view).skipCollapsed = true
                }
                this.dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                view?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
