/*
 * Lays out a quick-view card for one offer product. The card has a scrollable stack of image,
 * optional tags, brand-highlighted name, price row and optional specifications, with selection
 * buttons fixed below it. Null text fields fall back to empty strings, and empty optional lists
 * drop both their section and its spacer. Tapping a selection button reports this card's product
 * to onSelect through a remembered callback.
 */
package app.cymevia.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts

import text.highlightString
import theme.AppColors
import theme.appTypography

import kotlin.jvm.functions.Function1

class QuickViewCard(
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val isLoading: Boolean,
    val onSelect: Function1<OfferProducts, Unit>,
    val product: OfferProducts,
    val imageHeight: Float,
    val imageData: Map<*, *>,
    val showRating: Boolean
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The outer column fills the available space. The inner column's weight(1f) takes whatever
        // height the buttons leave, so long details scroll instead of pushing the buttons off
        // screen.
        Column(modifier = Modifier.fillMaxSize()) {
            // Scrollable product details; the selection buttons stay pinned below.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 8.dp)
            ) {
                // A missing productId becomes an empty string; images, the image height and
                // imageData are passed through unchanged.
                ProductImageSection(
                    product.images,
                    Modifier.fillMaxWidth(),
                    imageHeight,
                    product.productId ?: "",
                    imageData
                )
                Spacer(Modifier.height(10.dp))
                // Tags and their 10 dp spacer appear only for a non-null, non-empty list, so
                // absent tags leave no gap.
                if (!product.productTags.isNullOrEmpty()) {
                    QuickViewProductTags(product.productTags)
                    Spacer(Modifier.height(10.dp))
                }
                // highlightString receives the base name and brand name with bold weight, primary
                // colour and 12 sp. The text is capped at 4 lines.
                Text(
                    text = highlightString(
                        product.baseName ?: "",
                        product.brandName ?: "",
                        FontWeight.Bold,
                        AppColors.textPrimary,
                        12.sp
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = AppColors.textPrimary,
                    maxLines = 4,
                    minLines = 1,
                    style = MaterialTheme.appTypography().bodySmall
                )
                // The two nulls and two 0L values are passed as they stand; the product and the
                // showRating flag are forwarded.
                priceWithRating(null, null, 0L, 0L, product, showRating)
                Spacer(Modifier.height(12.dp))
                // The same non-empty rule applies to specifications. The emptyList fallback below
                // only satisfies the nullable type after this check.
                if (!product.productSpecifications.isNullOrEmpty()) {
                    SpecificationsSection(
                        Modifier.padding(horizontal = 16.dp),
                        product.productSpecifications ?: emptyList()
                    )
                    Spacer(Modifier.height(16.dp))
                }
            }
            // Keyed on onSelect and product, the same lambda instance is kept across
            // recompositions until either changes, so the buttons do not receive a new callback
            // each time.
            val onClick = remember(onSelect, product) { { onSelect(product) } }
            // Placed after the weighted column, the buttons keep their own height and stay pinned
            // at the bottom.
            CymeViaSelectionButtons(
                Modifier.fillMaxWidth(),
                isSelected,
                isEnabled,
                isLoading,
                onClick
            )
        }
    }
}
