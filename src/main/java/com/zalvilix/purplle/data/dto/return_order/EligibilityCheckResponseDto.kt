package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.EligibilityCheckResponse
import com.google.gson.annotations.SerializedName as b_2

data class EligibilityCheckResponseDto(
    @b_2("order_id")
    val orderId: Long? = null,
    @b_2("note")
    val note: String? = null,
    @b_2("shipment_details")
    val shipmentsDetails: List<ReturnShipmentDto>? = null,
) {

    fun toEligibilityCheckResponse(): EligibilityCheckResponse {
        // Null shipment details stay null, and each shipment is converted in its original order.
        val shipmentDetails = shipmentsDetails?.map { it.toReturnShipment() }
        return EligibilityCheckResponse(
            orderId = orderId,
            note = note,
            shipmentsDetails = shipmentDetails
        )
    }
}
