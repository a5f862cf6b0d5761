/*
 * Picasso target that puts a loaded bitmap into a gesture-enabled image view. It shows a
 * placeholder while loading and a default product image on failure.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.zalvilix.purplle.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class ImageLoadCallback implements Target {
    public final GestureImageView imageView;

    public ImageLoadCallback(GestureImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // On failure the 300 x 300 default replaces the placeholder set in onPrepareLoad.
        imageView.setImageResource(R.drawable.default_product_image_300_x_300);
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The bitmap is set as delivered; no scaling or transformation is applied here.
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
        imageView.setImageResource(R.drawable.blush_purplle_image_placeholder);
    }
}
