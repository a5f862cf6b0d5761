package app.common

import androidx.compose.runtime.Composable
import app.gst.ui.GstActivityHost
import com.zalvilix.purplle.model.gst.GstInvoice

class GstInvoiceProvider(
    private val host: GstActivityHost,
    private val showLoader: Boolean?,
    private val invoice: GstInvoice
) : ComposableContent {

    @Composable
    override fun RenderContent() {
        // eliteIcon is a lambda, so host.getEliteIcon() runs only when the composable invokes it.
        com.zalvilix.purplle.model.gst.GstInvoice(
            modifier = null,
            eliteIcon = {
                host.getEliteIcon()
            },
            showLoader = showLoader,
            invoice = invoice
        )
    }
}
