/*
 * Glide callback for a recommendation widget item's image. It keeps the loaded bitmap on the
 * holder when the item's preload video can play, and does nothing on failure. Returning false from
 * both methods keeps Glide's default delivery.
 */
package app.ui;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.helpers.VideoBundleUtilsKt;

import com.bumptech.glide.load.engine.GlideException;
import com.zalvilix.purplle.model.RecoWidgetItem;

public final class RecoImageLoadListener3 implements RequestListener<Bitmap> {

    public final InnerProductAdapter adapter;
    public final RecoWidgetItem item;
    public final InnerProductAdapter.ItemViewHolder holder;

    public RecoImageLoadListener3(InnerProductAdapter adapter, RecoWidgetItem item, InnerProductAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = resource;
        // Playability is checked against the adapter's context and the item's preload video. When
        // it fails, holder.bitmap is not touched.
        if (VideoBundleUtilsKt.isVideoPlayable(adapter.context, item.getPreloadVideo())) {
            holder.bitmap = bitmap;
        }
        // False lets Glide still set the bitmap on the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException exc, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Failure is left to Glide's usual error handling.
        return false;
    }
}
