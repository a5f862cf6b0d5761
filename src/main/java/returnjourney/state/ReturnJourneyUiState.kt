/*
 * Immutable return-journey screen state: loading flag, nullable steps defaulting to empty,
 * optional error.
 */
package returnjourney.state

import com.zalvilix.purplle.domain.models.error.Error
import com.zalvilix.purplle.domain.models.return_order.ReturnJourneyStep

data class ReturnJourneyUiState(
    val isLoading: Boolean = false,
    val journeySteps: List<ReturnJourneyStep>? = emptyList(),
    val error: Error? = null
)
