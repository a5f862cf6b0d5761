/*
 * Draws a one-line row with a fixed prompt asking for a return reason and a right-pointing arrow.
 * The caller's modifier sets the row's size and behaviour. The JvmName annotation fixes the Java
 * class name of this file's functions.
 */
@file:JvmName("SelectReasonKt")

package app.returnorder.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import theme.AppColors
import theme.getMedium

@Composable
fun SelectReasonSection(modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight(1f) modifier gives the text all the width the icon leaves. A long prompt is
        // cut off with an ellipsis and does not push the arrow out of the row.
        Text(
            text = "Select reason for return*",
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.getMedium().title
        )
        // The contentDescription is null, so accessibility services treat the arrow as decorative.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = AppColors.iconTint
        )
    }
}
