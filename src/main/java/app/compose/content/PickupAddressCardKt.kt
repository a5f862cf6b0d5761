/*
 * Renders a rounded, bordered card with a fixed heading, then the customer's name and the pickup
 * address from a PickupDetails. Sizes come from MaterialTheme.getSize() and colours from
 * AppColors, so the theme sets the spacing and look rather than the caller.
 */
@file:JvmName("PickupAddressCardKt")

package app.compose.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.zalvilix.purplle.domain.models.return_order.PickupDetails

import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

@Composable
fun PickupAddressCard(modifier: Modifier, pickupDetails: PickupDetails) {
    val size = MaterialTheme.getSize()
    // Either field may be null. Each falls back to an empty string, so the card still draws its
    // heading and an empty line instead of failing.
    val name = pickupDetails.customerName ?: ""
    val address = pickupDetails.pickupAddress ?: ""

    // Order matters here. Clipping before the background keeps the fill inside the rounded
    // corners, and the border reuses the same shape so it traces that edge. Padding comes last so
    // the text sits inside the border.
    Column(
        modifier
            .clip(RoundedCornerShape(size.cornerRadius))
            .background(AppColors.cardBackground)
            .border(size.borderWidth, AppColors.cardBorder, RoundedCornerShape(size.cornerRadius))
            .padding(size.contentPadding),
        Arrangement.Top, Alignment.Start
    ) {
        Text(
            text = "Pickup Address",
            color = AppColors.textPrimary,
            style = MaterialTheme.getBold().title
        )

        Spacer(modifier = Modifier.height(size.contentPadding))

        Text(
            text = name,
            color = AppColors.textPrimary,
            style = MaterialTheme.getBold().subtitle
        )

        Spacer(modifier = Modifier.height(size.lineSpacing))

        Text(
            text = address,
            color = AppColors.textPrimary,
            style = MaterialTheme.getRegular().body
        )
    }
}
