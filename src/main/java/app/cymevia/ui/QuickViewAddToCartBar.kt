/*
 * Draws an add-to-cart button with 8dp spacers above and below it. When itemCount is 1 or less,
 * the button fills the width and its click ignores the locked flag. When there are more items, the
 * button wraps its content and does not respond while locked. While loading, it shows a spinner
 * with "Adding to Cart..." and ignores taps in both layouts. The lock icon appears only in the
 * single-item layout.
 */
package app.cymevia.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.clickableIf
import theme.getBold
import com.zalvilix.purplle.R

@Composable
fun QuickViewAddToCartBar(
    itemCount :Int,
    border: BorderStroke,
    shape: RoundedCornerShape,
    backgroundColor: Color,
    isLoading: Boolean,
    onClick: () -> Unit,
    isLocked : Boolean,
    contentColor : Color,
    hasOffer: Boolean
) {
    // An itemCount of 0 or below takes the same full-width path as 1.
    Column(
        modifier = if (itemCount <= 1) Modifier.fillMaxWidth() else Modifier.padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Spacer(modifier = Modifier.height(8.dp))

        Box(
            modifier = if (itemCount <= 1)
                Modifier
                    .fillMaxWidth()
                    .border(
                        border = border,
                        shape = shape
                    )
                    .clip(shape)
                    .background(color = backgroundColor)
                    .padding(horizontal = 6.dp, vertical = 17.dp)
                    .clickableIf({
                        // This branch checks only isLoading, so a locked single-item bar still
                        // calls onClick. In that case the lock only changes the icon shown.
                        if (!isLoading) onClick()
                    }, !(isLoading))
            else
                Modifier
                    .border(
                        border = border,
                        shape = shape
                    )
                    .clip(shape)
                    .background(color = backgroundColor)
                    .padding(horizontal = if (itemCount == 2) 30.dp else 6.dp, vertical = 17.dp)
                    .clickableIf({
                        // The check inside the lambda repeats the enabled flag given to
                        // clickableIf. onClick runs only when the bar is neither locked nor
                        // loading.
                        if (!isLocked && !isLoading) onClick()
                    }, !(isLocked || isLoading)),
            contentAlignment = Alignment.Center
        ) {
            if (isLoading) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = contentColor,
                        strokeWidth = 2.dp
                    )
                    // A Spacer with 8dp of padding on each side leaves a 16dp gap between the
                    // spinner and the text.
                    Spacer(modifier = Modifier.padding(horizontal = 8.dp))
                    Text(
                        text ="Adding to Cart...",
                        color = contentColor,
                        style = MaterialTheme.getBold().b,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                }
            } else {
                val cartLabel = if (itemCount <= 1) {
                    "Add this product to Cart"
                } else {
                    "Add $itemCount product${if (itemCount > 1) "s" else ""} to Cart"
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The icon needs the bar to be locked, have no offer and have itemCount below
                    // 2. These are exactly the single-item cases where a tap still goes through.
                    if(isLocked && !hasOffer && itemCount<2){
                        Image(
                            painter = painterResource(R.drawable.ic_locked_new),
                            contentDescription = stringResource(R.string.desc_offer_locked),
                            modifier = Modifier.padding(
                                end = 8.dp
                            )
                        )
                    }
                    Text(
                        text = cartLabel,
                        color = contentColor,
                        style = MaterialTheme.getBold().b,
                        maxLines = 1
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}
