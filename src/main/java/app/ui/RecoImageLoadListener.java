/*
 * Observes a Glide bitmap load for an item in InnerProductAdapter and keeps the loaded bitmap on
 * the item's holder, but only when the item's preload video is playable in the adapter's context.
 */
package app.ui;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.zalvilix.purplle.model.common.Items;

import app.helpers.VideoBundleUtilsKt;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class RecoImageLoadListener implements RequestListener<Bitmap> {
    public final InnerProductAdapter adapter;
    public final Items item;
    public final InnerProductAdapter.ItemViewHolder holder;

    public RecoImageLoadListener(InnerProductAdapter innerProductAdapter, Items items, InnerProductAdapter.ItemViewHolder itemViewHolder) {
        this.adapter = innerProductAdapter;
        this.item = items;
        this.holder = itemViewHolder;
    }

    @Override // imagecallbacks.ImageLoadCallback
    public boolean onResourceReady(Bitmap obj, Object model, Target<Bitmap> jVar, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = obj;
        if (VideoBundleUtilsKt.isVideoPlayable(this.adapter.context, this.item.getPreloadVideo())) {
            this.holder.bitmap = bitmap;
        }
        // Returning false lets Glide go on to deliver the bitmap to its target as usual.
        return false;
    }

    @Override // imagecallbacks.ImageLoadCallback
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Bitmap> jVar, boolean isFirstResource) {
        // False here leaves failure handling to Glide's normal path.
        return false;
    }
}
