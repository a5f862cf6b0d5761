/*
 * Glide listener for a product's preload bitmap. When the load succeeds and VideoBundleUtilsKt
 * reports the product's preload video as playable, the bitmap is stored on the view holder;
 * failures are ignored. Both callbacks return false, so Glide still delivers the result or the
 * error to its target as usual.
 */
package app.ui;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.zalvilix.purplle.model.common.MoreProductItem;

import app.helpers.VideoBundleUtilsKt;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class PreloadBitmapListener2 implements RequestListener<Bitmap> {

    public final ProductDetailAdapter adapter;
    public final MoreProductItem product;
    public final ProductDetailAdapter.ProductDetailViewHolder holder;

    public PreloadBitmapListener2(ProductDetailAdapter adapter, MoreProductItem product, ProductDetailAdapter.ProductDetailViewHolder holder) {
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // If the video is not playable, the holder's bitmap is left untouched, although the target
        // still receives the image.
        if (VideoBundleUtilsKt.isVideoPlayable(adapter.context, product.getPreloadVideo())) {
            holder.setProductBitmap(resource);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
