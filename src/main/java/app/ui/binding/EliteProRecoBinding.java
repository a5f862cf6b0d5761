/*
 * Inflates a product recommendation card and keeps the views that callers use: the add-to-cart
 * text, the added-to-cart row with its tick and label, the product image and the product name.
 * inflate checks eleven child IDs in a fixed order and throws on the first one that is missing.
 * The layout must therefore keep all eleven, even though five are only checked and not stored. The
 * root must be a MaterialCardView, which fills both the root field and the card field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class EliteProRecoBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootCard;
    @NonNull
    public final PurplleTextView addToCart;
    @NonNull
    public final LinearLayout clAddedToCart;
    @NonNull
    public final ImageView ivTick;
    @NonNull
    public final ImageView productImage;
    /**
     * When built by inflate, this is the same instance as rootCard.
     */
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final PurplleTextView productName;
    @NonNull
    public final PurplleTextView tvAddedToCart;

    public EliteProRecoBinding(@NonNull MaterialCardView rootCard, @NonNull PurplleTextView addToCart,
            @NonNull LinearLayout clAddedToCart, @NonNull ImageView ivTick, @NonNull ImageView productImage,
            @NonNull MaterialCardView cardView, @NonNull PurplleTextView productName,
            @NonNull PurplleTextView tvAddedToCart) {
        this.rootCard = rootCard;
        this.addToCart = addToCart;
        this.clAddedToCart = clAddedToCart;
        this.ivTick = ivTick;
        this.productImage = productImage;
        this.cardView = cardView;
        this.productName = productName;
        this.tvAddedToCart = tvAddedToCart;
    }

    @NonNull
    public static EliteProRecoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // attachToRoot is false, so the view is created but not added to viewGroup; the caller
        // must add getRoot() itself. A null viewGroup is allowed.
        View rootView = layoutInflater.inflate(R.layout.elite_pro_reco, viewGroup, false);
        int id;
        PurplleTextView addToCartTextView = (PurplleTextView) ViewBindings.findChildViewById(rootView, R.id.add_to_cart);
        if (addToCartTextView != null) {
            LinearLayout addedToCartLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.cl_added_to_cart);
            if (addedToCartLayout != null) {
                // image_frame_list, item_price, offer_price, product_layout and
                // product_list_item_root are fetched only to prove they exist. Their references
                // are not kept.
                RelativeLayout imageFrameList = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.image_frame_list);
                if (imageFrameList != null) {
                    PurplleTextView itemPrice = (PurplleTextView) ViewBindings.findChildViewById(rootView, R.id.item_price);
                    if (itemPrice != null) {
                        ImageView tickIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_tick);
                        if (tickIcon != null) {
                            PurplleTextView offerPrice = (PurplleTextView) ViewBindings.findChildViewById(rootView, R.id.offer_price);
                            if (offerPrice != null) {
                                ImageView productImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.product_image);
                                if (productImage != null) {
                                    // The root is cast only after the first seven lookups succeed.
                                    // A root that is not a MaterialCardView throws
                                    // ClassCastException here, not the missing-view exception.
                                    MaterialCardView rootCard = (MaterialCardView) rootView;
                                    RelativeLayout productLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.product_layout);
                                    if (productLayout != null) {
                                        PercentVisibleLayout percentVisibleLayout = (PercentVisibleLayout) ViewBindings.findChildViewById(rootView, R.id.product_list_item_root);
                                        if (percentVisibleLayout != null) {
                                            PurplleTextView productNameText = (PurplleTextView) ViewBindings.findChildViewById(rootView, R.id.product_name);
                                            if (productNameText != null) {
                                                PurplleTextView tvAddedToCart = (PurplleTextView) ViewBindings.findChildViewById(rootView, R.id.tv_added_to_cart);
                                                if (tvAddedToCart != null) {
                                                    // rootCard is passed as both rootCard and cardView,
                                                    // so both fields refer to one object.
                                                    return new EliteProRecoBinding(rootCard, addToCartTextView, addedToCartLayout, tickIcon, productImage, rootCard, productNameText, tvAddedToCart);
                                                }
                                                id = R.id.tv_added_to_cart;
                                            } else {
                                                id = R.id.product_name;
                                            }
                                        } else {
                                            id = R.id.product_list_item_root;
                                        }
                                    } else {
                                        id = R.id.product_layout;
                                    }
                                } else {
                                    id = R.id.product_image;
                                }
                            } else {
                                id = R.id.offer_price;
                            }
                        } else {
                            id = R.id.iv_tick;
                        }
                    } else {
                        id = R.id.item_price;
                    }
                } else {
                    id = R.id.image_frame_list;
                }
            } else {
                id = R.id.cl_added_to_cart;
            }
        } else {
            id = R.id.add_to_cart;
        }
        // Only the first missing ID in lookup order is reported. For example, if both iv_tick and
        // product_name are absent, the message names only iv_tick.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootCard;
    }
}
