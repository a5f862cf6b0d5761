/*
 * Shows a rating chip next to a review-count caption that follows plural rules. Nothing is drawn
 * at all when the count is null, empty or exactly "0".
 */
package app.compose.layout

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
fun RatingView(modifier:Modifier = Modifier, rating:String, count:String?) {
    var reviewText = ""
    val ratingCount = count ?: ""
    // isDigitsOnly("") is true, so an empty count must be excluded before parsing
    if (count != null && count.isNotEmpty() && TextUtils.isDigitsOnly(count)) {
        val ratingInt = count.toInt()
        // The parsed count both picks the plural form and fills the format argument, so 12 selects
        // the form for 12 and is inserted as 12. A count such as "1.2k" skips this branch and
        // leaves reviewText empty.
        reviewText = pluralStringResource(R.plurals.rating, ratingCount.toInt(), ratingInt)
    }
    // The comparison is on the raw string, so "00" does not count as zero and the row is still
    // shown.
    val isReviewVisible = ratingCount.isNotEmpty() && ratingCount != "0"
    if (ratingCount.isNotEmpty() && ratingCount != "0") {
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().ratingSpacing), verticalAlignment = Alignment.CenterVertically) {
            RatingChip(text = rating)
            if (isReviewVisible) {
                Text(text = reviewText, color = AppColors.reviewCountText, style = MaterialTheme.getRegular().caption)
            }
        }
    }

}
