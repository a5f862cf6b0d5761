/*
 * Shows a bottom sheet of recommendation widgets for one product, in one of two modes chosen by
 * the added-to-cart argument: an "also bought" view with the product name, wishlist and
 * add-to-cart or notify-me buttons and an optional offer nudge, or a plain similar-products list.
 * onCreateView reads all of its state from the fragment arguments and builds a RecoWidgetAdapter2
 * that reports row taps back through onItemClick. Those taps add to cart, open the notify-me sheet
 * or the bag, or toggle the wishlist through toggleWishlist. Logged-out wishlist taps go through a
 * login screen and resume in onActivityResult.
 */
package com.zalvilix.purplle.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.DispatchClickListener;
import com.zalvilix.purplle.activity.MultiActionClickListener;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.activity.SecondaryClickListener;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.commonViews.CommonBottomSheetCall;
import com.zalvilix.purplle.helper.ImpressionRecyclerView;
import com.zalvilix.purplle.model.ItemDetail.OfferNudge;
import com.zalvilix.purplle.model.RecoWidget;
import com.zalvilix.purplle.model.RecoWidgetItem;
import com.zalvilix.purplle.model.user.WishListResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.ui.RecoWidgetAdapter2;
import app.api.ApiUtils;
import app.callbacks.ResultCallback;
import app.core2.CartManager;
import app.model2.ProductDetails2;
import app.helpers.DeepLinkNavigator;
import app.helpers.StringUtils2;
import app.ui.callbacks.AddToCartCallback;
import app.ui.callbacks.ExpandBottomSheetRunnable;
import app.ui.callbacks.SimilarProductsDismissListener;
import app.ui.callbacks.TextEllipsisRunnable;
import app.prefs.AppPreferences;
import analytics2.EventDataBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SimilarProductsDialog extends BottomSheetDialogFragment implements ItemClickListener {

    /**
     * Captured in onAttach and used for colors, drawables and starting activities, so it is null
     * until the fragment is attached.
     */
    public Context context;
    public ArrayList<RecoWidget> recoWidgets;
    public RecoWidgetAdapter2 recoAdapter;
    /**
     * Selects the layout mode in onCreateView. The wishlist and add-to-cart views are only looked
     * up when this is true, which is why onResume calls refreshButtons only in that case.
     */
    public boolean addedToCart;
    public String itemId, pageTitle, productId, experimentalId, sectionName, widgetId;
    public ProductDetailActivity productDetailActivity;
    public boolean wishlisted, inStock;
    /**
     * True while a wishlist request started from a list row through onItemClick. The success
     * callback reads it to decide whether to refresh that row or the sheet's own wishlist button,
     * and then clears it.
     */
    public boolean itemClicked;
    public CartManager wishlistManager;
    public LinearLayout wishlistButton, atcAndNotifyMeView;
    public TextView wishlistText, atcOrNotifyMeText, outOfStockStrip;
    public ImageView wishlistIcon;
    /**
     * Row position and the tapped view's Integer tag, saved in onItemClick and handed back to the
     * adapter's notifyChildItemChanged when the wishlist response arrives.
     */
    public int itemPosition;
    public int itemTag;
    public OfferNudge offerNudge;
    public TextView offerTextView;
    /**
     * Sent to analytics, the adapter, the notify-me sheet and the login intent. onCreateView
     * overwrites it with also_bought or product_detail to match the chosen mode.
     */
    public String screenName;
    public ImpressionRecyclerView<?> offersRecyclerView;

    /**
     * Sets a default screen name so the field is never null, even if onCreateView returns before
     * choosing a mode.
     */
    public SimilarProductsDialog() {
        screenName = "product_detail";
    }

    public SimilarProductsDialog(int i) {}

    @Override
    public void onAttach(@NonNull Context context) {
        // Stored before the superclass call so the context is available to any code the attach
        // triggers.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style has to be set here, before the dialog is created in a later lifecycle
        // step, or the bottom-sheet theme would not apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reco_widgets_layout, container, false);
        // Without arguments, the inflated layout is returned as is, with no adapter, listeners or
        // mode set up.
        if (getArguments() != null) {
            wishlistManager = CartManager.getInstance();
            // Every argument key is looked up from a string resource, so the caller has to build
            // the bundle with the same resource strings as keys.
            recoWidgets = getArguments().getParcelableArrayList(PurplleApplication.T.getString(R.string.recommendation));
            addedToCart = getArguments().getBoolean(PurplleApplication.T.getString(R.string.added_to_cart_untranslatable));
            String productName = getArguments().getString(PurplleApplication.T.getString(R.string.product_name));
            pageTitle = getArguments().getString(PurplleApplication.T.getString(R.string.page_title));
            productId = getArguments().getString(PurplleApplication.T.getString(R.string.product_id));
            experimentalId = getArguments().getString(PurplleApplication.T.getString(R.string.experimental_id));
            inStock = getArguments().getBoolean(PurplleApplication.T.getString(R.string.stock_status));
            offerNudge = getArguments().getParcelable(getString(R.string.offer_nudge));
            offersRecyclerView = view.findViewById(R.id.offers_recommendation_recycler);
            offersRecyclerView.setElevation(0F);

            ConstraintLayout addedToCartLayout = view.findViewById(R.id.added_to_cart_layout);
            ConstraintLayout similarProducts = view.findViewById(R.id.similar_products_layout);
            TextView productNameTv = view.findViewById(R.id.product_name_tv);
            ConstraintLayout pdpBlushAtcLayout = view.findViewById(R.id.pdp_blush_atc_layout);


            // Added-to-cart mode shows the also-bought header with action buttons; the other mode
            // shows only the similar-products list with its own close button.
            if (addedToCart) {
                // The page info is reported only when the host activity is an AndroidBaseActivity;
                // other hosts skip it.
                if (getActivity() instanceof AndroidBaseActivity) {
                    ((AndroidBaseActivity) getActivity()).setPageInfo("product_detail", productId, pageTitle);
                }
                screenName = "also_bought";
                // Logs a screen-view event for the also-bought screen, with the product id as both
                // the page id and the payload.
                ProductDetails2 productDetails2 = AnalyticsTracker.newPageEventWithScreen(screenName
                        , productId
                        , PurplleApplication.T.getString(R.string.also_bought_untranslatable)
                        , PurplleApplication.T.getString(R.string.is_fragment)
                        , experimentalId, 0);
                productDetails2.valueN = PurplleApplication.T.getString(R.string.item);
                productDetails2.payload = productId;
                AnalyticsTracker.dispatchEvent(PurplleApplication.T, productDetails2, "PAGE_SCREEN_VIEW");
                similarProducts.setVisibility(View.GONE);
                addedToCartLayout.setVisibility(View.VISIBLE);
                productNameTv.setText(productName);

                wishlistManager = CartManager.getInstance();
                wishlistButton = view.findViewById(R.id.wishlist_button_view);
                atcAndNotifyMeView = view.findViewById(R.id.atc_and_notify_me_view);
                atcOrNotifyMeText = view.findViewById(R.id.blush_atc_or_notify_me_text);
                outOfStockStrip = view.findViewById(R.id.out_of_stock_strip);
                wishlistIcon = view.findViewById(R.id.blush_wishlist_icon);
                wishlistText = view.findViewById(R.id.blush_wishlist_text);

                // The same rounded background helper is used later in refreshButtons for the
                // add-to-cart button, with different colors for in-stock and out-of-stock.
                Drawable wishlistButtonBackground = ReportFileDeleter.createRoundedBackground(PurplleApplication.T
                        , R.dimen._1dp
                        , PurplleApplication.T.getResources().getDimension(R.dimen._8dp)
                        , ContextCompat.getColor(context, R.color.light_gray_bg_color)
                        , ContextCompat.getColor(context, R.color.white));
                wishlistButton.setBackground(wishlistButtonBackground);
                // Runs only after all six button views above are assigned, because refreshButtons
                // reads every one of them.
                refreshButtons();
                wishlistButton.setOnClickListener(new SecondaryClickListener(SimilarProductsDialog.this, 1));
                atcAndNotifyMeView.setOnClickListener(new MultiActionClickListener(SimilarProductsDialog.this, 1));
                pdpBlushAtcLayout.setVisibility(View.VISIBLE);

                ImageView closePopUpIv = addedToCartLayout.findViewById(R.id.close_popup_iv);
                closePopUpIv.setOnClickListener(new SimilarProductsDismissListener(SimilarProductsDialog.this));

                MaterialCardView offerNudgeCard = addedToCartLayout.findViewById(R.id.offer_nudge_card);
                offerTextView = addedToCartLayout.findViewById(R.id.offer_text_tv);
                // The nudge card is hidden when the nudge is null, its text is null, or its text
                // is only whitespace, for example "   ".
                final boolean nudgeTextExist = offerNudge != null && offerNudge.getOfferNudgeText() != null && !offerNudge.getOfferNudgeText().trim().isEmpty();
                if (nudgeTextExist) {
                    offerNudgeCard.setVisibility(View.VISIBLE);
                    final String nudgeText = offerNudge.getOfferNudgeText();
                    final String deeplinkText = offerNudge.getDeeplinkText();
                    final String deepLink = offerNudge.getDeeplink();
                    // Renders the nudge once without the extra line break. The runnable is then
                    // posted to the text view's queue so that it runs after layout, with the same
                    // text, link and link label.
                    showOfferNudge(nudgeText,deepLink,deeplinkText,false);
                    offerTextView.post(new TextEllipsisRunnable(this,nudgeText,deepLink,deeplinkText));

                } else {
                    offerNudgeCard.setVisibility(View.GONE);
                }
            } else {
                screenName = "product_detail";
                addedToCartLayout.setVisibility(View.GONE);
                similarProducts.setVisibility(View.VISIBLE);
                pdpBlushAtcLayout.setVisibility(View.GONE);
                ImageView closePopUpIv = similarProducts.findViewById(R.id.close_popup_iv);
                closePopUpIv.setOnClickListener(new DispatchClickListener(SimilarProductsDialog.this, 1));
            }
            // The list uses the same vertical manager in both modes; only the adapter's mode flag
            // and screen name differ.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            offersRecyclerView.setLayoutManager(linearLayoutManager);
            // The adapter receives this dialog as its ItemClickListener, so row taps come back to
            // onItemClick.
            recoAdapter = new RecoWidgetAdapter2(context, recoWidgets, screenName, productId, pageTitle, SimilarProductsDialog.this, addedToCart);
            offersRecyclerView.setAdapter(recoAdapter);
        }
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();

        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            // A sheet with more than one widget is given a fixed height; a single widget or a null
            // list wraps its content instead.
            if (recoWidgets != null && recoWidgets.size() > 1) {
                ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                FragmentActivity activity = requireActivity();
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The multiplication happens before the division, so a 2400 px screen gives 2400 *
                // 4 / 5 = 1920 px. Dividing first would give 4 / 5 = 0 in integer arithmetic.
                params.height = displayMetrics.heightPixels * 4 / 5; // 4/5 of screen height
            } else {
                int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
                bottomSheet.getLayoutParams().height = wrapContent;
            }
            // Posted so that the sheet is expanded only after the new height has been laid out.
            view.post(new ExpandBottomSheetRunnable(view));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cart and wishlist state on resume, because it can change while another
        // screen, such as the bag or login, was on top.
        if (addedToCart) {
            refreshButtons();
        }
    }

    public final void showNotifyMeSheet() {
        // The sheet is shown on the child fragment manager, so it belongs to this dialog, and it
        // cannot be dismissed by tapping outside it.
        CommonBottomSheetCall notifyMeDialog = new CommonBottomSheetCall(context
                , productId
                , screenName
                , pageTitle
                , ""
                , PurplleApplication.T.getString(R.string.recommendation)
                , PurplleApplication.T.getString(R.string.default_str));
        notifyMeDialog.setCancelable(false);
        notifyMeDialog.show(getChildFragmentManager(), "bottomSheet");
    }

    /**
     * Always adds a quantity of one. The response is handled by AddToCartCallback, which receives
     * this dialog and the product id.
     */
    public final void addToCart(String productId) {
        HashMap<String, String> addToCartMap = new HashMap<>();
        addToCartMap.put(PurplleApplication.T.getString(R.string.product_id), productId);
        addToCartMap.put(PurplleApplication.T.getString(R.string.quantity), "1");
        addToCartMap.put(PurplleApplication.T.getString(R.string.version), PurplleApplication.T.getString(R.string.v3));
        ApiUtils.sendRequest(PurplleApplication.T, addToCartMap, "add-to-cart", null, new AddToCartCallback(this,productId));
    }
    /**
     * Serves both the sheet's own wishlist button and list rows; the itemClicked field tells the
     * callback which views to update.
     */
    public final void toggleWishlist(@NonNull String productId) {
        HashMap<String, String> postData = new HashMap<>();
        postData.put(PurplleApplication.T.getString(R.string.type), PurplleApplication.T.getString(R.string.product));
        postData.put(PurplleApplication.T.getString(R.string.type_id), productId);
        // The request asks to remove the item only when CartManager reports 1 (saved); any other
        // value sends an add.
        int isSaved = wishlistManager.isSaved(productId);
        if(isSaved == 1) {
            postData.put(PurplleApplication.T.getString(R.string.action), PurplleApplication.T.getString(R.string.remove_untranslatable));
        }else{
            postData.put(PurplleApplication.T.getString(R.string.action), PurplleApplication.T.getString(R.string.add));
        }
        ApiUtils.sendPostRequest(PurplleApplication.T, postData, "wishlist", new ResultCallback<Object>() {
            @Override
            public void onResponse(JSONObject json, Object extraData) {
                // The response can arrive after the fragment is detached, and the getString and
                // context calls below would then fail, so the whole update is skipped.
                if (isAdded()) {
                    final Gson gson = new Gson();
                    WishListResponse wishListResponse = gson.fromJson(json.toString(), WishListResponse.class);

                    // Statuses other than success change nothing locally, and no toast is shown in
                    // that case.
                    if (wishListResponse.getStatus().equalsIgnoreCase(PurplleApplication.T.getString(R.string.success))) {
                        // The branch follows the action echoed in the response, not the action
                        // that was sent; a missing action is treated as a removal.
                        if (wishListResponse.getAction() != null && (wishListResponse.getAction().equalsIgnoreCase(PurplleApplication.T.getString(R.string.add)))) {
                            wishlistManager.saveForLater(productId);
                            if (itemClicked) {
                                recoAdapter.notifyChildItemChanged(itemPosition, itemTag);
                                sectionName = PurplleApplication.T.getString(R.string.recommendation);
                                widgetId = recoWidgets.get(itemPosition).getWidgetId();
                            } else {
                                wishlisted = true;
                                wishlistButton.setTag(true);
                                wishlistText.setText(getString(R.string._wishlisted));
                                wishlistIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.blush_liked_heart_icon));
                                sectionName = PurplleApplication.T.getString(R.string.default_str);
                                widgetId = PurplleApplication.T.getString(R.string.default_str);
                            }
                            Toast.makeText(PurplleApplication.T, R.string.added_wish_list, Toast.LENGTH_SHORT).show();

                            // Two add-to-wishlist events are recorded: one dispatched to the
                            // tracker and one built from pricing for the event builder. The second
                            // uses the tapped row's xId, or experimentalId for the sheet's own
                            // product.
                            ProductDetails2 newEvent = AnalyticsTracker.newBasicProductEvent(productId
                                    , pageTitle, "", screenName
                                    , SimilarProductsDialog.this.productId, pageTitle, sectionName, "0", wishListResponse.getDataPricing());

                            AnalyticsTracker.dispatchEvent(PurplleApplication.T, newEvent, "add_to_wishlist");

                            ProductDetails2 eventDetails = AnalyticsTracker.newPricedItemEventFromPricing(screenName,
                                    SimilarProductsDialog.this.productId,
                                    pageTitle,
                                    productId,
                                    sectionName,
                                    widgetId,
                                    "0",
                                    itemClicked ? recoWidgets.get(itemPosition).getxId() : experimentalId,
                                    0,
                                    PurplleApplication.T.getString(R.string.default_str),
                                    PurplleApplication.T.getString(R.string.is_fragment),
                                    wishListResponse.getDataPricing());

                            EventDataBuilder.trackEvent(PurplleApplication.T,
                                    "add_to_wishlist", eventDetails);
                            // Reset so that a later tap on the sheet's own button is not taken as
                            // a row tap.
                            itemClicked = false;
                        } else {
                            wishlistManager.removeSaved(productId);
                            if (itemClicked) {
                                recoAdapter.notifyChildItemChanged(itemPosition, itemTag);
                            } else {
                                wishlistButton.setTag(false);
                                wishlistText.setText(getString(R.string._wishlist));
                                wishlistIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.blush_to_be_liked_heart_icon));
                            }
                            itemClicked = false;
                            Toast.makeText(PurplleApplication.T, R.string.remove_wish_list, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            @Override
            public void reportEvent(String requestTag, String method, String nativeResponse, int status, Object obj, String type) {
                // On a request error, the raw response text is shown as a toast only when it is
                // non-empty.
                if(StringUtils2.isNotEmpty(nativeResponse)){
                    Toast.makeText(PurplleApplication.T, nativeResponse, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code 100 matches the login request started in onItemClick.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                final String isLogin = data.getStringExtra(PurplleApplication.T.getString(R.string.login));
                // Any returned login value other than the cancel string retries the wishlist
                // toggle for the item id saved before login.
                if (!isLogin.equalsIgnoreCase(PurplleApplication.T.getString(R.string.cancel))) {
                    toggleWishlist(itemId);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, Object obj) {
        itemClicked = true;
        itemPosition = position;
        // Every view that reaches here must carry an Integer tag, or the cast throws.
        itemTag = (int) view.getTag();
        if (view.getId() == R.id.add_to_cart) {
            TextView buttonText = (TextView) view;
            String buttonToggle = buttonText.getText().toString();
            // The action is chosen from the button's current label: add to cart sends the request,
            // notify me opens the sheet, and any other label opens the bag.
            if (buttonToggle.equalsIgnoreCase(getString(R.string.AddToCart))) {
                addToCart(((RecoWidgetItem) obj).getId());
            } else if (buttonToggle.equalsIgnoreCase(getString(R.string.notify_me))){
                showNotifyMeSheet();
            }else{
                startActivity(new Intent(context, ShopBagActivity.class));
            }
        } else {
            // Saved in a field so that onActivityResult can retry the same item after login.
            itemId = ((RecoWidgetItem) obj).getId();
            if (AppPreferences.isUserLoggedIn(PurplleApplication.T)) {
                toggleWishlist(itemId);
            } else {
                Intent loginIntent = new Intent(context, AuthenticationActivity.class);
                loginIntent.putExtra(PurplleApplication.T.getString(R.string.page_type), screenName);
                loginIntent.putExtra(PurplleApplication.T.getString(R.string.screen_type), 2);
                startActivityForResult(loginIntent, 100);
            }
        }
    }
    /**
     * Builds the nudge text followed by an optional purple, tappable link label that ends with an
     * arrow icon. When isOverflow is true, the link starts on a new line.
     */
    public final void showOfferNudge(String nudgeText, String deepLink, String deeplinkText,boolean isOverflow) {
        SpannableStringBuilder finalSpannable = new SpannableStringBuilder();
        // The nudge text is parsed as HTML, so its markup becomes styled spans rather than literal
        // tags.
        SpannableString spannableNudgeText = new SpannableString(Html.fromHtml(nudgeText));
        finalSpannable.append(spannableNudgeText).append(" ");
        if(isOverflow){
            finalSpannable.append("\n");
        }
        ClickableSpan longTextClickable = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The superclass call is left out, so the default link color and underline are not
                // applied; the color comes from the ForegroundColorSpan instead.
                ds.setUnderlineText(false);  // Remove the underline
            }
            @Override
            public void onClick(@NonNull View widget) {
                // A tap first records an interaction event for the offer nudge, then opens the
                // deep link.
                ProductDetails2 productDetails = AnalyticsTracker.newShopHomeEvent("also_bought"
                        , productId
                        , pageTitle
                        , experimentalId
                        , PurplleApplication.T.getString(R.string.click_str)
                        , PurplleApplication.T.getString(R.string.offer_nudge_type)
                        , PurplleApplication.T.getString(R.string.offer_nudge_subtype)
                        , productId
                        , "1"
                        , PurplleApplication.T.getString(R.string.is_fragment));
                EventDataBuilder.trackEvent(PurplleApplication.T, "interaction", productDetails);
                DeepLinkNavigator.openDeepLink(context, deepLink);

            }
        };

        // With a null or blank link label, only the nudge text is shown and nothing is tappable.
        if (deeplinkText != null && !deeplinkText.trim().isEmpty()) {
            // Two spaces are appended so the arrow has a character to replace. For "Shop" (length
            // 4), color and click cover indices 0 to 4, index 4 stays a gap, and the arrow image
            // replaces index 5.
            SpannableString linkText = new SpannableString(deeplinkText+"  ");
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.blush_right_arrow_violet);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            linkText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_purple_color_revamp)), 0, deeplinkText.length(), 0);
            linkText.setSpan(longTextClickable, 0, deeplinkText.length(), 0);
            linkText.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), deeplinkText.length() + 1, deeplinkText.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            finalSpannable.append(linkText);
        }
        offerTextView.setText(finalSpannable, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod, taps would never reach the ClickableSpan.
        offerTextView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports the wishlisted flag back only when a product detail activity has been assigned
        // to the field.
        if (productDetailActivity != null) {
            productDetailActivity.refreshCartState(wishlisted);
        }
    }

    public final void refreshButtons(){
        // Any cart count above zero counts as in the cart and switches the label to go to cart.
        boolean addedToCartFlag = wishlistManager.isInCart(productId) > 0;
        int isSaved = wishlistManager.isSaved(productId);
        // A negative saved state disables the wishlist button; 0 shows the empty heart and 1 shows
        // the filled heart.
        if(isSaved >= 0) {
            wishlistButton.setEnabled(true);
            if (isSaved == 1) {
                wishlistButton.setTag(true);
                wishlistText.setText(getString(R.string._wishlisted));
                wishlistIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.blush_liked_heart_icon));
            } else {
                wishlistButton.setTag(false);
                wishlistText.setText(getString(R.string._wishlist));
                wishlistIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.blush_to_be_liked_heart_icon));
            }
        }else{
            wishlistButton.setEnabled(false);
        }
        // In stock: a filled purple button with white text. Out of stock: the strip is shown and
        // the button becomes a white notify-me button with purple text.
        if(inStock){
            outOfStockStrip.setVisibility(View.GONE);
            Drawable atcButtonBackground = ReportFileDeleter.createRoundedBackground(PurplleApplication.T, R.dimen._1dp
                    , PurplleApplication.T.getResources().getDimension(R.dimen._8dp)
                    , ContextCompat.getColor(context, R.color.primary_purple_color_revamp)
                    , ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
            atcAndNotifyMeView.setBackground(atcButtonBackground);
            atcOrNotifyMeText.setTextColor(ContextCompat.getColor(context,R.color.white));
            if(addedToCartFlag){
                atcOrNotifyMeText.setText(getString(R.string.go_to_cart_small));
            }else{
                atcOrNotifyMeText.setText(getString(R.string.add_to_cart));
            }
        }else{
            outOfStockStrip.setVisibility(View.VISIBLE);
            atcOrNotifyMeText.setText(getString(R.string.notify_me_text));
            Drawable atcButtonBackground = ReportFileDeleter.createRoundedBackground(PurplleApplication.T, R.dimen._1dp
                    , PurplleApplication.T.getResources().getDimension(R.dimen._8dp)
                    , ContextCompat.getColor(context, R.color.primary_purple_color_revamp)
                    , ContextCompat.getColor(context, R.color.white));
            atcAndNotifyMeView.setBackground(atcButtonBackground);
            atcOrNotifyMeText.setTextColor(ContextCompat.getColor(context,R.color.primary_purple_color_revamp));
        }
    }

}
