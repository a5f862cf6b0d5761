/*
 * Draws one recommendation card as a column: a square image with the elite badge over its top-left
 * corner, an optional title, a price row, and a full-width cart button below the padded area.
 * Callers build the card with everything it shows and then call invoke from a composable. The cart
 * button label follows the inCart state, but every click passes the same item to onClick.
 */
package app.home.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.LargeRecoItemUi
import theme.AppColors
import theme.bold
import theme.regular
import theme.size
import app.pager.clickableWithoutRipple
import app.pager.loadImage
import coil.compose.AsyncImage
import app.compose.layout.PriceRow

// Card content of the large recommendation tile: image, optional elite badge, title, prices and cart button.
class LargeRecoTileContent(
    val onClick: (LargeRecoItemUi) -> Unit,
    val item: LargeRecoItemUi,
    val title: String,
    val context: Context,
    val imageUrl: String,
    val isElite: Boolean,
    val inCart: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The outer column has no padding so the cart button can span the full card width, while
        // the inner column applies the tile padding.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Column(
                modifier = Modifier.padding(MaterialTheme.size.tilePadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // aspectRatio(1f) together with size(imageSize) keeps the image area square, so
                // images of any shape take the same space and the badge position stays fixed.
                Box(
                    modifier = Modifier
                        .aspectRatio(1.0f)
                        .size(MaterialTheme.size.imageSize),
                    contentAlignment = Alignment.Center
                ) {
                    AsyncImage(loadImage(context, imageUrl), null)
                    // The badge is declared after the image in the same Box, so it draws on top of
                    // it, inset from the top-left corner by tilePadding and scaled to badgeHeight.
                    if (isElite) {
                        Image(
                            painter = painterResource(R.drawable.elite_icon),
                            contentDescription = "Elite",
                            modifier = Modifier
                                .padding(
                                    top = MaterialTheme.size.tilePadding,
                                    start = MaterialTheme.size.tilePadding
                                )
                                .align(Alignment.TopStart)
                                .height(MaterialTheme.size.badgeHeight)
                        )
                    }
                }
                Spacer(Modifier.height(MaterialTheme.size.tilePadding))
                // An empty title drops the Text entirely, so that card is shorter than the others.
                // A non-empty title always takes exactly two lines, and longer titles end in an
                // ellipsis.
                if (title.length > 0) {
                    Text(
                        text = title,
                        color = AppColors.titleText,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        minLines = 2,
                        style = MaterialTheme.bold.style
                    )
                }
                Spacer(Modifier.height(MaterialTheme.size.priceSpacing))
                // Formatting happens here: an item with offerPrice 299 and price 499 shows 299 and
                // MRP 499.
                PriceRow(
                    price = item.offerPrice.toString(),
                    originalPrice = "MRP ${item.price}"
                )
            }
            // Reading inCart.value during composition subscribes this Text to the state, so
            // changing it elsewhere swaps the label between go-to-cart and add-to-cart on
            // recomposition.
            Text(
                text = stringResource(
                    if (inCart.value) {
                        R.string.go_to_cart
                    } else {
                        R.string.add_to_cart
                    }
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.buttonBackground)
                    .padding(MaterialTheme.size.buttonPadding)
                    .clickableWithoutRipple {
                        // Both labels use the same callback, so onClick decides whether to add the
                        // item or open the cart.
                        onClick.invoke(item)
                    },
                color = AppColors.buttonText,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.regular.style
            )
        }
    }
}
