/*
 * Implements ImageLoadCallback for Drawable loads; onLoaded and onFailed both return without
 * touching the target or keeping the result.
 */
package app.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import imageloading.ImageLoadCallback

class ImageLoadListener : ImageLoadCallback<Drawable> {

    override fun onLoaded(resource: Drawable, target: com.bumptech.glide.request.target.j<*>) {
        val drawable = resource
    }

    override fun onFailed(e: GlideException?, target: com.bumptech.glide.request.target.j<*>) = Unit
}
