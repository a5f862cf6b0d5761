/*
 * Process-wide holder for the selected offer id and a string-keyed offer cache.
 */
package app.cymevia.ui

import com.zalvilix.purplle.model.cymeVia.CymeViaItem

object SharedDealState {
    var selectedOfferId: String? = null
    val offerCache = mutableMapOf<String, String>()
}
