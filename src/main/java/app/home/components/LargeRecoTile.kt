/*
 * Renders a large recommendation tile as a rounded, elevated card with no ripple, and calls
 * onProductClick with the item when tapped. Card sizes come from the theme. LargeRecoTileContent
 * handles the inner layout and the add-to-cart action.
 */
package app.home.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.pager.clickableWithoutRipple
import com.zalvilix.purplle.domain.models.LargeRecoItemUi
import theme.AppColors
import theme.getSize

@Composable
fun LargeRecoTile(
    modifier: Modifier,
    item: LargeRecoItemUi,
    onProductClick: (LargeRecoItemUi) -> Unit,
    onAddToCart: (LargeRecoItemUi) -> Unit
) {
    // A false-initialised flag that survives recomposition and is handed to the content.
    val state = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // A missing image URL or name becomes an empty string.
    val imageUrl = item.imageUrl ?: ""
    // Only the value 1 marks the item elite.
    val isElite = item.isElite == 1
    val name = item.name ?: ""
    // Keyed on handler and item, so the click lambda is rebuilt only when either changes.
    val onClick = remember(onProductClick, item) { { onProductClick(item) } }
    val tileModifier = modifier.clickableWithoutRipple(onClick)
    val colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
    val elevation = CardDefaults.cardElevation(defaultElevation = MaterialTheme.getSize().elevation)
    Card(
        tileModifier,
        RoundedCornerShape(MaterialTheme.getSize().cornerRadius),
        colors,
        elevation
    ) {
        // LargeRecoTileContent returns a function, which is applied to the card's scope.
        LargeRecoTileContent(onAddToCart, item, name, context, imageUrl, isElite, state)(this)
    }
}
