/*
 * Wraps the given item in a freebie-offer load event and passes it to the click handler.
 */
package app.cymevia.ui

import app.quickview.state.QuickViewEvent
import com.zalvilix.purplle.model.cymeVia.CymeViaItem

internal suspend fun CymeViaItemAction(onClick: (QuickViewEvent) -> Unit, item: CymeViaItem) {
    onClick(QuickViewEvent.LoadFreebieOffers(item))
}
