/*
 * Turns each chip answer into a ChipSelected event and hands it to the injected event callback.
 */
package app.thankyou3

import events.ThankYouEvent
import com.zalvilix.purplle.domain.models.thank_you.ChipAnswer

class ChipSelectionHandler(
    private val onChipSelected: (ThankYouEvent) -> Unit
) : (ChipAnswer) -> Unit {
    override fun invoke(chipAnswer: ChipAnswer) {
        onChipSelected(ThankYouEvent.ChipSelected(chipAnswer))
    }
}
