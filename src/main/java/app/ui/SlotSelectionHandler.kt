/*
 * Runs when a delivery slot is clicked, given its position and text. It stores the position as the
 * adapter's selection and redraws every row. When the bottom sheet has a pageType, it calls
 * trackSlotClick with the slot text. It then tells the sheet to select that slot.
 */
package app.ui

import com.zalvilix.purplle.R
import com.zalvilix.purplle.dialog.DeliverySlotSelectionBottomSheet

class SlotSelectionHandler(
    val adapter: DeliverySlotAdapter,
) : (Int, String) -> Unit {

    override fun invoke(
        position: Int,
        value: String,
    ) {
        adapter.selectedPosition = position
        // A full redraw is needed because both the previously selected row and the new one must
        // change style.
        adapter.notifyDataSetChanged()

        val sheet: DeliverySlotSelectionBottomSheet =
            adapter.listener.bottomSheet

        val pageType = sheet.pageType
        // When pageType is null, trackSlotClick is skipped, but selectSlot below still runs.
        if (pageType != null) {

            val slotSelected = sheet.getString(R.string.slotSelected)
            val routingPage = sheet.getString(R.string.non_default_string)

            sheet.trackSlotClick(
                pageType,
                pageType,
                "",
                slotSelected,
                routingPage,
                value,
                "",
            )
        }

        // Called after the adapter's selection is updated.
        sheet.selectSlot(position)
    }
}
