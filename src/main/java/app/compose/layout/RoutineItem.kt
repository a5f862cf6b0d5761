/*
 * Renders one routine product card as a bordered, clickable row: an image column, a vertical
 * divider, and a details column with title, price, rating and action button. Clicks on the whole
 * card go through VideoThumbnailAction, while the button goes through ItemActionLauncher, and both
 * receive the item and its index. A nullable Bitmap state is shared by the image's state callback,
 * BitmapStateUpdater, and the card's click action. The row's measured height is stored in state
 * and read back to size the divider. An impression callback runs when the card enters composition
 * unless the item reports one already fired.
 */
package app.compose.layout

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.common.clickableIf
import app.common.loadImage
import app.common.pxToDp
import app.compose.common.HighlightedTitle
import app.compose.common.OutOfStockBanner
import app.compose.common.RoutineButton
import app.model.RoutineItemUi
import image.compose.PainterImage
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize
import com.zalvilix.purplle.R

@Composable
fun Content(
    modifier: Modifier,
    item: RoutineItemUi,
    index: Int,
    action: (RoutineItemUi, Int) -> Unit,
    onClick: (RoutineItemUi, Int) -> Unit,
    sendImpressionEvent: () -> Unit
) {
    val context = LocalContext.current
    // Holds the row height in pixels as reported by onGloballyPositioned. It starts at 0, so the
    // divider has zero height until the first layout pass reports a size.
    val dividerHeight = remember { mutableIntStateOf(0) }
    // Despite its name this holds a Bitmap or null, not a flag. The same state object is passed to
    // both the image state callback and the click action, which is how the two share it.
    val isImageTransparent = remember { mutableStateOf<Bitmap?>(null) }

    val shape = RoundedCornerShape(MaterialTheme.getSize().mediumSpace)

    val isItemSelected = item.isSelected
    item.apply {
        val title = this.name
        val image = this.imageUrl
        // Missing price and rating fields become empty strings, so the emptiness checks further
        // down decide what is shown.
        val mrpPrice = this.price ?: ""
        val ourPrice = this.ourPrice ?: ""
        val discount = this.discount ?: ""
        val avgRating = this.avgRating ?: ""
        // The rating is hidden by alpha instead of being removed, so its space stays reserved. For
        // example, "" or "0" gives 0f, while "4.2" gives 1f.
        val showAvgRating = if (avgRating.isNotEmpty() && avgRating != "0") 1f else 0f
        val totalRating = this.totalRating ?: ""
        val buttonText = this.cartBtnText ?: ""

        val finalModifier = modifier
            .clip(shape)
            .border(
                MaterialTheme.getSize().borderWidth,
                if (isItemSelected) AppColors.selectedBorderColor else AppColors.borderColor,
                shape
            )
            .clickableIf(
                remember(context, item, onClick, index) {
                    VideoThumbnailAction(context, item, onClick, index, isImageTransparent)
                }, true
            )

        // Keyed on Unit, so this runs once per entry into composition and not when item changes.
        // isImpressionEventFired is read from the item at that moment.
        LaunchedEffect(Unit) {
            if (!item.isImpressionEventFired) {
                sendImpressionEvent.invoke()
            }
        }

        Row(
            modifier = finalModifier
                .onGloballyPositioned {
                    // Writing state during layout causes a further recomposition, and that
                    // recomposition gives the divider its height. The value is in pixels and is
                    // converted with pxToDp where it is used.
                    dividerHeight.value = it.size.height
                }
                .background(AppColors.backgroundColor),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Shows an empty string, so only its clipped, padded background, one line tall, is
                // visible.
                Text(
                    "",
                    modifier = Modifier
                        .clip(
                            RoundedCornerShape(
                                MaterialTheme.getSize().mediumSpace,
                                MaterialTheme.getSize().smallSpace,
                                MaterialTheme.getSize().mediumSpace,
                                MaterialTheme.getSize().smallSpace
                            )
                        )
                        .background(AppColors.backgroundColor)
                        .padding(
                            MaterialTheme.getSize().compactSpace,
                            MaterialTheme.getSize().verticalPadding
                        ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.getRegular().textStyle
                )
                Spacer(Modifier.height(MaterialTheme.getSize().itemSpacing))
                Box(
                    modifier = Modifier
                        .padding(
                            start = MaterialTheme.getSize().edgeSpace,
                            end = MaterialTheme.getSize().edgeSpace,
                            bottom = MaterialTheme.getSize().bottomSpace
                        )
                        .size(MaterialTheme.getSize().imageSize)
                        .clip(RoundedCornerShape(MaterialTheme.getSize().compactSpace)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The loaded image fills the clipped box. contentDescription is null when
                    // title is null.
                    PainterImage(
                        loadImage(context, image),
                        contentDescription = title?.text,
                        modifier = Modifier.matchParentSize(),
                        onState = remember { BitmapStateUpdater(isImageTransparent) }
                    )
                    // The banner appears only when stockStatus equals the string "0". Any other
                    // value, including null, shows no banner.
                    if (this@apply.stockStatus == "0") OutOfStockBanner(
                        stringResource(R.string.out_of_stock_lower),
                        Modifier.align(Alignment.Center)
                    )
                }
            }

            // Takes the full row height, and the vertical padding then insets it by mediumSpace at
            // each end.
            VerticalDivider(
                Modifier
                    .height(dividerHeight.intValue.pxToDp())
                    .padding(vertical = MaterialTheme.getSize().mediumSpace),
                thickness = MaterialTheme.getSize().borderWidth, color = AppColors.dividerColor
            )

            Column(
                modifier = Modifier.padding(MaterialTheme.getSize().mediumSpace),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A title is drawn only when both the object and its text are present and the text
                // is non-empty. minLines 2 keeps cards with one-line titles the same height.
                if (title != null && title.text?.isNotEmpty() == true)
                    HighlightedTitle(
                        title,
                        Modifier,
                        style = MaterialTheme.getRegular().titleStyle.copy(color = AppColors.titleColor),
                        secondaryStyle = MaterialTheme.getBold().textStyle.copy(color = AppColors.titleColor),
                        maxLines = 2,
                        minLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )

                // The price row depends only on mrpPrice, so ourPrice or discount may be empty
                // strings when it is shown.
                if (mrpPrice.isNotEmpty()) {
                    Spacer(Modifier.height(MaterialTheme.getSize().mediumSpace))
                    PriceRow(
                        modifier = Modifier,
                        price = ourPrice, originalPrice = mrpPrice, discount = discount
                    )
                }

                Spacer(Modifier.height(MaterialTheme.getSize().mediumSpace))
                RatingView(
                    Modifier.alpha(showAvgRating), rating = avgRating, count = totalRating
                )
                Spacer(Modifier.height(MaterialTheme.getSize().mediumSpace))
                // The label is empty when cartBtnText is null. The click launcher is rebuilt only
                // when item, action or index changes.
                RoutineButton(
                    modifier = null,
                    contentPadding = PaddingValues(
                        MaterialTheme.getSize().edgeSpace,
                        MaterialTheme.getSize().buttonVerticalPadding
                    ),
                    text = buttonText,
                    style = MaterialTheme.getBold().textStyle,
                    isDismissButton = false,
                    elevation = 0f,
                    onClick = remember(item, action, index) { ItemActionLauncher(action, item, index) },
                    null
                )
            }
        }
    }
}
