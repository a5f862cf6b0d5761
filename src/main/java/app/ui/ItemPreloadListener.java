package app.ui;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.j;
import com.zalvilix.purplle.model.common.Items;

import requests.ImageLoadCallback;
import app.helpers.VideoBundleUtilsKt;

/**
 * Keeps the loaded preview bitmap on the holder, but only while the item's preload video can play.
 */
public final class ItemPreloadListener implements ImageLoadCallback<Bitmap> {
    public final InnerProductAdapter adapter;
    public final Items items;
    public final InnerProductAdapter.ItemViewHolder holder1;
    @Override
    public final void onReady(Object obj, j target) {
        Bitmap bitmap = (Bitmap) obj;
        if (VideoBundleUtilsKt.isVideoPlayable(this.adapter.context, this.items.getPreloadVideo())) {
            this.holder1.bitmap = bitmap;
        }
    }

    /**
     * A failed load leaves the holder's bitmap as it was.
     */
    @Override
    public final void onFailed(@Nullable GlideException glideException, j target) {
    }


    public ItemPreloadListener(InnerProductAdapter InnerProductAdapter , Items items,  InnerProductAdapter.ItemViewHolder ItemViewHolder) {
        this.adapter = InnerProductAdapter;
        this.items = items;
        this.holder1 = ItemViewHolder;
    }
}
