/*
 * Shows a rating chip and, next to it in a vertically centered row, an optional localized
 * review-count label. The label appears only when the count is non-null, non-empty and not exactly
 * "0". Its plural text is built only when the count is all digits, so a count like "1.2k" still
 * gets a Text, but an empty one.
 */
package app.home.components

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getRegular
import theme.getSize

@Composable
fun RatingView(
    modifier: Modifier,
    rating: String,
    ratingCount: String?,
) {
    val ratingCountVal = ratingCount.orEmpty()
    // Only the literal "0" is hidden, so a value such as "00" still shows the label.
    val showRatingCount = ratingCountVal.isNotEmpty() && ratingCount != "0"
    var ratingCountStr = ""

    // An empty string counts as digits-only but cannot be parsed
    if (ratingCount != null && ratingCount.isNotEmpty() && TextUtils.isDigitsOnly(ratingCount)) {
        // The parsed count serves as both the plural quantity and the format argument, so "12"
        // picks the form for 12 and inserts 12.
        ratingCountStr = pluralStringResource(
            R.plurals.rating,
            ratingCountVal.toInt(),
            ratingCount.toInt()
        )
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().n)
    ) {
        RatingChip(text = rating)
        if (showRatingCount) {
            Text(
                text = ratingCountStr,
                color = AppColors.B,
                style = MaterialTheme.getRegular().c
            )
        }
    }
}
