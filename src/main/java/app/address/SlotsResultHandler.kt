/*
 * Decides, from a delivery-slots result, whether to save the address straight away or show the
 * slot sheet first. Progress is hidden on success, error and network error; a network error also
 * shows a short toast. Saving proceeds when the address has no slots, or when the currently chosen
 * slot is still valid.
 */
package app.address

import android.util.Pair
import android.widget.Toast
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status
import com.zalvilix.purpllebase.model.common.deliverySlots.SlotsDetails
import com.zalvilix.purpllebase.model.common.user.Address

class SlotsResultHandler(
    val activity: NewLatLongActivity,
    val address: Address
) : (Any?) -> Unit {

    override fun invoke(pair: Any?) {

        val p = pair as Pair<*, *>
        val res = p.first as Resource<*>

        when (res.status) {

            Status.SUCCESS -> {

                val slots = res.data as SlotsDetails?
                activity.hideProgress()
                // A success without slot details stops here, so neither saving nor the slot sheet
                // happens.
                if (slots == null) return

                if (slots.hasSlots == true) {

                    if (activity.listingViewModel.selectedSlot == null) {
                        // No slot chosen yet → force selection
                        activity.showSlotSheet(slots, address)
                    } else {

                        // On page index 1 validity depends only on a default slot existing; on any
                        // other page the previously selected slot must appear in the new slot
                        // list.
                        val validSlot = when (activity.listingViewModel.pageIndex) {

                            // Must use default slot
                            1 ->
                                slots.defaultSlot

                            else -> {
                                val selected = activity.listingViewModel.selectedSlot
                                if (selected != null && slots.slots?.contains(selected) == true) {
                                    selected
                                } else null
                            }
                        }

                        // For example, a selected slot missing from the returned list yields null
                        // and reopens the sheet instead of saving.
                        if (validSlot != null) {
                            activity.initSaveAddress(address)
                        } else {
                            activity.showSlotSheet(slots, address)
                        }
                    }
                } else {
                    activity.initSaveAddress(address)
                }
            }

            Status.ERROR -> {
                activity.hideProgress()
            }

            Status.LOADING -> Unit

            Status.NETWORK_ERROR -> {
                activity.hideProgress()
                Toast.makeText(activity.applicationContext, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
