/*
 * Applies the result of a wishlist toggle for one product in GalbeNixActivity. A success with a
 * success status lets the response's action pick the direction: "add" saves the product id in
 * wishlistManager, and anything else removes it. The item's flag, the open sheet's heart icon and
 * colour, and the toast all follow that choice. Error and network error hide the progress bar and
 * show a generic toast.
 */
package com.zalvilix.purplle.activity;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.user.WishListResponse;
import com.zalvilix.purplle.model.videoCom.Item;

/**
 * Applies a wishlist add/remove result in {@link GalbeNixActivity}: records the saved state in the
 * cart manager, marks the item and redraws the open product sheet's heart, with a toast.
 */
public final class WishlistResultObserver implements Observer {
    public final GalbeNixActivity activity;
    public final String productId;
    public final Item item;

    public WishlistResultObserver(GalbeNixActivity activity, String productId, Item item) {
        this.activity = activity;
        this.productId = productId;
        this.item = item;
    }

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        switch (resource.status) {
            case SUCCESS: {
                activity.progressBar.setVisibility(View.GONE);
                WishListResponse response = (WishListResponse) resource.data;
                // A null response or a non-success status stops here with no toast; the progress
                // bar is already hidden.
                if (response == null || !activity.getString(R.string.success).equalsIgnoreCase(response.getStatus())) break;
                // Any action other than the add string, including null, is taken as a removal.
                boolean added = activity.getString(R.string.add).equalsIgnoreCase(response.getAction());
                if (added) {
                    activity.wishlistManager.saveForLater(productId);
                } else {
                    activity.wishlistManager.removeSaved(productId);
                }
                // 1 marks the item as wishlisted and 0 as not.
                item.setIfInWishlist(added ? 1 : 0);
                // The sheet or its icon may be absent; the saved state and the item flag above are
                // updated either way.
                if (activity.productDetailsSheet != null && activity.productDetailsSheet.wishlistIcon != null) {
                    activity.productDetailsSheet.wishlistIcon.setText(activity.getString(added ? R.string.favourite_filled_icon_id : R.string.favourite_unfilled_icon_id));
                    activity.productDetailsSheet.wishlistIcon.setTextColor(activity.getResources().getColor(added ? R.color.primary_purple_color_revamp : R.color.favourite_unfilled_color));
                }
                Toast.makeText(activity, activity.getString(added ? R.string.added_wish_list : R.string.remove_wish_list), Toast.LENGTH_SHORT).show();
                break;
            }
            case ERROR:
            case NETWORK_ERROR:
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, activity.getString(R.string.some_error_happened), Toast.LENGTH_SHORT).show();
                break;
            default:
                // Loading and any other state leave the progress bar as it is.
                break;
        }
    }
}
