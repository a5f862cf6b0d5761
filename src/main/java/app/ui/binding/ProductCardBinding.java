/*
 * Bundles a product card's views under a ConstraintLayout root: image, close icon, name, price,
 * offer price, discount and action texts. It also holds two nested bindings, one for product
 * details and one for a toolbar. There is no bind or inflate method, so an instance comes only
 * from the constructor, using views the caller has already resolved.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

public final class ProductCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * This is a nested binding object, not a view. Its views are reached through its own fields.
     */
    @NonNull
    public final ProductDetailsBinding productDetails;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final PurplleTextView nameText;
    @NonNull
    public final PurplleTextView priceText;
    @NonNull
    public final PurplleTextView offerPriceText;
    @NonNull
    public final PurplleTextView discountText;
    @NonNull
    public final PurplleTextView actionText;

    /**
     * Each argument is stored as given, without checks. Five parameters share the text view type,
     * so swapping two of them compiles but shows data in the wrong view.
     */
    public ProductCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull ProductDetailsBinding productDetails,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView productImage, @NonNull ImageView closeIcon,
            @NonNull ToolbarBinding toolbar, @NonNull PurplleTextView nameText, @NonNull PurplleTextView priceText,
            @NonNull PurplleTextView offerPriceText, @NonNull PurplleTextView discountText,
            @NonNull PurplleTextView actionText) {
        this.rootLayout = rootLayout;
        this.productDetails = productDetails;
        this.contentLayout = contentLayout;
        this.productImage = productImage;
        this.closeIcon = closeIcon;
        this.toolbar = toolbar;
        this.nameText = nameText;
        this.priceText = priceText;
        this.offerPriceText = offerPriceText;
        this.discountText = discountText;
        this.actionText = actionText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
