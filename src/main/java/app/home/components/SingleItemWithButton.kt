/*
 * Draws one recommended product as a clickable row with a thumbnail, name, prices, an optional
 * rating and a cart button whose label follows loading and cart state. The thumbnail's decoded
 * bitmap is kept in remembered state, and that state holder is handed to the row's click action
 * together with onPlay. An event for the item is raised straight from composition while its
 * eventFired flag is false.
 */
package app.home.components

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.graphics.drawable.toBitmap
import app.pager.loadImage
import coil.compose.AsyncImage
import com.zalvilix.purplle.R
import app.ui.button.SimpleOutlinedButton
import ui.model.RecoItemUi
import theme.AppColors
import theme.getBold
import theme.getMedium
import theme.getSize
import java.util.Locale

@Composable
fun SingleItemWithButton(
    modifier: Modifier = Modifier,
    item: RecoItemUi, // ← item ka data
    onSelect: (RecoItemUi) -> Unit, // ← button click callback
    onPlay: (RecoItemUi) -> Unit,
    cartItems: List<String>,
    onEvent: (RecoItemUi) -> Unit,
) {
    val context = LocalContext.current
    val theme = MaterialTheme
    // Keyed on the thumbnail URL, so it resets when the item shows a different image. It stays
    // null until a thumbnail load succeeds, and each later success overwrites it.
    val bitmapState = remember(item.thumbImageUrl) { mutableStateOf<Bitmap?>(null) }
    // A missing URL becomes an empty string before it is passed to loadImage.
    val thumb = item.thumbImageUrl ?: ""
    val offerPrice = item.dataPricing?.offerPrice ?: ""
    val price = item.dataPricing?.price ?: ""
    val discount = item.dataPricing?.discount.toString()
    val description = item.dataSocialAction?.ratingAvg ?: ""
    val reviewCount = item.dataSocialAction?.ratingCount ?: ""
    // The rating row is hidden only for an empty value or the exact strings "0" and "0.0"; "4.2"
    // shows it, and so would "0.00", since only those two strings are matched.
    val showRatingSection = description.isNotEmpty() && description != "0" && description != "0.0"

    // This runs during composition, so onEvent is called again on every recomposition in which
    // item.eventFired is still false.
    if (!item.eventFired) onEvent(item)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.cardBackground)
            .padding(theme.getSize().padding)
            .clickable(
                onClick = remember(context, item, onPlay) {
                    // The action is rebuilt only when context, item or onPlay changes. bitmapState
                    // is passed as the holder itself, not its current value, so a bitmap stored by
                    // a later thumbnail load is in the same holder the action received.
                    VideoBitmapClickAction(context, item, onPlay, bitmapState)
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // --- Image ---
        Box(
            modifier = Modifier
                .width(theme.getSize().imageSize)
                .height(theme.getSize().imageSize),
            contentAlignment = Alignment.TopStart
        ) {
            // On each successful load the drawable is converted with toBitmap and stored in
            // bitmapState, which the click action can then reach.
            AsyncImage(
                model = loadImage(context, thumb),
                contentDescription = "image",
                modifier = Modifier
                    .width(theme.getSize().imageSize)
                    .height(theme.getSize().imageSize),
                onSuccess = { success ->
                    bitmapState.value = success.result.drawable.toBitmap()
                },
                contentScale = ContentScale.Crop
            )
        }

        // Being the only weighted child next to the fixed-size image, the column takes all of the
        // remaining row width, whatever the 0.7 value.
        Column(
            modifier = Modifier
                .weight(0.7f)
                .padding(start = theme.getSize().padding),
            horizontalAlignment = Alignment.Start
        ) {
            // A null name shows as empty text, and long names are cut to two lines with an
            // ellipsis.
            Text(
                text = item.itemName ?: "",
                style = theme.getMedium().titleStyle,
                color = AppColors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(modifier = Modifier.height(theme.getSize().spacing))

            // --- Price ---
            ItemPrice(
                price = offerPrice,
                mrp = price,
                discount = discount,
            )

            if (showRatingSection) {
                // --- Rating / Description ---
                Spacer(modifier = Modifier.height(theme.getSize().spacing))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(theme.getSize().ratingSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both values are the raw strings from dataSocialAction, and a missing count
                    // is passed as an empty string.
                    RatingView(
                        modifier = Modifier,
                        rating = description,
                        ratingCount = reviewCount,
                    )
                }
            }
            Spacer(modifier = Modifier.height(theme.getSize().spacing))

            // Loading wins over cart state, so an item that is loading and already in the cart
            // still shows the adding label. Cart membership is checked by matching item.id against
            // the cartItems strings. Locale.ROOT keeps the upper-casing the same whatever the
            // device language.
            val displayText = when {
                item.isLoading -> stringResource(R.string.adding)
                item.id in cartItems -> stringResource(R.string.in_your_cart2)
                    .uppercase(Locale.ROOT)

                else -> stringResource(R.string.add_to_cart).uppercase(Locale.ROOT)
            }

            // --- Button ---
            SimpleOutlinedButton(
                modifier = Modifier.wrapContentSize(),
                values = PaddingValues(
                    horizontal = theme.getSize().buttonHorizontalPadding,
                    vertical = theme.getSize().buttonVerticalPadding
                ),
                text = displayText,
                style = theme.getBold().buttonStyle,
                onClick = {
                    onSelect(item)
                }
            )
        }
    }
}
