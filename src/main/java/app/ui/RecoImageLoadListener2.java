package app.ui;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.zalvilix.purplle.model.RecoWidgetItem;

import app.helpers.VideoBundleUtilsKt;
import imageload.ImageLoadCallback;

/**
 * Stores the loaded {@link Bitmap} on the item holder when the item's
 * preload video is playable.
 */
public final class RecoImageLoadListener2 implements ImageLoadCallback<Bitmap> {
    public final InnerProductAdapter owner;
    public final RecoWidgetItem item;
    public final InnerProductAdapter.ItemViewHolder holder;

    public RecoImageLoadListener2(InnerProductAdapter owner, RecoWidgetItem item, InnerProductAdapter.ItemViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.target.j target) {
        // The bitmap is stored only when the item's preload video is playable. Otherwise the
        // holder's bitmap stays as it was.
        if (VideoBundleUtilsKt.isVideoPlayable(owner.context, item.getPreloadVideo())) {
            holder.bitmap = bitmap;
        }
    }

    @Override
    public void onLoadFailed(@Nullable GlideException glideException, com.bumptech.glide.request.target.j target) {
    }
}
