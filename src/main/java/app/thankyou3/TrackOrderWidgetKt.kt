/*
 * Draws an order-tracking card: a rounded, bordered white column with a header vector on a
 * light-purple-to-white gradient, then one section per shipment separated by dashed dividers, and
 * an optional purple button. Null fields fall back to empty values, so missing data hides parts of
 * the card. Both callbacks receive the widget's single deep link, and item clicks also pass a
 * 1-based shipment position.
 */
package app.thankyou3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.order_details.Shipment
import com.zalvilix.purplle.domain.models.order_details.ShipmentItem
import com.zalvilix.purplle.domain.models.thank_you.TrackOrderWidgetView
import app.components.DashedDivider
import theme.LIGHT_PURPLE_BACKGROUND
import theme.PURPLE
import theme.STROKE_APP_COLOR
import theme.WHITE
import theme.getBold
import theme.getSize

private val sampleShipment = Shipment(
    shipmentStatus = "Shipment 1",
    shipmentTitle = "Arriving Tomorrow Thu, 1st September",
    shipmentItems = List(6) {
        ShipmentItem("")
    })

@Composable
fun TrackOrderWidget(
    modifier: Modifier,
    trackOrderWidgetView: TrackOrderWidgetView,
    onViewAllClicked: (String) -> Unit,
    onItemClicked: (String, Int) -> Unit
) {
    // The same shape is used for clip and border, so the background and the stroke follow
    // identical rounded corners.
    val shape = RoundedCornerShape(MaterialTheme.getSize().cornerRadius)
    // An empty or null list draws only the header, and it also suppresses the button further down.
    val shipmentArray = trackOrderWidgetView.shipmentList ?: emptyList()
    val buttonText = trackOrderWidgetView.buttonText ?: ""
    val deeplink = trackOrderWidgetView.deepLink ?: ""

    Column(
        modifier = modifier
            .clip(shape)
            .background(WHITE)
            .border(MaterialTheme.getSize().strokeWidth, STROKE_APP_COLOR, shape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes after background, so the gradient fills the full width while the vector,
        // scaled with FillWidth, is inset within it.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            LIGHT_PURPLE_BACKGROUND,
                            WHITE
                        )
                    )
                )
                .padding(MaterialTheme.getSize().contentPadding),
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_order_status),
            contentScale = ContentScale.FillWidth,
            contentDescription = null
        )

        // pos is 1-based, so the first shipment reports 1. Every section shares one deeplink, so
        // only the position tells their clicks apart.
        shipmentArray.forEachIndexed { index, shipment ->
            val pos = index + 1
            ShipmentArrivingSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.getSize().contentPadding),
                shipment = shipment
            ) { onItemClicked(deeplink, pos) }

            // Dividers appear only between sections. With three shipments, indices 0 and 1 each
            // get one and index 2 (lastIndex) gets none, which gives two.
            if (index != shipmentArray.lastIndex) {
                // Dashes are contentPadding long with spacingSmall gaps, inset horizontally to
                // line up with the section content.
                DashedDivider(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.getSize().contentPadding), strokeWidth = MaterialTheme.getSize().strokeWidth, dashLength = MaterialTheme.getSize().contentPadding, gapLength = MaterialTheme.getSize().spacingSmall, color = STROKE_APP_COLOR)
            }
        }

        // Both conditions must hold. For example, two shipments with a null buttonText show no
        // button.
        if (shipmentArray.isNotEmpty() && buttonText.isNotEmpty()) {
            val buttonShape = RoundedCornerShape(MaterialTheme.getSize().spacingSmall)
            // onClick reads deepLink again with the same empty fallback. No top padding is applied
            // because the last section already has its own padding.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = MaterialTheme.getSize().contentPadding, end = MaterialTheme.getSize().contentPadding , bottom = MaterialTheme.getSize().contentPadding),
                onClick = { onViewAllClicked(trackOrderWidgetView.deepLink ?: "") },
                shape = buttonShape,
                colors = ButtonDefaults.buttonColors(containerColor = PURPLE, contentColor = WHITE)
            ){
                Text(
                    text = buttonText,
                    style = MaterialTheme.getBold().buttonLabel,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
