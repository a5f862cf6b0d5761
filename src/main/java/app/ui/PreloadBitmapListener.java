/*
 * Glide listener for a listing thumbnail. It keeps the loaded bitmap on the view holder when the
 * item has a playable preload video, and it never consumes the load result.
 */
package app.ui;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import app.helpers.VideoBundleUtilsKt;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.GlideException;
import com.zalvilix.purplle.model.common.Items;

public final class PreloadBitmapListener implements RequestListener<Bitmap> {
    public final ShopListingAdapter owner;
    public final Items item;
    public final ShopListingAdapter.ListingViewHolder viewHolder;

    public PreloadBitmapListener(ShopListingAdapter shopListingAdapter, Items items, ShopListingAdapter.ListingViewHolder listingViewHolder) {
        this.owner = shopListingAdapter;
        this.item = items;
        this.viewHolder = listingViewHolder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure on the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap obj, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) obj;
        ShopListingAdapter adapter = this.owner;
        // The bitmap is stored only when the item's preload video can play; otherwise the holder's
        // thumbnailBitmap is left unchanged.
        if (VideoBundleUtilsKt.isVideoPlayable(adapter.context, this.item.getPreloadVideo())) {
            ShopListingAdapter.ListingViewHolder listingViewHolder = this.viewHolder;
            if (listingViewHolder != null) {
                listingViewHolder.thumbnailBitmap = bitmap;
            }
        }
        // Returning false lets Glide still deliver the bitmap to its target.
        return false;
    }
}
