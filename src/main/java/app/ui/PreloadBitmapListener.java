package app.ui;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import app.helpers.VideoBundleUtilsKt;
import app.imageload.ImageLoadCallback;

import com.bumptech.glide.load.engine.GlideException;
import com.zalvilix.purplle.model.common.Items;

public final class PreloadBitmapListener implements ImageLoadCallback<Bitmap> {
    public final ShopListingAdapter owner;
    public final Items item;
    public final ShopListingAdapter.ListingViewHolder viewHolder;

    public PreloadBitmapListener(ShopListingAdapter shopListingAdapter, Items items, ShopListingAdapter.ListingViewHolder listingViewHolder) {
        this.owner = shopListingAdapter;
        this.item = items;
        this.viewHolder = listingViewHolder;
    }

    /**
     * Load failures are ignored, so the holder's thumbnail keeps whatever value it already had.
     */
    @Override
    public final void onLoadFailed(@Nullable GlideException glideException, com.bumptech.glide.request.target.j target) {
    }

    /**
     * The bitmap is kept as the thumbnail only when the item's preload video is playable;
     * otherwise it is dropped. A null holder is skipped.
     */
    @Override
    public final void onResourceReady(Object obj, com.bumptech.glide.request.target.j target) {
        Bitmap bitmap = (Bitmap) obj;
        ShopListingAdapter adapter = this.owner;
        if (VideoBundleUtilsKt.isVideoPlayable(adapter.context, this.item.getPreloadVideo())) {
            ShopListingAdapter.ListingViewHolder listingViewHolder = this.viewHolder;
            if (listingViewHolder != null) {
                listingViewHolder.thumbnailBitmap = bitmap;
            }
        }
    }
}
