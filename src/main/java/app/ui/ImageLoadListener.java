package app.ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.j;

/**
 * Use this where a callback is required but the result needs no handling. Both methods do nothing.
 */
public final class ImageLoadListener implements t2.ImageLoadCallback<Drawable> {


    @Override
    public void onResourceReady( Drawable resource, j target) {
        // Nothing to do once the image is ready
    }

    @Override public void onLoadFailed( @Nullable GlideException e, j target) {
        // Load failures are ignored
    }

}
