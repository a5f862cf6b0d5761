/*
 * Turns a loaded image state into a callback carrying its bitmap, or null when the loaded drawable
 * is not a BitmapDrawable.
 */
package app.home.components

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import image.compose.LoadingPainter

internal class BitmapStateMapper(
    private val onBitmap: (Bitmap?) -> Unit
) : (LoadingPainter.LoadState.Loaded) -> Unit {
    override fun invoke(state: LoadingPainter.LoadState.Loaded) {

        val b = (state.result.drawable as? BitmapDrawable)?.bitmap
        onBitmap(b)
    }
}
