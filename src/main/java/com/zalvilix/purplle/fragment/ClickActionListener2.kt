/*
 * Click listener with two behaviours chosen by action. With 0 the target is the account fragment,
 * and a tap logs a profile-image click and then opens the image editor with a slide-up transition.
 * Otherwise the target is the change-address sheet, and a tap keeps the current address, records
 * that choice and resumes the host screen's flow before closing the sheet.
 */
package com.zalvilix.purplle.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.EditProfileImageActivity
import com.zalvilix.purplle.dialog.ChangeAddressBottomSheetDialog
import com.zalvilix.purpllebase.PurplleApplication
import app.prefs.AppPreferences

class ClickActionListener2(
    val target: Fragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val blushMyAccountFragment = target as BlushMyAccountFragment
                val event = AnalyticsTracker.newMetaTrackingEvent(
                    null,
                    null,
                    "my_profile",
                    null,
                    null,
                    "profile_image",
                    null,
                    null,
                    null
                )
                AnalyticsTracker.dispatchEvent(PurplleApplication.instance, event, "CLICK_STREAM")
                // Request code 400 is the value the fragment's result handling has to match to
                // recognise this activity's result.
                blushMyAccountFragment.startActivityForResult(
                    Intent(blushMyAccountFragment.context, EditProfileImageActivity::class.java),
                    400
                )
                blushMyAccountFragment.activity!!.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
                return
            }
            else -> {
                val changeAddressBottomSheetDialog2 = target as ChangeAddressBottomSheetDialog
                // With no helper, nothing is tracked or resumed, and only the sheet itself is
                // dismissed at the end.
                changeAddressBottomSheetDialog2.helper?.let {
                    it.dialog.dismiss()
                    it.activity.listingViewModel.trackAddressClick(
                        "",
                        it.activity.getString(R.string.address_listing),
                        "",
                        it.activity.getString(R.string.keep_same_address_event),
                        "",
                        it.address.addressId,
                        it.activity.getString(R.string.page)
                    )
                    // Exactly one follow-up runs. An existing selected address is returned as
                    // index 0. Otherwise an EDD flow reloads the cart. Otherwise, for
                    // quick-delivery users, the checkout sheet opens only when the address
                    // response has a nearby-address list that is empty.
                    if (it.activity.listingViewModel.selectedAddress != null) {
                        it.activity.listingViewModel.selectedIndex = 0
                        it.activity.returnSelection()
                    } else if (it.isEdd) {
                        it.activity.loadCartData()
                    } else if (AppPreferences.isQuickDeliveryEligible()) {
                        val addressResponse = it.activity.listingViewModel.addressResponse
                        if (addressResponse != null && addressResponse.nearbyAddresses != null && addressResponse.nearbyAddresses.isEmpty()) {
                            it.activity.showCheckoutSheet()
                        }
                    }
                }
                changeAddressBottomSheetDialog2.dismiss()
            }
        }
    }
}
