/*
 * Shows an address in a non-cancellable bottom sheet and passes the user's edit or delete choice
 * to a listener set by the caller. onCreate reads the address from the fragment arguments.
 * onCreateView inflates the layout, checks it and wraps it in a FooterRowBinding. onViewCreated
 * then attaches the click handlers and fills in the formatted address. Each tap dismisses the
 * sheet first, and two of the taps then hand the stored address to the listener, so the choice is
 * lost if listener is still null.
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
import com.zalvilix.purpllebase.model.common.user.Address
import com.zalvilix.purpllebase.util.ItemClickListener
import com.zalvilix.purpllebase.views.PurplleTextView
import app.helpers.StringUtils2
import app.ui.binding.FooterRowBinding
import app.ui.callbacks.FullHeightSheetShowListener

class EditAddressBottomSheetDialog : BottomSheetDialogFragment(), ItemClickListener {
    /**
     * Callback for the two actions; both receive the same Address that the sheet was created with.
     */
    interface AddressActionListener {
        fun onEdit(address: Address)
        fun onDelete(address: Address)
    }

    /**
     * Read from the "address" argument. It stays null when there are no arguments, and then the
     * edit and delete taps only dismiss the sheet.
     */
    var address: Address? = null
    /**
     * Exposed as a plain field for Java callers. It is not part of the fragment's saved state, so
     * a recreated fragment has no listener until one is set again.
     */
    @JvmField
    var listener: AddressActionListener? = null
    /**
     * Assigned only once every required view has been found in onCreateView; onViewCreated reads
     * it, so that lookup must succeed first.
     */
    lateinit var binding: FooterRowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            address = it.getParcelable("address")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Set before the dialog is returned, so the listener runs on the sheet's first show.
        dialog.setOnShowListener(FullHeightSheetShowListener(dialog))
        // Back press and outside taps no longer close the sheet; it closes only through the
        // dismiss calls in onViewCreated.
        this.isCancelable = false
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.edit_address_popup, container, false)

        // Looks up every required child view; the id of the first missing one is reported
        var missingId = R.id.address_text
        val addressText = ViewBindings.findChildViewById<PurplleTextView>(view, R.id.address_text)
        if (addressText != null) {
            missingId = R.id.close_btn
            val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.close_btn)
            if (closeButton != null) {
                missingId = R.id.deleteText
                // deleteText is only checked for presence and is not stored in the binding;
                // editText below is treated the same way.
                if (ViewBindings.findChildViewById<PurplleTextView>(view, R.id.deleteText) != null) {
                    missingId = R.id.deleteText_container
                    val deleteContainer =
                        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.deleteText_container)
                    if (deleteContainer != null) {
                        missingId = R.id.divider1
                        val firstDivider = ViewBindings.findChildViewById<View>(view, R.id.divider1)
                        if (firstDivider != null) {
                            missingId = R.id.divider2
                            val secondDivider = ViewBindings.findChildViewById<View>(view, R.id.divider2)
                            if (secondDivider != null) {
                                missingId = R.id.editText
                                if (ViewBindings.findChildViewById<PurplleTextView>(view, R.id.editText) != null) {
                                    missingId = R.id.editText_container
                                    val editContainer =
                                        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.editText_container)
                                    if (editContainer != null) {
                                        // The cast throws ClassCastException if the layout's root
                                        // is not a LinearLayout.
                                        val root = view as LinearLayout
                                        binding = FooterRowBinding(
                                            root,
                                            addressText,
                                            closeButton,
                                            deleteContainer,
                                            firstDivider,
                                            secondDivider,
                                            editContainer
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds the id set just before
        // that lookup, so if divider2 is missing the message names divider2 even though every
        // earlier view was found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.icon.setOnClickListener {
            dismiss()
        }

        // The listener runs after dismiss has been requested; it still gets the address because
        // the address is held in a field, not in the view.
        binding.footer.setOnClickListener {
            dismiss()
            address?.let {
                listener?.onEdit(it)
            }
        }

        binding.content.setOnClickListener {
            dismiss()
            address?.let {
                listener?.onDelete(it)
            }
        }

        // Runs even when address is null, and then null is passed to the formatter.
        binding.titleText.text = StringUtils2.formatAddress(address)
    }

    override fun onItemClick(view: View, position: Int, item: Any?) {

    }
}
