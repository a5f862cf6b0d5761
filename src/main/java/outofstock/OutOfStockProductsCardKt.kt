/*
 * Wraps one listing item in a full-width surface with a top gap and hands the item and its three
 * callbacks, unchanged, to OutOfStockProductCard, which draws the content.
 */
package outofstock

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvilix.purplle.model.common.ListingItem
import theme.AppColors

@Composable
fun OutOfStockProductsCard(
   listingItem: ListingItem,
   onDeepLinkClick: (String) -> Unit,
   onProductClick: (String, Int) -> Unit,
   onProductImpression: (String, Int) -> Unit
) {
      // The 16 dp top padding sits outside the surface colour, so it shows as a gap above the card
      // and not as inner spacing.
      Surface(modifier = Modifier
         .fillMaxWidth()
         .padding(top = 16.dp),
         color = AppColors.surface
         ) {
          // The callbacks are passed through by name, so the caller's handlers receive whatever
          // strings and indices the inner card reports.
          OutOfStockProductCard(listingItem = listingItem,
              onProductClick = onProductClick,
              onDeepLinkClick = onDeepLinkClick,
              onProductImpression = onProductImpression)
      }
}
