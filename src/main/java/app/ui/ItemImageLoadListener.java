package app.ui;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import app.callbacks.ImageLoadCallback;
import app.helpers.VideoBundleUtilsKt;

import com.bumptech.glide.load.engine.GlideException;
import com.zalvilix.purplle.model.common.Items;

public final class ItemImageLoadListener implements ImageLoadCallback<Bitmap> {
    public final ShopListingAdapter adapter;
    public final Items item;
    public final ShopListingAdapter.ListingViewHolder holder;

    public ItemImageLoadListener(ShopListingAdapter shopListingAdapter, Items items, ShopListingAdapter.ListingViewHolder listingViewHolder) {
        this.adapter = shopListingAdapter;
        this.item = items;
        this.holder = listingViewHolder;
    }

    @Override
    public final void onLoaded(Object obj, com.bumptech.glide.request.target.j target) {
        Bitmap bitmap = (Bitmap) obj;
        // The bitmap is kept as the holder's thumbnail only when the item's preload video is
        // playable. Otherwise it is discarded.
        if (VideoBundleUtilsKt.isVideoPlayable(this.adapter.context, this.item.getPreloadVideo())) {
            this.holder.thumbnailBitmap = bitmap;
        }
    }

    @Override
    public final void onFailed(@Nullable GlideException glideException, com.bumptech.glide.request.target.j target) {
    }
}
