/*
 * Bundles a chosen offer product, its optional freebie response, and its parent and child list
 * positions.
 */
package app.ui

import com.zalvilix.purplle.model.choiceoffreebies.FreebieOfferResponse
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts

data class ChooseProduct(
    val offerProduct: OfferProducts,
    val freebieOfferResponse: FreebieOfferResponse?,
    val parentPosition: Int,
    val childPosition: Int
)
