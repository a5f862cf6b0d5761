/*
 * Glide callback for a shop listing item's image. When the item's preload video is playable, the
 * decoded bitmap is kept on the view holder; a failed load is ignored. Both callbacks return
 * false, so Glide still handles the result as it normally would.
 */
package app.ui;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import app.helpers.VideoBundleUtilsKt;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalvilix.purplle.model.common.Items;

public final class ItemImageLoadListener implements RequestListener<Bitmap> {
    public final ShopListingAdapter adapter;
    public final Items item;
    public final ShopListingAdapter.ListingViewHolder holder;

    public ItemImageLoadListener(ShopListingAdapter shopListingAdapter, Items items, ShopListingAdapter.ListingViewHolder listingViewHolder) {
        this.adapter = shopListingAdapter;
        this.item = items;
        this.holder = listingViewHolder;
    }

    @Override
    public final boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        if (VideoBundleUtilsKt.isVideoPlayable(this.adapter.context, this.item.getPreloadVideo())) {
            // The bitmap is stored only for items with a playable video. For other items the
            // holder's bitmap field is left as it was.
            this.holder.bitmap = bitmap;
        }
        // Returning false lets Glide go on to put the bitmap into its target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // False leaves the failure to Glide's normal error handling.
        return false;
    }
}
