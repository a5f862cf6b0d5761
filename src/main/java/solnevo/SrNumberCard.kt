/*
 * Shows a rounded, bordered card with a fixed "SR Number" caption and the given number in one row.
 * It uses the same clip, background, border and padding chain on the caller's modifier, so the
 * content sits inside the rounded border.
 */
package solnevo

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import theme.AppColors
import theme.getRegular
import theme.getSemiBold
import theme.getSize

/**
 * Card component that displays the SR number on the screen.
 *
 * @param modifier Modifier to be applied to the card container.
 * @param srNumber The SR number to display.
 */
@Composable
fun SrNumberCard(
    modifier: Modifier,
    srNumber: String
) {
    val shape = RoundedCornerShape(getSize().s)

    // SpaceBetween puts the caption at the start and the number at the end only when the caller's
    // modifier makes the row wider than its content; otherwise the two sit side by side.
    Row(
        modifier = modifier
            .clip(shape)
            .background(AppColors.cardBackgroundColor)
            .border(getSize().d, AppColors.cardBorderColor, shape)
            .padding(getSize().w),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "SR Number",
            style = getRegular().c,
            color = AppColors.secondaryTextColor
        )
        // The number is shown exactly as given, so an empty string leaves only the caption.
        Text(
            text = srNumber,
            style = getSemiBold().d,
            color = AppColors.primaryTextColor
        )
    }
}
