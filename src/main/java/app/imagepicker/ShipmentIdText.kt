/*
 * Shows the given id as the number in a full-width card with themed horizontal and vertical
 * padding. The Long is rendered with toString, so 1234 is shown as the text 1234.
 */
package app.imagepicker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import solnevo.SrNumberCard
import theme.getSize

@Composable
fun ShipmentIdText(itemId: Long) {

    SrNumberCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.getSize().w,
                vertical = MaterialTheme.getSize().n
            ), srNumber = itemId.toString()
    )
}
