/*
 * Shows a bottom sheet with one of three product-information views, picked by which parcelable its
 * arguments hold: A+ HTML content in a WebView, a product overview list, or a full ingredient
 * list. Each view also gets a wishlist button and an add-to-cart or notify-me button. onCreateView
 * reads the product fields from the arguments and logs a page view, then initViews binds the
 * buttons and updateButtonState draws them from the CartManager singleton. toggleWishlist posts to
 * the "wishlist" endpoint and redraws the button on success, setting wishlistChanged. onDismiss
 * hands wishlistChanged to productDetailActivity, and onActivityResult retries the toggle after a
 * login result.
 */
package com.zalvilix.purplle.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.helper.LollipopFixedWebView;
import com.zalvilix.purplle.model.ItemDetail.APlusContent;
import com.zalvilix.purplle.model.ItemDetail.ProductInfoItem;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.user.WishListResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.helpers.StringUtils2;
import app.api.ApiUtils;
import app.callbacks.ResultCallback;
import app.core2.CartManager;
import app.model2.ProductDetails2;
import app.ui.ProductInfoAdapter2;
import app.ui.callbacks.BottomSheetExpandRunnable;
import app.ui.callbacks.ProductInfoCartClickListener;
import app.ui.callbacks.ProductInfoCloseListener;
import app.ui.callbacks.ProductInfoDismissListener;
import app.ui.callbacks.ProductInfoDismissListener2;
import app.ui.callbacks.ProductInfoLoginClickListener;
import analytics2.EventDataBuilder;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ProductInformationDialog extends BottomSheetDialogFragment
{
    /**
     * Stays null unless a caller assigns it; onDismiss skips the refresh while it is null.
     */
    public ProductDetailActivity productDetailActivity;
    /**
     * False until a wishlist response reports success, whether it was an add or a remove;
     * onDismiss passes it to productDetailActivity.refreshCartState.
     */
    public boolean wishlistChanged;
    public Context context;
    public String experimentalId;
    public String productId;
    public String pageTitle;
    /**
     * Read from the arguments with Bundle.getBoolean, so a missing key counts as out of stock.
     */
    public boolean inStock;
    /**
     * Holds CartManager.getInstance(), set in initViews; updateButtonState and toggleWishlist read
     * cart and saved state through it.
     */
    public CartManager wishListStore;
    public LinearLayout wishlistButtonView;
    public LinearLayout atcAndNotifyMeView;
    public TextView atcOrNotifyMeText;
    public TextView outOfStockStrip;
    public ImageView wishlistIcon;
    public TextView wishlistText;
    /**
     * Set per branch in onCreateView and sent with the wishlist analytics events in
     * toggleWishlist.
     */
    public String contentType;

    public ProductInformationDialog() {}

    public ProductInformationDialog(int i) {}

    @Override
    public final void onAttach(Context context) {
        // Kept because onCreateView and the button code use it for resources and colours, and they
        // run after attach.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, and onCreate comes before
        // onCreateDialog, so the bottom sheet style takes effect here.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView;
        if (getArguments() != null) {
            // The three argument keys are checked in a fixed order, so if the bundle holds several
            // parcelables, the A+ content wins, then the overview list, then the ingredient item.
            if (getArguments().getParcelable(PurplleApplication.instance.getString(R.string.aplus_content)) != null) {
                contentView = inflater.inflate(R.layout.aplus_content_dialog, container, false);
                experimentalId = getArguments().getString(PurplleApplication.instance.getString(R.string.experimental_id));
                productId = getArguments().getString(PurplleApplication.instance.getString(R.string.product_id));
                pageTitle = getArguments().getString(PurplleApplication.instance.getString(R.string.page_title));
                inStock = getArguments().getBoolean(PurplleApplication.instance.getString(R.string.stock_status));
                contentType = PurplleApplication.instance.getString(R.string.aplus);
                // Must come after the fields above are read, because trackPageView sends
                // productId, pageTitle and experimentalId.
                trackPageView(PurplleApplication.instance.getString(R.string.aplus));
                APlusContent aPlusContent = getArguments().getParcelable(PurplleApplication.instance.getString(R.string.aplus_content));
                TextView titleTv = contentView.findViewById(R.id.title_tv);
                titleTv.setText(aPlusContent.getKey());
                LollipopFixedWebView aPlusContentWv = contentView.findViewById(R.id.aplus_content_view);
                // An initial scale of 1 percent, with wide view port and overview mode below,
                // starts the page zoomed out to fit its content width rather than at the default
                // zoom.
                aPlusContentWv.setInitialScale(1);
                aPlusContentWv.setVerticalScrollBarEnabled(false);
                WebSettings webSettings = aPlusContentWv.getSettings();

                if (webSettings != null) {
                    // getDimension returns pixels for the current screen density; the int cast
                    // drops any fraction before the value becomes the default font size.
                    int spDimension = (int)context.getResources().getDimension(R.dimen._14dp);
                    webSettings.setDomStorageEnabled(true);
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                    // Uses cached resources when they exist, even if expired, and goes to the
                    // network only when nothing is cached.
                    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    webSettings.setDefaultFontSize(spDimension);
                }

                String valueString = aPlusContent.getValueString();
                String value = KeyboardUtils.wrapHtml(valueString);
                // The asset base URL lets relative links in the HTML resolve against the app's
                // assets folder; about:blank is the history URL.
                aPlusContentWv.loadDataWithBaseURL("file:///android_asset/", value, "text/html; charset=UTF-8", null,
                        "about:blank");
                // Binds the wishlist and cart buttons, which updateButtonState needs in every
                // branch before onResume runs.
                initViews(contentView);
                ImageView closeIv = contentView.findViewById(R.id.close_iv);
                closeIv.setVisibility(View.VISIBLE);
                closeIv.setOnClickListener(new ProductInfoDismissListener(this));
                LinearLayout containerLl = contentView.findViewById(R.id.aplus_content_container);
                float cornerRadius = context.getResources().getDimension(R.dimen._18dp);
                int textColor = ContextCompat.getColor(context, R.color.light_greyish);
                float widthDp = context.getResources().getDimension(R.dimen._1dp);
                containerLl.setBackground(KeyboardUtils.createRoundedBackground(cornerRadius, widthDp, textColor, android.graphics.Color.TRANSPARENT));
            } else if (getArguments().getParcelable(PurplleApplication.instance.getString(R.string.product_details_untranslatable)) != null) {
                contentView = inflater.inflate(R.layout.product_info_recycler, container, false);
                experimentalId = getArguments().getString(PurplleApplication.instance.getString(R.string.experimental_id));
                productId = getArguments().getString(PurplleApplication.instance.getString(R.string.product_id));
                pageTitle = getArguments().getString(PurplleApplication.instance.getString(R.string.page_title));
                inStock = getArguments().getBoolean(PurplleApplication.instance.getString(R.string.stock_status));
                contentType = PurplleApplication.instance.getString(R.string.prod_info);
                trackPageView(PurplleApplication.instance.getString(R.string.prod_info));
                ProductOverViewList productOverViewList =
                        getArguments().getParcelable(PurplleApplication.instance.getString(R.string.product_details_untranslatable));
                ImageView closePopupIv = contentView.findViewById(R.id.close_popup_iv);
                RecyclerView prodInfoRecycler = contentView.findViewById(R.id.prod_info_recycler);
                closePopupIv.setOnClickListener(new ProductInfoCloseListener(this));
                prodInfoRecycler.setLayoutManager(new LinearLayoutManager(context));
                initViews(contentView);
                // This branch passes 0 as the adapter's mode and the ingredient branch passes 1;
                // the same adapter class renders both lists.
                ProductInfoAdapter2 productInfoAdapter = new ProductInfoAdapter2(context, 0, productOverViewList.getDescriptionDetial(), null);
                prodInfoRecycler.setAdapter(productInfoAdapter);
            } else if (getArguments().getParcelable(PurplleApplication.instance.getString(R.string.see_full_ingredient_list_untranslatable)) != null) {
                contentView = inflater.inflate(R.layout.product_info_recycler, container, false);
                experimentalId = getArguments().getString(PurplleApplication.instance.getString(R.string.experimental_id));
                productId = getArguments().getString(PurplleApplication.instance.getString(R.string.product_id));
                pageTitle = getArguments().getString(PurplleApplication.instance.getString(R.string.page_title));
                inStock = getArguments().getBoolean(PurplleApplication.instance.getString(R.string.stock_status));
                contentType = PurplleApplication.instance.getString(R.string.ingredients_list);
                trackPageView(PurplleApplication.instance.getString(R.string.ingredients_list));
                ProductInfoItem productInfoItem =
                        getArguments().getParcelable(PurplleApplication.instance.getString(R.string.see_full_ingredient_list_untranslatable));
                List<ProductInfoItem> ingredientList = productInfoItem.getIngredientList();
                ImageView closePopupIv = contentView.findViewById(R.id.close_popup_iv);
                // The ingredient list dismisses through ProductInfoDismissListener2, while the
                // overview list uses ProductInfoCloseListener.
                closePopupIv.setOnClickListener(new ProductInfoDismissListener2(this));
                initViews(contentView);
                RecyclerView prodInfoRecycler = contentView.findViewById(R.id.prod_info_recycler);
                prodInfoRecycler.setLayoutManager(new LinearLayoutManager(context));
                prodInfoRecycler.setAdapter(new ProductInfoAdapter2(context, 1, ingredientList, null));
                TextView headingTv = contentView.findViewById(R.id.heading_tv);
                // Only the ingredient list shows the heading view from the shared
                // product_info_recycler layout.
                headingTv.setVisibility(View.VISIBLE);
            } else {
                // With no recognised parcelable the fragment has no view, initViews never runs,
                // and onStart's getView check skips the expand step.
                contentView = null;
            }
        } else {
            contentView = null;
        }
        return contentView;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Tells the activity whether a wishlist change succeeded while the sheet was open, so it
        // can redraw its own state.
        if (productDetailActivity != null)
            productDetailActivity.refreshCartState(wishlistChanged);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws the buttons each time the sheet resumes, so they match cart or saved state
        // changed while it was paused.
        updateButtonState();
    }

    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // design_bottom_sheet is the Material bottom sheet container; setting its height to
            // WRAP_CONTENT sizes the sheet to the inflated content.
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            View view = getView();
            if (view != null) {
                // Posting defers BottomSheetExpandRunnable until the view's message queue runs it,
                // after the layout that the new height requests.
                view.post(new BottomSheetExpandRunnable(view));
            }
        }
    }

    /**
     * Looks up the shared button views, which each of the three layouts must contain, styles the
     * wishlist button, draws both buttons and attaches their click listeners.
     */
    public final void initViews(View rootView){
        wishListStore = CartManager.getInstance();
        wishlistButtonView = rootView.findViewById(R.id.wishlist_button_view);
        atcAndNotifyMeView = rootView.findViewById(R.id.atc_and_notify_me_view);
        atcOrNotifyMeText = rootView.findViewById(R.id.blush_atc_or_notify_me_text);
        outOfStockStrip = rootView.findViewById(R.id.out_of_stock_strip);
        wishlistIcon = rootView.findViewById(R.id.blush_wishlist_icon);
        wishlistText = rootView.findViewById(R.id.blush_wishlist_text);
        float radius = PurplleApplication.instance.getResources().getDimension(R.dimen._8dp);
        int borderColor = ContextCompat.getColor(context, R.color.light_gray_bg_color);
        int backgroundColor = ContextCompat.getColor(context, R.color.white);
        // This helper takes the dimension resource id for the border width rather than a pixel
        // value, with an 8dp radius, a light grey border and a white fill.
        wishlistButtonView.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp, radius, borderColor, backgroundColor));
        // Runs after the lookups above, because updateButtonState reads every one of those view
        // fields.
        updateButtonState();
        wishlistButtonView.setOnClickListener(new ProductInfoLoginClickListener(this));
        atcAndNotifyMeView.setOnClickListener(new ProductInfoCartClickListener(this));
    }

    /**
     * Draws both buttons from the store's counts for productId. For example, isInCart 2 and
     * isSaved 1 with inStock true give a filled "wishlisted" heart and a "go to cart" label, while
     * isSaved 0 gives the empty heart.
     */
    public final void updateButtonState() {
        boolean inCart = false;
        int isInCart = wishListStore.isInCart(productId);
        if (isInCart > 0)
            inCart = true;
        // A negative saved state disables the wishlist button
        int isSaved = wishListStore.isSaved(productId);
        if (isSaved >= 0) {
            wishlistButtonView.setEnabled(true);
            if (isSaved == 1) {
                // The tag keeps the saved state on the button view, and toggleWishlist's response
                // handler updates it the same way.
                wishlistButtonView.setTag(true);
                wishlistText.setText(getString(R.string._wishlisted));
                wishlistIcon.setImageDrawable(ContextCompat.getDrawable(context,
                        R.drawable.blush_liked_heart_icon));
            } else {
                wishlistButtonView.setTag(false);
                wishlistText.setText(getString(R.string._wishlist));
                wishlistIcon.setImageDrawable(ContextCompat.getDrawable(context,
                        R.drawable.blush_to_be_liked_heart_icon));
            }
        } else
            wishlistButtonView.setEnabled(false);

        // In stock gives a purple filled button with white text; out of stock shows the strip and
        // a white button with purple border and text labelled notify me, whatever the cart count
        // is.
        if (inStock) {
            outOfStockStrip.setVisibility(View.GONE);
            LinearLayout blushAtcAndNotifyMeView = atcAndNotifyMeView;
            float radius = PurplleApplication.instance.getResources().getDimension(R.dimen._8dp);
            int borderColor = ContextCompat.getColor(context, R.color.primary_purple_color_revamp);
            int backgroundColor = ContextCompat.getColor(context, R.color.primary_purple_color_revamp);
            blushAtcAndNotifyMeView.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp, radius, borderColor, backgroundColor));
            atcOrNotifyMeText.setTextColor(ContextCompat.getColor(context,
                    R.color.white));
            if (inCart)
                atcOrNotifyMeText.setText(getString(R.string.go_to_cart_small));
            else
                atcOrNotifyMeText.setText(getString(R.string.add_to_cart));
        } else {
            outOfStockStrip.setVisibility(View.VISIBLE);
            atcOrNotifyMeText.setText(getString(R.string.notify_me_text));
            LinearLayout blushAtcAndNotifyMeView = atcAndNotifyMeView;
            float radius = PurplleApplication.instance.getResources().getDimension(R.dimen._8dp);
            int borderColor = ContextCompat.getColor(context,
                    R.color.primary_purple_color_revamp);
            int backgroundColor = ContextCompat.getColor(context,
                    R.color.white);
            blushAtcAndNotifyMeView.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp, radius, borderColor, backgroundColor));
            atcOrNotifyMeText.setTextColor(ContextCompat.getColor(context,
                    R.color.primary_purple_color_revamp));
        }
    }

    /**
     * Builds the request from the store's saved state: action remove when isSaved is exactly 1,
     * and add for any other value, including negatives.
     */
    public final void toggleWishlist() {
        HashMap<String, String> params = new HashMap<>();
        params.put(PurplleApplication.instance.getString(R.string.type), PurplleApplication.instance.getString(R.string.product));
        params.put(PurplleApplication.instance.getString(R.string.type_id), productId);
        String action;
        if (wishListStore.isSaved(productId)==1) {
            action = PurplleApplication.instance.getString(R.string.remove_untranslatable);
            params.put(PurplleApplication.instance.getString(R.string.action), action);
        }
        else {
            action = PurplleApplication.instance.getString(R.string.add);
            params.put(PurplleApplication.instance.getString(R.string.action), action);
        }
        ApiUtils.sendPostRequest(context, params, "wishlist", new ResultCallback() {
            @Override
            public final void onResponse(JSONObject response, Object tag) {
                // The response can arrive after the fragment is detached; getString and the view
                // updates below need an attached fragment, so a late response is dropped.
                if (!isAdded()) {
                    return;
                }
                WishListResponse wishListResponse=  new Gson().fromJson(response.toString(),WishListResponse.class);
                // Any status other than the success string, or a null status, leaves the store,
                // buttons and wishlistChanged untouched.
                if(wishListResponse.getStatus()!=null&&wishListResponse.getStatus().equalsIgnoreCase(PurplleApplication.instance.getString(R.string.success))){
                    wishlistChanged = true;
                    // The branch follows the action the server returns, not the one sent, so any
                    // action other than add, including null, is handled as a remove.
                    if(wishListResponse.getAction()!=null&&wishListResponse.getAction().equalsIgnoreCase(PurplleApplication.instance.getString(R.string.add))){
                        wishListStore.saveForLater(productId);
                        Toast.makeText(PurplleApplication.instance, R.string.added_wish_list, Toast.LENGTH_SHORT).show();
                        wishlistButtonView.setTag(true);
                        wishlistText.setText(getString(R.string._wishlisted));
                        wishlistIcon.setImageDrawable(ContextCompat.getDrawable(context,
                                R.drawable.blush_liked_heart_icon));

                        // A successful add is logged to two trackers,
                        // AnalyticsTracker.dispatchEvent and EventDataBuilder.trackEvent, both
                        // using the pricing from the response; removes log nothing.
                        ProductDetails2 productDetailModel = AnalyticsTracker.newBasicProductEvent(
                                productId, pageTitle, "", "product_information", productId, pageTitle, contentType, "0", wishListResponse.getDataPricing());
                        AnalyticsTracker.dispatchEvent(PurplleApplication.instance, productDetailModel, "add_to_wishlist");
                        EventDataBuilder.trackEvent(PurplleApplication.instance,
                                "add_to_wishlist", AnalyticsTracker.newPricedItemEventFromPricing("product_information", productId, pageTitle, productId, contentType, PurplleApplication.instance.getString(R.string.default_str), "0",
                                         experimentalId, 0, PurplleApplication.instance.getString(R.string.default_str), PurplleApplication.instance.getString(R.string.is_fragment), wishListResponse.getDataPricing()));
                    } else {
                        wishListStore.removeSaved(productId);
                        wishlistButtonView.setTag(false);
                        wishlistText.setText(getString(R.string._wishlist));
                        wishlistIcon.setImageDrawable(ContextCompat.getDrawable(context,
                                R.drawable.blush_to_be_liked_heart_icon));
                        Toast.makeText(PurplleApplication.instance, R.string.remove_wish_list, Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both add and remove, so the screens below refresh after every
                    // successful change.
                    PurplleApplication.instance.shouldRefresh = true;
                }
            }

            @Override
            public final void reportEvent(String actionResponse, String status, String message,
                                    int responseCode, Object tag, String trafficDesc) {
                // Shows the callback's message as a toast only when it is non-empty; the sheet's
                // state is not changed here.
                if(StringUtils2.isNotEmpty(message)) {
                    Toast.makeText(PurplleApplication.instance, message, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Sends a PAGE_SCREEN_VIEW event named by screenName, using the product fields already read
     * from the arguments.
     */
    public final void trackPageView(String screenName) {
        ProductDetails2 productDetailModel = AnalyticsTracker.newPageScreenEvent(0, "product_information",
                productId, screenName, productId, pageTitle, PurplleApplication.instance.getString(R.string.is_fragment), experimentalId);
        AnalyticsTracker.dispatchEvent(PurplleApplication.instance, productDetailModel, "PAGE_SCREEN_VIEW");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result for request code 100 is handled, and only with RESULT_OK and a login
        // extra other than the cancel string does it retry the wishlist toggle.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if ((data != null) && !data.getStringExtra(PurplleApplication.instance.getString(R.string.login)).equalsIgnoreCase(PurplleApplication.instance.getString(R.string.cancel)))
                    toggleWishlist();
            }
        }
    }
}
