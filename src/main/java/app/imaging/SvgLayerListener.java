package app.imaging;

import android.graphics.drawable.PictureDrawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * A PictureDrawable draws only in software, so the image view's layer is made a software layer for
 * a loaded SVG (and given back to the default on failure); the result is then handed to listener.
 */
public final class SvgLayerListener implements RequestListener<PictureDrawable> {
    public RequestListener<PictureDrawable> listener;

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        if (target instanceof ImageViewTarget) {
            ((ImageViewTarget<?>) target).getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        return listener != null && listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        if (target instanceof ImageViewTarget) {
            ((ImageViewTarget<?>) target).getView().setLayerType(View.LAYER_TYPE_NONE, null);
        }
        return listener != null && listener.onLoadFailed(e, model, target, isFirstResource);
    }
}
