/*
 * Eligibility-check reply for an order, with its order id, a note and details for each shipment.
 * toEligibilityCheckResponse maps these into the domain model.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.EligibilityCheckResponse
import com.google.gson.annotations.SerializedName

data class EligibilityCheckResponseDto(
    @SerializedName("order_id")
    val orderId: Long? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("shipment_details")
    val shipmentsDetails: List<ReturnShipmentDto>? = null,
) {

    /**
     * Each shipment goes through toReturnShipment in order. A missing shipment_details key gives
     * null, not an empty list, and the order id and note pass through as they are.
     */
    fun toEligibilityCheckResponse(): EligibilityCheckResponse {
        val shipmentDetails = shipmentsDetails?.map { it.toReturnShipment() }
        return EligibilityCheckResponse(
            orderId = orderId,
            note = note,
            shipmentsDetails = shipmentDetails
        )
    }
}
