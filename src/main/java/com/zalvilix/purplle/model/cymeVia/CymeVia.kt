/*
 * Groups a mutable titled CymeViaItem deal list with a message, applied-offer count and a removal
 * position defaulting to -1.
 */
package com.zalvilix.purplle.model.cymeVia

data class CymeVia (
        var title: String?,
        val xID: String? = null,
        val offerRemovePosition: Int? = -1,
        val message: String? = null,
        var stealDeals: List<CymeViaItem> = listOf<CymeViaItem>(),
        val appliedOffersCount: Int = 0
)
