package app.home.components

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.MutableState
import image.compose.ImageLoader

/*
* stores the loaded bitmap in the state, or null if it is not a bitmap
* */
class BitmapStateSetter(private val bitmapState: MutableState<Bitmap?>) : (ImageLoader.ImageLoadState) -> Unit {
    override fun invoke(loadState: ImageLoader.ImageLoadState) {

        // A drawable that is not a BitmapDrawable sets the state to null.
        bitmapState.value = (loadState.result.drawable as? BitmapDrawable)?.bitmap
    }
}
