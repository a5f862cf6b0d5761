/*
 * Renders an optional list of strings as a vertical stack of bullet rows, each a small filled
 * circle followed by text. BulletPointsSection treats null as an empty list and emits nothing in
 * that case. Otherwise it creates one BulletText per entry, with the spacing taken from theme
 * sizes.
 */
package app.returnorder.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.getRegular
import theme.getSize

@Composable
fun BulletPointsSection(
    modifier: Modifier,
    list: List<String>?
){
    // A null list becomes empty, so both null and empty input skip the Column entirely rather than
    // leaving an empty spaced container.
    val bulletList = list ?: emptyList()
    if (bulletList.isNotEmpty()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().columnSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            bulletList.forEach { item ->
                BulletText(modifier= Modifier.fillMaxWidth(),text = item)
            }
        }
    }
}
@Composable
fun BulletText(
    modifier: Modifier,
    text: String,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(
        MaterialTheme.getSize().bulletSpacing)) {
        // The dot is pinned to the row top and pushed down by bulletTopPadding, overriding the
        // row's centered alignment, so it sits beside the first line of wrapped text. Padding
        // comes before size, clip and background, so the circle stays 6 dp and the padding is not
        // painted.
        Box(modifier = Modifier
            .align(alignment = Alignment.Top)
            .padding(0.dp, MaterialTheme.getSize().bulletTopPadding, 0.dp, 0.dp)
            .size(6.dp)
            .clip(CircleShape)
            .background(AppColors.bulletColor))
        Text(text = text, color = AppColors.bulletColor, style = MaterialTheme.getRegular().bulletText)
    }
}
