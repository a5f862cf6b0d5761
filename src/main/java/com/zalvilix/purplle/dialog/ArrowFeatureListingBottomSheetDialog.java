/*
 * Shows one product in a bottom sheet: its images, price, rating, variant options, specifications
 * and review questions, fetched by product id. From there the user can add the product to the cart
 * or open its full detail page. onCreateView binds the layout and sends a product-info request.
 * onResponse fills every section from the parsed reply, and reportEvent handles failed requests.
 * The cart button's label doubles as its state: onResponse, reportEvent and updateCartButton set
 * it, and onClick reads it to choose between sending an add-to-cart request and opening the bag.
 */
package com.zalvilix.purplle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.model.ItemDetail.ProductImages;
import com.zalvilix.purplle.model.ItemDetail.ProductInfoValue;
import com.zalvilix.purplle.model.arrowButtonFeatureListing.Availability;
import com.zalvilix.purplle.model.arrowButtonFeatureListing.ImagesItem;
import com.zalvilix.purplle.model.arrowButtonFeatureListing.Item;
import com.zalvilix.purplle.model.arrowButtonFeatureListing.ItemsItem;
import com.zalvilix.purplle.model.arrowButtonFeatureListing.QuestionsItem;
import com.zalvilix.purplle.model.arrowButtonFeatureListing.Response;
import com.zalvilix.purplle.model.arrowButtonFeatureListing.Specifications;
import com.zalvilix.purplle.model.arrowButtonFeatureListing.VariantsItem;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purpllebase.views.PurplleTextView;

import app.ui.ArrowVariantAdapter;
import app.ui.ProductGalleryAdapter;
import app.ui.ProductSpecificationAdapter;
import app.ui.QuantityRangesAdapter;
import app.ui.ReviewQuestionsAdapter;
import app.ui.ShopListingAdapter;
import app.api.ApiUtils;
import app.ui.binding.GridBinding;
import app.ui.binding.ImageCarouselBinding;
import app.ui.binding.ListSectionBinding;
import app.ui.binding.NestedScrollBinding;
import app.ui.binding.ReviewSectionBinding;
import app.ui.binding.SummaryBinding;
import app.ui.binding.TextListBinding;
import app.ui.binding.TextRecyclerBinding;
import app.callbacks.ResultCallback;
import app.core2.CartManager;
import app.model2.ProductDetails2;
import app.ui.callbacks.ArrowFeatureTabSelectListener;
import app.callbacks.ItemClickListener;
import app.prefs.AppPreferences2;
import app.ui.callbacks.SheetPeekRunnable;
import analytics2.EventDataBuilder;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A bottom-sheet fragment that is the callback for its own requests, the click listener for its
 * buttons, and the target of the ItemClickListener wrappers given to its variant lists. Every
 * request result and tap therefore comes back to onResponse, reportEvent or onClick here.
 */
public class ArrowFeatureListingBottomSheetDialog extends BottomSheetDialogFragment implements ResultCallback<String>, View.OnClickListener {

    /**
     * Holds every bound view. It is created in onCreateView and set to null in onDestroyView, so
     * it is only usable between those two calls.
     */
    public NestedScrollBinding binding;
    /**
     * Read from the arguments under the product_id string key in onCreateView and used to build
     * the product-info request path.
     */
    public String productId;
    /**
     * The product from the last successful product-info reply. onClick, trackFeatureClick,
     * setupImagePager and the add-to-cart success branch all read its id, name or availability, so
     * it is null until that reply arrives.
     */
    public Item item;
    /**
     * Variant groups from the last product-info reply, stored alongside item.
     */
    public List<VariantsItem> variants;
    /**
     * Gallery entries converted from the reply's images. The same list object is cleared and
     * refilled on each reply and then handed to both the gallery adapter and the indicator
     * builder.
     */
    public ArrayList<ProductImages> productImages = new ArrayList<>();
    /**
     * One indicator view per gallery entry. setupPageIndicators rebuilds it and
     * updatePageIndicator restyles it.
     */
    public ImageView[] dotViews;
    /**
     * Identifier returned with the product-info reply and passed on to the page-view and
     * feature-click analytics events.
     */
    public String xIdentifier;
    /**
     * Screen name sent with every analytics event raised from this sheet.
     */
    public final String sourceScreen = "arrow_popup";
    /**
     * Fixed list position reported to analytics. Add-to-cart sends it as the string "1", while
     * trackFeatureClick sends listPosition + 1, that is 2.
     */
    public final int listPosition = 1;
    /**
     * Index of the preselected option within a non-text variant group. It picks the option name
     * shown in the footer and is passed to ArrowVariantAdapter as its selected entry.
     */
    public int selectedIndex = 0;
    /**
     * Set to the item's product id when an add-to-cart succeeds, and reported with that event's
     * analytics.
     */
    public String selectedProductId;
    /**
     * Label of a non-text variant group, shown before the selected option name in the footer text.
     */
    public String groupDisplayText;
    /**
     * Adapter of the non-text variant list, kept so that a later reply can swap its items instead
     * of building a new adapter.
     */
    public ArrowVariantAdapter variantsAdapter;
    /**
     * Display type of a non-text variant group, passed to ArrowVariantAdapter as its key.
     */
    public String groupDisplayType;
    /**
     * Decides whether onResponse builds a new variantsAdapter or refreshes the existing one.
     */
    public boolean adapterInitialized = false;

    /**
     * Handles every successful reply to this fragment's requests, keyed by request type.
     * "add-to-cart" updates the cart button and counts; any other type is treated as the
     * product-info reply and fills the whole sheet. Both replies are parsed from the JSON text
     * with Gson. They are acted on only when their status equals the success string, compared
     * without regard to case.
     */
    @Override
    public void onResponse(JSONObject response, final String requestType) {
        String key = requestType;
        // Skips all work once the fragment is detached, because getString throws and getContext
        // and getActivity return null without a host.
        if (isAdded()) {
            if (key.equalsIgnoreCase("add-to-cart")) {
                // The label changes once the status is read, and onClick relies on it. Once this
                // text is set, a tap opens the bag instead of adding again.
                AddItemResponse addItemResponse = new Gson().fromJson(response.toString(), AddItemResponse.class);
                // A null parse or any status other than success falls to the else branch. That
                // branch restores the add_to_cart label, so the next tap sends the request again.
                if (addItemResponse != null && addItemResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    binding.scrollableLowerLayout.labelText.setText(getString(R.string.item_in_cart_small));
                    // The cart count is stored as a string so updateCartCount can read the new
                    // total.
                    AppPreferences2.getInstance(getContext()).preferences.putString("cart_count", String.valueOf(addItemResponse.getCount()));
                    ((AndroidBaseActivity) getActivity()).updateCartCount();
                    // The product id is also recorded in CartManager, the store that
                    // updateCartButton queries through isInCart. A later rebind for this product
                    // can therefore keep the in-cart label.
                    selectedProductId = String.valueOf(item.getProductId());
                    CartManager.getInstance().addToCart(String.valueOf(item.getProductId()));
                    // Two analytics records follow. The first is a product event dispatched as
                    // add_to_cart; the second is a priced-item event tracked under the same name.
                    // Both carry the reply's pricing data and cart id.
                    ProductDetails2 productDetails2 = AnalyticsTracker.newProductEvent(String.valueOf(item.getProductId()), item.getItemName().getHeading(), item.getCategory(), "variant_detail", selectedProductId, sourceScreen,
                            getString(R.string.default_str), getString(R.string.default_str), addItemResponse.getDataPricing(),
                            addItemResponse.getCartId());
                    AnalyticsTracker.dispatchEvent(PurplleApplication.instance, productDetails2, "add_to_cart");
                    EventDataBuilder.trackEvent(PurplleApplication.instance, "add_to_cart", AnalyticsTracker.newPricedItemEvent(0, addItemResponse.getDataPricing(), "variant_detail", selectedProductId, sourceScreen,
                            String.valueOf(item.getProductId()), getString(R.string.arrow), getString(R.string.default_str), String.valueOf(listPosition), "", getString(R.string.default_str), getString(R.string.is_fragment),
                            addItemResponse.getCartId()));
                } else {
                    // A generic failure message is shown here. A request that fails outright is
                    // handled in reportEvent instead.
                    binding.scrollableLowerLayout.labelText.setText(getString(R.string.add_to_cart));
                    Toast.makeText(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Any request type other than add-to-cart is the product-info reply requested in
                // onCreateView.
                Response responseObj = new Gson().fromJson(response.toString(), Response.class);
                if (responseObj != null && responseObj.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    // Saved before any analytics below runs, since both the page-view event and
                    // the feature-click event read it.
                    xIdentifier = responseObj.getXId();
                    // Swaps the loading state for content. The clMasterDetail container is hidden,
                    // the scroll view and lower button bar are shown, and the toolbar progress bar
                    // is hidden.
                    binding.clMasterDetail.container.setVisibility(View.GONE);
                    binding.nestedScrollView.setVisibility(View.VISIBLE);
                    binding.gamesToolbar.progressBar.setVisibility(View.GONE);
                    binding.scrollableLowerLayout.container.setVisibility(View.VISIBLE);

                    // The image list is read before item is replaced. Each entry is copied into a
                    // ProductImages, with num turned into a string and the thumb image stored as
                    // the main thumb URL, because that is the type the gallery adapter receives.
                    List<ImagesItem> productImageList = responseObj.getItem().getImages();
                    item = responseObj.getItem();
                    variants = responseObj.getVariants();
                    // When the reply has no images, productImages is left as it was, so the
                    // gallery keeps whatever an earlier reply put there.
                    if (StringUtils2.isValid(productImageList)) {
                        if (productImages != null) {
                            productImages.clear();
                        }
                        for (int i = 0; i < productImageList.size(); i++) {
                            ImagesItem vimeoPlayerItem = productImageList.get(i);
                            ProductImages images = new ProductImages();
                            images.setPrimaryImage(vimeoPlayerItem.getPrimaryImage());
                            images.setSmallImage(vimeoPlayerItem.getSmallImage());
                            images.setNum(vimeoPlayerItem.getNum() + "");
                            images.setMainThumbImageUrl(vimeoPlayerItem.getThumbImage());
                            productImages.add(images);
                        }
                        this.productImages = productImages;
                    }
                    // The pager is set up first and the indicators are rebuilt after it.
                    // setupPageIndicators clears the indicator row before adding dots, so calling
                    // it again here after setupImagePager does not add a second row.
                    setupImagePager();
                    setupPageIndicators(productImages);

                    // The text, rating, price and button state all come from the item. The
                    // availability check guards updateCartButton, which reads the stock status
                    // directly.
                    if (StringUtils2.isValid(responseObj.getItem())) {
                        bindItemDetails(responseObj.getItem());
                        if (StringUtils2.isValid(responseObj.getItem().getAvailability())) {
                            updateCartButton(responseObj.getItem());
                        }
                        ((ShopActivity) getActivity()).setPageInfo("variant_detail", String.valueOf(responseObj.getItem().getProductId()), "arrow_popup");
                        // PAGE_SCREEN_VIEW reports the stock status, the MRP and our price (passed
                        // twice), along with xIdentifier and sourceScreen. This relies on the item
                        // having availability.
                        ProductDetails2 productDetails2 = AnalyticsTracker.buildPageViewEvent("variant_detail", String.valueOf(item.getProductId()),
                                String.valueOf(item.getAvailability().getStockStatus()), String.valueOf(item.getAvailability().getMrp()),
                                String.valueOf(item.getAvailability().getOurPrice()), String.valueOf(item.getAvailability().getOurPrice()), xIdentifier,
                                sourceScreen, getString(R.string.is_fragment));
                        AnalyticsTracker.dispatchEvent(PurplleApplication.instance, productDetails2, "PAGE_SCREEN_VIEW");
                    }

                    // Each variant group is handled by its display type. A "text" group fills the
                    // horizontal quantity list in the review section; any other type fills the
                    // option slider. If several non-text groups arrive, each one overwrites the
                    // selected index, label and type fields, so the last group's values remain.
                    if (StringUtils2.isValid(responseObj.getVariants())) {
                        for (int j = 0; j < responseObj.getVariants().size(); j++) {
                            if (responseObj.getVariants().get(j).getGroupDisplayType().equalsIgnoreCase("text")) {
                                binding.reviewSection.headingText.setText(responseObj.getVariants().get(j).getGroupDisplayText());
                                List<ItemsItem> itemsItemList = responseObj.getVariants().get(j).getItems();
                                if (StringUtils2.isValid(itemsItemList)) {
                                    // The heading and its list are shown or hidden together, so
                                    // neither appears alone.
                                    binding.reviewSection.reviewsRecyclerView.setVisibility(View.VISIBLE);
                                    binding.reviewSection.headingText.setVisibility(View.VISIBLE);
                                    // QuantityRangesAdapter is given 0 as its first argument, and
                                    // it routes item taps back through an ItemClickListener that
                                    // wraps this fragment. Quantity options scroll horizontally.
                                    QuantityRangesAdapter quantityRangesAdapter = new QuantityRangesAdapter(0, getContext(), itemsItemList, new ItemClickListener(this));
                                    binding.reviewSection.reviewsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                                    binding.reviewSection.reviewsRecyclerView.setAdapter(quantityRangesAdapter);
                                } else {
                                    binding.reviewSection.reviewsRecyclerView.setVisibility(View.GONE);
                                    binding.reviewSection.headingText.setVisibility(View.GONE);
                                }
                            } else {
                                groupDisplayText = responseObj.getVariants().get(j).getGroupDisplayText();
                                // selectedIndex comes from the group and is used directly to index
                                // that group's item list just below.
                                selectedIndex = responseObj.getVariants().get(j).getSelectedIndex();
                                groupDisplayType = responseObj.getVariants().get(j).getGroupDisplayType();
                                List<ItemsItem> itemsItemList = responseObj.getVariants().get(j).getItems();
                                if (StringUtils2.isValid(itemsItemList)) {
                                    binding.mvCardViewSliderSold.footerText.setVisibility(View.VISIBLE);
                                    binding.mvCardViewSliderSold.titleText.setVisibility(View.VISIBLE);
                                    // The footer is built as the label, a slash, then the selected
                                    // option name in bold black. For example, label Shade with
                                    // option Rose renders "Shade/" followed by a bold "Rose". The
                                    // title shows the item count, so four items give "4" plus the
                                    // options string.
                                    String htmlString = "<font color='#000000'>" + itemsItemList.get(selectedIndex).getOptionDisplayName() + "</font>";
                                    binding.mvCardViewSliderSold.footerText.setText(Html.fromHtml(groupDisplayText + "/<b>" + htmlString + "</b>"));
                                    binding.mvCardViewSliderSold.titleText.setText(itemsItemList.size() + " " + getString(R.string.options));
                                } else {
                                    binding.mvCardViewSliderSold.footerText.setVisibility(View.GONE);
                                    binding.mvCardViewSliderSold.titleText.setVisibility(View.GONE);
                                }

                                // On the first pass a horizontal list gets a new
                                // ArrowVariantAdapter with the selected index, and the
                                // feature-click event is sent. Otherwise the existing adapter's
                                // items are replaced and the whole list is redrawn through
                                // notifyDataSetChanged.
                                if (!adapterInitialized) {
                                    List<ItemsItem> itemsItems = responseObj.getVariants().get(j).getItems();
                                    String key1 = groupDisplayType;
                                    Context context = getContext();
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                                    binding.mvCardViewSliderSold.list.setLayoutManager(layoutManager);
                                    int selected = selectedIndex;
                                    Context context2 = getContext();
                                    ArrowVariantAdapter gridListAdapter = new ArrowVariantAdapter(itemsItems, context2, key1, new ItemClickListener(this), selected);
                                    variantsAdapter = gridListAdapter;
                                    binding.mvCardViewSliderSold.list.setAdapter(gridListAdapter);
                                    trackFeatureClick();
                                } else {
                                    variantsAdapter.items = responseObj.getVariants().get(j).getItems();
                                    variantsAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    // Specifications appear as a two-column vertical grid of
                    // ProductSpecificationAdapter entries under the reply's title. With no
                    // entries, only the title is hidden. With no specifications object at all, the
                    // section is left as laid out.
                    if (StringUtils2.isValid(responseObj.getSpecifications())) {
                        Specifications specifications = responseObj.getSpecifications();
                        if (StringUtils2.isValid(specifications.getEntities())) {
                            binding.stackSummaryCharges.titleText.setVisibility(View.VISIBLE);
                            binding.stackSummaryCharges.titleText.setText(specifications.getTitle());
                            List<ProductInfoValue> productInfoValue = specifications.getEntities();
                            ProductSpecificationAdapter productSpecificationAdapter = new ProductSpecificationAdapter(productInfoValue, getContext());
                            binding.stackSummaryCharges.list.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
                            binding.stackSummaryCharges.list.setAdapter(productSpecificationAdapter);
                        } else {
                            binding.stackSummaryCharges.titleText.setVisibility(View.GONE);
                        }
                    }

                    // Review questions fill a vertical list under the trimmed chart title. When
                    // there are no questions, both the title and the list are hidden.
                    if (StringUtils2.isValid(responseObj.getReviewChart().getQuestions())) {
                        binding.viewDot4.textView.setVisibility(View.VISIBLE);
                        binding.viewDot4.recyclerView.setVisibility(View.VISIBLE);
                        binding.viewDot4.textView.setText(responseObj.getReviewChart().getTitle().trim());
                        List<QuestionsItem> questionsItems = responseObj.getReviewChart().getQuestions();
                        ReviewQuestionsAdapter adapter = new ReviewQuestionsAdapter(getContext(), questionsItems);
                        binding.viewDot4.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        binding.viewDot4.recyclerView.setAdapter(adapter);
                    } else {
                        binding.viewDot4.textView.setVisibility(View.GONE);
                        binding.viewDot4.recyclerView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Sends a feature_click event built from the product and arrow strings, the item's product id,
     * position listPosition + 1, sourceScreen and xIdentifier. Because it reads item, it can only
     * run after a product-info reply. It is called from onResponse when the variant adapter is
     * first built, and from onClick for the details button.
     */
    public void trackFeatureClick() {
        ProductDetails2 productDetails2 = AnalyticsTracker.newRoutedPageEvent(getString(R.string.product), String.valueOf(item.getProductId()),
                getString(R.string.arrow), String.valueOf(item.getProductId()), listPosition + 1,
                "variant_detail", String.valueOf(item.getProductId()), sourceScreen, xIdentifier, getString(R.string.is_fragment), null);
        AnalyticsTracker.dispatchEvent(PurplleApplication.instance, productDetails2, "feature_click");
    }

    /**
     * Failure path for this fragment's requests. A failed add-to-cart only resets the label to
     * add_to_cart, so a later tap retries. Any other failed request, here the product-info fetch,
     * dismisses the sheet because there is nothing to show. Both paths hide the progress bar and
     * show the server's user message when it is not blank.
     */
    @Override
    public void reportEvent(String message, String responseCode, String userMsg, int errorCode, final String requestType, String originalRequest) {
        String key = requestType;
        if (isAdded()) {
            switch (key) {
                case "add-to-cart":
                    binding.gamesToolbar.progressBar.setVisibility(View.GONE);
                    binding.scrollableLowerLayout.labelText.setText(getString(R.string.add_to_cart));
                    if (StringUtils2.isNotBlank(userMsg)) {
                        Toast.makeText(getContext(), userMsg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    binding.gamesToolbar.progressBar.setVisibility(View.GONE);
                    if (StringUtils2.isNotBlank(userMsg)) {
                        Toast.makeText(getContext(), userMsg, Toast.LENGTH_SHORT).show();
                    }
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Marks the current page by resetting every dot to the empty circle, then setting the dot at
     * position to the filled circle. For three images at position 2, dots 0 and 1 are empty and
     * dot 2 is filled. With one dot or none it does nothing, which matches setupPageIndicators
     * removing a lone dot from the row. dotViews must already be built, and position must fall
     * within it.
     */
    public void updatePageIndicator(int position) {
        if (dotViews.length > 1) {
            for (ImageView dotView : dotViews) {
                dotView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.page_indicator_circle_8dp));
            }
            dotViews[position].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.page_indicator_circle_filled_8dp));
        }
    }

    /**
     * Fills the name, rating and price rows of the review section from the item. Each row is shown
     * or hidden by its own check, so a missing value affects only that row.
     */
    public void bindItemDetails(Item model) {
        if (StringUtils2.isValid(model.getItemName())) {
            // The heading and subheading are set together. The subheading view is then hidden when
            // its text fails StringUtils2.isValid, so an empty subheading takes no space.
            binding.reviewSection.reviewCountText.setText(model.getItemName().getHeading());
            binding.reviewSection.viewAllText.setText(model.getItemName().getSubHeading());
            if (StringUtils2.isValid(model.getItemName().getSubHeading())) {
                binding.reviewSection.viewAllText.setVisibility(View.VISIBLE);
            } else {
                binding.reviewSection.viewAllText.setVisibility(View.GONE);
            }
        }

        // The rating bar and summary are hidden together only when both counts are zero. Otherwise
        // the bar is tinted and the summary text is built.
        int ratingCount = model.getRatingCount();
        int reviewCount = model.getReviewCount();
        if ((ratingCount == 0) && (reviewCount == 0)) {
            binding.reviewSection.writeReviewText.setVisibility(View.GONE);
            binding.reviewSection.ratingBar.setVisibility(View.GONE);
        } else {
            binding.reviewSection.writeReviewText.setVisibility(View.VISIBLE);
            binding.reviewSection.ratingBar.setVisibility(View.VISIBLE);
            // The rating bar's progress drawable is a layer list. Layer 2 (the filled stars) is
            // tinted green and layers 0 and 1 gray, using SRC_ATOP so the tint keeps the star
            // shapes.
            LayerDrawable stars = (LayerDrawable) binding.reviewSection.ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(getContext(), R.color.primary_green_color_revamp), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(1).setColorFilter(ContextCompat.getColor(getContext(), R.color.medium_gray_color), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(getContext(), R.color.medium_gray_color), PorterDuff.Mode.SRC_ATOP);
            binding.reviewSection.ratingBar.setRating((float) model.getAvgRating());
            // Summary examples: 12 ratings and 3 reviews give "(12 " + ratings + "  |  3 " +
            // reviews + ")". One rating and no reviews give "(1 " + rating_singular + ")". Zero
            // ratings with some reviews still use the singular rating word, since only counts
            // above 1 take the plural.
            String reviewTxt;
            if (model.getRatingCount() > 1) {
                reviewTxt = "(" + ratingCount + " " + getString(R.string.ratings);
            } else {
                reviewTxt = "(" + ratingCount + " " + getString(R.string.rating_singular);
            }
            if (reviewCount > 0) {
                if (reviewCount > 1) {
                    reviewTxt = reviewTxt + "  |  " + reviewCount + " " + getString(R.string.reviews) + ")";
                } else {
                    reviewTxt = reviewTxt + "  |  " + reviewCount + " " + getString(R.string.review) + ")";
                }
            } else {
                reviewTxt = reviewTxt + ")";
            }
            binding.reviewSection.writeReviewText.setText(reviewTxt);
        }

        // The price rows need availability. Without it, they keep whatever state the layout gave
        // them.
        if (StringUtils2.isValid(model.getAvailability())) {
            Availability availability = model.getAvailability();
            if (StringUtils2.isValid(availability.getOurPrice())) {
                // Our price is shown as the rupee symbol followed by the number; for example, 400
                // gives the symbol and then 400.
                binding.reviewSection.ratingLabelText.setText(getString(R.string.rupee_symbol) + availability.getOurPrice());
                binding.reviewSection.ratingLabelText.setVisibility(View.VISIBLE);
            } else {
                binding.reviewSection.ratingLabelText.setVisibility(View.GONE);
            }
            if (StringUtils2.isValid(availability.getMrp())) {
                // The MRP is shown struck through only when it differs from our price. Equal
                // values hide it.
                if (!(availability.getOurPrice() == availability.getMrp())) {
                    binding.reviewSection.emptyText.setVisibility(View.VISIBLE);
                    binding.reviewSection.emptyText.setText(getString(R.string.rupee_symbol) + availability.getMrp());
                    binding.reviewSection.emptyText.setPaintFlags(binding.reviewSection.emptyText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    binding.reviewSection.emptyText.setVisibility(View.GONE);
                }
            } else {
                binding.reviewSection.emptyText.setVisibility(View.GONE);
            }
            // The saving is MRP minus our price. For example, MRP 500 and price 400 give 100,
            // shown as the save text, the rupee symbol, 100, and the discount with the percent-off
            // string in brackets. A zero or negative difference hides the row.
            int saveTxt = availability.getMrp() - availability.getOurPrice();
            if (saveTxt > 0) {
                binding.reviewSection.averageRatingText.setVisibility(View.VISIBLE);
                binding.reviewSection.averageRatingText.setText(getString(R.string.save_price) + " " + getString(R.string.rupee_symbol) +
                        saveTxt + " (" + availability.getDiscount() + getString(R.string.off_with_percent_symbol) + ")");
            } else {
                binding.reviewSection.averageRatingText.setVisibility(View.GONE);
            }

            // The minimum order quantity is shown only when it is above 1; for example, 3 gives
            // the label followed by 3.
            if (availability.getMinOrderQuantity() > 1) {
                binding.reviewSection.ratingCountText.setVisibility(View.VISIBLE);
                binding.reviewSection.ratingCountText.setText(getString(R.string.minimum_order_quantity) + availability.getMinOrderQuantity());
            } else {
                binding.reviewSection.ratingCountText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes taps by view id. The cross closes the sheet, the details button opens the full
     * product page, and the cart button acts on its current label. Both product branches read
     * item, so they depend on a completed product-info reply.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cross_icon) {
            dismiss();
        } else if (id == R.id.btn_product_details) {
            // Analytics is sent before the network check, so the event fires even when the page
            // then fails to open.
            trackFeatureClick();
            if (NetworkUtils.isNetworkAvailable(PurplleApplication.instance)) {
                String productName = item.getItemName().getHeading();
                // Prices default to "0" when availability is missing. The image URL is passed only
                // when the item has images.
                String price = "0";
                String price_mrp = "0";
                String productId = String.valueOf(item.getProductId());
                if (StringUtils2.isValid(item.getAvailability())) {
                    price = String.valueOf(item.getAvailability().getOurPrice());
                    price_mrp = String.valueOf(item.getAvailability().getMrp());
                }
                String url = StringUtils2.isValid(item.getImages()) ? item.getPrimaryImage() : null;
                // ProductDetailActivity receives the item summary plus id, type and title extras.
                // The type is sent empty.
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                ItemDetails itemDetails = ShopListingAdapter.buildItemDetails(productId, "", productName, url, price_mrp, price);
                intent.putExtra(getString(R.string.items_untranslatable), itemDetails);
                intent.putExtra(getString(R.string.item_type), "");
                intent.putExtra(getString(R.string.item_id), productId);
                intent.putExtra(getString(R.string.title), productName);
                startActivity(intent);
            } else {
                Toast.makeText(getContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btn_add_to_cart) {
            // The label is the state. add_to_cart sends a request and switches the label to
            // adding; item_in_cart_small opens the bag. Any other label, such as adding or out of
            // stock, makes the tap do nothing, which also blocks a second request while one is
            // pending.
            if (binding.scrollableLowerLayout.labelText.getText().toString().equalsIgnoreCase(getString(R.string.add_to_cart))) {
                if (NetworkUtils.isNetworkAvailable(PurplleApplication.instance)) {
                    binding.scrollableLowerLayout.labelText.setText(R.string.adding);
                    // Adds quantity 1 of the current product with the v3 version value. The reply
                    // returns to onResponse or reportEvent under the "add-to-cart" type.
                    HashMap<String, String> params = new HashMap<>();
                    params.put(getString(R.string.quantity), "1");
                    params.put(getString(R.string.product_id), String.valueOf(item.getProductId()));
                    params.put(getString(R.string.version), getString(R.string.v3));
                    ApiUtils.sendRequest(getContext(), params, "add-to-cart", null, this);
                } else {
                    Toast.makeText(getContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
            } else if (binding.scrollableLowerLayout.labelText.getText().toString().equalsIgnoreCase(getString(R.string.item_in_cart_small))) {
                // Once the item is in the cart, the same button opens ShopBagActivity instead of
                // sending another request.
                startActivity(new Intent(getContext(), ShopBagActivity.class));
            }
        }
    }

    // Binds every required child view by hand; a missing one ends in an exception naming its id.
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the dialog fragment adds the
        // returned root itself.
        View rootView = inflater.inflate(R.layout.arrow_button_feature_layout, container, false);
        // id always holds the id being looked up next. If any lookup returns null, control drops
        // out of the nesting to the throw with that id.
        int id = R.id.bottom_bar;
        // Lookups are scoped to their parent view because ids such as guideline, guideline1,
        // view_pager, name, sub_heading and available_quantity recur in several sections.
        View bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottom_bar);
        if (bottomBar != null) {
            id = R.id.btn_add_to_cart;
            PurplleTextView btnAddToCart = (PurplleTextView) ViewBindings.findChildViewById(bottomBar, R.id.btn_add_to_cart);
            if (btnAddToCart != null) {
                id = R.id.btn_product_details;
                PurplleTextView btnProductDetails = (PurplleTextView) ViewBindings.findChildViewById(bottomBar, R.id.btn_product_details);
                if (btnProductDetails != null) {
                    ConstraintLayout bottomBar1 = (ConstraintLayout) bottomBar;
                    // The bottom bar's root is passed twice, once as the section root and once as
                    // its ConstraintLayout field.
                    SummaryBinding toolbarBinding = new SummaryBinding((ConstraintLayout) bottomBar, btnAddToCart, btnProductDetails, bottomBar1);
                    id = R.id.cross_icon;
                    PurplleTextView titleText = (PurplleTextView) ViewBindings.findChildViewById(rootView, R.id.cross_icon);
                    if (titleText != null) {
                        id = R.id.customer_feedback;
                        View customerFeedback = ViewBindings.findChildViewById(rootView, R.id.customer_feedback);
                        if (customerFeedback != null) {
                            id = R.id.guideline;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(customerFeedback, R.id.guideline);
                            if (guideline != null) {
                                id = R.id.guideline1;
                                Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(customerFeedback, R.id.guideline1);
                                if (guideline1 != null) {
                                    id = R.id.header_title;
                                    PurplleTextView textView = (PurplleTextView) ViewBindings.findChildViewById(customerFeedback, R.id.header_title);
                                    if (textView != null) {
                                        id = R.id.rv_customer_feedbck;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(customerFeedback, R.id.rv_customer_feedbck);
                                        if (recyclerView != null) {
                                            // Each section's views are gathered into their own
                                            // binding object. All of them are combined into
                                            // NestedScrollBinding once the last section is found.
                                            TextRecyclerBinding detailsBinding = new TextRecyclerBinding((ConstraintLayout) customerFeedback, textView, recyclerView);
                                            id = R.id.gallery;
                                            View gallery = ViewBindings.findChildViewById(rootView, R.id.gallery);
                                            if (gallery != null) {
                                                id = R.id.guideline;
                                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(gallery, R.id.guideline);
                                                if (guideline2 != null) {
                                                    id = R.id.guideline1;
                                                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(gallery, R.id.guideline1);
                                                    if (guideline3 != null) {
                                                        id = R.id.material_progress_bar;
                                                        MaterialProgressBar materialProgressBar = (MaterialProgressBar) ViewBindings.findChildViewById(gallery, R.id.material_progress_bar);
                                                        if (materialProgressBar != null) {
                                                            id = R.id.pager_dots;
                                                            LinearLayout pagerDots = (LinearLayout) ViewBindings.findChildViewById(gallery, R.id.pager_dots);
                                                            if (pagerDots != null) {
                                                                id = R.id.view_pager;
                                                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(gallery, R.id.view_pager);
                                                                if (viewPager != null) {
                                                                    ImageCarouselBinding summaryBinding = new ImageCarouselBinding((ConstraintLayout) gallery, materialProgressBar, pagerDots, viewPager);
                                                                    id = R.id.loader;
                                                                    View loader = ViewBindings.findChildViewById(rootView, R.id.loader);
                                                                    if (loader != null) {
                                                                        id = R.id.available_quantity;
                                                                        View view = ViewBindings.findChildViewById(loader, R.id.available_quantity);
                                                                        if (view != null) {
                                                                            id = R.id.guideline;
                                                                            Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(loader, R.id.guideline);
                                                                            if (guideline4 != null) {
                                                                                id = R.id.guideline1;
                                                                                Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(loader, R.id.guideline1);
                                                                                if (guideline5 != null) {
                                                                                    id = R.id.name;
                                                                                    View name = ViewBindings.findChildViewById(loader, R.id.name);
                                                                                    if (name != null) {
                                                                                        // The loader root is passed both as the section root
                                                                                        // and as one of its fields.
                                                                                        ConstraintLayout bottomBinding = (ConstraintLayout) loader;
                                                                                        id = R.id.ratingBar;
                                                                                        View ratingBarView = ViewBindings.findChildViewById(loader, R.id.ratingBar);
                                                                                        if (ratingBarView != null) {
                                                                                            id = R.id.shades_label;
                                                                                            View shadesLabel = ViewBindings.findChildViewById(loader, R.id.shades_label);
                                                                                            if (shadesLabel != null) {
                                                                                                id = R.id.sub_heading;
                                                                                                View subHeadingView = ViewBindings.findChildViewById(loader, R.id.sub_heading);
                                                                                                if (subHeadingView != null) {
                                                                                                    id = R.id.variant_count;
                                                                                                    View variantCount = ViewBindings.findChildViewById(loader, R.id.variant_count);
                                                                                                    if (variantCount != null) {
                                                                                                        id = R.id.view_pager;
                                                                                                        View loaderViewPager = ViewBindings.findChildViewById(loader, R.id.view_pager);
                                                                                                        if (loaderViewPager != null) {
                                                                                                            GridBinding bottomBinding1 = new GridBinding(bottomBinding, view, name, bottomBinding, ratingBarView, shadesLabel, subHeadingView, variantCount, loaderViewPager);
                                                                                                            id = R.id.product_details;
                                                                                                            View productDetails = ViewBindings.findChildViewById(rootView, R.id.product_details);
                                                                                                            if (productDetails != null) {
                                                                                                                id = R.id.available_quantity;
                                                                                                                PurplleTextView availableQuantity = (PurplleTextView) ViewBindings.findChildViewById(productDetails, R.id.available_quantity);
                                                                                                                if (availableQuantity != null) {
                                                                                                                    id = R.id.discount;
                                                                                                                    PurplleTextView discount = (PurplleTextView) ViewBindings.findChildViewById(productDetails, R.id.discount);
                                                                                                                    if (discount != null) {
                                                                                                                        id = R.id.guideline;
                                                                                                                        Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(productDetails, R.id.guideline);
                                                                                                                        if (guideline6 != null) {
                                                                                                                            id = R.id.guideline1;
                                                                                                                            Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(productDetails, R.id.guideline1);
                                                                                                                            if (guideline7 != null) {
                                                                                                                                id = R.id.minimum_quantity;
                                                                                                                                PurplleTextView minimumQuantity = (PurplleTextView) ViewBindings.findChildViewById(productDetails, R.id.minimum_quantity);
                                                                                                                                if (minimumQuantity != null) {
                                                                                                                                    id = R.id.name;
                                                                                                                                    PurplleTextView name1 = (PurplleTextView) ViewBindings.findChildViewById(productDetails, R.id.name);
                                                                                                                                    if (name1 != null) {
                                                                                                                                        id = R.id.price;
                                                                                                                                        PurplleTextView price = (PurplleTextView) ViewBindings.findChildViewById(productDetails, R.id.price);
                                                                                                                                        if (price != null) {
                                                                                                                                            id = R.id.rating_bar;
                                                                                                                                            RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(productDetails, R.id.rating_bar);
                                                                                                                                            if (ratingBar != null) {
                                                                                                                                                id = R.id.review_count;
                                                                                                                                                PurplleTextView reviewCount = (PurplleTextView) ViewBindings.findChildViewById(productDetails, R.id.review_count);
                                                                                                                                                if (reviewCount != null) {
                                                                                                                                                    id = R.id.rv_available_qty;
                                                                                                                                                    RecyclerView rvAvailableQty = (RecyclerView) ViewBindings.findChildViewById(productDetails, R.id.rv_available_qty);
                                                                                                                                                    if (rvAvailableQty != null) {
                                                                                                                                                        id = R.id.sub_heading;
                                                                                                                                                        PurplleTextView subHeading = (PurplleTextView) ViewBindings.findChildViewById(productDetails, R.id.sub_heading);
                                                                                                                                                        if (subHeading != null) {
                                                                                                                                                            id = R.id.super_price;
                                                                                                                                                            PurplleTextView superPrice = (PurplleTextView) ViewBindings.findChildViewById(productDetails, R.id.super_price);
                                                                                                                                                            if (superPrice != null) {
                                                                                                                                                                // The product_details section's eleven views form
                                                                                                                                                                // the review-section binding that bindItemDetails
                                                                                                                                                                // writes to.
                                                                                                                                                                ReviewSectionBinding reviewSectionBinding = new ReviewSectionBinding((ConstraintLayout) productDetails, availableQuantity, discount, minimumQuantity, name1, price,
                                                                                                                                                                        ratingBar, reviewCount, rvAvailableQty, subHeading, superPrice);
                                                                                                                                                                id = R.id.scrollView;
                                                                                                                                                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
                                                                                                                                                                if (nestedScrollView != null) {
                                                                                                                                                                    id = R.id.shades_layout;
                                                                                                                                                                    View shadesLayout = ViewBindings.findChildViewById(rootView, R.id.shades_layout);
                                                                                                                                                                    if (shadesLayout != null) {
                                                                                                                                                                        id = R.id.guideline;
                                                                                                                                                                        Guideline guideline8 = (Guideline) ViewBindings.findChildViewById(shadesLayout, R.id.guideline);
                                                                                                                                                                        if (guideline8 != null) {
                                                                                                                                                                            id = R.id.options_count;
                                                                                                                                                                            PurplleTextView optionsCount = (PurplleTextView) ViewBindings.findChildViewById(shadesLayout, R.id.options_count);
                                                                                                                                                                            if (optionsCount != null) {
                                                                                                                                                                                id = R.id.rv_variants;
                                                                                                                                                                                RecyclerView rvVariants = (RecyclerView) ViewBindings.findChildViewById(shadesLayout, R.id.rv_variants);
                                                                                                                                                                                if (rvVariants != null) {
                                                                                                                                                                                    id = R.id.shade_name;
                                                                                                                                                                                    PurplleTextView shadeName = (PurplleTextView) ViewBindings.findChildViewById(shadesLayout, R.id.shade_name);
                                                                                                                                                                                    if (shadeName != null) {
                                                                                                                                                                                        ListSectionBinding actionsBinding = new ListSectionBinding((ConstraintLayout) shadesLayout, optionsCount, rvVariants, shadeName);
                                                                                                                                                                                        id = R.id.specifications;
                                                                                                                                                                                        View specifications = ViewBindings.findChildViewById(rootView, R.id.specifications);
                                                                                                                                                                                        if (specifications != null) {
                                                                                                                                                                                            id = R.id.guideline;
                                                                                                                                                                                            Guideline guideline9 = (Guideline) ViewBindings.findChildViewById(specifications, R.id.guideline);
                                                                                                                                                                                            if (guideline9 != null) {
                                                                                                                                                                                                id = R.id.guideline1;
                                                                                                                                                                                                Guideline guideline10 = (Guideline) ViewBindings.findChildViewById(specifications, R.id.guideline1);
                                                                                                                                                                                                if (guideline10 != null) {
                                                                                                                                                                                                    id = R.id.specification_header;
                                                                                                                                                                                                    PurplleTextView specificationHeader = (PurplleTextView) ViewBindings.findChildViewById(specifications, R.id.specification_header);
                                                                                                                                                                                                    if (specificationHeader != null) {
                                                                                                                                                                                                        id = R.id.specification_rv;
                                                                                                                                                                                                        RecyclerView specificationRv = (RecyclerView) ViewBindings.findChildViewById(specifications, R.id.specification_rv);
                                                                                                                                                                                                        if (specificationRv != null) {
                                                                                                                                                                                                            TextListBinding footerBinding = new TextListBinding((ConstraintLayout) specifications, specificationHeader, specificationRv);
                                                                                                                                                                                                            // binding is assigned only after every lookup
                                                                                                                                                                                                            // succeeds, so the request and click listeners below
                                                                                                                                                                                                            // never see a partial binding.
                                                                                                                                                                                                            binding = new NestedScrollBinding((ConstraintLayout) rootView, bottomBinding1, titleText, summaryBinding, actionsBinding, reviewSectionBinding, toolbarBinding, nestedScrollView, footerBinding, detailsBinding);
                                                                                                                                                                                                            // Without arguments, productId keeps its current
                                                                                                                                                                                                            // value.
                                                                                                                                                                                                            if (getArguments() != null) {
                                                                                                                                                                                                                productId = getArguments().getString(getString(R.string.product_id));
                                                                                                                                                                                                            }
                                                                                                                                                                                                            // The product-info request is sent before
                                                                                                                                                                                                            // onCreateView returns, with no parameters and this
                                                                                                                                                                                                            // fragment as callback. Its reply comes back through
                                                                                                                                                                                                            // onResponse or reportEvent, where any type other
                                                                                                                                                                                                            // than add-to-cart is treated as this reply.
                                                                                                                                                                                                            String url = "/neo/catalog/productInfo/" + productId;
                                                                                                                                                                                                            if (StringUtils2.isValid(url)) {
                                                                                                                                                                                                                ApiUtils.sendRequest(getContext(), null, url, null, this);
                                                                                                                                                                                                            }

                                                                                                                                                                                                            // Three views forward their taps to onClick, which
                                                                                                                                                                                                            // tells them apart by view id.
                                                                                                                                                                                                            binding.tvProductsName.setOnClickListener(this);
                                                                                                                                                                                                            binding.scrollableLowerLayout.valueText.setOnClickListener(this);
                                                                                                                                                                                                            binding.scrollableLowerLayout.labelText.setOnClickListener(this);

                                                                                                                                                                                                            return rootView;
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. getResourceName turns id into its full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Drops the binding so the destroyed view hierarchy can be collected. A new binding is built
     * on the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Once the dialog exists, a SheetPeekRunnable is given this fragment and the root view. It is
     * posted so that it runs later on the main thread, after onStart returns, rather than inside
     * it.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = getView();
            // getView returns the root that onCreateView produced.
            bottomSheet.post(new SheetPeekRunnable(this, bottomSheet));
        }
    }

    /**
     * Builds the gallery from productImages and links it to the dot row. The adapter is set only
     * when there are images. The page-change callback then calls updatePageIndicator on each page
     * change, and the dots are rebuilt to match the list.
     */
    public void setupImagePager() {
        if (StringUtils2.isValid(productImages)) {
            // ProductGalleryAdapter receives the application context, the product id as a string,
            // the image list and the pager itself, so item must already be set.
            ProductGalleryAdapter activity = new ProductGalleryAdapter(PurplleApplication.instance, 2, "" + item.getProductId(), null, productImages, false, null, null, binding.gamesToolbar.viewPager);
            binding.gamesToolbar.viewPager.setAdapter(activity);
        }

        binding.gamesToolbar.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updatePageIndicator(position);
            }
        });
        setupPageIndicators(productImages);
    }

    /**
     * Rebuilds the dot row from scratch: one ImageView per entry, each wrap-sized and centred,
     * with 10 px margins on both sides and a tap listener carrying its index. Nothing happens for
     * an empty or invalid list, so the previous dots stay in place.
     */
    public void setupPageIndicators(ArrayList<ProductImages> imageUrlList) {
        if (StringUtils2.isValid(imageUrlList)) {
            dotViews = new ImageView[imageUrlList.size()];
            binding.gamesToolbar.indicatorLayout.removeAllViews();
            for (int i = 0; i < dotViews.length; i++) {
                dotViews[i] = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 0, 10, 0);
                params.gravity = Gravity.CENTER;
                dotViews[i].setLayoutParams(params);
                // Entries typed video_vimeo, compared without regard to case, get a play icon;
                // every other entry, including one with a null type, gets the empty circle.
                if (imageUrlList.get(i).getType() != null && imageUrlList.get(i).getType().equalsIgnoreCase("video_vimeo")) {
                    dotViews[i].setImageResource(R.drawable.ic_play);
                } else {
                    dotViews[i].setImageResource(R.drawable.page_indicator_circle_8dp);
                }
                // ArrowFeatureTabSelectListener receives this fragment and the dot's index.
                dotViews[i].setOnClickListener(new ArrowFeatureTabSelectListener(this, i));
                binding.gamesToolbar.indicatorLayout.addView(dotViews[i]);
                // Brought to front on each add so the row is drawn above its sibling views.
                binding.gamesToolbar.indicatorLayout.bringToFront();
            }
            // A single image gets no visible indicator. The lone dot is removed from the row,
            // though dotViews still holds it, and updatePageIndicator ignores an array of one.
            if (imageUrlList.size() == 1) {
                binding.gamesToolbar.indicatorLayout.removeAllViews();
            }
            // Starts with the first dot filled whenever there are two or more images.
            if (dotViews.length > 0) {
                updatePageIndicator(0);
            }
        }
    }

    /**
     * Sets the cart button for the item's stock and cart state. Stock status 0 gives an outlined
     * button with the out-of-stock text, which onClick ignores. A product that CartManager reports
     * as in the cart (isInCart returning 1) gives a filled button with the in-cart text, which
     * opens the bag. Anything else gives the filled add_to_cart button. Availability must be
     * non-null, which onResponse checks before calling.
     */
    public void updateCartButton(Item model) {
        if (model.getAvailability().getStockStatus() == 0) {
            binding.scrollableLowerLayout.labelText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.violet_border_empty_8dp));
            binding.scrollableLowerLayout.labelText.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_purple_color_revamp));
            binding.scrollableLowerLayout.labelText.setText(getString(R.string.out_of_stock_smallcase));
        } else {
            if (CartManager.getInstance().isInCart(String.valueOf(model.getProductId())) == 1) {
                binding.scrollableLowerLayout.labelText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                binding.scrollableLowerLayout.labelText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.violet_border_filled_8dp));
                binding.scrollableLowerLayout.labelText.setText(getString(R.string.item_in_cart_small));
            } else {
                binding.scrollableLowerLayout.labelText.setText(getString(R.string.add_to_cart));
                binding.scrollableLowerLayout.labelText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                binding.scrollableLowerLayout.labelText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.violet_border_filled_8dp));
            }
        }
    }
}
