/*
 * Shows a horizontally scrolling row of small rounded labels, one per string, with 6dp gaps and
 * 16dp horizontal padding. Because LazyRow is lazy, only the labels in view are composed.
 */
package app.cymevia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.getBold

@Composable
fun QuickViewProductTag(tags: List<String>) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        items(tags) { tag ->
            QuickViewProductTagItem(tag)
        }
    }
}

/**
 * A null text still draws a chip, with empty text but its background and padding intact.
 */
@Composable
fun QuickViewProductTagItem(text: String?) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(AppColors.tagBackground),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text ?: "",
            color = AppColors.tagText,
            style = MaterialTheme.getBold().caption,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 5.5.dp)
        )
    }
}
