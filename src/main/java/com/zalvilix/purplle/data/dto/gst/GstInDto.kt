package com.zalvilix.purplle.data.dto.gst

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Every field defaults to null, so the class can be built with no arguments.
 */
data class GstInDto(
    @SerializedKey("id") val id: Int? = null,
    @SerializedKey("gst_id") val gstId: Int? = null,
    @SerializedKey("contact_id") val contactId: Int? = null,
    @SerializedKey("legal_name") val legalName: String? = null,
    @SerializedKey("gst_in") val gstIn: String? = null,
    @SerializedKey("invoice_email") val gstInvoiceEmail: String? = null
)
