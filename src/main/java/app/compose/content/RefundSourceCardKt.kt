/*
 * Renders a rounded, bordered card that names the refund mode and states the refund amount with a
 * fixed crediting note. The caller supplies the source label and the amount, while the theme sizes
 * and the AppColors refund colours set the card's look.
 */
@file:JvmName("RefundSourceCardKt")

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

import app.common.formatNumber
import app.common.prefixRupee

import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

@Composable
fun RefundSourceCard(modifier: Modifier, source: String, amount: Double) {
    val size = MaterialTheme.getSize()
    // The amount is formatted and prefixed by the app.common helpers. The same crediting sentence
    // is then appended whatever the source or amount, including a zero or negative amount.
    val amountString = amount.formatNumber().prefixRupee() + " will be credited within 7-10 days after approval."

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(size.cornerRadius))
            .background(AppColors.refundCardBackground)
            .border(size.borderWidth, AppColors.refundCardBorder, RoundedCornerShape(size.cornerRadius))
            .padding(size.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // No color is passed, so this label takes its colour from the style or the surrounding
        // content, unlike the two refund-coloured lines below.
        Text(
            text = "Refund mode",
            style = MaterialTheme.getBold().subtitle
        )
        Spacer(modifier = Modifier.height(size.lineSpacing))
        Text(
            text = source,
            color = AppColors.refundText,
            style = MaterialTheme.getBold().title
        )
        // The paragraphSpacing gap, rather than lineSpacing, sets the crediting note apart from
        // the label and source above it.
        Spacer(modifier = Modifier.height(size.paragraphSpacing))
        Text(
            text = amountString,
            color = AppColors.refundText,
            style = MaterialTheme.getRegular().caption
        )
    }
}
