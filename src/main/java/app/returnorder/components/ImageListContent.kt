/*
 * Lays out one AddImageSection per image type in a column, with a spacer on top and spacing only
 * between items. Clicks are forwarded with the type. Deletes are forwarded with the captured list
 * index and type, and the delete callback's own arguments are ignored.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.domain.models.return_order.ImageType
import theme.getSize

@Composable
fun ImageListContent(
    images: List<ImageType>,
    onImageClick: (ImageType) -> Unit,
    onImageAction: (index: Int, type: ImageType) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(MaterialTheme.getSize().sectionSpacing))
        images.forEachIndexed { index, type ->
            AddImageSection(
                Modifier.fillMaxWidth(), index, type,
                onAddImageClicked = { onImageClick(type) },
                onDeleteImageClicked = { _, _ -> onImageAction(index, type) }
            )
            // lastIndex is size minus one, so with three images spacers follow indices 0 and 1
            // only; an empty list shows just the top spacer.
            if (index != images.lastIndex) Spacer(Modifier.height(MaterialTheme.getSize().itemSpacing))
        }
    }
}
