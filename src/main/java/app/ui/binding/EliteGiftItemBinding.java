/*
 * Holds references to the views of a gift item layout with a ConstraintLayout root, so callers
 * avoid repeated lookups. bind looks up the five required children in turn, and builds the binding
 * only when all of them exist. Otherwise it throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class EliteGiftItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivProduct;
    @NonNull
    public final PurplleTextView tvChooseGift;
    @NonNull
    public final PurplleTextView tvEliteGiftAdded;
    @NonNull
    public final PurplleTextView tvFree;
    @NonNull
    public final PurplleTextView tvProductName;

    public EliteGiftItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivProduct,
            @NonNull PurplleTextView tvChooseGift, @NonNull PurplleTextView tvEliteGiftAdded,
            @NonNull PurplleTextView tvFree, @NonNull PurplleTextView tvProductName) {
        this.rootLayout = rootLayout;
        this.ivProduct = ivProduct;
        this.tvChooseGift = tvChooseGift;
        this.tvEliteGiftAdded = tvEliteGiftAdded;
        this.tvFree = tvFree;
        this.tvProductName = tvProductName;
    }

    /**
     * The view passed in must itself be the ConstraintLayout root. If it is not, the cast throws
     * ClassCastException, but only after all five children have been found.
     */
    @NonNull
    public static EliteGiftItemBinding bind(@NonNull View inputItem) {
        int id;
        ImageView productImageView = (ImageView) ViewBindings.findChildViewById(inputItem, R.id.iv_product);
        if (productImageView != null) {
            PurplleTextView chooseGiftTextView = (PurplleTextView) ViewBindings.findChildViewById(inputItem, R.id.tv_choose_gift);
            if (chooseGiftTextView != null) {
                PurplleTextView eliteGiftAddedTextView = (PurplleTextView) ViewBindings.findChildViewById(inputItem, R.id.tv_elite_gift_added);
                if (eliteGiftAddedTextView != null) {
                    PurplleTextView freeTextView = (PurplleTextView) ViewBindings.findChildViewById(inputItem, R.id.tv_free);
                    if (freeTextView != null) {
                        PurplleTextView productNameTextView = (PurplleTextView) ViewBindings.findChildViewById(inputItem, R.id.tv_product_name);
                        if (productNameTextView != null)
                        {
                            return new EliteGiftItemBinding((ConstraintLayout) inputItem, productImageView,
                                    chooseGiftTextView, eliteGiftAddedTextView, freeTextView, productNameTextView);
                        }
                        // Each else branch records the ID of the first lookup that returned null.
                        // The checks run in this order: image, choose-gift, gift-added, free,
                        // product name.
                        id = R.id.tv_product_name;
                    } else {
                        id = R.id.tv_free;
                    }
                } else {
                    id = R.id.tv_elite_gift_added;
                }
            } else {
                id = R.id.tv_choose_gift;
            }
        } else {
            id = R.id.iv_product;
        }
        // For example, if tv_free is missing, the message ends with that view's full resource
        // name, and the product-name lookup never runs.
        throw new NullPointerException("Missing required view with ID: ".concat(inputItem.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        // This is the same object that was passed to bind.
        return rootLayout;
    }
}
