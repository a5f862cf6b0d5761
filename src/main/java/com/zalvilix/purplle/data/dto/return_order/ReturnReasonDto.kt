package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnReason

import com.google.gson.annotations.SerializedName as JsonKey

data class ReturnReasonDto(
    @JsonKey(value = "reason_id") val reasonId: Long? = null,
    @JsonKey(value = "reason_name") val reasonName: String? = null,
    @JsonKey(value = "reason_text") val reasonText: String? = null,
    @JsonKey(value = "reason_description") val reasonDescription: String? = null,
    @JsonKey(value = "subreasons") val subReasons: List<ReturnSubReasonDto>? = null
) {
    /**
     * Arguments are positional, so this order must match the ReturnReason constructor. Null
     * subreasons stays null rather than becoming an empty list.
     */
    fun toReturnReason(): ReturnReason {
        return ReturnReason(
            this.reasonId,
            this.reasonText,
            this.reasonDescription,
            this.subReasons?.map { it.toSubReason() }
        )
    }
}
