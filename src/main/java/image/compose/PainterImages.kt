package image.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest

/**
 * Image composable that takes the placeholder and error [Painter]s directly
 * (no [ImageRequest] builder required).
 */
@Composable
fun PainterImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    onError: ((Any?) -> Unit)? = null,
    contentScale: ContentScale = ContentScale.Fit,
    onState: ((AsyncImagePainter.State.Success) -> Unit)? = null,
) {
    // Coil's AsyncImage with the default image loader; error also stands in for the fallback.
    coil.compose.AsyncImage(
        model, contentDescription, modifier,
        placeholder = placeholder, error = error, onSuccess = onState, onError = onError, contentScale = contentScale,
    )
}

/** Image composable for a prepared [ImageRequest], centered. */
@Composable
fun ImageFromRequest(
    request: ImageRequest,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
) {
    // Forwards with center alignment and the default filter quality, with the default loader.
    coil.compose.AsyncImage(
        request, contentDescription, modifier,
        contentScale = contentScale, colorFilter = colorFilter,
    )
}
