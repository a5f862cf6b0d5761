/*
 * Handles one of two clicks, chosen by kind. Kind 0 opens the customer support page in
 * WebViewActivity from an AccountAdapter's context. Any other value asks an
 * EditAddressBottomSheetDialog's listener to edit its address.
 */
package app.ui

import android.content.Intent
import android.view.View
import app.prefs.AppPreferences2
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.WebViewActivity
import com.zalvilix.purplle.dialog.EditAddressBottomSheetDialog
import com.zalvilix.purpllebase.PurplleApplication

class SupportClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = target as AccountAdapter
                val context = adapter.context
                val intent = Intent(context, WebViewActivity::class.java)
                // The URL comes from the CUSTOMER_SUPPORT_URL preference and is null when that key
                // is unset.
                intent.putExtra(
                    context.getString(R.string.weburl),
                    AppPreferences2.getInstance(PurplleApplication.instance).preferences
                        .getString("CUSTOMER_SUPPORT_URL", null),
                )
                context.startActivity(intent)
            }
            else -> {
                val dialog = target as EditAddressBottomSheetDialog
                // Nothing happens when the dialog has no address or no listener.
                dialog.address?.let { dialog.listener?.onEdit(it) }
            }
        }
    }
}
