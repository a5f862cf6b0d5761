package app.ui;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import app.callbacks.ImageLoadCallback;
import app.helpers.VideoBundleUtilsKt;

import com.bumptech.glide.load.engine.GlideException;
import com.zalvilix.purplle.model.RecoWidgetItem;

public final class RecoImageLoadListener3 implements ImageLoadCallback<Bitmap> {

    public final InnerProductAdapter adapter;
    public final RecoWidgetItem item;
    public final InnerProductAdapter.ItemViewHolder holder;

    public RecoImageLoadListener3(InnerProductAdapter adapter, RecoWidgetItem item, InnerProductAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onLoaded(Object resource, com.bumptech.glide.request.target.j target) {
        Bitmap bitmap = (Bitmap) resource;
        // The bitmap is kept on the holder only when the item's preload video is playable.
        // Otherwise it is discarded.
        if (VideoBundleUtilsKt.isVideoPlayable(adapter.context, item.getPreloadVideo())) {
            holder.bitmap = bitmap;
        }
    }

    @Override
    public final void onFailed(@Nullable GlideException exc, com.bumptech.glide.request.target.j target) {
    }
}
