/*
 * Shows a bottom sheet, which back and outside touches cannot dismiss, to preview a newly chosen
 * delivery address and offer to change it or use it. onCreate reads the address and the nearby
 * flag from the arguments. onCreateView inflates the popup and builds ItemWithImageBinding around
 * a nested DetailRowBinding for the address row, throwing if any required child view is missing.
 * onViewCreated wires the close button and the two action texts to listener classes, then fills
 * the address row, or hides it when there is no address.
 */
package com.zalvilix.purplle.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvilix.purplle.R
import com.zalvilix.purplle.fragment.ClickActionListener
import com.zalvilix.purplle.fragment.ClickActionListener2
import com.zalvilix.purplle.fragment.FragmentClickListener
import com.zalvilix.purpllebase.model.common.user.Address
import com.zalvilix.purpllebase.util.ItemClickListener
import com.zalvilix.purpllebase.views.PurplleTextView
import app.address.AddressChangeData
import app.helpers.StringUtils2
import app.helpers.hideView
import app.ui.binding.DetailRowBinding
import app.ui.binding.ItemWithImageBinding
import app.ui.callbacks.SoftInputSheetShowListener

class ChangeAddressBottomSheetDialog : BottomSheetDialogFragment(), ItemClickListener {
    /**
     * Null when the arguments carry no "new_address"; onViewCreated then hides the address row.
     */
    var newAddress: Address? = null
    /**
     * Keeps true only when there are no arguments; with arguments, getBoolean returns false for a
     * missing "nearby_available" key.
     */
    var nearbyAvailable: Boolean = true
    var helper: AddressChangeData? = null
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemWithImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            getBoolean("current_address_available", true)
            newAddress = getParcelable("new_address")
            nearbyAvailable = getBoolean("nearby_available")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // SoftInputSheetShowListener receives the dialog itself and runs when the sheet is shown.
        dialog.setOnShowListener(SoftInputSheetShowListener(dialog))
        // With isCancelable false, neither back nor an outside touch dismisses the sheet.
        isCancelable = false
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.change_address_popup, container, false)
        // Each required child is looked up in turn; the last id tried names the missing view
        var missingId = R.id.close_btn
        val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.close_btn)
        // Views missing outside the included address layout are reported against the root view
        run addressInfoCheck@{
            if (closeButton != null) {
                missingId = R.id.item_address_info
                // The included address row is a layout of its own, so its children are looked up
                // inside it, not in the popup root.
                val addressInfo = ViewBindings.findChildViewById<View>(view, R.id.item_address_info)
                if (addressInfo != null) {
                    val addressInfoLayout = addressInfo as ConstraintLayout
                    // Tracks the missing child of the address row separately from missingId, which
                    // covers the popup root.
                    var missingInfoId = R.id.address_tv
                    val addressText = ViewBindings.findChildViewById<PurplleTextView>(addressInfo, R.id.address_tv)
                    if (addressText != null) {
                        missingInfoId = R.id.address_type
                        val addressTypeIcon = ViewBindings.findChildViewById<ImageView>(addressInfo, R.id.address_type)
                        if (addressTypeIcon != null) {
                            missingInfoId = R.id.addressed_to
                            val addressedTo =
                                ViewBindings.findChildViewById<PurplleTextView>(addressInfo, R.id.addressed_to)
                            if (addressedTo != null) {
                                missingInfoId = R.id.mobile_label
                                // The mobile label only has to exist; it is not kept in
                                // DetailRowBinding.
                                if (ViewBindings.findChildViewById<PurplleTextView>(addressInfo, R.id.mobile_label) != null) {
                                    missingInfoId = R.id.mobile_number
                                    val mobileNumber =
                                        ViewBindings.findChildViewById<PurplleTextView>(addressInfo, R.id.mobile_number)
                                    if (mobileNumber != null) {
                                        // The row's binding is built first, so it can be nested
                                        // into ItemWithImageBinding once the root's remaining
                                        // views are found.
                                        val addressInfoBinding = DetailRowBinding(
                                            addressInfoLayout,
                                            addressText,
                                            addressTypeIcon,
                                            addressedTo,
                                            mobileNumber
                                        )
                                        val root = view as ConstraintLayout
                                        // Lookup goes back to the popup root for the remaining
                                        // views.
                                        missingId = R.id.linearLayout4
                                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout4) != null) {
                                            missingId = R.id.tv_change_address
                                            val changeAddress =
                                                ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_change_address)
                                            if (changeAddress != null) {
                                                missingId = R.id.tv_title_change_address
                                                if (ViewBindings.findChildViewById<PurplleTextView>(
                                                        view,
                                                        R.id.tv_title_change_address
                                                    ) != null
                                                ) {
                                                    missingId = R.id.tv_use_new_address
                                                    val useNewAddress = ViewBindings.findChildViewById<PurplleTextView>(
                                                        view,
                                                        R.id.tv_use_new_address
                                                    )
                                                    if (useNewAddress != null) {
                                                        binding = ItemWithImageBinding(
                                                            root,
                                                            closeButton,
                                                            addressInfoBinding,
                                                            changeAddress,
                                                            useNewAddress
                                                        )
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                        // Leaves the run block so that the final throw reports
                                        // missingId. For example, if only tv_use_new_address is
                                        // absent, the message names that id.
                                        return@addressInfoCheck
                                    }
                                }
                            }
                        }
                    }
                    // A child missing from the address row is named through the row's own
                    // resources, using missingInfoId.
                    val resourceName = addressInfo.resources.getResourceName(missingInfoId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener receives this fragment and the value 1; the listener classes decide what
        // each click does.
        binding.imageView.setOnClickListener(FragmentClickListener(this, 1))
        binding.subtitleText.setOnClickListener(ClickActionListener(this, 1))
        binding.titleText.setOnClickListener(ClickActionListener2(this, 1))

        // When nearby addresses are not available, the use-address action gets the add-new-address
        // label.
        if(!nearbyAvailable) {
            binding.titleText.text = getString(R.string.add_new_address_small)
        }
        newAddress?.let {
            // A null addressee or phone is shown as empty text.
            binding.includedLayout.valueText.text = it.addressee ?: ""
            binding.includedLayout.subtitleText.text = it.phone ?: ""
            binding.includedLayout.titleText.text =
                StringUtils2.formatAddress(newAddress)
            // Type matching ignores case: "Other" or "Others" and an empty type use the other
            // icon, "Home" uses the home icon, and any other text, such as "Work", uses the office
            // icon. A null type leaves the icon as laid out.
            val mAddressType = it.addressType
            mAddressType?.let {
                if (mAddressType.isNotEmpty()) {
                    if (mAddressType.equals("Other", true) || mAddressType.equals("Others", true)) {
                        binding.includedLayout.iconImage.setImageResource(R.drawable.other_icon_address_list_item)
                    } else if (mAddressType.equals("Home", true)) {
                        binding.includedLayout.iconImage.setImageResource(R.drawable.home_icon_address_list_item)
                    } else {
                        binding.includedLayout.iconImage.setImageResource(R.drawable.office_icon_address_list_item)
                    }
                } else {
                    binding.includedLayout.iconImage.setImageResource(R.drawable.other_icon_address_list_item)
                }
            }
        } ?: run {
            // Without an address, the whole included row is hidden rather than left with its
            // layout defaults.
            binding.includedLayout.root.hideView()
        }
    }

    override fun onItemClick(view: View, position: Int, item: Any?) {

    }
}
