/*
 * Renders the pickup-address row of a lazy list. It draws a medium-height gap, then a full-width
 * PickupAddressCard for the held PickupDetails, inset horizontally by the theme's medium size.
 */
package app.returnsummary

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.zalvilix.purplle.domain.models.return_order.PickupDetails
import app.compose.content.PickupAddressCard
import theme.getSize

/**
 * Holds one PickupDetails. The invoke operator runs inside a LazyItemScope, so an instance serves
 * as one lazy item's content.
 */
class PickupDetailsLambda(private val pickupDetails: PickupDetails) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The gap comes before the card, so the space sits above the address.
        Spacer(modifier = androidx.compose.ui.Modifier.height(MaterialTheme.getSize().medium))
        PickupAddressCard(
            pickupDetails = pickupDetails,
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.getSize().medium,
                    vertical = 0.dp
                )
        )
    }
}
