/*
 * Handles a tap on the default delivery option. It records a tracking event, then switches the
 * sheet's cards, checkboxes and backgrounds to option 1 and hides the section that the non-default
 * listener shows.
 */
package app.ui.callbacks

import androidx.core.content.ContextCompat
import app.helpers.hideView
import com.zalvilix.purplle.R
import com.zalvilix.purplle.dialog.DeliverySlotSelectionBottomSheet
import com.zalvilix.purpllebase.model.common.deliverySlots.Slot

class SlotSelectedClickListener(private val slot: Slot?, private val sheet: DeliverySlotSelectionBottomSheet) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        // Tracking needs both the slot's delivery text and pageType; the slot is used for nothing
        // else.
        slot?.slotDeliveryText?.let { slotText ->
            sheet.pageType?.let {
                sheet.trackSlotClick(
                    it,
                    it,
                    "",
                    sheet.getString(R.string.slotSelected),
                    sheet.getString(R.string.default_str),
                    slotText,
                    ""
                )
            }
        }
        sheet.binding.apply {
            firstCard.isEnabled = false
            secondCard.isEnabled = true
            // Unlike option 2, the label here is made purple and enabled.
            includedLayout.label.background =
                ContextCompat.getDrawable(root.context, R.drawable.button_rounded_solid_purple)
            includedLayout.label.isEnabled = true
            optionOne.background =
                ContextCompat.getDrawable(root.context, R.drawable.delivery_selected_bg)
            firstCheckBox.isChecked = true
            optionTwo.background =
                ContextCompat.getDrawable(root.context, R.drawable.card_btn_background)
            secondCheckBox.isChecked = false
            optionThree.hideView()
            // Stays null here because on confirm, option 1 takes the address's default slot
            // instead.
            sheet.selectedSlot = null
            sheet.selectedOption = 1
        }
    }
}
