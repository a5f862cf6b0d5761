package app.ui.callbacks

import com.zalvilix.purplle.dialog.DeleteAddressDialog

/**
 * Forwards clicks to the dialog's confirm listener. The clicked view is ignored.
 */
class DeleteAddressClickListener( private val dialog: DeleteAddressDialog) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        // Call the delete callback
        dialog.deleteConfirmListener?.onConfirm()
    }
}
