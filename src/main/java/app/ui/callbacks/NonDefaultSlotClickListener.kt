/*
 * Handles a tap on the non-default delivery option. It records a tracking event, collapses and
 * rebuilds the time slots, and switches the sheet's cards, checkboxes and backgrounds to option 2
 * with the extra options section shown.
 */
package app.ui.callbacks

import androidx.core.content.ContextCompat
import app.helpers.showView
import com.zalvilix.purplle.R
import com.zalvilix.purplle.dialog.DeliverySlotSelectionBottomSheet

class NonDefaultSlotClickListener(private val sheet: DeliverySlotSelectionBottomSheet) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        // Skipped when pageType is null; pageType fills both leading arguments.
        sheet.pageType?.let {
            sheet.trackSlotClick(
                it,
                it,
                "",
                sheet.getString(R.string.slotSelected),
                sheet.getString(R.string.non_default_string),
                "",
                ""
            )
        }
        sheet.binding.apply {
            secondCard.isEnabled = false
            firstCard.isEnabled = true
            sheet.isExpanded = false
            sheet.setupTimeSlots()
            arrowIcon.setImageResource(R.drawable.down_arrow_purple)
            includedLayout.label.background =
                ContextCompat.getDrawable(root.context, R.drawable.button_rounded_solid_grey)
            includedLayout.label.isEnabled = false
            optionTwo.background =
                ContextCompat.getDrawable(root.context, R.drawable.delivery_selected_bg)
            secondCheckBox.isChecked = true
            optionOne.background =
                ContextCompat.getDrawable(root.context, R.drawable.card_btn_background)
            firstCheckBox.isChecked = false
            optionThree.showView()
            // Clears any earlier slot, so a slot has to be picked again; on confirm, option 2 is
            // passed on with whatever slot is set by then.
            sheet.selectedSlot = null
            sheet.selectedOption = 2
        }
    }
}
