package app.gst.ui

import com.zalvilix.purplle.model.gst.GstInvoice

/** The screen that shows the GST invoice card; the card's edit tap opens the GST details there,
 * and the sheet's save hands the invoice back. */
interface GstActivityHost {
    fun onGstEdit()
    fun onGstInvoiceSaved(invoice: GstInvoice?)
}
