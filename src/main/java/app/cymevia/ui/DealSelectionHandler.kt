package app.cymevia.ui

import com.zalvilix.purplle.model.cymeVia.CymeViaItem

// Wrapper function to also set the shared variable when onDealSelected is called
class DealSelectionHandler(val onDealSelected: (CymeViaItem) -> Unit) : (CymeViaItem) -> Unit {
    override operator fun invoke(deal: CymeViaItem) {
        // A null offerId leaves the shared selection unchanged, but the callback still runs.
        deal.offerId?.let { offerId ->
            SharedDealState.selectedOfferId = offerId
        }
        onDealSelected(deal)
    }
}
