/*
 * Draws a shipment section header in a lazy list: a top gap, then one text line naming the
 * shipment by its one-based number with an optional item count, then a bottom gap. Both values
 * come from the constructor, and nothing is kept between invocations.
 */
package returnorder

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getRegular
import theme.getSize

/*
 * Lazy list item: shipment section header showing "Shipment N" and, when there
 * are items, the item count in parentheses.
 */
internal class ShipmentHeader(
    private val itemCount: Int,
    private val shipmentIndex: Int,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.height(MaterialTheme.getSize().spacing))

        // A zero or negative count yields an empty string, which drops the parenthesised part of
        // the title below.
        val countText = if (itemCount > 0) {
            // itemCount both picks the plural form and fills the format argument.
            pluralStringResource(id = R.plurals.item, itemCount, itemCount)
        } else {
            ""
        }

        // shipmentIndex is zero-based, so index 0 with 3 items reads "Shipment 1" followed by the
        // plural text in parentheses.
        Text(
            text = "Shipment ${shipmentIndex + 1} ${countText.takeIf(String::isNotEmpty)?.let { "($it)" } ?: ""}",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.getSize().spacing),
            color = AppColors.subtitleColor,
            style = MaterialTheme.getRegular().body,
        )

        Spacer(Modifier.height(MaterialTheme.getSize().headerSpacing))
    }
}
