/*
 * Reads one return reason and its nested sub-reasons from JSON, and maps the whole tree to the
 * domain ReturnReason.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnReason

import com.google.gson.annotations.SerializedName

data class ReturnReasonDto(
    @SerializedName(value = "reason_id") val reasonId: Long? = null,
    @SerializedName(value = "reason_name") val reasonName: String? = null,
    @SerializedName(value = "reason_text") val reasonText: String? = null,
    @SerializedName(value = "reason_description") val reasonDescription: String? = null,
    @SerializedName(value = "subreasons") val subReasons: List<ReturnSubReasonDto>? = null
) {
    fun toReturnReason(): ReturnReason {
        // The arguments are positional, so their order must match ReturnReason's constructor.
        // reasonName is not passed, and a null subreasons list stays null instead of becoming
        // empty.
        return ReturnReason(
            this.reasonId,
            this.reasonText,
            this.reasonDescription,
            this.subReasons?.map { it.toSubReason() }
        )
    }
}
