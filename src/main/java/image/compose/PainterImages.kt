package image.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import request.ImageRequest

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
) {
    // The loader comes from the default slot on every composition. ImageFromRequest resolves it
    // the same way.
    val loader = resolveImageLoader(ImageLoaders.DEFAULT)
    // With neither painter set, the default transform is used. Otherwise error fills both trailing
    // painter slots. A listener is built only when onError is given.
    ImageFromState(
        ImageModelState(model, ModelEquality.DEFAULT, loader),
        contentDescription,
        modifier,
        if (placeholder == null && error == null) ImageLoader.DefaultTransform
        else PainterImageTransformer(placeholder, error, error),
        if (onError != null) StateListener(onError) else null,
        Alignment.Center,
        contentScale,
        1.0f,
        null,
        DrawScope.DefaultFilterQuality,
        true,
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
    // Forwards with center alignment and the default filter quality. The loader is resolved
    // exactly as in PainterImage.
    val loader = resolveImageLoader(ImageLoaders.DEFAULT)
    ImageFromRequestWithLoader(
        request,
        contentDescription,
        loader,
        modifier,
        Alignment.Center,
        contentScale,
        colorFilter,
        DrawScope.DefaultFilterQuality,
    )
}
