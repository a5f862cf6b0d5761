/*
 * Asks the user to confirm deleting an address, showing the address text taken from the "address"
 * argument. The Skip and Delete views get separate click listener objects that each receive this
 * fragment. Callers set deleteConfirmListener, which is a plain public field, to be told of the
 * confirmation.
 */
package com.zalvilix.purplle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zalvilix.purplle.R
import com.zalvilix.purpllebase.util.ItemClickListener
import app.ui.callbacks.DeleteAddressClickListener
import app.ui.callbacks.DeleteAddressDismissListener
import databinding.DeleteAddressDialogBinding

class DeleteAddressDialog: DialogFragment(), ItemClickListener {
    private var address: String? = null
    @JvmField
    var deleteConfirmListener: DeleteConfirmListener? = null
    private lateinit var binding: DeleteAddressDialogBinding

    /**
     * Overriding getTheme applies the rounded dialog style whenever the dialog is built.
     */
    override fun getTheme(): Int {
        return R.style.rounded_alert_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            address = it.getString("address")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DeleteAddressDialogBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvSkip.setOnClickListener(DeleteAddressDismissListener(this))

        binding.tvDelete.setOnClickListener(DeleteAddressClickListener(this))

        // A missing argument leaves address null, which shows as empty text.
        binding.addressText.text = address
    }

    override fun onItemClick(view: View?, position: Int, item: Any?) {

    }

    interface DeleteConfirmListener {
        fun onConfirm()
    }
}
