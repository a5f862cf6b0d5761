package app.home.components

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.pager.createImageRequest
import coil.compose.AsyncImage

/**
 * A tab's image: the URL that image holds, filling the tab. Reading image.value here redraws the
 * tab when the chosen image changes.
 */
@Composable
fun ProductImageContent(context: Context, image: State<String?>) {
    AsyncImage(
        model = createImageRequest(context, image.value),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Fit
    )
}
