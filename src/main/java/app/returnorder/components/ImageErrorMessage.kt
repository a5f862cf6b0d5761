/*
 * Draws an image-related error line: a spacer, then a row with a fixed error icon and the given
 * message, both in the same colour and vertically centred.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getRegular
import theme.getSize

@Composable
fun ImageErrorMessage(message: String) {
    Column {
        // The spacer sets the gap above the row because the outer Column has no arrangement
        // spacing of its own.
        Spacer(modifier = Modifier.height(getSize().n))

        Row(
            horizontalArrangement = Arrangement.spacedBy(getSize().i),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes accessibility services skip the icon, so only the
            // message text is announced.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_error_red),
                contentDescription = null,
                modifier = Modifier.size(getSize().s),
                tint = AppColors.s0
            )
            // The text uses the same colour value as the icon tint, so the two read as one unit.
            Text(
                text = message,
                color = AppColors.s0,
                style = getRegular().e,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
