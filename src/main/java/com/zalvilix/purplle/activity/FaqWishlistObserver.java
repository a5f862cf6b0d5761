/*
 * Applies a wishlist add or remove result to the FAQ screen's wishlist button. For a successful
 * product response it updates the wishlist manager, the button tag, label and heart icon, and
 * shows a toast. For failures it shows the server's or the resource's message. Status ordinal 1
 * shows the resource's UI message, ordinal 0 handles the response, and ordinal 2 leaves the screen
 * unchanged.
 */
package com.zalvilix.purplle.activity;

import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.user.WishListResponse;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.StringUtils2;

public final class FaqWishlistObserver implements Observer {
    public final FAQActivity activity;

    public FaqWishlistObserver(FAQActivity fAQActivity) {
        this.activity = fAQActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        int i = FAQActivity.DEFAULT_INT;
        this.activity.getClass();
        int ordinal = resource.status.ordinal();
        FAQActivity fAQActivity = this.activity;
        if (ordinal != 1) {
            if (ordinal != 0) {
                if (ordinal == 2) {
                    fAQActivity.getString(R.string.wishlist);
                    fAQActivity.getString(R.string.result_loading);
                    return;
                }
                return;
            }
            Object data = resource.data;
            // A null payload for ordinal 0 is ignored without any message.
            if (data != null) {
                WishListResponse wishListResponse = (WishListResponse) data;
                // Only responses whose type equals the localized product string, ignoring case,
                // update the button; any other type falls through to the resource's UI message
                // below.
                if (wishListResponse.getType() != null && wishListResponse.getType().equalsIgnoreCase(fAQActivity.getString(R.string.product))) {
                    if (wishListResponse.getStatus() != null && wishListResponse.getStatus().equalsIgnoreCase(fAQActivity.getString(R.string.success))) {
                        // Only the localized add action counts as an add; any other action,
                        // including null, is handled as a removal.
                        if (wishListResponse.getAction() != null && wishListResponse.getAction().equalsIgnoreCase(fAQActivity.getString(R.string.add))) {
                            // The manager is updated before isSaved is asked, so
                            // updateWishlistButton receives the new state. The button tag mirrors
                            // that state: TRUE after an add and FALSE after a removal.
                            fAQActivity.wishlistManager.saveForLater(wishListResponse.getDataPricing().getId());
                            Toast.makeText(PurplleApplication.T, R.string.added_wish_list, Toast.LENGTH_SHORT).show();
                            fAQActivity.wishlistButton.setTag(Boolean.TRUE);
                            fAQActivity.wishlistText.setText(fAQActivity.getString(R.string._wishlisted));
                            fAQActivity.wishlistIcon.setImageDrawable(ContextCompat.getDrawable(fAQActivity, R.drawable.blush_liked_heart_icon));
                            fAQActivity.updateWishlistButton(fAQActivity.wishlistManager.isSaved(wishListResponse.getDataPricing().getId()));
                            return;
                        }
                        fAQActivity.wishlistManager.removeSaved(wishListResponse.getDataPricing().getId());
                        fAQActivity.wishlistButton.setTag(Boolean.FALSE);
                        fAQActivity.wishlistText.setText(fAQActivity.getString(R.string._wishlist));
                        fAQActivity.wishlistIcon.setImageDrawable(ContextCompat.getDrawable(fAQActivity, R.drawable.blush_to_be_liked_heart_icon));
                        fAQActivity.updateWishlistButton(fAQActivity.wishlistManager.isSaved(wishListResponse.getDataPricing().getId()));
                        Toast.makeText(PurplleApplication.T, R.string.remove_wish_list, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (wishListResponse.getMessage() != null) {
                        Toast.makeText(PurplleApplication.T, wishListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        return;
                    }
                }
                String uiMessage = resource.getUiMessage();
                if (StringUtils2.isNotEmpty(uiMessage)) {
                    Toast.makeText(PurplleApplication.T, uiMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            return;
        }
        // Reached only for ordinal 1; a message that StringUtils2 reports as empty shows no toast.
        String errorMessage = resource.getUiMessage();
        if (StringUtils2.isNotEmpty(errorMessage)) {
            Toast.makeText(PurplleApplication.T, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
