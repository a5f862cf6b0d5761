/*
 * Renders the body of a product bottom sheet from a nullable product item and display strings the
 * caller has already formatted. Inside one column it stacks an image carousel (shown only when
 * there are images), a padded block with the title, price row and rating summary, and a bottom bar
 * with two buttons of equal width. Each button builds a fresh action object when clicked and
 * invokes it at once, passing along the callbacks, context and product data it was given. The
 * expandedState holder goes by reference to the second button's action, so that action works with
 * the caller's own state and not a copy.
 */
package galbenix

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.videoCom.VideoDetail
import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModel
import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModelItem

import app.ui.utils.BottomBar
import analytics.AnalyticsEvent
import app.ui.button.SimpleOutlinedButton
import pritetra.GalbeNixAction
import theme.Sizes
import theme.brandPrimary
import theme.filledButtonBackground
import theme.getBold
import theme.getMedium
import theme.getSemiBold
import theme.lightButtonBackground
import theme.mutedText
import theme.savingsText
import theme.secondaryText
import theme.sheetBackground
import app.helpers.getStringRes

// Content of the product info bottom sheet.
@Composable
fun ColumnScope.ProductInfoSheetContent(
    item: ProductDetailsModelItem?,
    dimens: Sizes,
    priceText: String,
    originalPriceText: String,
    discountPercent: String,
    savingsAmount: String,
    rating: Double,
    context: Context,
    onAddToBagClick: (String) -> Unit,
    productDetails: ProductDetailsModel?,
    onVariantSelect: (AnalyticsEvent) -> Unit,
    videoDetail: VideoDetail?,
    primaryLabel: String,
    secondaryLabel: String,
    onSecondaryClick: (GalbeNixAction) -> Unit,
    expandedState: MutableState<Boolean>
) {
        // with(dimens) puts the Sizes members such as spacing_top, spacing_l and spacing_small in
        // scope, so the whole layout reads them without a qualifier.
        with(dimens) {
            // sku is the same nullable item under another name; a null item still renders the
            // sheet, with an empty title, no carousel and a rating count of 0.
            val sku         = item
            val images      = item?.images
            // A missing review count becomes an empty string, which the ratings row later parses
            // as 0, so the review text is hidden.
            val reviewCount = item?.reviewCount ?: ""

            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(sheetBackground),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // ── Image Carousel ──────────────────────────────────────
                if (sku != null && images != null && images.isNotEmpty()) {
                    // mapNotNull drops entries with no primaryImage, so the carousel can still get
                    // an empty list when the outer images list is non-empty.
                    ProductImageCarousel(
                        modifier = Modifier.padding(top = spacing_top),
                        images   = images.mapNotNull { it.primaryImage },
                    )
                }

                // ── Content ─────────────────────────────────────────────
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = spacing_l, vertical = spacing_xl),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // Title
                    Text(
                        text      = sku?.name ?: "",
                        color     = Color.Black,
                        maxLines  = 2,
                        overflow  = TextOverflow.Ellipsis,
                        style     = MaterialTheme.getBold().headline,
                    )

                    // Small vertical gap between the title and the price row.
                    Spacer(Modifier.height(spacing_xs))

                    // Price row
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(spacing_row),
                        verticalAlignment     = Alignment.CenterVertically,
                    ) {
                        // A blank or whitespace-only price hides this text; the rupee sign is
                        // added here, so priceText must be a bare number such as "499".
                        if (!priceText.isBlank()) {
                            Text(
                                text  = "₹$priceText",
                                color = brandPrimary,
                                style = MaterialTheme.getBold().subtitle,
                            )
                        }
                        // The struck-through original price is checked on its own, so it can
                        // appear even when the current price is hidden.
                        if (!originalPriceText.isBlank()) {
                            Text(
                                text           = "₹$originalPriceText",
                                color          = mutedText,
                                style          = MaterialTheme.getMedium().subtitle,
                                textDecoration = TextDecoration.LineThrough,
                            )
                        }
                        // The savings line shows only when the percent is non-blank and not
                        // exactly "0". For example, savingsAmount "150" with discountPercent "20"
                        // gives "Save ₹150 (20% off)", and weight(1f) lets it take the rest of the
                        // row and wrap to two lines.
                        if (!discountPercent.isBlank() && discountPercent != "0") {
                            Text(
                                modifier  = Modifier.weight(1f),
                                text      = "Save ₹$savingsAmount ($discountPercent% off)",
                                style     = MaterialTheme.getMedium().caption,
                                color     = savingsText,
                                maxLines  = 2,
                                overflow  = TextOverflow.Ellipsis,
                            )
                        }
                    }

                    // Gap between the price row and the ratings row.
                    Spacer(Modifier.height(spacing_small))

                    // Ratings
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(spacing_m),
                        verticalAlignment     = Alignment.CenterVertically,
                    ) {
                        // The stars are always drawn, including for a rating of 0, whatever the
                        // counts beside them show.
                        StarRatingWidget(rating = rating)

                        // The ratings count appears only for a positive rating, and a null
                        // ratingCount falls back to 0, so a rating of 4.1 with no count gives "0
                        // ratings".
                        val ratingText = if (rating > 0.0)
                            "${sku?.ratingCount ?: 0} ratings" else ""
                        // Non-numeric or empty review counts parse to 0 and give no text; "35"
                        // gives "35 reviews".
                        val reviewText = if ((reviewCount.toIntOrNull() ?: 0) > 0)
                            "$reviewCount reviews" else ""
                        // Joins whichever parts exist. Rating 4.2 with ratingCount 120 and
                        // reviewCount "35" gives "(120 ratings | 35 reviews)", while rating 0 with
                        // "35" gives "(35 reviews)".
                        val counts = when {
                            ratingText.isNotEmpty() && reviewText.isNotEmpty() ->
                                "($ratingText | $reviewText)"
                            ratingText.isNotEmpty() -> "($ratingText)"
                            reviewText.isNotEmpty() -> "($reviewText)"
                            else                    -> ""
                        }
                        // When both parts are empty, no text node is emitted and the stars stand
                        // alone.
                        if (counts.isNotEmpty()) {
                            Text(
                                text  = counts,
                                style = MaterialTheme.getMedium().body,
                                color = secondaryText,
                            )
                        }
                    }
                }

                // ── Bottom Buttons ───────────────────────────────────────
                BottomBar(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Both buttons use weight(1f), so they split the width equally after the
                    // horizontal padding and the spacing_middle gap between them.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = spacing_larger,
                                vertical   = spacing_small,
                            ),
                        horizontalArrangement = Arrangement.spacedBy(spacing_middle),
                        verticalAlignment     = Alignment.Top,
                    ) {
                        // The label comes from a string resource resolved through the passed
                        // context. Each click builds a new ProductDetailsAction from the
                        // add-to-bag callback, productDetails, the variant callback, context and
                        // videoDetail, then invokes it.
                        SimpleOutlinedButton(
                            modifier      = Modifier.weight(1f).background(lightButtonBackground, RoundedCornerShape(spacing_small)),
                            values        = PaddingValues(vertical = spacing_larger),
                            text          = getStringRes(R.string.product_details_smallcase, context),
                            style         = MaterialTheme.getSemiBold().button,
                            onClick       = { ProductDetailsAction(
                                onAddToBagClick,
                                productDetails,
                                onVariantSelect,
                                context,
                                videoDetail,
                            ).invoke() },
                            shape      = RoundedCornerShape(spacing_small),
                            selectedContentColor = brandPrimary,
                            selectedColor = Color.White,
                        )

                        // The button shows primaryLabel but passes secondaryLabel to
                        // AddToCartAction along with onSecondaryClick, the possibly null sku,
                        // context and expandedState. Like the first button, a new action object is
                        // built and invoked on every click.
                        SimpleOutlinedButton(
                            modifier      = Modifier.weight(1f).background(filledButtonBackground, RoundedCornerShape(spacing_small)),
                            values        = PaddingValues(vertical = spacing_larger),
                            text          = primaryLabel,
                            style         = MaterialTheme.getSemiBold().button,
                            onClick       = { AddToCartAction(
                                secondaryLabel,
                                onSecondaryClick,
                                sku,
                                context,
                                expandedState,
                            ).invoke() },
                            shape         = RoundedCornerShape(spacing_small),
                            selectedContentColor = Color.White,
                            selectedColor = filledButtonBackground,
                        )
                    }
                }
            }
        }
}
