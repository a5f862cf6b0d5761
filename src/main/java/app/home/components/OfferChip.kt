/*
 * Renders a text label inside a pill-shaped card that is filled with the app surface color and
 * raised by the theme's tinySpacing elevation.
 */
package app.home.components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppColors
import theme.getSize

@Composable
fun OfferChip(modifier: Modifier, text: String) {
    // CircleShape on a Card rounds both ends fully, so a card wider than it is tall reads as a
    // pill rather than a circle.
    Card(
        modifier = modifier,
        shape = CircleShape,
        colors = CardDefaults.cardColors(
            containerColor = AppColors.surface
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = MaterialTheme.getSize().tinySpacing
        ),
        content = {
            Text(text = text)
        }
    )
}
