/*
 * Glide request listener for a product image in InnerProductAdapter. When the item has a playable
 * preload video, it keeps the loaded bitmap on the row's holder. It never consumes the result, so
 * Glide still displays the image normally.
 */
package app.ui;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.zalvilix.purplle.model.common.Items;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.helpers.VideoBundleUtilsKt;

public final class ItemPreloadListener implements RequestListener<Bitmap> {
    public final InnerProductAdapter adapter;
    public final Items items;
    public final InnerProductAdapter.ItemViewHolder holder1;
    @Override
    public boolean onResourceReady(Bitmap obj, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = obj;
        // The bitmap is kept only when the preload video is playable in the adapter's context.
        // Otherwise the holder's bitmap field is left unchanged.
        if (VideoBundleUtilsKt.isVideoPlayable(this.adapter.context, this.items.getPreloadVideo())) {
            this.holder1.bitmap = bitmap;
        }
        // Returning false lets Glide go on to deliver the bitmap to the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Failures are left to Glide's default handling, and the holder's bitmap is not touched.
        return false;
    }


    public ItemPreloadListener(InnerProductAdapter InnerProductAdapter , Items items,  InnerProductAdapter.ItemViewHolder ItemViewHolder) {
        this.adapter = InnerProductAdapter;
        this.items = items;
        this.holder1 = ItemViewHolder;
    }
}
