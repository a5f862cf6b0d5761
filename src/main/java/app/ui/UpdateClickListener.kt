/*
 * Handles one of two clicks, chosen by kind. Kind 0 opens the update deep link with an
 * AccountAdapter's context. Any other value asks an EditAddressBottomSheetDialog's listener to
 * delete its address, but only if both the address and the listener exist.
 */
package app.ui

import android.view.View
import app.helpers.DeepLinkNavigator
import com.zalvilix.purplle.dialog.EditAddressBottomSheetDialog

class UpdateClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = target as AccountAdapter
                val context = adapter.context
                DeepLinkNavigator.openDeepLink(context, "purplle.com://update")
            }
            else -> {
                val dialog = target as EditAddressBottomSheetDialog
                dialog.address?.let { dialog.listener?.onDelete(it) }
            }
        }
    }
}
