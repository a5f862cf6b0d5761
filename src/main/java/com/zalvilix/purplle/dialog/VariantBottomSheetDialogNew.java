/*
 * A bottom sheet for choosing among a product's variants. It shows a gallery with dot indicators,
 * prices, rating, a wishlist button and an add-to-cart button. onCreateView binds the product
 * passed in the arguments and calls fetchVariants. onResponse, the network callback, then handles
 * either an add-to-cart result or the variant list. For the variant list it builds section rows
 * for the recycler and price chips for quantities, then binds the first item. A variant tap goes
 * through onVariantSelected2: it sets selectedItem and userSelected, so later fetches use a
 * per-product path and the recycler adapter is no longer replaced. Most handlers use selectedItem
 * when it is valid and fall back to the argument product otherwise. The add-to-cart label doubles
 * as state, and onClick compares it against string resources to decide what a tap does.
 */
package com.zalvilix.purplle.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.JoinedLabel;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import app.ui.callbacks.VariantChipCheckedListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ActionClickListener;
import com.zalvilix.purplle.activity.ActivityResultHandler;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.commonViews.CommonBottomSheetCall;
import com.zalvilix.purplle.model.Header;
import com.zalvilix.purplle.model.ItemDetail.DataSocialaction;
import com.zalvilix.purplle.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.model.ItemDetail.ItemWidget;
import com.zalvilix.purplle.model.ItemDetail.ItemsItem;
import com.zalvilix.purplle.model.ItemDetail.MultipleVariants;
import com.zalvilix.purplle.model.ItemDetail.ProductImages;
import com.zalvilix.purplle.model.ItemDetail.TabsItem;
import com.zalvilix.purplle.model.ItemDetail.Variants;
import com.zalvilix.purplle.model.ItemDetail.VariantsResponseNew;
import com.zalvilix.purplle.model.common.DataSocialAction;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.writeReview.Item;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import helpers.NetworkUtils;
import app.helpers.StringUtils2;

import app.api.ApiUtils;

import app.callbacks.ItemTyped;
import app.callbacks.ResultCallback;

import app.core2.CartManager;

import app.model2.ProductDetails2;

import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;

import app.ui.ItemGroupAdapter;
import app.ui.ProductGalleryAdapter;
import app.ui.ShopListingAdapter;
import app.ui.VariantAdapter;

import app.ui.callbacks.TopSnapSmoothScroller;
import app.ui.callbacks.SheetPeekRunnable;
import app.ui.callbacks.TouchInterceptListener;
import app.ui.callbacks.VariantChipScrollListener;
import app.ui.callbacks.VariantPageChangeListener;
import app.ui.callbacks.VariantTabClickListener;
import app.ui.callbacks.WishlistObserver;

import app.viewmodels.WishlistViewModel;

import analytics2.EventDataBuilder;

import chips.FilterChipListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements three roles. It is the click listener for the close, wishlist, cart and product-name
 * views. It is the ResultCallback whose onResponse and reportEvent receive network results and
 * errors. It is the listener for variant taps from VariantAdapter. Fields are public, and several
 * helper listeners are constructed with this instance, so they can reach the fields directly.
 */
public class VariantBottomSheetDialogNew extends BottomSheetDialogFragment implements View.OnClickListener, ResultCallback<String>, VariantAdapter.OnVariantClickListener {

    /**
     * Handed to the first ItemGroupAdapter built in onCreateView. This class never adds to it, so
     * the recycler starts empty until onResponse swaps in an adapter over sectionRows.
     */
    public final ArrayList<ItemTyped> adapterRows = new ArrayList<>();
    public WishlistViewModel viewModel;
    public CartManager wishlistManager;
    public String widgetId;
    /**
     * Set to 2 in onCreateView before either gallery adapter is built, and passed unchanged to
     * every ProductGalleryAdapter.
     */
    public int screenType;
    /**
     * Starts as "variant_detail" in onCreateView. onVariantSelected2 replaces it with the selected
     * product's name. It then flows into analytics, wishlist, gallery and notify-me calls.
     */
    public String pageType;
    public Items product;
    public String itemTypeId;
    /**
     * Read from the "x_id" key of each variant response. It is still null when onCreateView builds
     * the first gallery, because no response has arrived yet.
     */
    public String xId;
    /**
     * Rebuilt in onResponse: the "All" label first, then the text of each tab whose count is
     * positive. setupFilterChips turns each entry into one chip tagged with its index.
     */
    public ArrayList<String> filterTabs = new ArrayList<>();
    public ItemGroupAdapter variantAdapter;
    public RecyclerView variantRecycler;
    public LinearLayoutManager layoutManager;
    /**
     * Maps option display value to offer price. Chip order follows the response items because the
     * map keeps insertion order. A repeated display value overwrites the earlier price but keeps
     * its original position.
     */
    public LinkedHashMap<String, String> variantPrices = new LinkedHashMap<>();
    public ConstraintLayout blushAtcLayout, parentLayout, skeletonLayout, tryOnLayout;
    public LinearLayout dotsLayout, ratingLayout;
    /**
     * One view per gallery image, rebuilt by setupDotIndicators. updateDotIndicators indexes this
     * array in step with the image list, so the two must stay the same length.
     */
    public ImageView[] dotViews;
    public ViewPager2 viewPager;
    /**
     * Gallery images currently shown. They come from the argument product in onCreateView and are
     * replaced in bindItem when a variant carries its own images.
     */
    public ArrayList<ProductImages> productImages;
    public RatingBar ratingBar;

    /**
     * Read from the arguments. When true, onCreateView pushes the skeleton layout down by the
     * _500dp dimension.
     */
    public Boolean isTextVariant;

    public TextView productNameText, priceText, offerPriceText,
            offerPercentText, quantityText, avgRatingText,
            ratingCountText, atcButtonText, outOfStockStrip, wishlistText;

    public HorizontalScrollView filtersScroll;

    public LinearLayout wishlistButton, atcButton;

    public String categoryName;

    public MaterialProgressBar progressBar;

    public ChipGroup variantChipGroup, filterChipGroup;

    /**
     * The variant currently bound to the header, price and buttons. It is set by a variant tap or
     * by the default bind in onResponse. Until then, handlers that check it with
     * StringUtils2.isValid fall back to the argument product.
     */
    public ItemsItem selectedItem;

    public ImageView wishlistIcon, eliteIcon;

    /**
     * One-based position reported to analytics. onVariantSelected2 stores innerPosition + 1, and
     * onCreateView copies it from the first MultipleVariants, mapping 0 to 1.
     */
    public int selectedIndex = 1;
    public String itemType;

    // Section management
    public final ArrayList<ItemTyped> sectionRows = new ArrayList<>();
    /**
     * Besides the recycler, this flag chooses the URL and progress-bar behaviour in fetchVariants.
     * Once true, onResponse stops creating a new ItemGroupAdapter, so the adapter the user tapped
     * in stays in place.
     */
    public boolean userSelected = false; // controls variantRecycler visibility
    /**
     * Product id to option display value, filled in the same loop as variantPrices and cleared
     * with it.
     */
    public final LinkedHashMap<String, String> optionByProductId = new LinkedHashMap<>();
    public String tryOnDeeplink;
    /**
     * Assigned before the status check in onResponse, so it holds the last parsed response even
     * when that response was not a success.
     */
    public VariantsResponseNew variantsResponse;
    /**
     * Taken from the ingredients group when tabs are present and passed to ItemGroupAdapter. It is
     * still null for the adapter created in onCreateView.
     */
    public String groupDisplayType;
    /**
     * Argument URL used only by the first fetch. Once userSelected is true, fetchVariants builds a
     * per-product path instead.
     */
    public String url;

    public TopSnapSmoothScroller dialogHelper;


    /**
     * Shows the rating row only when the average is non-null and not exactly "0". A value such as
     * "0.0" passes this check and is shown. The average must parse as a float, for example "4.3",
     * because it is fed to Float.parseFloat.
     */
    public final void updateRating(String ratingAvg, String ratingCount) {
        if ((ratingAvg != null) && !ratingAvg.equalsIgnoreCase("0")) {
            ratingLayout.setVisibility(View.VISIBLE);
            avgRatingText.setText(ratingAvg);

            // The rating bar's progress drawable is a layer list, and each of its three layers is
            // tinted separately with SRC_ATOP so the star shapes keep their outline.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(getContext(), R.color.primary_purple_color_revamp), PorterDuff.Mode.SRC_ATOP); // Full Star Color
            stars.getDrawable(1).setColorFilter(ContextCompat.getColor(getContext(), R.color.medium_gray_color), PorterDuff.Mode.SRC_ATOP); // Secondary Progress
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(getContext(), R.color.medium_gray_color), PorterDuff.Mode.SRC_ATOP); // Empty Star Color
            ratingBar.setRating(Float.parseFloat(ratingAvg));

            // The count has its own check, so a rating of "4.3" with a count of "0" shows the
            // stars without a count.
            if (ratingCount != null && !ratingCount.equalsIgnoreCase("0")) {
                ratingCountText.setVisibility(View.VISIBLE);
                ratingCountText.setText(ratingCount);
            } else {
                ratingCountText.setVisibility(View.GONE);
            }

        } else {
            // The count view is hidden together with the row so a previous product's count does
            // not linger.
            ratingLayout.setVisibility(View.GONE);
            ratingCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one dot per gallery image, using the play icon for entries whose type matches the
     * video type string. Each dot gets a VariantTabClickListener carrying its index. A null or
     * invalid list leaves the old dots and the old dotViews array untouched.
     */
    public final void setupDotIndicators(ArrayList<ProductImages> productImages) {

        if (StringUtils2.isValid(productImages)) {
            dotViews = new ImageView[productImages.size()];
            dotsLayout.removeAllViews();

            for (int i = 0; i < dotViews.length; i++) {
                dotViews[i] = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Margins here are raw pixels, not dp.
                params.setMargins(3, 0, 3, 0);
                params.gravity = Gravity.CENTER;

                dotViews[i].setLayoutParams(params);
                dotViews[i].setImageResource(productImages.get(i).getType() != null && productImages.get(i).getType().equalsIgnoreCase(getString(R.string.pdp_video_type)) ? R.drawable.play_indicator : R.drawable.dot_indicator);
                dotViews[i].setOnClickListener(new VariantTabClickListener(this, i));
                dotsLayout.addView(dotViews[i]);
                // Called on every pass so the dots stay drawn above the pager.
                dotsLayout.bringToFront();
            }

            // With a single image the dots are removed from the layout, but dotViews still has
            // length 1. The length check in updateDotIndicators then skips it.
            if (productImages.size() == 1) {
                dotsLayout.removeAllViews();
            }

            // Marks the first dot as selected right after building.
            if (dotViews.length > 0) {
                updateDotIndicators(productImages, 0);
            }
        }

    }

    /**
     * Fills the header from one variant: name, prices, quantity, and from its widget the rating,
     * elite badge, try-on row and images. Fields missing from the item keep whatever the previous
     * bind showed. For example, a blank grammage leaves the old quantity text in place.
     */
    public final void bindItem(ItemsItem itemDetail) {

        ItemWidget widget = itemDetail.getItemWidget();
        productNameText.setText(itemDetail.getProductName());
        String offerPrice = itemDetail.getOfferPrice();
        String actualPrice = itemDetail.getPrice();
        setPrices(itemDetail.getDiscount(), offerPrice, actualPrice);
        // getGrammage must be non-null here because it is trimmed before the emptiness check.
        if (!itemDetail.getGrammage().trim().isEmpty()) {
            quantityText.setText(itemDetail.getGrammage());
        }
        if (StringUtils2.isValid(widget)) {
            itemType = widget.getItemType();
            DataSocialaction dataSocialaction = widget.getDataSocialaction();
            if (StringUtils2.isValid(dataSocialaction)) {
                updateRating(dataSocialaction.getRatingAvg(), dataSocialaction.getRatingCount());

            }
            // Stored before the try-on check below so the visibility reflects this item's
            // deeplink.
            tryOnDeeplink = widget.getIsTryOnDeeplink();

            if (widget.getIselite() == 1) {
                eliteIcon.setVisibility(View.VISIBLE);
            } else {
                eliteIcon.setVisibility(View.GONE);
            }

            if (widget.getIsTryon() == 1 && StringUtils2.isValid(tryOnDeeplink)) {
                tryOnLayout.setVisibility(View.VISIBLE);
            } else {
                tryOnLayout.setVisibility(View.GONE);
            }
        }

        // Copies only the primary image of each widget image into a fresh ProductImages list for
        // the gallery.
        ArrayList<ProductImages> imagesList = new ArrayList<ProductImages>();
        if (StringUtils2.isValid(widget) && StringUtils2.isValid(widget.getDataImage())) {
            for (int i = 0; i < widget.getDataImage().size(); i++) {
                ProductImages image = new ProductImages();
                image.setPrimaryImage(widget.getDataImage().get(i).getPrimaryImage());
                imagesList.add(image);
            }
        }
        // When the variant has no images, the gallery and dots from the previous product stay as
        // they are.
        if (StringUtils2.isValid(imagesList)) {
            productImages = imagesList;
            ProductGalleryAdapter productGalleryAdapter = new ProductGalleryAdapter(getContext(), screenType, itemDetail.getProductId(), pageType, imagesList, false, null, xId, viewPager);
            viewPager.setAdapter(productGalleryAdapter);
            setupDotIndicators(productImages);
        }
    }

    /**
     * Handles a tap on a variant inside one of the nested VariantAdapters. The item must be an
     * ItemsItem, since it is cast without a check. The method updates the selection state, clears
     * the selection in every other child adapter and sends analytics. It then refreshes the
     * wishlist and cart buttons and fetches variants for the new product id. onResponse then
     * rebinds the header from that response's first item.
     */
    public final void onVariantSelected2(int innerPosition, Object item, VariantAdapter outerAdapter) {

        ItemsItem item1 = (ItemsItem) item;
        selectedItem = item1;
        userSelected = true;
        // For example, the first item in a row (innerPosition 0) is reported as index 1.
        selectedIndex = innerPosition + 1;
        pageType = selectedItem.getProductName();

        // Deselect siblings but skipping the currently selected adapter
        ArrayList<VariantAdapter> siblingAdapters = variantAdapter.childAdapters;
        for (int s = 0; s < siblingAdapters.size(); s++) {
            // Comparison uses equals against the adapter that raised the tap, so only that adapter
            // keeps its selectedPosition. Every other adapter is set to -1 and redrawn.
            if (!siblingAdapters.get(s).equals(outerAdapter)) {
                siblingAdapters.get(s).selectedPosition = -1;
                siblingAdapters.get(s).notifyDataSetChanged();
            }
        }

        progressBar.setVisibility(View.GONE);

        AnalyticsTracker.dispatchEvent(getContext(), AnalyticsTracker.newRoutedPageEvent(getString(R.string.product), selectedItem.getProductId(), selectedItem.getGroupDisplayTextPlural(), selectedItem.getOptionDisplayValue(), selectedIndex,
                "variant_detail", itemTypeId, pageType, "", getString(R.string.is_fragment), null), "feature_click");
        trackPageView();

        updateWishlistState(selectedItem.getProductId());
        updateCartButton(selectedItem);

        fetchVariants(selectedItem.getProductId());
    }

    /**
     * Requires a logged-in user and a network. The request body carries type, type id and an
     * action. The action is remove when the button's tag is true, as set by updateWishlistState,
     * and add otherwise. A logged-out user is sent to AuthenticationActivity with request code 2,
     * and onActivityResult calls this method again after a successful login.
     */
    public final void onWishlistClick() {
        if (AppPreferences.isUserLoggedIn(getContext())) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                HashMap<String, String> body = new HashMap<>();
                body.put(getString(R.string.type), getString(R.string.product));
                if (StringUtils2.isValid(selectedItem)) {
                    body.put(getString(R.string.type_id), selectedItem.getProductId());
                } else {
                    body.put(getString(R.string.type_id), product.getId());
                }

                // The tag is a Boolean written by updateWishlistState. When it has never been set
                // it is null, and the request adds to the wishlist.
                if ((wishlistButton.getTag() != null) && (boolean) wishlistButton.getTag()) {
                    body.put(getString(R.string.action), getString(R.string.remove_untranslatable));
                } else {
                    body.put(getString(R.string.action), getString(R.string.add));
                }
                if (StringUtils2.isValid(selectedItem)) {
                    viewModel.addToWishlist(body, selectedItem.getProductId(), pageType, itemType, xId, "variant_detail", getString(R.string.variant_view_lowercase), getString(R.string.is_fragment));
                } else {
                    viewModel.addToWishlist(body, product.getId(), pageType, product.getItemType(), product.getxId(), "variant_detail", getString(R.string.variant_view_lowercase), getString(R.string.is_fragment));
                }
                // The observer is attached to the fragment's lifecycle, so updates stop once the
                // fragment is destroyed.
                viewModel.wishlistLiveData.observe(this, new WishlistObserver(this));
            } else {
                Toast.makeText(getContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent signInIntent = new Intent(getContext(), AuthenticationActivity.class);
            signInIntent.putExtra(getString(R.string.page_type), "variant_detail");
            signInIntent.putExtra(getString(R.string.screen_type), 2);
            startActivityForResult(signInIntent, 2);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        }
    }

    @Override
    public final void onVariantSelected(int innerPosition, Object item, VariantAdapter ed_) {
        onVariantSelected2(innerPosition, item, ed_);
    }

    /**
     * Success callback for both request kinds. requestType is "add-to-cart" for cart requests and
     * the fetch URL for variant requests, which falls through to the default branch. It returns at
     * once when the fragment is no longer added, since every step below needs views, strings and a
     * context.
     */
    @Override
    public final void onResponse(JSONObject response, String requestType) {
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        switch (requestType) {
            case "add-to-cart":

                progressBar.setVisibility(View.GONE);
                // The button is switched only after a successful body. The on-click handler
                // matches this exact label to open the bag.

                Gson gson = new Gson();
                AddItemResponse addItemReponse = gson.fromJson(response.toString(), AddItemResponse.class);
                // Only a success status switches the label to item_in_cart_small, which onClick
                // matches to open the bag. The returned count is saved to preferences so the host
                // activity's cart badge can refresh.
                if (addItemReponse != null && addItemReponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    atcButtonText.setText(getString(R.string.item_in_cart_small));

                    AppPreferences2.getInstance(PurplleApplication.appContext).preferences.putString("cart_count",
                            String.valueOf(addItemReponse.getCount()));
                    ((AndroidBaseActivity) getActivity()).updateCartCount();


                    // When hosted by ProductDetailActivity, that screen's own cart button is
                    // switched to the go-to-cart look so both stay consistent.
                    if (getActivity() != null && getActivity() instanceof ProductDetailActivity) {
                        ProductDetailActivity activity = (ProductDetailActivity) getActivity();
                        activity.blushAtcOrNotifyMeText.setText(activity.getString(R.string.go_to_cart_small));
                        activity.atcAndNotifyMeView.setBackground(activity.getResources().getDrawable(R.drawable.round_corner_atc_ripple_border));
                        activity.blushAtcOrNotifyMeText.setTextColor(ContextCompat.getColor(activity,R.color.white));
                    }


                    // Records the added product in CartManager so isInCart reports it. The
                    // category for analytics comes from the variant widget, or from the argument
                    // product when no variant is selected.
                    if (StringUtils2.isValid(selectedItem)) {
                        CartManager.getInstance().addToCart(selectedItem.getProductId());
                        ItemWidget widget = selectedItem.getItemWidget();
                        if (StringUtils2.isValid(widget)) {
                            categoryName = widget.getCategoryName();
                        }
                    } else {
                        CartManager.getInstance().addToCart(product.getId());
                        categoryName = product.getCategory_name();
                    }

                    // Two analytics events are built with the same ids and pricing, one for the
                    // tracker and one for EventDataBuilder. A null widgetId is replaced by the
                    // default string in both.
                    ProductDetails2 productDetails2 = null;
                    ProductDetails2 event = null;
                    if (StringUtils2.isValid(selectedItem)) {
                        productDetails2 = AnalyticsTracker.newProductEvent(selectedItem.getProductId(), selectedItem.getProductName(),
                                categoryName, "variant_detail", itemTypeId, pageType, widgetId == null ? getString(R.string.default_str) : widgetId, getString(R.string.default_str), addItemReponse.getDataPricing(), addItemReponse.getCartId());

                        event = AnalyticsTracker.newPricedItemEvent(0, addItemReponse.getDataPricing(),
                                "variant_detail", itemTypeId, pageType, selectedItem.getProductId(), getString(R.string.variant_view_lowercase), widgetId == null ? getString(R.string.default_str) : widgetId, String.valueOf(selectedIndex), "", getString(R.string.default_str), getString(R.string.is_fragment),
                                addItemReponse.getCartId());
                    } else {
                        productDetails2 = AnalyticsTracker.newProductEvent(product.getId(), product.getName(),
                                categoryName, "variant_detail", itemTypeId, pageType, widgetId == null ? getString(R.string.default_str) : widgetId, getString(R.string.default_str), addItemReponse.getDataPricing(), addItemReponse.getCartId());
                        event = AnalyticsTracker.newPricedItemEvent(0, addItemReponse.getDataPricing(),
                                "variant_detail", itemTypeId, pageType, product.getId(), getString(R.string.variant_view_lowercase), widgetId == null ? getString(R.string.default_str) : widgetId, String.valueOf(selectedIndex), "", getString(R.string.default_str), getString(R.string.is_fragment),
                                addItemReponse.getCartId());
                    }

                    AnalyticsTracker.dispatchEvent(getContext(), productDetails2, "add_to_cart");
                    EventDataBuilder.trackEvent(getContext(), "add_to_cart", event);
                } else {
                    Toast.makeText(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    atcButtonText.setText(getString(R.string.add_to_cart));
                }
                break;
            default:
                progressBar.setVisibility(View.GONE);
                // x_id is read with a separate JSONObject. If the key is missing, the exception is
                // caught and xId keeps its previous value.
                try {
                    JSONObject object = new JSONObject(response.toString());
                    xId = object.getString("x_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Gson gson1 = new Gson();
                VariantsResponseNew responseData = gson1.fromJson(response.toString(), VariantsResponseNew.class);
                this.variantsResponse = responseData;
                // Only a success status reveals the content and hides the skeleton. Any other
                // status leaves the skeleton showing with the progress bar already hidden.
                if (responseData != null && responseData.getStatus().equalsIgnoreCase(getString(R.string.success))) {

                    skeletonLayout.setVisibility(View.GONE);
                    parentLayout.setVisibility(View.VISIBLE);
                    blushAtcLayout.setVisibility(View.VISIBLE);

                    if (StringUtils2.isValid(this.variantsResponse.getVariants())) {
                        if (StringUtils2.isValid(this.variantPrices)) {
                            this.variantPrices.clear();
                        }
                        // Builds the price map and the id map from the quantity group. For
                        // example, items "30 ml"/"499"/p1 and "50 ml"/"699"/p2 give variantPrices
                        // {30 ml=499, 50 ml=699} and optionByProductId {p1=30 ml, p2=50 ml}.
                        if (StringUtils2.isValid(this.variantsResponse.getVariants().getQuantity()) && StringUtils2.isValid(this.variantsResponse.getVariants().getQuantity().getItems())) {

                            List<ItemsItem> items = this.variantsResponse.getVariants().getQuantity().getItems();
                            if (variantPrices != null) variantPrices.clear();
                            if (optionByProductId != null) optionByProductId.clear();

                            for (int k = 0; k < items.size(); k++) {
                                ItemsItem item = items.get(k);
                                if (StringUtils2.isValid(item)) {
                                    variantPrices.put(item.getOptionDisplayValue(), item.getOfferPrice());
                                    optionByProductId.put(item.getProductId(), item.getOptionDisplayValue());
                                }
                            }
                            this.variantPrices = variantPrices;

                        }
                    }

                    // sectionRows is cleared only inside this block. A response without an
                    // ingredients group therefore leaves the previous rows untouched.
                    if (StringUtils2.isValid(this.variantsResponse.getVariants())) {
                        if (StringUtils2.isValid(this.variantsResponse.getVariants().getIngredients())) {
                            sectionRows.clear();
                            String groupDisplayText = variantsResponse.getVariants().getIngredients().getGroupDisplayText();
                            // The header text is the "All" string, a space, then the group's
                            // display text.
                            sectionRows.add(new Header(getString(R.string.all_translatable) + " " + groupDisplayText));
                            sectionRows.add(new Item(this.variantsResponse.getVariants().getIngredients().getItems()));

                            if (StringUtils2.isValid(filterTabs)) {
                                filterTabs.clear();
                            }

                            if (StringUtils2.isValid(this.variantsResponse.getVariants().getTabs())) {

                                Variants variants = this.variantsResponse.getVariants();
                                if (filterTabs != null) filterTabs.clear();
                                List<TabsItem> tabs = variants.getTabs();
                                if (StringUtils2.isValid(tabs)) {
                                    // Filter chips are "All" followed by tabs with a positive
                                    // count. A tab with count 0 gets no chip.
                                    filterTabs.add(getString(R.string.all_translatable));
                                    for (int i = 0; i < tabs.size(); i++) {
                                        TabsItem item = tabs.get(i);
                                        if (item.getCount() > 0) {
                                            filterTabs.add(item.getText());
                                        }
                                    }
                                }
                                this.filterTabs = filterTabs;
                                setupFilterChips();

                                groupDisplayType = variantsResponse.getVariants().getIngredients().getGroupDisplayType();
                                // For each tab, its ids are resolved against the ingredient items
                                // by case-insensitive product id, in the tab's id order, taking
                                // the first match only. Unlike the chip list, this loop does not
                                // check getCount(). For example, ids [a, b] against items [a, c]
                                // yield a section holding only item a. A tab with no matches gets
                                // no section.
                                for (int k = 0; k < this.variantsResponse.getVariants().getTabs().size(); k++) {
                                    TabsItem tabsItem = this.variantsResponse.getVariants().getTabs().get(k);
                                    if (StringUtils2.isValid(tabsItem)) {
                                        List<Object> tabIds = tabsItem.getIds();
                                        if (StringUtils2.isValid(tabIds)) {
                                            List<ItemsItem> allItems = this.variantsResponse.getVariants().getIngredients().getItems();
                                            ArrayList<ItemsItem> tabItems = new ArrayList<>();
                                            for (int l = 0; l < tabIds.size(); l++) {
                                                // Tab ids arrive as a list of Object, and each is
                                                // cast to String before comparing.
                                                String id = (String) tabIds.get(l);
                                                for (int o = 0; o < allItems.size(); o++) {
                                                    ItemsItem itemsItem = allItems.get(o);
                                                    if (id.equalsIgnoreCase(itemsItem.getProductId())) {
                                                        tabItems.add(itemsItem);
                                                        break;
                                                    }
                                                }
                                            }
                                            if (StringUtils2.isValid(tabItems)) {
                                                String tabName = tabsItem.getText();
                                                sectionRows.add(new Header(tabName));
                                                sectionRows.add(new Item(tabItems));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The adapter is recreated only before the user has picked anything. Later
                    // responses still update prices, chips and the bound item, but leave the
                    // recycler alone.
                    if (!userSelected) {
                        if (StringUtils2.isValid(sectionRows)) {
                            variantAdapter = new ItemGroupAdapter(getContext(), sectionRows, groupDisplayType, this);
                            variantRecycler.setAdapter(variantAdapter);
                            variantAdapter.notifyDataSetChanged();
                            filtersScroll.setVisibility(View.VISIBLE);
                            variantRecycler.setVisibility(View.VISIBLE);
                        } else {
                            filtersScroll.setVisibility(View.GONE);
                            variantRecycler.setVisibility(View.GONE);
                        }
                    }

                    // Quantity chips and default selection
                    if (!StringUtils2.isValid(variantPrices)) {
                        variantChipGroup.setVisibility(View.GONE);
                        quantityText.setVisibility(View.GONE);
                    } else {
                        if (variantChipGroup != null) {
                            variantChipGroup.removeAllViews();
                        }
                        String rupee = PurplleApplication.appContext.getString(R.string.rupee_symbol);
                        // Each chip reads "<option> | <rupee><price>", for example "30 ml | "
                        // followed by the rupee symbol and "499", and is tagged with its index.
                        // Chip 0 is styled as selected, and its option becomes the quantity text.
                        int index = 0;
                        for (Map.Entry<String, String> entry : variantPrices.entrySet()) {
                            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.standalone_chip, variantChipGroup, false);
                            String chipFormat = "%s | %s%s";
                            chip.setText(String.format(chipFormat, entry.getKey(), rupee, entry.getValue()));
                            chip.setTag(index);

                            if (index == 0) {
                                quantityText.setText(entry.getKey());
                                chip.setTextColor(ContextCompat.getColor(getContext(), R.color.address_black));
                                chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.secondary_purple_color_revamp)));
                                styleChip(chip, true);
                            } else {
                                styleChip(chip, false);
                            }

                            variantChipGroup.addView(chip);
                            index++;
                        }
                        variantChipGroup.setVisibility(View.VISIBLE);
                        quantityText.setVisibility(View.VISIBLE);
                        // The checked-change listener is set after the chips are added and styled.
                        variantChipGroup.setOnCheckedChangeListener(new VariantChipCheckedListener(this));
                    }

                    // The default bind prefers the first ingredient item. It uses the first
                    // quantity item only when the response has no ingredients group. Either way,
                    // selectedItem, the header, the cart button and the wishlist button all point
                    // at the same item.
                    if (StringUtils2.isValid(this.variantsResponse.getVariants()) && StringUtils2.isValid(this.variantsResponse.getVariants().getIngredients())) {
                        List<ItemsItem> defaultRows = this.variantsResponse.getVariants().getIngredients().getItems();
                        if (StringUtils2.isValid(defaultRows)) {
                            // Default bind: first item
                            ItemsItem itemDetail = variantsResponse.getVariants().getIngredients().getItems().get(0);
                            selectedItem = itemDetail;
                            if (StringUtils2.isValid(itemDetail)) {
                                bindItem(itemDetail);
                                updateCartButton(itemDetail);
                                updateWishlistState(itemDetail.getProductId());
                            }
                        }
                    } else if (StringUtils2.isValid(variantsResponse.getVariants()) && StringUtils2.isValid(variantsResponse.getVariants().getQuantity())) {
                        List<ItemsItem> quantityItems = variantsResponse.getVariants().getQuantity().getItems();
                        // getItems must return a non-null list here, because isEmpty is called on
                        // it directly.
                        if (!quantityItems.isEmpty() && StringUtils2.isValid(quantityItems.get(0))) {
                            bindItem(quantityItems.get(0));
                            selectedItem = quantityItems.get(0);
                            updateCartButton(quantityItems.get(0));
                            updateWishlistState(quantityItems.get(0).getProductId());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Colours the two characters ending at the first "|", and sets the stroke from isSelected. For
     * "30 ml | 499" the bar is at index 6, so the span covers indexes 5 and 6, the space and the
     * bar. Filter chip text has no bar, so indexOf returns -1 and no span is added. A selected
     * chip gets a 1dp purple stroke, and others get a 0dp stroke.
     */
    public final void styleChip(Chip chip, boolean isSelected) {
        Chip selectedChip = chip;

        String targetString = selectedChip.getText().toString();
        int targetPosition = targetString.indexOf("|");

        if (targetPosition > 1) {
            SpannableString spannableString = SpannableString.valueOf(selectedChip.getText());
            // Span end is exclusive, so targetPosition + 1 stops right after the bar.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.sponsored_recommendation_price)), targetPosition - 1, targetPosition + 1, 0);
            selectedChip.setText(spannableString);
        }
        if (isSelected) {
            selectedChip.setChipStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.primary_purple_color_revamp)));
            selectedChip.setChipStrokeWidth(PurplleApplication.appContext.getResources().getDimension(R.dimen._1dp));
        } else {
            selectedChip.setChipStrokeWidth(PurplleApplication.appContext.getResources().getDimension(R.dimen._0dp));
        }


    }

    /**
     * Error callback, dispatched on requestTag rather than requestType. A failed add-to-cart shows
     * the message and restores the add label so the user can retry. Any other failure, such as a
     * variant fetch, hides the progress bar and closes the sheet. dismissAllowingStateLoss is used
     * so the dismissal still happens if the state has already been saved.
     */
    @Override
    public final void reportEvent(String requestType, String message, String errorMessage, int errorCode, String requestTag, String xid) {
        if (!isAdded()) {
            return;
        }

        switch (requestTag) {
            case "add-to-cart":
                if (StringUtils2.isNotBlank(errorMessage)) {
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                atcButtonText.setText(getString(R.string.add_to_cart));
                break;
            default:
                if (StringUtils2.isNotBlank(errorMessage)) {
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                progressBar.setVisibility(View.GONE);
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Reads the saved flag from CartManager: 1 means saved. The tag written here is what
     * onWishlistClick later reads to choose remove or add.
     */
    public final void updateWishlistState(String productId) {
        if (CartManager.getInstance().isSaved(productId) == 1) {
            wishlistButton.setTag(true);
            wishlistText.setText(getString(R.string._wishlisted));
            wishlistIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.blush_liked_heart_icon));
        } else {
            wishlistButton.setTag(false);
            wishlistText.setText(getString(R.string._wishlist));
            wishlistIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.blush_to_be_liked_heart_icon));
        }
    }

    /**
     * A non-null stock status other than "0" counts as in stock. In stock, the button gets the
     * background built with purple for both colours and white text, and reads go-to-cart or
     * add-to-cart depending on whether isInCart returns 1. Otherwise the out-of-stock strip shows
     * and the button reads notify-me, with the purple/white background and purple text.
     * onCreateView repeats the same logic for the argument product.
     */
    public final void updateCartButton(ItemsItem item) {
        if (item.getStockStatus() != null && !item.getStockStatus().equalsIgnoreCase("0")) {
            outOfStockStrip.setVisibility(View.GONE);
            atcButton.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.appContext, R.dimen._1dp, PurplleApplication.appContext.getResources().getDimension(R.dimen._8dp), ContextCompat.getColor(getContext(), R.color.primary_purple_color_revamp), ContextCompat.getColor(getContext(), R.color.primary_purple_color_revamp)));
            atcButtonText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            if (CartManager.getInstance().isInCart(item.getProductId()) == 1) {
                atcButtonText.setText(getString(R.string.go_to_cart_small));
            } else {
                atcButtonText.setText(getString(R.string.add_to_cart));
            }
        } else {
            outOfStockStrip.setVisibility(View.VISIBLE);
            atcButtonText.setText(getString(R.string.notify_me_text));
            atcButton.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.appContext, R.dimen._1dp, PurplleApplication.appContext.getResources().getDimension(R.dimen._8dp),
                    ContextCompat.getColor(getContext(), R.color.primary_purple_color_revamp), ContextCompat.getColor(getContext(), R.color.white)));
            atcButtonText.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_purple_color_revamp));

        }
    }

    /**
     * Request code 2 is the sign-in started by onWishlistClick. On RESULT_OK the wishlist action
     * is retried, unless the login extra equals the cancel string.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel))) {
                        onWishlistClick();
                    }
                }
                break;
        }

    }

    /**
     * Routes taps by view id. The cart button's behaviour depends entirely on its current label.
     */
    @Override
    public final void onClick(View view) {

        switch (view.getId()) {
            case R.id.close_popup_layout:
                dismiss();
                break;

            case R.id.wishlist_button_view:
                onWishlistClick();
                // shouldRefresh is set on the application after every wishlist tap, whatever the
                // outcome.
                PurplleApplication.instance.shouldRefresh = true;
                break;

            case R.id.atc_and_notify_me_view:
                // Only the add_to_cart label starts a request. The label is then switched to
                // adding_small, which matches none of the branches, so repeated taps do nothing
                // until onResponse or reportEvent sets a new label.
                if (atcButtonText.getText().toString().equalsIgnoreCase(getString(R.string.add_to_cart))) {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        atcButtonText.setText(R.string.adding_small);

                        HashMap<String, String> body = new HashMap<>();
                        // Always adds a quantity of 1, for the selected variant or else the
                        // argument product.
                        body.put(getString(R.string.quantity), "1");
                        if (StringUtils2.isValid(selectedItem)) {
                            body.put(getString(R.string.product_id), selectedItem.getProductId());
                        } else {
                            body.put(getString(R.string.product_id), product.getId());
                        }
                        body.put(getString(R.string.version), getString(R.string.v3));
                        ApiUtils.sendRequest(getContext(), body, "add-to-cart", null, this);
                    } else {
                        Toast.makeText(getContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                    }
                    String itemId;
                    String itemName;
                    if (StringUtils2.isValid(selectedItem)) {
                        itemId = selectedItem.getProductId();
                        itemName = selectedItem.getProductName();
                    } else {
                        itemId = product.getId();
                        itemName = product.getName();
                    }
                    // This click-stream event is sent whether or not the network request went out.
                    AnalyticsTracker.dispatchEvent(getContext(), AnalyticsTracker.newMetaTrackingEvent(itemId, itemName, "variant_detail", itemId, itemName, getString(R.string.add_to_cart_lowercase), itemId, null, null), "CLICK_STREAM");
                    PurplleApplication.instance.shouldRefresh = true;

                } else if (atcButtonText.getText().toString().equalsIgnoreCase(getString(R.string.item_in_cart_small))) {
                    Intent intent = new Intent(getContext(), ShopBagActivity.class);
                    startActivity(intent);
                } else if (atcButtonText.getText().toString().equalsIgnoreCase(getString(R.string.notify_me_text))) {
                    // The notify-me sheet is given the argument product's id and is not
                    // cancelable.
                    CommonBottomSheetCall modalBottomSheet = new CommonBottomSheetCall(getContext(), product.getId(), "variant_detail", pageType, "",
                            getString(R.string.default_str), getString(R.string.default_str));
                    modalBottomSheet.setCancelable(false);
                    modalBottomSheet.show(getFragmentManager(), "bottomSheet");
                }
                break;

            // Opens the full product page. The page gets an ItemDetails built from the selected
            // variant, or the argument product when none is selected. The image falls back to an
            // empty string when the variant has no widget.
            case R.id.product_name:
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    ItemDetails product1;
                    String name, offerPrice, ourPrice, itemType, prodId, image;
                    if (StringUtils2.isValid(selectedItem)) {
                        name = selectedItem.getProductName();
                        offerPrice = selectedItem.getOfferPrice();
                        ourPrice = selectedItem.getOurPrice();
                        itemType = this.itemType;
                        prodId = selectedItem.getProductId();
                        if (StringUtils2.isValid(selectedItem.getItemWidget())) {
                            image = selectedItem.getItemWidget().getPrimaryImageUrl();
                        } else {
                            image = "";
                        }
                    } else {
                        name = product.getName();
                        offerPrice = product.getDataPricing().getOfferPrice();
                        ourPrice = product.getDataPricing().getOurPrice();
                        itemType = product.getItemType();
                        prodId = product.getId();
                        image = product.getPrimaryImageUrl();
                    }
                    product1 = ShopListingAdapter.buildItemDetails(prodId, itemType, name, image, ourPrice, offerPrice);
                    Intent productDetailIntent = new Intent(getContext(), ProductDetailActivity.class);
                    productDetailIntent.putExtra(getString(R.string.items_untranslatable), product1);
                    productDetailIntent.putExtra(getString(R.string.item_type), itemType);
                    productDetailIntent.putExtra(getString(R.string.item_id), prodId);
                    productDetailIntent.putExtra(getString(R.string.title), name);
                    startActivity(productDetailIntent);
                } else {
                    Toast.makeText(getContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Reads the arguments: product, item type id, URL and text-variant flag. It creates the
     * wishlist view model scoped to this fragment and binds all views. It shows the argument
     * product's gallery, name, prices, rating and buttons straight away. It then starts the first
     * variant fetch and records page info and a page view. The skeleton layout stays visible until
     * a successful variant response arrives.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.variant_bottom_sheet_layout_new, container, false);
        pageType = "variant_detail";
        Bundle bundle = getArguments();
        if (bundle != null) {
            product = bundle.getParcelable(getString(R.string.items_untranslatable));
            itemTypeId = bundle.getString(getString(R.string.item_type_id));
            if (product != null) {
                widgetId = product.getWidgetId();
            }
            url = bundle.getString(getString(R.string.url));
            isTextVariant = bundle.getBoolean(getString(R.string.is_text_variant));
        }

        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication());
        viewModel = new ViewModelProvider(this, factory).get(WishlistViewModel.class);
        wishlistManager = CartManager.getInstance();

        blushAtcLayout = (ConstraintLayout) view.findViewById(R.id.pdp_blush_atc_layout);
        wishlistButton = view.findViewById(R.id.wishlist_button_view);
        atcButton = view.findViewById(R.id.atc_and_notify_me_view);
        atcButton.setOnClickListener(this);
        atcButtonText = view.findViewById(R.id.blush_atc_or_notify_me_text);
        outOfStockStrip = view.findViewById(R.id.out_of_stock_strip);
        wishlistIcon = view.findViewById(R.id.blush_wishlist_icon);
        wishlistText = view.findViewById(R.id.blush_wishlist_text);
        wishlistButton.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.appContext, R.dimen._1dp, PurplleApplication.appContext.getResources().getDimension(R.dimen._8dp), ContextCompat.getColor(getContext(), R.color.light_gray_bg_color), ContextCompat.getColor(getContext(), R.color.white)));
        wishlistButton.setOnClickListener(this);

        // Both radii use the same _18dp dimension and are passed, with four zeros, to the corner
        // drawable for the white content background.
        float radiusRight = getResources().getDimension(R.dimen._18dp);
        float radiusLeft = getResources().getDimension(R.dimen._18dp);
        float[] outerRadii = new float[]{radiusRight, radiusRight, radiusLeft, radiusLeft, 0, 0, 0, 0};

        parentLayout = (ConstraintLayout) view.findViewById(R.id.parent_layout);
        parentLayout.setBackground(KeyboardUtils.getCornerDrawable(ContextCompat.getColor(PurplleApplication.appContext, R.color.white), outerRadii));

        skeletonLayout = (ConstraintLayout) view.findViewById(R.id.skeleton_layout);
        tryOnLayout = (ConstraintLayout) view.findViewById(R.id.try_on_layout);
        filtersScroll = (HorizontalScrollView) view.findViewById(R.id.horizontal_filters);
        progressBar = view.findViewById(R.id.material_progress_bar);
        variantChipGroup = view.findViewById(R.id.chip_group);
        filterChipGroup = view.findViewById(R.id.chip_group_filters);

        quantityText = view.findViewById(R.id.product_qty);
        avgRatingText = view.findViewById(R.id.avg_rating);
        eliteIcon = view.findViewById(R.id.elite_icon);

        TextView soldOutTv = view.findViewById(R.id.sold_out_tv);
        dotsLayout = view.findViewById(R.id.pager_dots);
        viewPager = view.findViewById(R.id.view_pager);

        screenType = 2;

        // xId is still null here, so this gallery adapter is built without it.
        if (StringUtils2.isValid(product.getProductImages())) {
            productImages = product.getProductImages();
            ProductGalleryAdapter productGalleryAdapter = new ProductGalleryAdapter(PurplleApplication.appContext, screenType, product.getId(), pageType, product.getProductImages(), false, null, xId, viewPager);
            viewPager.setAdapter(productGalleryAdapter);
        }
        // The page change callback is registered even when no adapter was set above.
        viewPager.registerOnPageChangeCallback(new VariantPageChangeListener(this));
        setupDotIndicators(productImages);

        productNameText = view.findViewById(R.id.product_name);
        productNameText.setOnClickListener(this);
        priceText = view.findViewById(R.id.price);
        offerPriceText = view.findViewById(R.id.offer_price);
        // offerPriceText is drawn struck through. setPrices puts the original price in it, so it
        // shows the crossed-out price next to the sale price.
        offerPriceText.setPaintFlags(offerPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        offerPercentText = view.findViewById(R.id.offer_percantage);

        variantRecycler = view.findViewById(R.id.variant_recycler);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        variantRecycler.setLayoutManager(layoutManager);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) skeletonLayout.getLayoutParams();
        // A text-variant sheet moves the skeleton down by the _500dp dimension. The params are
        // reapplied either way.
        if (isTextVariant) {
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen._500dp);
        }
        skeletonLayout.setLayoutParams(layoutParams);

        variantRecycler.addOnScrollListener(new VariantChipScrollListener(this));

        variantRecycler.setNestedScrollingEnabled(true);

        TouchInterceptListener blocker = new TouchInterceptListener();
        variantRecycler.addOnItemTouchListener(blocker);

        dialogHelper = new TopSnapSmoothScroller(getContext());

        ratingLayout = (LinearLayout) view.findViewById(R.id.new_rating_layout);
        ratingCountText = view.findViewById(R.id.rating_count);
        view.findViewById(R.id.close_popup_layout).setOnClickListener(this);
        ratingBar = view.findViewById(R.id.rating_bar);

        // Only the first MultipleVariants entry is read. Its index of 0 is mapped to 1 to keep
        // selectedIndex one-based.
        if (product != null && product.getVariants() != null && !product.getVariants().isEmpty()) {
            MultipleVariants defaultVariant = product.getVariants().get(0);
            selectedIndex = defaultVariant.getSelectedIndex();
            itemType = product.getItemType();
            if (selectedIndex == 0) selectedIndex = 1;
        }

        // This first adapter wraps the still-empty adapterRows and receives an
        // ActivityResultHandler rather than this fragment as its listener. onResponse replaces it
        // with an adapter that reports back to this fragment.
        ItemGroupAdapter adapter = new ItemGroupAdapter(getContext(), adapterRows, groupDisplayType, new ActivityResultHandler(this, 2));
        variantAdapter = adapter;
        variantRecycler.setAdapter(variantAdapter);

        String primaryImageUrl = product.getPrimaryImageUrl();
        if (product.getIsElite() == 1) {
            eliteIcon.setVisibility(View.VISIBLE);
        } else {
            eliteIcon.setVisibility(View.GONE);
        }
        updateWishlistState(product.getId());
        productNameText.setText(product.getName());
        if (product.getIsTryOn() == 1 && StringUtils2.isValid(tryOnDeeplink)) {
            tryOnLayout.setVisibility(View.VISIBLE);
        } else {
            tryOnLayout.setVisibility(View.GONE);
        }

        tryOnLayout.setOnClickListener(new ActionClickListener(this, 1));
        String offerPrice = product.getDataPricing().getOfferPrice();
        String actualPrice = product.getDataPricing().getPrice();
        // The argument product's discount comes from getOfferDiscount, while a variant's comes
        // from getDiscount in bindItem.
        setPrices(product.getDataPricing().getOfferDiscount(), offerPrice, actualPrice);
        DataSocialAction dataSocialaction = product.getDataSocialaction();
        updateRating(dataSocialaction.getRatingAvg(), dataSocialaction.getRatingCount());

        // Applies the same stock and cart rules as updateCartButton, but to the argument product's
        // Items, before any variant is known.
        Items items = product;
        if (items.getStockStatus() != null && !items.getStockStatus().equalsIgnoreCase("0")) {
            outOfStockStrip.setVisibility(View.GONE);
            atcButton.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.appContext, R.dimen._1dp, PurplleApplication.appContext.getResources().getDimension(R.dimen._8dp), ContextCompat.getColor(getContext(), R.color.primary_purple_color_revamp), ContextCompat.getColor(getContext(), R.color.primary_purple_color_revamp)));
            atcButtonText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            if (CartManager.getInstance().isInCart(items.getId()) == 1) {
                atcButtonText.setText(getString(R.string.go_to_cart_small));
            } else {
                atcButtonText.setText(getString(R.string.add_to_cart));
            }
        } else {
            outOfStockStrip.setVisibility(View.VISIBLE);
            atcButtonText.setText(getString(R.string.notify_me_text));
            atcButton.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.appContext, R.dimen._1dp, PurplleApplication.appContext.getResources().getDimension(R.dimen._8dp),
                    ContextCompat.getColor(getContext(), R.color.primary_purple_color_revamp), ContextCompat.getColor(getContext(), R.color.white)));
            atcButtonText.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_purple_color_revamp));

        }
        // Renders whatever filterTabs holds, which is still its initial empty list here. Real tabs
        // appear once onResponse refills it.
        setupFilterChips();

        // userSelected is still false, so this fetch uses the argument URL and shows the progress
        // bar.
        fetchVariants(product.getId());

        if (product != null) {
            ((AndroidBaseActivity) getActivity()).setPageInfo("variant_detail", itemTypeId, pageType);
            trackPageView();

        }

        return view;
    }

    /**
     * Restores the host activity's page info from the application's current page values. Analytics
     * after closing the sheet are then attributed to the underlying screen again.
     */
    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity) getActivity()).setPageInfo(PurplleApplication.instance.currentPageType,
                    PurplleApplication.instance.currentPageTypeValue, "");
        }
    }

    /**
     * When hosted by ProductDetailActivity, asks that screen to refresh its own add-to-cart button
     * each time this sheet resumes.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (getActivity() != null && getActivity() instanceof ProductDetailActivity) {
            ProductDetailActivity activity = (ProductDetailActivity) getActivity();
            activity.updateAddToCartButton();
        }
    }

    /**
     * Sets the sheet container from the dialog to wrap its content. It then posts
     * SheetPeekRunnable on the view, so it runs on a later pass of the main thread once the view
     * is attached.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = getDialog();

        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.post(new SheetPeekRunnable(this, view));
        }

    }

    /**
     * Resets every dot to its unselected drawable by type, then marks selectedPos with the
     * selected drawable. selectedPos must be within both the dot array and the list. For example,
     * with three images where the second is a video and selectedPos is 1, the dots become plain,
     * selected play, plain. With one dot or an empty list nothing changes.
     */
    public final void updateDotIndicators(ArrayList<ProductImages> mImageList, int selectedPos) {
        if ((dotViews.length > 1) && (mImageList != null && !mImageList.isEmpty())) {
            for (int i = 0; i < dotViews.length; i++) {

                dotViews[i].setImageResource(mImageList.get(i).getType() != null && mImageList.get(i).getType().equalsIgnoreCase(getString(R.string.pdp_video_type)) ? R.drawable.play_indicator : R.drawable.dot_indicator);
            }

            dotViews[selectedPos].setImageResource(mImageList.get(selectedPos).getType() != null && mImageList.get(selectedPos).getType().equalsIgnoreCase(getString(R.string.pdp_video_type)) ? R.drawable.play_indicator_selected : R.drawable.dot_indicator_selected);
        }
    }

    /**
     * Before any tap, it requests the argument URL and shows the progress bar until onResponse
     * hides it. After a tap, it builds a variants path from the product id plus the stored
     * pdp_ab_experiment preference as the userFragment query, and keeps the bar hidden. Nothing is
     * sent when the chosen URL fails StringUtils2.isValid. The result arrives in onResponse under
     * the URL as its request type.
     */
    public final void fetchVariants(String prodId) {
        String url1 = null;
        if (userSelected) {
            url1 = "/neo/catalog/variants/" + prodId + "?userFragment="
                    + AppPreferences2.getInstance(PurplleApplication.appContext).preferences.getString("pdp_ab_experiment", "");
        } else {
            url1 = url;
        }

        if (StringUtils2.isValid(url1)) {
            ApiUtils.sendRequest(getContext(), null, url1, null, this);
        }
        if (userSelected) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a PAGE_SCREEN_VIEW event with id, stock status and the three prices. The values come
     * from the selected variant, or from the argument product's pricing when no variant is
     * selected.
     */
    public final void trackPageView() {
        ProductDetails2 productDetails = null;
        if (StringUtils2.isValid(selectedItem)) {
            productDetails = AnalyticsTracker.buildPageViewEvent("variant_detail", selectedItem.getProductId(), selectedItem.getStockStatus(), selectedItem.getPrice(), selectedItem.getOurPrice(), selectedItem.getOfferPrice(), "", pageType, getString(R.string.is_fragment));
        } else {
            productDetails = AnalyticsTracker.buildPageViewEvent("variant_detail", product.getId(), product.getStockStatus(), product.getDataPricing().getPrice(), product.getDataPricing().getOurPrice(), product.getDataPricing().getOfferPrice(), "", pageType, getString(R.string.is_fragment));
        }

        AnalyticsTracker.dispatchEvent(PurplleApplication.appContext, productDetails, "PAGE_SCREEN_VIEW");
    }

    /**
     * Rebuilds one chip per filterTabs entry, each tagged with its index. It hides the whole
     * scroll row when the list fails StringUtils2.isValid. Every chip first gets the gray
     * background and an unselected stroke. Chip 0 is then restyled with black text, the purple
     * background and a selected stroke, so it starts as the active filter.
     */
    public final void setupFilterChips() {
        if (!StringUtils2.isValid(filterTabs)) {
            filtersScroll.setVisibility(View.GONE);
            return;
        }
        filtersScroll.setVisibility(View.VISIBLE);
        if (filterChipGroup != null) filterChipGroup.removeAllViews();
        for (int i = 0; i < filterTabs.size(); i++) {
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.standalone_chip_filters, filterChipGroup, false);
            chip.setText(filterTabs.get(i));
            chip.setTag(i);
            chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.gray_background_listing)));
            styleChip(chip, false);
            if (i == 0) {
                chip.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.secondary_purple_color_revamp)));
                styleChip(chip, true);
            }
            filterChipGroup.addView(chip);
        }
        // The filter listener is attached after all chips exist, replacing any listener from an
        // earlier rebuild.
        filterChipGroup.setOnCheckedChangeListener(new FilterChipListener(this));
    }

    /**
     * When the sale and original prices are equal, ignoring case, only the sale price shows. If
     * either is null, or they differ, both are shown, and the original sits in the struck-through
     * view. A positive discount shows the number followed by the percentage_off string; for
     * example, 20 gives "20" plus that string. Zero or a negative discount hides the percentage
     * view.
     */
    public final void setPrices(int discount, String salePrice, String originalPrice) {
        if (salePrice != null && originalPrice != null && salePrice.equalsIgnoreCase(originalPrice)) {
            JoinedLabel.set(getString(R.string.rupee_symbol), salePrice, priceText);
            offerPriceText.setVisibility(View.GONE);
        } else {
            JoinedLabel.set(getString(R.string.rupee_symbol), salePrice, priceText);
            JoinedLabel.set(getString(R.string.rupee_symbol), originalPrice, offerPriceText);
            offerPriceText.setVisibility(View.VISIBLE);
        }
        if (discount > 0) {
            String discountInStr = discount + getContext().getString(R.string.percentage_off);
            offerPercentText.setText(discountInStr);
            offerPercentText.setVisibility(View.VISIBLE);
        } else {
            offerPercentText.setVisibility(View.GONE);
        }
    }

}
