/*
 * Shows a product as a clickable column with its thumbnail in a white rounded surface of the given
 * height and its name below. The name is limited to one line and ends in an ellipsis. The untyped
 * details are cast to Items, and an impression is reported whenever the product's flag says none
 * was fired.
 */
package app.fentanor

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalvilix.purplle.model.common.Items
import app.common.clickableIf
import coil.compose.AsyncImage
import theme.AppColors
import theme.regularTypography

@Composable
fun OosProductCard(
    details: Any?,
    onItemClick: ((Items) -> Unit)?,
    height: Dp,
    sendImpressionEvent: (Items) -> Unit
) {
    // details must be a non-null Items. Any other value, null included, makes this cast throw.
    val product = details as Items
    val context: Context = LocalContext.current

    // A missing thumbnail URL becomes an empty string, so AsyncImage gets a non-null model.
    val imageUrl: String = product.thumbImageUrl.orEmpty()
    // This runs during composition, so it repeats on each recomposition while isImpressionFired
    // stays false.
    if (!product.isImpressionFired) {
        sendImpressionEvent(product)
    }

    // The condition is fixed to true, so the click handler is always attached. With a null
    // onItemClick a tap does nothing.
    Column(
        modifier = Modifier.clickableIf(
            { onItemClick?.invoke(product) },
            true
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Surface(
            modifier = Modifier.height(height),
            shape = RoundedCornerShape(4.dp),
            color = Color.White
        ) {
            AsyncImage(
                model = imageUrl,
                contentDescription = "Product Image",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp)
            )
        }
        Spacer(Modifier.height(8.dp))
        // A null name shows as empty text.
        Text(
            text = product.name ?: "", color = AppColors.primaryTextColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.regularTypography.small
        )
    }
}
