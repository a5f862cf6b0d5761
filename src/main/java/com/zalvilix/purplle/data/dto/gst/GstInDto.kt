/*
 * Gson model of one GST entry in the list reply. All fields default to null, so any key absent
 * from the JSON stays null.
 */
package com.zalvilix.purplle.data.dto.gst

import com.google.gson.annotations.SerializedName

data class GstInDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("gst_id") val gstId: Int? = null,
    @SerializedName("contact_id") val contactId: Int? = null,
    @SerializedName("legal_name") val legalName: String? = null,
    @SerializedName("gst_in") val gstIn: String? = null,
    @SerializedName("invoice_email") val gstInvoiceEmail: String? = null
)
