/*
 * Shows a product's variants in a bottom sheet and lets the user add the shown variant to the
 * cart, ask to be notified when it is back in stock, or open its detail page. onCreateView reads
 * the arguments, wires the views, renders the passed item through bindItemDetails, and requests
 * the variant list. Replies come back through onResponse, which branches on the request tag:
 * "notifyme", "addtocart", or anything else, which is parsed as the variant list. Tapping a
 * variant in the adapter calls onItemClick, which replaces mItem and renders it again. Most
 * handlers read the shared fields mItem, mTitle, mName and selectedIndex, and they also feed the
 * analytics events.
 */
package com.zalvilix.purplle.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.model.Item.VariantsResponse;
import com.zalvilix.purplle.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.model.ItemDetail.Variant;
import com.zalvilix.purplle.model.common.DataSocialAction;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.utils.Util;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.model.common.OutOfStockNotify;
import com.squareup.picasso.Picasso;

import core.app.analytics.model.AnalyticsEvent;
import core.app.base.cart.CartItemStore;
import core.app.base.prefs.AppPreferences;
import core.app.base.prefs.PreferencesHolder;
import core.app.base.prefs.ProfileCompletionHelper;
import core.app.base.util.AppUtils;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import core.app.base.util.OnItemClickListener;
import core.app.ui.adapter.ItemDetailsBuilder;
import core.app.ui.adapter.VariantAdapter;
import core.app.ui.callback.ProductInfoCallback;
import core.common.services.api.client.tracking.ServiceHelper;
import com.google.gson.Gson;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.Objects;

/**
 * Acts as its own click listener, network callback and variant-list item listener, so all three
 * paths read and update the same fields below.
 */
public class VariantBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener,
        ProductInfoCallback, OnItemClickListener {

    /**
     * The product currently on screen. It starts as the argument item and is replaced by the
     * tapped variant's item, and most bind, request and tracking calls read it.
     */
    public Items mItem;
    /**
     * The text of addToCartButton also serves as state: onClick compares it with string resources
     * to decide whether to send a request, open the bag, or show the notify-me form.
     */
    public TextView notifyMeButton, productName, price, offerPrice, addToCartButton, offerPercentage,
            shadesLabel, ratingCount, shadeLabel, saveOffer;
    public LinearLayout notifyMeLayout, addToCartLayout, eliteLayout, ratingLayout;
    public EditText emailField;
    public VariantAdapter variantAdapter;
    public int addToCartColor;
    /**
     * mVariantsUrl comes from the arguments unless the item's first variant group supplies its own
     * URL. mName is the shown variant's name and drives the shade or quantity label.
     */
    public String mVariantsUrl, mItemTypeId, widgetId, mName, mTitle;
    public RatingBar ratingBar;
    public ImageView productImage;
    public ProgressBar progressBar;
    /**
     * selectedIndex is 1-based: onItemClick stores position + 1, and a stored 0 is raised to 1.
     * variantDisplayType is 1 for "text" groups and 2 for every other group type.
     */
    public int selectedIndex = 1, variantDisplayType;

    /**
     * Has no parameters; all input arrives in the arguments bundle, whose keys are string
     * resources, so callers must use the same resource strings.
     */
    public VariantBottomSheetDialog() {

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment machinery adds the returned view to the
        // dialog itself.
        View view = inflater.inflate(R.layout.variant_bottom_sheet_layout, container, false);
        if (getArguments() != null) {
            mItem = getArguments().getParcelable(getString(R.string.items));
            mItemTypeId = getArguments().getString(getString(R.string.item_type_id));
            mTitle = getArguments().getString(getString(R.string.title));
            int pageNo = getArguments().getInt(getString(R.string.page_number));
            if (mItem != null){
                widgetId = mItem.getWidgetId();
            }
            mVariantsUrl = getArguments().getString(getString(R.string.url));
        }
        int selectedColor = ContextCompat.getColor(getContext(), R.color.pink);
        // This colour is applied to the button text in every stock and cart state set by
        // bindItemDetails.
        addToCartColor = ContextCompat.getColor(getContext(), R.color.add_to_cart_violet);
        int unSelectedColor = ContextCompat.getColor(getContext(), R.color.medium_gray_color);
        emailField = view.findViewById(R.id.email_id);
        // Prefills the email field from the profile, falling back to the device email. A null or
        // whitespace-only value counts as missing, and the cursor is placed at the end of the
        // text.
        String email = ProfileCompletionHelper.getEmail(getActivity());
        if (email == null || email.trim().isEmpty()) {
            email = AppUtils.getDeviceEmail(getActivity());
        }
        if (email != null && !email.trim().isEmpty()) {
            emailField.setText(email);
            emailField.setSelection(email.length());
        }
        notifyMeButton = (TextView) view.findViewById(R.id.notify_me);
        notifyMeButton.setOnClickListener(this);
        notifyMeLayout = view.findViewById(R.id.notify_me_layout);
        productImage = view.findViewById(R.id.product_image);
        productImage.setOnClickListener(this);
        productName = (TextView) view.findViewById(R.id.product_name);
        productName.setOnClickListener(this);
        price = (TextView) view.findViewById(R.id.price);
        offerPrice = (TextView) view.findViewById(R.id.offer_price);
        // Struck through because bindItemDetails puts the regular price in this view and the lower
        // offer price in the price view.
        offerPrice.setPaintFlags(offerPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        offerPercentage = (TextView) view.findViewById(R.id.offer_percantage);
        saveOffer = (TextView) view.findViewById(R.id.save_offer);
        RecyclerView variantRecycler = view.findViewById(R.id.variant_recycler);
        // Lays the variant chips out in a single horizontal row.
        variantRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));
        ratingLayout = view.findViewById(R.id.new_rating_layout);
        ratingCount = view.findViewById(R.id.rating_count);
        addToCartButton = view.findViewById(R.id.add_to_cart_btn);
        progressBar = view.findViewById(R.id.progress_bar);
        shadesLabel = view.findViewById(R.id.shades_label);
        addToCartLayout = view.findViewById(R.id.add_to_cart_layout);
        view.findViewById(R.id.cross_icon).setOnClickListener(this);
        view.findViewById(R.id.add_to_cart_layout).setOnClickListener(this);
        ratingBar = view.findViewById(R.id.rating_bar);
        shadeLabel = view.findViewById(R.id.shade);
        eliteLayout = view.findViewById(R.id.elite_layout);
        // The first variant group decides the display type, the starting selection and the URL.
        // For example, a groupDisplayType of "TEXT" (the check ignores case) gives 1, and "image"
        // gives 2.
        if (mItem != null && !mItem.getVariants().isEmpty()) {
            variantDisplayType = mItem.getVariants().get(0).getGroupDisplayType().equalsIgnoreCase("text") ? 1 : 2;
            selectedIndex = mItem.getVariants().get(0).getSelectedIndex();
            if (selectedIndex == 0){
                selectedIndex = 1;
            }
            mVariantsUrl = mItem.getVariants().get(0).getVariantsUrl2();
        } else {
            variantDisplayType = 2;
        }
        // The adapter starts with no list and is filled when the variant response arrives. It gets
        // 5 for display type 2 and 6 for display type 1.
        variantAdapter = new VariantAdapter(getContext(), null, this, variantDisplayType == 2 ? 5 : 6, "variant_pop_up", 0);
        variantRecycler.setAdapter(variantAdapter);
        // Renders the passed item right away, so the sheet has content before the variant request
        // returns.
        bindItemDetails();
        if (Util.isNotEmpty(mVariantsUrl)) {
            // Sent only when a URL is known; without one, the chip row stays empty.
            ServiceHelper.sendRequest(getContext(), null, mVariantsUrl, null, this);
        }
        if (mItem != null) {
            ((AndroidBaseActivity)getActivity()).setScreenInfo("variant_detail", mItemTypeId, mTitle);
            trackPageView();
        }
        return view;
    }

    /**
     * Renders mItem into every view. It runs on create and again on each variant tap, so each
     * branch sets visibility both ways to clear what the previous variant left. It reads pricing
     * and social data without null checks on those objects.
     */
    public final void bindItemDetails() {
        String mainImageUrl = null;
        // Uses the primary image URL, else the first data image's URL. If both are empty, a null
        // URL goes through addHttpPrefix and the placeholder remains.
        if (Util.isNotEmpty(mItem.getPrimaryImageUrl())) {
            mainImageUrl = mItem.getPrimaryImageUrl();
        } else if (Util.isNotEmpty(mItem.getDataImage())) {
            mainImageUrl = mItem.getDataImage().get(0).getPrimaryImageUrl();
        }
        RequestCreator requestCreator = Picasso.get().load(Util.addHttpPrefix(getContext(), mainImageUrl));
        requestCreator.placeholder(R.drawable.default_product_image_100_x_100);
        requestCreator.into(productImage, null);
        if (mItem.getIsElite() == 1){
            eliteLayout.setVisibility(View.VISIBLE);
        } else {
            eliteLayout.setVisibility(View.GONE);
        }
        productName.setText(mItem.getName());
        String offerPriceText = mItem.getDataPricing().getOfferPrice(), priceText = mItem.getDataPricing().getPrice();
        // Equal prices show one figure. Otherwise, for offer "499" and price "599", the price view
        // shows the rupee symbol resource followed by 499, and the struck view shows 599.
        if (offerPriceText != null && priceText != null && offerPriceText.equalsIgnoreCase(priceText)) {
            price.setText(String.format("%s%s", getString(R.string.rupee_symbol), offerPriceText));
            offerPrice.setVisibility(View.GONE);
        } else {
            price.setText(String.format("%s%s", getString(R.string.rupee_symbol), offerPriceText));
            offerPrice.setText(String.format("%s%s", getString(R.string.rupee_symbol), priceText));
            offerPrice.setVisibility(View.VISIBLE);
        }
        // For example, a discount of 20 gives "(20% off)". A discount of zero or less hides both
        // the percentage and the saving line.
        int totalDiscount = mItem.getDataPricing().getTotalDiscount();
        if (totalDiscount > 0) {
            String offerPercentageText = totalDiscount + "% off";
            offerPercentage.setText("(" + offerPercentageText + ")");
            offerPercentage.setVisibility(View.VISIBLE);
        } else {
            offerPercentage.setVisibility(View.GONE);
            saveOffer.setVisibility(View.GONE);
        }

        // Runs after the discount check and sets the saving line's final visibility, so it can
        // show the line again even when totalDiscount is zero. For price 599 and offer 499, it
        // computes diff = 100 and shows the save label, a space, and the symbol followed by 100.
        if (offerPriceText == null || offerPriceText.trim().isEmpty() || priceText == null || priceText.trim().isEmpty()) {
            saveOffer.setVisibility(View.GONE);
        } else if (Integer.parseInt(offerPriceText) < Integer.parseInt(priceText)) {
            int diff = Integer.parseInt(priceText) - Integer.parseInt(offerPriceText);
            String priceDiff = String.format("%s%s", getString(R.string.rupee_symbol), Integer.toString(diff));
            saveOffer.setText(getString(R.string.save_price) + " " + priceDiff);
            saveOffer.setVisibility(View.VISIBLE);
        } else {
            saveOffer.setVisibility(View.GONE);
        }

        DataSocialAction dataSocialaction = mItem.getDataSocialaction();
        String rating = dataSocialaction.getRatingAvg();
        // A missing or "0" average hides the rating row and the count.
        if (rating == null || rating.equalsIgnoreCase("0")) {
            ratingLayout.setVisibility(View.GONE);
            ratingCount.setVisibility(View.GONE);
        } else {
            ratingLayout.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.VISIBLE);
            // A RatingBar's progress drawable has three layers: 0 is the background, 1 the
            // secondary progress and 2 the progress. Filled stars are tinted pink and the rest
            // gray.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.offer_lable_pink_color), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(1).setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.medium_gray_color), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.medium_gray_color), PorterDuff.Mode.SRC_ATOP);
            ratingBar.setRating(Float.parseFloat(rating));
            String ratingcount = dataSocialaction.getRatingCount();
            // The count is shown as given and is hidden when it is null or "0".
            if (ratingcount != null && !ratingcount.equalsIgnoreCase("0")) {
                ratingCount.setVisibility(View.VISIBLE);
                ratingCount.setText(ratingcount);
            } else {
                ratingCount.setVisibility(View.GONE);
            }
        }

        // Resets to the add-to-cart row on each bind, so a notify-me form opened for the previous
        // variant closes.
        notifyMeLayout.setVisibility(View.GONE);
        addToCartLayout.setVisibility(View.VISIBLE);
        // A null or "0" stock status counts as out of stock. In-stock items show the in-cart text
        // when CartItemStore holds at least one unit, and the add-to-cart text otherwise.
        if (mItem.getStockStatus() == null || mItem.getStockStatus().equalsIgnoreCase("0")) {
            addToCartButton.setText(getString(R.string.out_of_stock_small));
            addToCartButton.setTextColor(addToCartColor);
        } else {
            int itemQuantityInCart = CartItemStore.getInstance().getQuantity(mItem.getId());
            if (itemQuantityInCart >= 1) {
                addToCartButton.setText(getString(R.string.item_in_cart_small));
                addToCartButton.setTextColor(addToCartColor);
            } else {
                addToCartButton.setText(getString(R.string.add_to_cart));
                addToCartButton.setTextColor(addToCartColor);
            }
        }
        // A name containing " ml" or " g" shows the quantity label; for example, "30 ml" does and
        // "Ruby Red" does not. A null name leaves the label's previous text.
        if (mName != null) {
            if (mName.contains(" ml") || mName.contains(" g")) {
                shadeLabel.setText("Quantity");
            } else {
                shadeLabel.setText(getString(R.string.shades));
            }
        }
        // Before the variant response arrives, mName may still be null, which leaves the name
        // label empty.
        shadesLabel.setText(mName);
        shadesLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Branches on the request tag. The isAdded guard is needed because a reply can arrive after
     * the fragment detaches, when getString and the views are no longer usable.
     */
    @Override
    public void onResponse(Object responseObj, Object response_tag) {
        String tag = (String) response_tag;
        if (!isAdded()) {
            return;
        }
        switch (tag) {
            case "notifyme":
                // On success, restores the add-to-cart row, confirms with a toast, and sends a
                // notify_me widget event carrying the entered email and the pricing from the
                // response.
                OutOfStockNotify outofStockObj = new Gson().fromJson(responseObj.toString(), OutOfStockNotify.class);
                if (outofStockObj == null || !outofStockObj.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    break;
                }
                addToCartLayout.setVisibility(View.VISIBLE);
                notifyMeLayout.setVisibility(View.GONE);
                Toast.makeText(getActivity(), getString(R.string.product_notify_msg), Toast.LENGTH_SHORT).show();
                AnalyticsEvent event = ServiceHelper.buildNotifyMeEvent("variant_detail", mItemTypeId, mTitle, mItem.getId(), "variant_view", (widgetId != null ? widgetId : "default"),String.valueOf(selectedIndex), "", 0, "default", emailField.getText().toString(), "fragment", outofStockObj.getDataPricing());
                ServiceHelper.trackWidgetEvent(getContext(), "notify_me", event);
                break;
            // The in-cart text is set before the status is checked, and the failure branch below
            // reverts it to the add-to-cart text.
            case "addtocart":
                progressBar.setVisibility(View.GONE);
                addToCartButton.setText(getString(R.string.item_in_cart_small));
                AddItemResponse addCartObj = new Gson().fromJson(responseObj.toString(), AddItemResponse.class);
                if (addCartObj != null && addCartObj.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    // Saves the returned cart count with commit, which writes synchronously, so
                    // the host's updateCartCount reads the new value.
                    AppPreferences preferences = PreferencesHolder.getInstance(getContext()).preferences;
                    preferences.edit().putString("cart_count", String.valueOf(addCartObj.getCount())).commit();
                    ((AndroidBaseActivity) getActivity()).updateCartCount();
                    if (getActivity() != null && getActivity() instanceof ProductDetailActivity) {
                        ((ProductDetailActivity) getActivity()).updateCart(true);
                    }

                    // Recording the id lets bindItemDetails show the in-cart text if the user
                    // switches away from this variant and back.
                    CartItemStore.getInstance().add(mItem.getId());
                    AnalyticsEvent cartEvent = ServiceHelper.buildAddToCartEvent("PRODUCT", mItem.getId(), mItem.getName(), mItem.getCategory_name(),
                            "variant_detail", mItemTypeId, mTitle, widgetId, "default",
                            addCartObj.getDataPricing(), addCartObj.getCartId());
                    ServiceHelper.trackEvent(getContext(), "add_to_cart", cartEvent);

                    // The widget event carries the 1-based selectedIndex as a string and falls
                    // back to "default" when no widget id was passed.
                    AnalyticsEvent event1 = ServiceHelper.buildWidgetAddToCartEvent("variant_detail", mItemTypeId, mTitle, mItem.getId(), "variant_view", (widgetId != null ? widgetId : "default"),String.valueOf(selectedIndex), "", 0, "default", "fragment", addCartObj.getDataPricing(), addCartObj.getCartId());
                    ServiceHelper.trackWidgetEvent(getContext(), "add_to_cart", event1);
                } else {
                    addToCartButton.setText(getString(R.string.add_to_cart));
                    Toast.makeText(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // any other tag is the variants url requested in onCreateView
                VariantsResponse variantsResponse = new Gson().fromJson(responseObj.toString(), VariantsResponse.class);
                // A null reply, a non-success status or an empty list leaves the sheet as it is.
                if (variantsResponse == null || !variantsResponse.getStatus().equalsIgnoreCase(getString(R.string.success))
                        || variantsResponse.getVariants().getVariantList().isEmpty()) {
                    break;
                }
                // Recomputed from the response, so the chips can use a different type than the one
                // chosen from the item in onCreateView.
                int mVariantDisplayType = variantsResponse.getVariants().getGroupDisplayType().equalsIgnoreCase("text") ? 1 : 2;
                variantAdapter.setVariants(variantsResponse.getVariants().getVariantList(), mVariantDisplayType);
                if (!variantsResponse.getVariants().getVariantList().isEmpty()) {
                    // Labels the sheet with the first variant's name but does not change mItem,
                    // which stays the passed item until a chip is tapped.
                    mName = variantsResponse.getVariants().getVariantList().get(0).getName();
                    if (Util.isNotEmpty(mName)) {
                        if (mName.contains(" ml") || mName.contains(" g")) {
                            shadeLabel.setText(getString(R.string.quantity_one));
                        } else {
                            shadeLabel.setText(getString(R.string.shades));
                        }
                        shadesLabel.setText(mName);
                    }
                }
                break;
        }
    }

    /**
     * errObj carries the same tag string that onResponse receives.
     */
    @Override
    public void onFailure(String errorResponse, int errCode, Object errObj, String url, Object postParam) {
        String tag = (String) errObj;
        showCartError(errorResponse, tag);
    }

    /**
     * Only add-to-cart failures are shown: the server message appears as a toast, and the button
     * is restored so the user can retry. Failures for any other tag are ignored.
     */
    public void showCartError(String errMsg, String tag) {
        if (!isAdded()) {
            return;
        }
        switch (tag) {
            case "addtocart":
                Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                addToCartButton.setText(getString(R.string.add_to_cart));
                break;
            default:
                break;
        }
    }

    /**
     * Switches the sheet to the tapped variant without a new request, using the item embedded in
     * the Variant. A 0-based position of 2 becomes selectedIndex 3, and the feature_click event
     * also reports 3.
     */
    @Override
    public void onItemClick(View v, int position, Object object) {
        Variant selctedVariant = (Variant) object;
        // Updated before the events below, so they carry the variant's product name as the title.
        mTitle = selctedVariant.getProductName();
        mItem = selctedVariant.getItem();
        selectedIndex = position+1;
        mName = selctedVariant.getName();
        bindItemDetails();
        ServiceHelper.trackEvent(getContext(), "feature_click", ServiceHelper.buildFeatureClickEvent("product", selctedVariant.getProductId(), selctedVariant.getGroupDisplayText(), selctedVariant.getOptionDisplayValue(), position+1, "variant_detail", mItemTypeId, mTitle, "", "fragment", null));
        trackPageView();
    }

    /**
     * Reads mItem's id, stock status and pricing, so mItem must be set before this runs.
     */
    public final void trackPageView() {
        ServiceHelper.trackEvent(getContext(), "PAGE_SCREEN_VIEW", ServiceHelper.buildPageViewEvent("variant_detail", mItem.getId(), mItem.getStockStatus(), mItem.getDataPricing().getPrice(), mItem.getDataPricing().getOurPrice(), mItem.getDataPricing().getOfferPrice(), "", mTitle, "fragment", 0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cross_icon:
                dismiss();
                break;
            case R.id.add_to_cart_layout:
                // Branches on the button text. While it reads "adding", it matches none of these
                // branches, so repeated taps send no further requests.
                if (addToCartButton.getText().toString().equalsIgnoreCase(getString(R.string.add_to_cart))) {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        progressBar.setVisibility(View.VISIBLE);
                        addToCartButton.setText(R.string.adding);
                        HashMap<String, String> params = new HashMap<>();
                        // Always requests a quantity of one for the shown item; the reply arrives
                        // in onResponse under the "addtocart" tag.
                        params.put(getString(R.string.quantity), "1");
                        params.put(getString(R.string.product_id), mItem.getId());
                        params.put(getString(R.string.version), getString(R.string.v3));
                        ServiceHelper.sendRequest(getContext(),params, "addtocart", null,this);
                    } else {
                        Toast.makeText(getContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                    }

                    // The click-stream event is sent whether or not the network check passed.
                    String productId = mItem.getId();
                    String permalink = null, productName = null;
                    if (mItem != null) {
                        permalink = mItem.getId();
                        productName = mItem.getName();
                    }

                    ServiceHelper.trackEvent(getContext(), "CLICK_STREAM", ServiceHelper.buildClickStreamEvent("PRODUCT", permalink, productName, "variant_detail", mItemTypeId, mTitle, "add_to_cart", productId, null, null));
                } else if (addToCartButton.getText().toString().equalsIgnoreCase(getString(R.string.item_in_cart_small))) {
                    Intent intent = new Intent(getContext(), ShopBagActivity.class);
                    startActivity(intent);
                } else if (addToCartButton.getText().toString().equalsIgnoreCase(getString(R.string.out_of_stock))) {
                    addToCartLayout.setVisibility(View.GONE);
                    notifyMeLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.notify_me:
                boolean isValidInput = true;
                String email = emailField.getText().toString();
                // An empty field and a malformed address get different toasts. Matching uses the
                // platform's Patterns.EMAIL_ADDRESS.
                if (TextUtils.isEmpty(email)) {
                    isValidInput = false;
                    Toast.makeText(getActivity(), getString(R.string.email_field_error_msg), Toast.LENGTH_SHORT).show();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    isValidInput = false;
                    Toast.makeText(getActivity(), getString(R.string.invalid_email_msg), Toast.LENGTH_SHORT).show();
                }
                if (isValidInput) {
                    // Hides the keyboard, then submits the product id and email under the
                    // "notifyme" tag, which onResponse handles.
                    KeyboardUtils.hideKeyboard(getActivity(), emailField);
                    String productId = mItem.getId(), userEmail = emailField.getText().toString();
                    HashMap<String, String> params = new HashMap<>();
                    params.put(getString(R.string.product_id), productId);
                    params.put(getString(R.string.email), userEmail);
                    ServiceHelper.submitRequest(getContext(),params, "notifyme", this);
                }
                break;
            // The image and the name both open the detail page. The price passed on is ourPrice,
            // not the regular price shown here.
            case R.id.product_image:
            case R.id.product_name:
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    String productName = mItem.getName();
                    String offerPrice = mItem.getDataPricing().getOfferPrice();
                    String price = mItem.getDataPricing().getOurPrice();
                    String imageUrl = mItem.getPrimaryImageUrl();
                    String itemType = mItem.getItemType();
                    String itemId = mItem.getId();
                    Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                    ItemDetails itemDetails = ItemDetailsBuilder.build(itemId, itemType, productName, imageUrl, price, offerPrice);
                    intent.putExtra(getString(R.string.items), itemDetails);
                    intent.putExtra(getString(R.string.item_type), itemType);
                    intent.putExtra(getString(R.string.item_id), itemId);
                    intent.putExtra(getString(R.string.title), productName);
                    // Starts a shared-element transition from productImage, using the product's
                    // name string as the transition name.
                    startActivity(intent,
                            ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                    productImage, productName).toBundle());
                } else {
                    Toast.makeText(getContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Makes the sheet wrap its content. The rest is posted so it runs after the content view sits
     * in the sheet container, whose layout params hold the BottomSheetBehavior.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            final View contentView = getView();
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    View view = (View) contentView.getParent();
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (view).getLayoutParams();
                    CoordinatorLayout.Behavior behavior = params.getBehavior();
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                    // A peek height of the full screen height plus the expanded state opens the
                    // sheet fully. Turning off hideable stops a downward drag from hiding it.
                    int mPeekHeight = getResources().getDisplayMetrics().heightPixels;
                    bottomSheetBehavior.setPeekHeight(mPeekHeight);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetBehavior.setHideable(false);
                    (view).setBackgroundColor(Color.TRANSPARENT);
                }
            });
        }
    }

    /**
     * Hands the host activity back its app-wide current page, so later events are no longer tagged
     * as variant_detail.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity) getActivity()).setScreenInfo(PurplleApplication.instance.currentPage, PurplleApplication.instance.currentPageTypeId, "");
        }
    }

}
