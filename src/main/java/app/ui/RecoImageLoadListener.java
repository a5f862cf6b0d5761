package app.ui;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.zalvilix.purplle.model.common.Items;

import app.helpers.VideoBundleUtilsKt;
import imagecallbacks.ImageLoadCallback;

/**
 * Keeps the loaded bitmap on the holder only when shouldPreloadVideo allows it for this item. A
 * failed load changes nothing.
 */
public final class RecoImageLoadListener implements ImageLoadCallback<Bitmap> {
    public final InnerProductAdapter adapter;
    public final Items item;
    public final InnerProductAdapter.ItemViewHolder holder;

    public RecoImageLoadListener(InnerProductAdapter innerProductAdapter, Items items, InnerProductAdapter.ItemViewHolder itemViewHolder) {
        this.adapter = innerProductAdapter;
        this.item = items;
        this.holder = itemViewHolder;
    }

    @Override // imagecallbacks.ImageLoadCallback
    public final void onResourceReady(Object obj, com.bumptech.glide.request.target.j jVar) {
        Bitmap bitmap = (Bitmap) obj;
        if (VideoBundleUtilsKt.shouldPreloadVideo(this.adapter.context, this.item.getPreloadVideo())) {
            this.holder.bitmap = bitmap;
        }
    }

    @Override // imagecallbacks.ImageLoadCallback
    public final void onLoadFailed(@Nullable GlideException glideException, com.bumptech.glide.request.target.j jVar) {
    }
}
