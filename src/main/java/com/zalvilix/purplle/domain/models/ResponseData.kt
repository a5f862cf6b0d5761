/*
 * Bundles an optional generic payload with optional event and order details, each null by default.
 */
package com.zalvilix.purplle.domain.models

import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.meta.OrderDetailsData

data class ResponseData<T>(
    val data: T? = null,
    val eventData: EventData? = null,
    val orderData: OrderDetailsData? = null
)
