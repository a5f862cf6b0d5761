/*
 * Gson-mapped customer name and pickup address, converted into the domain PickupDetails.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.PickupDetails
import com.google.gson.annotations.SerializedName

data class PickupDetailsDto(
    @field:SerializedName("customer_name")
    val customerName: String? = null,
    @field:SerializedName("pickup_address")
    val pickupAddress: String? = null,
){
    fun toPickupDetails(): PickupDetails {
        // Passes both values positionally and unchanged, so nulls carry through and the order must
        // match the constructor.
        return PickupDetails(customerName, pickupAddress)
    }
}
