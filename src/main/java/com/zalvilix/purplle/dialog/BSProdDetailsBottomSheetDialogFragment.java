/*
 * Shows one product from an Item in a bottom sheet: image pager, name, prices, discount, rating,
 * elite shipping line, testimonial badges, stock, cart and wishlist state, and a strip of similar
 * products. setupDialog inflates the layout, binds every view, fills it from the item and sends
 * two analytics events. Taps on cart, wishlist and details go to the activity's onViewClick with
 * the position and item. When similar products exist the activity is asked for them, and it passes
 * them back through showSimilarProducts. The state is also kept in the arguments, so onAttach can
 * restore it after the framework recreates the sheet through the empty constructor.
 */
package com.zalvilix.purplle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.camera2.internal.JoinedLabel;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.GalbeNixActivity;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.DepthPageTransformer;
import com.zalvilix.purpllebase.views.SmartViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import app.ui.ImagePagerAdapter;
import app.ui.ProductListAdapter;
import app.ui.callbacks.EliteLinkSpan;
import app.core2.CartManager;
import app.model2.ProductOption;
import app.model2.ProductDetails2;
import app.helpers.StringUtils2;

import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class BSProdDetailsBottomSheetDialogFragment extends BottomSheetDialogFragment
        implements View.OnClickListener, ProductListAdapter.EmptyStateListener {

    public SmartViewPager productPager;
    public CirclePageIndicator pagerIndicator;
    public TextView similarProductsTitle;
    public RecyclerView similarProductsList;
    public TextView ratingsText, reviewCountText;
    public TextView completelyGenuineText, returnDaysText;
    public LinearLayout similarProductsLayout;
    public TextView similarProductTitleSub;
    public TextView productNameText;
    public TextView itemPriceText, offerPriceText, offerLabel;
    public AppCompatImageView eliteImage;
    public TextView eliteTitle;
    public TextView addToCartButton, wishlistIcon;
    public TextView viewDetailsButton;
    /**
     * Kept across setupDialog calls: when it already exists it is given the current item and
     * refreshed instead of rebuilt.
     */
    public ImagePagerAdapter productPagerAdapter;
    public Context context;
    /**
     * Created on the first showSimilarProducts call and updated in place on later calls.
     */
    public ProductListAdapter similarProductsAdapter;
    /**
     * Feeds every view in setupDialog, so it must be set, by the constructor or by onAttach,
     * before the dialog is built.
     */
    public Item item;
    public String sourceId;
    /**
     * Passed back to the activity on every action click so it can tell which product of its list
     * was acted on.
     */
    public int position;
    /**
     * Receives the action clicks and is handed to the similar-products adapter as its listener.
     */
    public GalbeNixActivity activity;
    public String sourceName;

    /**
     * Empty constructor so the framework can recreate the fragment. onAttach then takes the state
     * back from the arguments.
     */
    public BSProdDetailsBottomSheetDialogFragment() {
    }

    /**
     * Sets the fields directly and also copies them into the arguments. Because item is then
     * non-null, onAttach skips restoring, and only a recreated instance reads the bundle.
     */
    public BSProdDetailsBottomSheetDialogFragment(Item item, int position, String sourceId, String sourceName, GalbeNixActivity activity) {
        this.item = item;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.position = position;
        this.activity = activity;
        Bundle args = new Bundle();
        args.putParcelable("item", item);
        args.putInt("position", position);
        args.putString("sourceId", sourceId);
        args.putString("sourceName", sourceName);
        setArguments(args);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // A sheet recreated after rotation or process death has only its arguments. It becomes the
        // product sheet of the new activity again.
        if (item == null) {
            item = getArguments().getParcelable("item");
            position = getArguments().getInt("position");
            sourceId = getArguments().getString("sourceId");
            sourceName = getArguments().getString("sourceName");
            // The cast requires the host activity to be a GalbeNixActivity, and the restored sheet
            // registers itself on it so the activity can reach it again.
            activity = (GalbeNixActivity) context;
            activity.productDetailsSheet = this;
        }
    }

    @Override
    public void onClick(View view) {
        // Cart, wishlist and details share one path, and the activity tells them apart by the view
        // passed in. The close button dismisses the sheet. A tap on the similar-products area
        // clears focus on the list and then requests it again, which moves focus back to the list.
        switch (view.getId()) {
            case R.id.add_to_cart_pd:
            case R.id.pd_wishlist_icon:
            case R.id.view_product_details:
                activity.onViewClick(view, position, item);
                break;
            case R.id.cut_button:
                dismiss();
                break;
            case R.id.ll_similar_product:
                similarProductsList.clearFocus();
                similarProductsList.requestFocus();
                break;
        }
    }

    @Override
    public void onEmptyPlaceholder() {

    }

    /**
     * A label already showing out_of_stock_small (ignoring case) is never replaced. Otherwise a
     * count of 0 gives add_to_cart2 and any other count, such as 2, gives in_your_cart2. The
     * button is bound in setupDialog, so this must not run before then.
     */
    public void updateCartButton(int productCountInCart) {
        if (!addToCartButton.getText().toString().equalsIgnoreCase(getString(R.string.out_of_stock_small))) {
            addToCartButton.setText(getString(productCountInCart == 0 ? R.string.add_to_cart2 : R.string.in_your_cart2));
        }
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.beauty_studio_product_detail, null);
        if (getDialog() != null) {
            getDialog().setContentView(contentView);
        }
        // The parent exists only once the content view sits inside the dialog. Making it
        // transparent lets the layout's own background and shape show through.
        final View parent = ((View) contentView.getParent());
        parent.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        completelyGenuineText = contentView.findViewById(R.id.completely_genuine);
        returnDaysText = contentView.findViewById(R.id.return_days);
        eliteImage = contentView.findViewById(R.id.elite_image);
        eliteTitle = contentView.findViewById(R.id.elite_title);
        productNameText = contentView.findViewById(R.id.product_name);
        offerPriceText = contentView.findViewById(R.id.offer_price);
        itemPriceText = contentView.findViewById(R.id.item_price);
        offerLabel = contentView.findViewById(R.id.offer_label);

        ratingsText = contentView.findViewById(R.id.ratings);
        reviewCountText = contentView.findViewById(R.id.review_count);
        viewDetailsButton = contentView.findViewById(R.id.view_product_details);
        similarProductsLayout = contentView.findViewById(R.id.ll_similar_product);
        similarProductTitleSub = contentView.findViewById(R.id.tv_similar_product);
        addToCartButton = contentView.findViewById(R.id.add_to_cart_pd);
        wishlistIcon = contentView.findViewById(R.id.pd_wishlist_icon);
        productPager = contentView.findViewById(R.id.view_pager);
        pagerIndicator = contentView.findViewById(R.id.pager_indicator);
        similarProductsTitle = contentView.findViewById(R.id.title_similar_product);
        similarProductsList = contentView.findViewById(R.id.rcv_similar_prod);

        // Similar products scroll sideways in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        similarProductsList.setLayoutManager(layoutManager);

        pagerIndicator.setFillColor(ContextCompat.getColor(context, R.color.pager_indicator));
        pagerIndicator.setStrokeColor(ContextCompat.getColor(context, R.color.pager_indicator));

        contentView.findViewById(R.id.cut_button).setOnClickListener(this);
        viewDetailsButton.setOnClickListener(this);
        addToCartButton.setOnClickListener(this);
        similarProductsLayout.setOnClickListener(this);
        wishlistIcon.setOnClickListener(this);

        // The return badge and the genuine badge use the same 3dp rounded fill.
        returnDaysText.setBackground(KeyboardUtils.createRoundedBackground(getResources().getDimension(R.dimen._3dp), ContextCompat.getColor(context, (R.color.return_color))));
        completelyGenuineText.setBackground(KeyboardUtils.createRoundedBackground(getResources().getDimension(R.dimen._3dp), ContextCompat.getColor(context, (R.color.return_color))));


        // The two radius arrays complement each other: the rating background gets 4dp on the first
        // four values, and the review count background gets 4dp on the last four.
        float[] outerRadii = new float[]{
                getResources().getDimension(R.dimen._4dp),
                getResources().getDimension(R.dimen._4dp),
                getResources().getDimension(R.dimen._4dp),
                getResources().getDimension(R.dimen._4dp),
                0, 0, 0, 0};
        float[] outerRadies2 = new float[]{
                0, 0, 0, 0,
                getResources().getDimension(R.dimen._4dp),
                getResources().getDimension(R.dimen._4dp),
                getResources().getDimension(R.dimen._4dp),
                getResources().getDimension(R.dimen._4dp)};

        ratingsText.setBackground(KeyboardUtils.getCornerDrawable(ContextCompat.getColor(context, (R.color.rating_color)), outerRadii));
        reviewCountText.setBackground(KeyboardUtils.getCornerDrawable(ContextCompat.getColor(context, (R.color.review_color)), outerRadies2));
        // The details button is drawn as an outline: 1dp stroke, 3dp corners and a transparent
        // fill.
        this.viewDetailsButton.setBackground(KeyboardUtils.createRoundedBackground(this.getResources().getDimension(R.dimen._3dp), this.getResources().getDimension(R.dimen._1dp), ContextCompat.getColor(this.context, (R.color.atc_stroke_color)), android.graphics.Color.TRANSPARENT));

        // Similar products are requested only when the flag is exactly 1 and the URL is non-empty.
        // The activity is asked only when the attached context is a GalbeNixActivity. The
        // product id is turned into a string by appending "".
        if (item.getHasSimilarProduct() != null && item.getHasSimilarProduct() == 1 && item.getSimilarProductsUrl() != null && !item.getSimilarProductsUrl().isEmpty()) {
            similarProductsTitle.setVisibility(View.VISIBLE);
            if (context instanceof GalbeNixActivity) {
                ((GalbeNixActivity) context).showSimilarProducts(item.getProductId() + "", true);
            }
        } else {
            similarProductsTitle.setVisibility(View.GONE);
            similarProductsList.setVisibility(View.GONE);
        }

        productNameText.setText(item.getName());

        JoinedLabel.set(getString(R.string.rupee_symbol), item.getOfferPrice(), offerPriceText);
        JoinedLabel.set(getString(R.string.rupee_symbol), item.getPrice(), itemPriceText);
        // The list price is shown struck through next to the offer price.
        itemPriceText.setPaintFlags(itemPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The discount is a string parsed as an int. For example, "15" shows the label built from
        // "15" and the percent-off text, while "0" or a negative value hides it. A value that is
        // not a number makes parseInt throw.
        if (Integer.parseInt(item.getDiscount()) > 0) {
            offerLabel.setVisibility(View.VISIBLE);
            JoinedLabel.set(item.getDiscount(), context.getString(R.string.off_with_percent_symbol), offerLabel);
        } else {
            offerLabel.setVisibility(View.GONE);
        }

        // The rating needs the show flag equal to 1 and a rating that is non-empty and not "0"
        // after trimming, so " 0 " is hidden. INVISIBLE rather than GONE keeps the space both
        // badges take.
        if (item.getIfShowRating() != null &&  item.getIfShowRating() == 1 && item.getRating() != null && !item.getRating().isEmpty() && !item.getRating().trim().equals("0")) {
            ratingsText.setText(item.getRating());
            ratingsText.setVisibility(View.VISIBLE);
            reviewCountText.setVisibility(View.VISIBLE);

            SpannableStringBuilder reviewCountBuilder = new SpannableStringBuilder();
            String countString = item.getReviewCount();
            SpannableString countSpannableString = new SpannableString(countString);
            // The count goes on the first line and the word on the second.
            reviewCountBuilder.append(countSpannableString).append("\n");

            // Only the exact count "1" takes the singular word. Any other count, "0" included,
            // takes the plural.
            String reviewText = item.getReviewCount().equalsIgnoreCase("1") ? context.getString(R.string.review_) : context.getString(R.string.reviews);
            SpannableString reviewSpannableString = new SpannableString(reviewText);
            countSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)), 0, countSpannableString.length(), 0);
            reviewSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pager_indicator)), 0, reviewSpannableString.length(), 0);
            reviewCountBuilder.append(reviewSpannableString);
            reviewCountText.setText(reviewCountBuilder, TextView.BufferType.SPANNABLE);
            reviewCountText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            ratingsText.setVisibility(View.INVISIBLE);
            reviewCountText.setVisibility(View.INVISIBLE);
        }

        // With elite flag 1, a non-blank logo URL is loaded through Picasso, showing the bundled
        // elite icon while loading and on error. A blank or missing logo uses that icon directly.
        if (item.getIsElite() != null && item.getIsElite() == 1) {
            eliteImage.setVisibility(View.VISIBLE);
            eliteTitle.setVisibility(View.VISIBLE);
            if (item.getEliteLogo() != null && !item.getEliteLogo().trim().isEmpty()) {
                RequestCreator eliteIconRequest = Picasso.get().load(StringUtils2.buildImageUrl(context, item.getEliteLogo().trim()));
                eliteIconRequest.placeholder(R.drawable.ic_elite_icon_2);
                eliteIconRequest.error(R.drawable.ic_elite_icon_2);
                eliteIconRequest.into(eliteImage, null);
            } else {
                eliteImage.setImageResource(R.drawable.ic_elite_icon_2);
            }
            SpannableStringBuilder eliteStringBuilder = new SpannableStringBuilder();
            // Missing shipping texts become empty strings, so the two-space separator is still
            // appended.
            String firstText = item.getEliteShippingText() != null ? item.getEliteShippingText() : "";
            SpannableString first = new SpannableString(firstText);
            eliteStringBuilder.append(first).append("  ");

            // The second part is purple and carries EliteLinkSpan over its whole length. The
            // movement method set below is what passes taps to link spans in a TextView.
            EliteLinkSpan secondLink = new EliteLinkSpan(this, item);
            String secondText = item.getNonEliteShippingTextPrimary() != null ?
                    item.getNonEliteShippingTextPrimary()
                    : "";
            SpannableString second = new SpannableString(secondText);
            second.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_purple_color_revamp)), 0, second.length(), 0);
            second.setSpan(secondLink, 0, second.length(), 0);
            eliteStringBuilder.append(second);
            eliteTitle.setText(eliteStringBuilder, TextView.BufferType.SPANNABLE);
            eliteTitle.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            eliteTitle.setVisibility(View.GONE);
            eliteImage.setVisibility(View.GONE);
        }

        // The genuine badge and the return badge are decided separately, and each needs its own
        // non-empty text from the testimonial.
        if (item.getTextimonial() != null && item.getTextimonial().getProductText() != null && !item.getTextimonial().getProductText().isEmpty()) {
            completelyGenuineText.setText(item.getTextimonial().getProductText());
            completelyGenuineText.setVisibility(View.VISIBLE);
        } else {
            completelyGenuineText.setVisibility(View.GONE);
        }

        if (item.getTextimonial() != null && item.getTextimonial().getReturnText() != null && !item.getTextimonial().getReturnText().isEmpty()) {
            returnDaysText.setVisibility(View.VISIBLE);
            returnDaysText.setText(item.getTextimonial().getReturnText());
        } else {
            returnDaysText.setVisibility(View.GONE);
        }

        // Only stock status "1" counts as in stock: the button turns purple, and CartManager
        // decides between in_your_cart2 (value 1) and add_to_cart2. Any other status greys the
        // button and writes out_of_stock_small, which updateCartButton then leaves alone.
        if (item.getStockStatus().equals("1")) {
            addToCartButton.setBackground(KeyboardUtils.createRoundedBackground(getResources().getDimension(R.dimen._3dp), ContextCompat.getColor(context, R.color.primary_purple_color_revamp)));
            if (CartManager.getInstance().isInCart(String.valueOf(item.getProductId())) == 1) {
                addToCartButton.setText(getString(R.string.in_your_cart2));
            } else {
                addToCartButton.setText(getString(R.string.add_to_cart2));
            }
        } else {
            addToCartButton.setBackground(KeyboardUtils.createRoundedBackground(getResources().getDimension(R.dimen._3dp), ContextCompat.getColor(context, R.color.metal_saurus_color)));
            addToCartButton.setText(R.string.out_of_stock_small);
        }

        // Same condition as the similar-title check above. The subtitle is set GONE here and
        // handed to ViewFadeInListener along with an animation that waits 3000 ms and then takes
        // alpha to 1 over 2000 ms.
        if (item.getHasSimilarProduct() != null && item.getHasSimilarProduct() == 1 && item.getSimilarProductsUrl() != null && !item.getSimilarProductsUrl().isEmpty()) {
            similarProductsLayout.setVisibility(View.VISIBLE);
            similarProductTitleSub.setVisibility(View.GONE);
            similarProductTitleSub.animate()
                    .setStartDelay(3000)
                    .alpha(1)
                    .setDuration(2000)
                    .setListener(new ViewFadeInListener(similarProductTitleSub));
        } else {
            similarProductsLayout.setVisibility(View.GONE);
        }

        // The wishlist icon is a glyph drawn as text. Only isSaved equal to 1 gives the filled
        // glyph in purple; any other value gives the unfilled one.
        if (CartManager.getInstance().isSaved(String.valueOf(item.getProductId())) != 1) {
            wishlistIcon.setText(getString(R.string.favourite_unfilled_icon_id));
            wishlistIcon.setTextColor(getResources().getColor(R.color.favourite_unfilled_color));
        } else {
            wishlistIcon.setText(getString(R.string.favourite_filled_icon_id));
            wishlistIcon.setTextColor(getResources().getColor(R.color.primary_purple_color_revamp));
        }

        if (productPagerAdapter != null) {
            productPagerAdapter.item = item;
            productPagerAdapter.notifyDataSetChanged();
        } else {
            ImagePagerAdapter pagerAdapter = new ImagePagerAdapter();
            pagerAdapter.context = context;
            pagerAdapter.item = item;
            productPagerAdapter = pagerAdapter;
        }
        // The values are pixels. With clipToPadding off, 80 px side padding and a -25 px page
        // margin, the neighbouring pages overlap and show at the edges of the current one.
        final int padding = 80;
        final int paddingVertical = 25;
        final int marginTwentyFive = 25;
        productPager.setClipToPadding(false);
        productPager.setPadding(padding, paddingVertical, padding, paddingVertical);
        productPager.setPageMargin(-marginTwentyFive);

        productPager.setAdapter(productPagerAdapter);
        // The indicator is attached after the adapter is set, so it gets the right page count.
        pagerIndicator.setViewPager(productPager);
        productPager.setAutoScroll(true);

        productPager.setPageTransformer(false, new DepthPageTransformer());

        // The offer price fills two arguments of the event. The page data's view type is then set
        // to video_product_detail, and the target is the product id as a string.
        ProductDetails2 productDetails = AnalyticsTracker.newOfferEvent("video_detail", sourceName,
                item.getStockStatus(), item.getPrice(), item.getOfferPrice(), item.getOfferPrice(), sourceId, item.getName(), "fragment");
        ProductOption extras = productDetails.pageData;
        extras.eventViewTypeValue = "video_product_detail";
        productDetails.pageData = extras;
        productDetails.targetEntityType = "item";
        productDetails.payload = String.valueOf(item.getProductId());
        AnalyticsTracker.dispatchEvent(context, productDetails, "PAGE_SCREEN_VIEW");

        // Product id, name and brand are set only after the screen-view dispatch and before the
        // product-view dispatch, on the same event object.
        productDetails.productId = String.valueOf(item.getProductId());
        productDetails.productName = (item.getName());
        productDetails.brandName = (item.getBrandName());
        AnalyticsTracker.dispatchEvent(context, productDetails, "PRODUCT_VIEW");

        // The sheet takes 80% of the screen height
        RelativeLayout root = contentView.findViewById(R.id.rl_root);
        // For example, a 2000 px tall display gives 1600 px. Using it both as the peek height and
        // as the root height opens the sheet at its full height.
        int maxSize = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.8);
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
        behavior.setPeekHeight(maxSize);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, maxSize));
        // Dialog.setCanceledOnTouchOutside(true) also turns cancelable back on, so after these two
        // calls in this order both outside taps and back can dismiss the sheet.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Called with the results the activity fetched after setupDialog asked for them, so the list
     * must already be bound. Each call replaces the view mode, products and position on the
     * adapter and sets it on the list again.
     */
    public void showSimilarProducts(int viewMode, int similarPosition, List result) {
        similarProductsList.setVisibility(View.VISIBLE);
        if (similarProductsAdapter != null) {
            similarProductsAdapter.viewType = viewMode;
            similarProductsAdapter.products = result;
            similarProductsAdapter.similar_position = similarPosition;
            similarProductsAdapter.notifyDataSetChanged();
        } else {
            similarProductsAdapter = new ProductListAdapter(context, viewMode, result, similarPosition, KeyboardUtils.getScreenWidth(), activity, this);
        }
        similarProductsList.setAdapter(similarProductsAdapter);
    }
}
