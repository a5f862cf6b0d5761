/*
 * Shows a full-width, clickable image loaded from the widget view's URL, scaled to fill the width
 * so its height follows the image's aspect ratio. An image loader with GIF-capable decoding and a
 * request keyed on the URL are built together once per URL and reused across recompositions, then
 * handed to AsyncImage. A tap reports the whole widget view back to the caller, with no ripple.
 */
@file:JvmName("HorizontalImageWidgetKt")

package app.home.components

import android.os.Build
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.pager.clickableWithoutRipple
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.HorizontalImageWidgetView

@Composable
fun HorizontalImageWidget(
    modifier: Modifier,
    horizontalImageWidgetView: HorizontalImageWidgetView,
    onClick: (HorizontalImageWidgetView) -> Unit,
) {

    val placeholder = R.drawable.blush_purplle_image_placeholder
    // A null URL becomes an empty string, so the remember key and both cache keys are never null.
    val url = horizontalImageWidgetView.imageUrl.orEmpty()

    val context = LocalContext.current
    // Keyed only on url: a new URL rebuilds both loader and request, while recompositions with the
    // same URL reuse them.
    val imageRequest = remember(url) {
        val loader = ImageLoader.Builder(context)
            .components {
                // The ImageDecoder-based factory needs API 28 (P), so older devices get GifDecoder
                // and animated GIFs still decode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()

        // The URL is the data, the memory-cache key and the disk-cache key, so the same URL hits
        // the same cache entries; the color shows while loading and the drawable on error or null
        // data.
        val request = ImageRequest.Builder(context)
            .data(url)
            .memoryCacheKey(url)
            .diskCacheKey(url)
            .placeholder(com.zalvilix.purplle.R.color.placeholder_color)
            .error(placeholder)
            .fallback(placeholder)
            .build()

        // Paired as (loader, request), so first is read as imageLoader and second as model below.
        loader to request
    }

    AsyncImage(
        model = imageRequest.second,
        contentDescription = null,
        imageLoader = imageRequest.first,
        modifier = modifier.fillMaxWidth()
            .clickableWithoutRipple {
                onClick.invoke(horizontalImageWidgetView)
            },
        contentScale = ContentScale.FillWidth
    )
}
