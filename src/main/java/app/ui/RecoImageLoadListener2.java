/*
 * Glide bitmap listener for a recommendation item: when the image arrives and the item's preload
 * video is playable, it keeps the bitmap on the row holder, and in every case lets Glide go on to
 * deliver the image to its target.
 */
package app.ui;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.zalvilix.purplle.model.RecoWidgetItem;

import app.helpers.VideoBundleUtilsKt;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Stores the loaded {@link Bitmap} on the item holder when the item's
 * preload video is playable.
 */
public final class RecoImageLoadListener2 implements RequestListener<Bitmap> {
    public final InnerProductAdapter owner;
    public final RecoWidgetItem item;
    public final InnerProductAdapter.ItemViewHolder holder;

    public RecoImageLoadListener2(InnerProductAdapter owner, RecoWidgetItem item, InnerProductAdapter.ItemViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        if (VideoBundleUtilsKt.isVideoPlayable(owner.context, item.getPreloadVideo())) {
            holder.bitmap = bitmap;
        }
        // Returning false means the listener has not consumed the result, so Glide still sets the
        // image on the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Failures are left to Glide's own error handling and the holder's bitmap is not touched.
        return false;
    }
}
