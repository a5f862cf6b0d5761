/*
 * Draws a vertical gap in a lazy list item whose height is the theme's spacingXLarge when isLarge
 * is true and spacingMedium otherwise.
 */
package brividex

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.getSize

class SpacerItemContent(val isLarge: Boolean) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(
        p1: LazyItemScope
    ) {
        // The item scope p1 is not used; only the height differs between the two cases.
        val modifier = if (isLarge) {
            Modifier.height(getSize(MaterialTheme).spacingXLarge)
        } else {
            Modifier.height(getSize(MaterialTheme).spacingMedium)
        }

        Spacer(modifier = modifier)
    }
}
