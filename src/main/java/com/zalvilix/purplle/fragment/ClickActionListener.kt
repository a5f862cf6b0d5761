/*
 * Handles a click for one of two screens, chosen by variant, with obj cast to the matching type.
 * For the account fragment it starts the image editor for a result with request code 400 and plays
 * a slide-up transition. For the address sheet it records the click, clears the saved slot, saves
 * the chosen address, creates a PincodeViewModel, returns the address to the activity and
 * dismisses the sheet.
 */
package com.zalvilix.purplle.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.EditProfileImageActivity
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity
import com.zalvilix.purplle.dialog.ChangeAddressBottomSheetDialog
import app.address.AddressChangeData
import app.prefs.AppPreferences
import app.viewmodels.PincodeViewModel
import app.viewmodels.ViewModelFactory

// Variant 0 opens the profile image editor; any other variant confirms an address change.
internal class ClickActionListener(val obj: Fragment, private val variant: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (variant) {
            0 -> {
                val myAccountFragment = obj as BlushMyAccountFragment
                myAccountFragment.startActivityForResult(Intent(myAccountFragment.context,
                    EditProfileImageActivity::class.java), 400)
                // activity!! throws if the fragment is no longer attached to an activity.
                myAccountFragment.activity!!.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
            }
          else -> {
              val obj = obj as ChangeAddressBottomSheetDialog
              val parentFragment: AddressChangeData? = obj.helper
              // With no helper nothing is saved or returned, but the sheet is still dismissed.
              parentFragment?.let {
                  val latLongActivity: NewLatLongActivity = parentFragment.activity
                  val address = parentFragment.address
                  latLongActivity.listingViewModel
                      .trackAddressClick("", latLongActivity.getString(R.string.address_listing), "",
                          latLongActivity.getString(R.string.go_back_to_cart), "",
                          address.addressId, latLongActivity.getString(R.string.page)
                      )
                  // The slot is cleared before the address is saved and returned.
                  AppPreferences.clearSelectedSlot()
                  latLongActivity.saveViewModel?.saveAddress(parentFragment.addressId)
                  latLongActivity.pincodeViewModel =
                      ViewModelProvider(latLongActivity, ViewModelFactory(latLongActivity.application, latLongActivity))[PincodeViewModel::class.java]
                  latLongActivity.returnSelectedAddress(address, true)
              }
              obj.dismiss()
        }
        } }
}
