/*
 * Draws one lazy list row with a fixed "Select Items" title and a localized label built from the
 * count given at construction. The class holds only that count, so each new instance invoked in a
 * LazyItemScope shows its own count.
 */
package returnorder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

/*
 * Lazy list item: "Select Items" title with the number of selected items.
 */
internal class SelectItemsHeader(private val count: Int) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // SpaceBetween puts the title at the start of the full-width row and the count label at
        // the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.getSize().spacing),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Select Items",
                color = AppColors.titleColor,
                style = MaterialTheme.getBold().title,
            )
            // count fills the format argument of the selected_items string resource.
            Text(
                text = stringResource(id = R.string.selected_items, count),
                color = AppColors.subtitleColor,
                style = MaterialTheme.getRegular().body,
            )
        }
    }
}
