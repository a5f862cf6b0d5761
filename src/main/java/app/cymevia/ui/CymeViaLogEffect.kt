/*
 * Reads the deal's offer count, the item count, the shared cachedOffers map and the applied-offer
 * set, then reads each item's id, remove position and state name into locals. offersSize is null
 * when either the deal or its stealDeals is null.
 */
package app.cymevia.ui

import androidx.compose.runtime.MutableState
import com.zalvilix.purplle.model.cymeVia.CymeVia
import com.zalvilix.purplle.model.cymeVia.CymeViaItem

suspend fun CymeViaLogEffect(
    deal: CymeVia?,
    items: List<CymeViaItem>,
    appliedOffers: MutableState<Set<String>>
) {
    val offersSize = deal?.stealDeals?.size
    val itemsSize = items.size
    val cache = cachedOffers
    val appliedText = appliedOffers.value.toString()
    items.forEachIndexed { index, item ->
        val id = item.offerId
        val removePos = item.offerRemovePosition
        val state = item.offerState?.name
    }
}
