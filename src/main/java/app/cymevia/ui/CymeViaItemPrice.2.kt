package app.cymevia.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.common.noFontScale

@Composable
internal fun CymeViaItemPrice(
    modifier: Modifier = Modifier,
    offerPrice: String,
    discountPrice: String?,
    discount: String?,
    isFree: Boolean
) {
    val priceLabel = discountPrice ?: ""
    // Hides the offer price when it equals the discounted price, so one amount is never shown
    // twice.
    val hideOfferPrice = priceLabel.isNotEmpty() &&
        offerPrice.isNotEmpty() &&
        priceLabel == offerPrice
    // A discount above 99, such as "100", counts as free; a non-numeric discount counts as 0.
    val isFreeDeal = isFree || (discount?.toIntOrNull() ?: 0) > 99
    val discountLabel = when {
        isFreeDeal -> "FREE"
        !discount.isNullOrEmpty() && discount != "0" -> "$discount% Off"
        else -> ""
    }
    noFontScale {
        SwitchReasonContent(modifier, isFreeDeal, offerPrice, priceLabel, hideOfferPrice, discountLabel)
    }
}
