package app.ui;

import android.graphics.Bitmap;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.zalvilix.purplle.R;

import nl.d0_2;

/**
 * Shows a loaded bitmap in the gesture view, or one of two placeholder drawables from the other
 * callbacks.
 */
public final class ImageLoadCallback implements d0_2 {
    public final GestureImageView imageView;

    public ImageLoadCallback(GestureImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void a() {
        imageView.setImageResource(R.drawable.default_product_image_300_x_300);
    }

    @Override
    public final void b(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public final void c() {
        imageView.setImageResource(R.drawable.blush_purplle_image_placeholder);
    }
}
