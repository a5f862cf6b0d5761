/*
 * Holds a widget's title, id, message, offer removal position and deals, and converts them into a
 * CymeVia without the generated id.
 */
package com.zalvilix.purplle.model.cymeVia

import java.util.UUID

data class CymeViaWidgetView(
    val id: String = UUID.randomUUID().toString(),
    val title: String?,
    val xID: String? = null,
    val offerRemovePosition: Int? = -1,
    val message: String? = null,
    val stealDeals: List<CymeViaItem> = emptyList()
){
    fun toCymeVia(): CymeVia {
        // Arguments are positional, so their order must match CymeVia's constructor parameters.
        return CymeVia(
            title,
            xID,
            offerRemovePosition,
            message,
            stealDeals
        )
    }

}
