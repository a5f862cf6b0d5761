/*
 * Handles wishlist results for the variant bottom sheet. On SUCCESS with product-type data and a
 * success status, an add action saves the item id in wishlistManager and sets the button tag,
 * label and heart icon to wishlisted. Any other action removes the id and resets those views. In
 * both cases a ProductDetailActivity host is told the new saved state. Every other outcome shows
 * at most a toast.
 */
package app.ui.callbacks;

import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.dialog.VariantBottomSheetDialogNew;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.user.WishListResponse;

import app.helpers.StringUtils2;

/**
 * Applies wishlist add/remove results to the variant bottom sheet and, when shown
 * over the product page, to {@link ProductDetailActivity}.
 */
public final class WishlistObserver implements Observer {

    /**
     * Supplies the strings, context, wishlist views, wishlistManager and host activity used by
     * onChanged.
     */
    public final VariantBottomSheetDialogNew sheet;

    public WishlistObserver(VariantBottomSheetDialogNew sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onChanged(Object response) {
        // The unchecked cast requires every emitted value to be a Resource; anything else throws
        // ClassCastException.
        Resource resource = (Resource) response;

        switch (resource.status) {
            case SUCCESS:
                // SUCCESS without data does nothing and shows no toast.
                if (resource.data != null) {
                    WishListResponse wishListResponse = (WishListResponse) resource.data;
                    // Type, status and action are compared case-insensitively with string
                    // resources; a null field fails its check instead of throwing.
                    if (wishListResponse.getType() != null &&
                            wishListResponse.getType().equalsIgnoreCase(sheet.getString(R.string.product))) {
                        if (wishListResponse.getStatus() != null &&
                                wishListResponse.getStatus().equalsIgnoreCase(sheet.getString(R.string.success))) {
                            // Any action other than add, including null, is handled as a removal.
                            if (wishListResponse.getAction() != null &&
                                    wishListResponse.getAction().equalsIgnoreCase(sheet.getString(R.string.add))) {
                                // The local saved state is updated first, so the isSaved call
                                // below reflects the change.
                                sheet.wishlistManager.saveForLater(wishListResponse.getDataPricing().getId());
                                Toast.makeText(sheet.getContext(), R.string.added_wish_list, Toast.LENGTH_SHORT).show();
                                // The Boolean tag records the current wishlist state on the
                                // button.
                                sheet.wishlistButton.setTag(true);
                                sheet.wishlistText.setText(sheet.getString(R.string._wishlisted));
                                sheet.wishlistIcon.setImageDrawable(ContextCompat.getDrawable(
                                        sheet.getContext(), R.drawable.blush_liked_heart_icon));

                                // Only a ProductDetailActivity host is synced; with any other
                                // host, only the sheet is updated.
                                if (sheet.getActivity() != null &&
                                        sheet.getActivity() instanceof ProductDetailActivity) {
                                    ((ProductDetailActivity) sheet.getActivity()).updateWishlistButton(
                                            sheet.wishlistManager.isSaved(wishListResponse.getDataPricing().getId()));
                                }
                            } else {
                                // Removes the id before the isSaved lookup, so the activity is
                                // told false.
                                sheet.wishlistManager.removeSaved(wishListResponse.getDataPricing().getId());
                                sheet.wishlistButton.setTag(false);
                                sheet.wishlistText.setText(sheet.getString(R.string._wishlist));
                                sheet.wishlistIcon.setImageDrawable(ContextCompat.getDrawable(
                                        sheet.getContext(), R.drawable.blush_to_be_liked_heart_icon));

                                if (sheet.getActivity() != null &&
                                        sheet.getActivity() instanceof ProductDetailActivity) {
                                    ((ProductDetailActivity) sheet.getActivity()).updateWishlistButton(
                                            sheet.wishlistManager.isSaved(wishListResponse.getDataPricing().getId()));
                                }
                                // For a removal the toast comes after the activity sync; for an
                                // add it comes before the views change.
                                Toast.makeText(sheet.getContext(), R.string.remove_wish_list, Toast.LENGTH_SHORT).show();
                            }
                        } else if (wishListResponse.getMessage() != null) {
                            // A non-success status shows the server message if there is one; a
                            // null message gives no feedback.
                            Toast.makeText(sheet.getContext(),
                                    wishListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A type other than product falls back to the resource's UI message, shown
                        // only when StringUtils2.isNotEmpty accepts it.
                        String uiMessage = resource.getUiMessage();
                        if (StringUtils2.isNotEmpty(uiMessage)) {
                            Toast.makeText(sheet.getContext(), uiMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            // Errors use the same UI message rule as a non-product success.
            case ERROR:
                String uiMessage = resource.getUiMessage();
                if (StringUtils2.isNotEmpty(uiMessage)) {
                    Toast.makeText(sheet.getContext(), uiMessage, Toast.LENGTH_SHORT).show();
                }
                break;
            // Any other status is ignored.
            default:
                break;
        }
    }
}
