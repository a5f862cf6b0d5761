package app.returnorder.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import theme.getBold
import theme.getRegular
import theme.getSize

/**
 * Heading row of the reason sheet: the item's name at the start and its position at the end, in
 * endColor. isSub sets the start text in the smaller regular style.
 */
@Composable
fun ReturnAddLabel(modifier: Modifier, start: String, end: String, isSub: Boolean, endColor: Color) {
    Row(
        modifier = modifier.padding(MaterialTheme.getSize().horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().horizontalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = start,
            modifier = Modifier.weight(1f),
            style = if (isSub) MaterialTheme.getRegular().title else MaterialTheme.getBold().title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Text(text = end, color = endColor, style = MaterialTheme.getBold().label)
    }
}
