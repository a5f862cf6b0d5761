/*
 * Renders one product card in a quick-view selection list: a swipeable square image pager with
 * page dots, a select, selected or locked strip beneath it, and a separate two-column
 * specifications layout. QuickViewProduct keeps each image entry's primaryImage and passes those
 * URLs, keyed by productId, to ProductImageSection. That section reuses the caller's PagerState
 * for that key when the map has one. After layout the card reports its pixel size into state,
 * which sizes an accent backdrop drawn 1dp lower when the product is the current, unlocked choice.
 * Taps on the strip hand the whole OfferProducts back to the caller, who owns all selection state.
 */
package app.cymevia.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.pager.pxToDp
import coil.compose.AsyncImage
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts
import com.zalvilix.purplle.model.choiceoffreebies.ProductSpecification
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSemiBold

/**
 * Draws one pill per page, 6dp tall with 4dp gaps: the selected index is a 14dp accent bar and
 * every other index is a 6dp inactive dot. An itemCount of zero or less gives an empty row, and a
 * selectedIndex outside 0 until itemCount leaves every dot inactive.
 */
@Composable
fun ImageIndicators(itemCount: Int, selectedIndex: Int, modifier: Modifier) {
    Row(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(
            4.dp
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For itemCount 3 and selectedIndex 1 the widths come out as 6, 14 and 6 dp.
        for (index in 0 until itemCount) {
            Box(
                modifier = Modifier
                    .width(if (index == selectedIndex) 14.dp else 6.dp)
                    .height(6.dp)
                    .background(
                        color = if (index == selectedIndex) AppColors.accent else AppColors.indicatorInactive,
                        shape = CircleShape
                    )
            )
        }
    }
}


/**
 * Shows the image URLs in a square pager whose top corners are rounded and whose bottom corners
 * are square, so it sits flush on whatever follows it in the card.
 */
@Composable
fun ProductImageSection(
    items: List<String>?,
    modifier: Modifier,
    cornerRadius: Dp,
    key: String,
    pagerStates: Map<String, PagerState>
) {
    // A null list counts as zero pages, which leaves the pager empty and hides the indicators.
    val count = items?.size ?: 0

    // A state found in pagerStates under key takes precedence. Otherwise a local state is
    // remembered and rebuilt at page 0 whenever key or count changes. Its pageCount lambda returns
    // the count captured when the state was built.
    val pagerState = pagerStates[key] ?: remember(key, count) {
        PagerState(
            currentPage = 0,
            currentPageOffsetFraction = 0f,
            pageCount = { count })
    }

    // aspectRatio(1f) makes the height equal to the full available width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(
                RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = cornerRadius,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // Each page loads one URL through Coil, shows the placeholder drawable until the image
            // arrives, and crops it to fill the square. The empty-string model is used only when
            // items is null.
            AsyncImage(
                model = items?.get(it) ?: "",
                modifier = Modifier
                    .fillMaxSize(),
                placeholder = painterResource(R.drawable.ic_placeholder),
                contentScale = ContentScale.Crop,
                contentDescription = stringResource(R.string.desc_current_image),
            )

        }

        // With a single image there is nothing to page to, so the dots appear only for two or more
        // images.
        if (count > 1) {
            // Reading pagerState.currentPage here recomposes the dots as the user swipes, so the
            // highlighted dot follows the visible page.
            ImageIndicators(
                itemCount = count,
                selectedIndex = pagerState.currentPage,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 12.dp)
            )
        }
    }
}

/**
 * Builds the bordered card for one offer product from the image section and the select strip.
 * Whether the product counts as chosen is derived from selectedProductId and the isLocked,
 * isSelected and isFeatured flags.
 */
@Composable
fun QuickViewProduct(
    modifier: Modifier,
    selectProducts: OfferProducts,
    pagerStates: Map<String, PagerState>,
    onSelectProduct: (OfferProducts) -> Unit,
    selectedProductId: String,
    isLocked: Boolean,
    isSelected: Boolean,
    isFeatured: Boolean
) {
    // Ids are compared ignoring case, so "ABC" and "abc" match the same product.
    val isSameProduct = selectProducts.productId.equals(selectedProductId, ignoreCase = true)
    // A locked product never gets the accent border or backdrop, even when its id matches.
    val isCurrentSelected = isSameProduct && !isLocked
    val cornerRadius = 18.dp
    // True when the product is featured or its discount percentage is above 99, for example 100. A
    // null discount counts as 0. When true, the strip below gets no content.
    val discountPercentage =
        isFeatured || ((selectProducts.productDiscount?.productDiscountPercentage
            ?: 0) > 99)

    // These hold the card's measured size in pixels and start at 0.
    val cardWidthPx = remember { mutableIntStateOf(0) }
    val cardHeightPx = remember { mutableIntStateOf(0) }

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {

        // Backdrop sized to the measured card, shifted down by 1dp behind the current selection
        if (isCurrentSelected) {
            // The backdrop has no area until the card's first layout has replaced the zero sizes.
            Box(
                modifier = Modifier
                    .offset(x = 0.dp, y = 1.dp)
                    .background(
                        color = AppColors.accent,
                        shape = RoundedCornerShape(cornerRadius)
                    )
                    .width(cardWidthPx.intValue.pxToDp())
                    .height(cardHeightPx.intValue.pxToDp())
            )
        }

        // The Card's own border is null, so the outline is drawn by the border modifier instead
        // and switches between accent and outline colours.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = if (isCurrentSelected) AppColors.accent else AppColors.outline,
                    shape = RoundedCornerShape(cornerRadius)
                )
                .onGloballyPositioned { coordinates ->
                    cardWidthPx.intValue = coordinates.size.width
                    // Writing these states after layout recomposes the outer Box, which is how the
                    // backdrop picks up the card's size. The size is written again each time the
                    // card is placed.
                    cardHeightPx.intValue = coordinates.size.height
                },
            shape = RoundedCornerShape(cornerRadius),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp
            ),
            border = null
        ) {
            // Image entries whose primaryImage is null are dropped. The productId is the key that
            // looks up any pager state shared by the caller.
            ProductImageSection(
                items = selectProducts.images?.mapNotNull { it.primaryImage },
                modifier = Modifier,
                cornerRadius = cornerRadius,
                key = selectProducts.productId,
                pagerStates = pagerStates
            )
            // isSelected receives the raw id match rather than isCurrentSelected. The strip checks
            // isLocked first anyway. Its content shows only when the caller's isSelected flag is
            // true and discountPercentage is false.
            QuickViewSelectDeselect(
                modifier = Modifier,
                isLocked = isLocked,
                isSelected = isSameProduct,
                showDeselectOption = isSelected && !discountPercentage,
                onSelectProduct = { onSelectProduct(selectProducts) }
            )
        }
    }
}

/**
 * The strip's background, icon, label and text colour follow one priority: locked first, then
 * selected, then plain select.
 */
@Composable
fun QuickViewSelectDeselect(
    modifier: Modifier,
    isLocked: Boolean,
    isSelected: Boolean,
    showDeselectOption: Boolean,
    onSelectProduct: () -> Unit
) {
    // A product that is both locked and selected gets the locked background.
    val containerColor = if (isLocked) {
        AppColors.lockedBackground
    } else if (isSelected) {
        AppColors.selectedBackground
    } else {
        AppColors.selectBackground
    }

    // clickable is disabled while locked, so taps on a locked strip never reach onSelectProduct.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(containerColor)
            .clickable(
                enabled = !isLocked,
                onClick = {
                    if (!isLocked) {
                        onSelectProduct()
                    }
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val textColor = when {
            isLocked -> AppColors.outline
            isSelected -> AppColors.accent
            else -> AppColors.selectText
        }

        val text = when {
            isLocked -> stringResource(R.string.locked)
            isSelected -> stringResource(R.string.selected_small_case)
            else -> stringResource(R.string.select_small_case)
        }

        // When showDeselectOption is false, nothing is drawn inside the strip's Column.
        if (showDeselectOption) {
            // Only the plain select state draws a divider at the top of the strip. The locked and
            // selected states draw none.
            if (!isLocked && !isSelected) {
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.outline,
                    thickness = 1.dp,
                    startIndent = 0.dp
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The icon sits to the left of the label. The plain select state has no icon.
                if (isLocked) {
                    Image(
                        painter = painterResource(R.drawable.ic_locked_new),
                        contentDescription = stringResource(R.string.desc_offer_locked),
                        modifier = Modifier.padding(end = 8.dp)
                    )
                } else if (isSelected) {
                    Image(
                        painter = painterResource(R.drawable.ic_tick_new),
                        contentDescription = stringResource(R.string.desc_selected_item),
                        modifier = Modifier.padding(end = 8.dp)
                    )
                }

                // The selected state uses the bold label style. The locked and plain states both
                // use the semi-bold button style.
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(vertical = 5.dp),
                    color = textColor,
                    style = if (isSelected) MaterialTheme.getBold().label else MaterialTheme.getSemiBold().button
                )
            }
        }
    }
}

/**
 * Stacks a bold label above a regular value. A null specification, label or value renders as an
 * empty string.
 */
@Composable
fun SpecificationItem(specification: ProductSpecification?, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = specification?.label ?: "",
            color = AppColors.textPrimary,
            style = MaterialTheme.getBold().caption
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = specification?.value ?: "",
            color = AppColors.textPrimary,
            style = MaterialTheme.getRegular().body
        )
    }
}

/**
 * Lays out a heading followed by the specifications two per row.
 */
@Composable
fun SpecificationsSection(modifier: Modifier, specifications: List<ProductSpecification>) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(R.string.specifications),
            color = AppColors.textPrimary,
            style = MaterialTheme.getBold().body
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Five specifications give rows of 2, 2 and 1 items.
        val rows = specifications.chunked(2)

        // Every row, including the last, is followed by a 12dp spacer. An empty list leaves only
        // the heading and its spacer.
        rows.forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {

                // Each item gets weight 1f, so two items split the width left after the 16dp gap
                // equally.
                rowItems.forEach {
                    SpecificationItem(
                        it,
                        modifier = Modifier.weight(1f)
                    )
                }

                // Keeps a lone item in the last row at half width
                if (rowItems.size == 1) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }

            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
