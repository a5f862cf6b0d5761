/*
 * Shows the confirmation after a rating is submitted, with a tinted tick icon above a fixed
 * thank-you heading, centred in a column.
 */
@file:JvmName("RatingGreetingCellKt")

package app.thankyou3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getMedium
import theme.getSize

@Composable
fun RatingGreetingCell(modifier: Modifier) {
    // Arrangement.Center only moves the pair vertically when the caller's modifier gives the
    // column more height than its content.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the tick as decorative, so accessibility services read
        // only the heading text.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_tick_green_outlined),
            contentDescription = null,
            modifier = Modifier.size(MaterialTheme.getSize().iconSize),
            tint = AppColors.tickTint
        )

        // This is the fixed gap between the icon and the heading, since the column itself adds no
        // spacing.
        Spacer(modifier = Modifier.height(MaterialTheme.getSize().defaultSpacing))

        Text(
            text = stringResource(id = R.string.thank_you_for_rating),
            color = AppColors.textColor,
            style = MaterialTheme.getMedium().heading
        )
    }
}
