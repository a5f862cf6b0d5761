package app.compose.layout

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

// Recibe el estado de una carga de imagen exitosa y guarda su Bitmap
// en un estado observable (null si el drawable no es un BitmapDrawable).
class BitmapStateUpdater(
    val mutableStateImageBitmap: MutableState<Bitmap?>
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(p1: AsyncImagePainter.State.Success) {
        // Drawable obtenido de la carga.
        val drawable = p1.result.drawable

        // Solo un BitmapDrawable aporta un Bitmap.
        val bitmapDrawable = drawable as? BitmapDrawable
        // Any other drawable type yields null, which clears a bitmap stored by an earlier load
        // instead of keeping it.
        val bitmap: Bitmap? = bitmapDrawable?.bitmap

        mutableStateImageBitmap.value = bitmap
    }
}
