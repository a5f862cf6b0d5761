/*
 * Maps the Gson-parsed keys orderitem_id, sr_id and sr_ref_no onto the domain SrDetails model,
 * copying each value unchanged.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.SrDetails

import com.google.gson.annotations.SerializedName

data class SrDetailsDto(
    @SerializedName("orderitem_id") val orderItemId: Long? = null,
    @SerializedName("sr_id") val srId: Long? = null,
    @SerializedName("sr_ref_no") val srReferenceNumber: String? = null
){
    /**
     * Any key absent from the JSON stays null here and passes through as null.
     */
    fun toSrDetails() : SrDetails{
        return SrDetails(orderItemId = orderItemId, srId = srId, srReferenceNumber = srReferenceNumber)
    }
}
