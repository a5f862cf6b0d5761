/*
 * Handles a tap on the view-all control of the delivery slot sheet. It logs an analytics event,
 * then switches the sheet between its full slot list and a short list, keeping visibleSlots, the
 * adapter texts, isExpanded and the arrow icon in step.
 */
package app.ui.callbacks

import android.view.View
import com.zalvilix.purplle.R
import com.zalvilix.purplle.dialog.DeliverySlotSelectionBottomSheet

// Toggles the slot list between all slots and only the first four.
class DeliverySlotToggleListener(private val sheet: DeliverySlotSelectionBottomSheet) : View.OnClickListener {

    override fun onClick(view: View) {
        // Tracking runs only when pageType is non-null, but the toggle below runs either way.
        sheet.pageType?.let { pageType ->
            sheet.trackSlotClick(
                pageTypeValue = pageType,
                pageTitle = pageType,
                sectionPosition = "",
                sectionId = sheet.getString(R.string.viewAllSlots),
                productId = sheet.getString(R.string.non_default_string),
                value = "",
                attributes = ""
            )
        }
        if (!sheet.isExpanded) {
            sheet.visibleSlots.clear()
            sheet.visibleSlots.addAll(sheet.slots)
            // The adapter gets a fresh list of display strings, and a null slot shows as an empty
            // string. notifyDataSetChanged must follow because the whole list is replaced, not
            // edited.
            sheet.adapter.slots = ArrayList(sheet.visibleSlots.map { it?.slotDeliveryText ?: "" })
            sheet.adapter.notifyDataSetChanged()
            sheet.isExpanded = true
            sheet.binding.arrowIcon.setImageResource(R.drawable.up_arrow_purple)
        } else {
            // take(4) keeps fewer items when fewer exist, so two slots stay two.
            val firstFour = sheet.slots.take(4)
            sheet.visibleSlots.clear()
            sheet.visibleSlots.addAll(firstFour)
            sheet.adapter.slots = ArrayList(sheet.visibleSlots.map { it?.slotDeliveryText ?: "" })
            sheet.adapter.notifyDataSetChanged()
            sheet.isExpanded = false
            sheet.binding.arrowIcon.setImageResource(R.drawable.down_arrow_purple)
        }
    }
}
