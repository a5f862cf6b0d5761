/*
 * Renders the GST invoice card as ComposableContent. The loader flag and invoice are passed
 * straight through, and the card's edit action goes to the optional host.
 */
package app.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.gst.ui.GstActivityHost
import app.gst.ui.GstInvoiceUiComponent
import com.zalvilix.purplle.model.gst.GstInvoice

class GstInvoiceProvider(
    private val host: GstActivityHost?,
    private val showLoader: Boolean?,
    private val invoice: GstInvoice?
) : ComposableContent {

    @Composable
    override fun renderContent() {
        // The edit tap runs host.onGstEdit() only when the card invokes it.
        GstInvoiceUiComponent(
            modifier = Modifier,
            onEdit = {
                host?.onGstEdit()
            },
            isEnabled = showLoader,
            invoice = invoice
        )
    }
}
