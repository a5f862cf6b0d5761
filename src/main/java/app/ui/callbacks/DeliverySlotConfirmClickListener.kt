/*
 * Passes the sheet's selected option and slot to its listener. Option 1 first takes the address's
 * default slot, which ends up null if the address or its slot details are null.
 */
package app.ui.callbacks

import com.zalvilix.purplle.dialog.DeliverySlotSelectionBottomSheet

class DeliverySlotConfirmClickListener( private val sheet: DeliverySlotSelectionBottomSheet) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        if (sheet.selectedOption == 1) {
            sheet.selectedSlot = sheet.address?.slotsDetails?.defaultSlot
        }

        // Notify listener
        sheet.listener?.onSlotSelected(sheet.selectedOption, sheet.selectedSlot)
    }

}
