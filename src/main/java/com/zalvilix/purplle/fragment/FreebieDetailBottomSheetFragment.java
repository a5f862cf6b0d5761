/*
 * Shows a bottom sheet with details of one freebie product: an image pager with tappable indicator
 * dots, name, MRP, select and remove buttons, and an optional rating and review summary. Callers
 * fill the public fields (images, productName, productMrp, itemHolder, context, selected,
 * selectedCount, offerProducts, util) before the sheet is shown, and onViewCreated reads them once
 * to build the view. The select button copies its alpha from the select button inside the list row
 * held by itemHolder, so its styling matches that row. Clicks are passed to small listener objects
 * that receive this fragment.
 */
package com.zalvilix.purplle.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.choiceoffreebies.Images;
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import java.util.List;

import app.core2.FontUtils;
import app.helpers.StringUtils2;
import app.ui.FreebieAdapter;
import app.ui.FreebieImageAdapter;

public class FreebieDetailBottomSheetFragment extends BottomSheetDialogFragment {
    public View rootView;
    /**
     * List row this sheet was opened from; onViewCreated reads its select button's alpha, so it
     * must be set before the view is created.
     */
    public FreebieAdapter.FreebieViewHolder itemHolder;
    /**
     * Caller-supplied context used for resources and colours in onViewCreated; nothing in this
     * class assigns it, so it must be set before showing.
     */
    public Context context;

    public List<Images> images;
    public ViewPager2 productImageViewPager;
    public FreebieImageAdapter imagePagerAdapter;
    public LinearLayout pagerDots;
    /**
     * One dot per image, indexed like the pager pages.
     */
    public ImageView[] dotViews;

    public boolean selected;
    public String productName, productMrp;
    public TextView productNameView, productMrpView, removeButton, selectButton;
    public TextView avgRatingView, ratingCountView;
    public LinearLayout reviewRatingLayout;
    public RatingBar ratingBar;
    public ItemClickListener util;
    public OfferProducts offerProducts;
    /**
     * When the row's select button is dimmed, a value of 0 leaves the sheet's select button
     * disabled and any other value enables it.
     */
    public int selectedCount;

    public FreebieDetailBottomSheetFragment() {

    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on BottomSheetDialogFragment returning a BottomSheetDialog; the show
        // listener is attached before the dialog is returned so it is in place for the first show.
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener2());
        return dialog;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.freebie_detail_bottom_sheet_fragment, container, false);
        return rootView;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Local copies shadow the fields; later code uses these locals.
        View rootView = this.rootView;
        Context context = this.context;
        productImageViewPager = (ViewPager2) rootView.findViewById(R.id.product_image_view_pager);
        pagerDots = (LinearLayout) rootView.findViewById(R.id.pager_dots);
        List<Images> images = this.images;
        // The adapter is built only for a non-empty list; otherwise the field keeps whatever value
        // it already had.
        if (images != null && !images.isEmpty()) {
            FreebieImageAdapter adapter = new FreebieImageAdapter();
            adapter.images = images;
            imagePagerAdapter = adapter;
        }
        // Turning off clipping lets neighbouring pages show beside the current one and lets scaled
        // pages draw outside their bounds.
        productImageViewPager.setClipToPadding(false);
        productImageViewPager.setClipChildren(false);
        productImageViewPager.setOffscreenPageLimit(3);
        // A ViewPager2's first child is its internal RecyclerView; this turns off the over-scroll
        // glow at the ends.
        productImageViewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        productImageViewPager.setAdapter(imagePagerAdapter);
        if (images != null) {
            // One indicator dot per product image
            dotViews = new ImageView[images.size()];
            // Clears dots from any earlier build so the count matches images.size().
            pagerDots.removeAllViews();
            for (int i = 0; i < dotViews.length; i++) {
                dotViews[i] = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 0, 10, 0);
                dotViews[i].setLayoutParams(params);
                dotViews[i].setImageResource(R.drawable.page_indicator_dot);
                dotViews[i].setAlpha(0.4f);
                // The listener gets this fragment and the dot's index i, so a tap can be tied to
                // page i.
                dotViews[i].setOnClickListener(new FreebiePageClickListener(this, i));
                pagerDots.addView(dotViews[i]);
                pagerDots.bringToFront();
            }
            // This pass sets the final alpha of every dot to 0.5, overriding the 0.4 set above.
            for (ImageView dot : dotViews) {
                dot.setAlpha(0.5f);
            }
            if (dotViews.length > 0) {
                // The pager starts on page 0, so the first dot is highlighted; the length check
                // covers an empty list.
                dotViews[0].setAlpha(1.0f);
            }
            CompositePageTransformer transformer = new CompositePageTransformer();
            // Combined transformer: an 8-pixel margin between pages plus ScalePageTransformer.
            transformer.addTransformer(new MarginPageTransformer(8));
            transformer.addTransformer(new ScalePageTransformer());
            productImageViewPager.setPageTransformer(transformer);
            productImageViewPager.registerOnPageChangeCallback(new FreebiePageChangeListener(this));
        }
        ((TextView) rootView.findViewById(R.id.title)).setTypeface(FontUtils.getPrimaryTypeface(PurplleApplication.appContext));

        productNameView = (TextView) rootView.findViewById(R.id.freebie_product_name);
        productMrpView = (TextView) rootView.findViewById(R.id.freebie_product_mrp);
        productMrpView.setTypeface(FontUtils.getPrimaryTypeface(PurplleApplication.appContext));
        selectButton = (TextView) rootView.findViewById(R.id.freebie_detail_select_btn);
        selectButton.setTypeface(FontUtils.getSecondaryTypeface(PurplleApplication.appContext), Typeface.BOLD);
        removeButton = (TextView) rootView.findViewById(R.id.freebie_detail_remove_btn);
        removeButton.setTypeface(FontUtils.getSecondaryTypeface(PurplleApplication.appContext));

        avgRatingView = (TextView) rootView.findViewById(R.id.freebie_avg_rating);
        reviewRatingLayout = (LinearLayout) rootView.findViewById(R.id.review_rating_layout);
        ratingBar = (RatingBar) rootView.findViewById(R.id.freebie_rating_bar);
        ratingCountView = (TextView) rootView.findViewById(R.id.freebie_rating_count);
        avgRatingView.setTypeface(FontUtils.getSecondaryTypeface(PurplleApplication.appContext));
        ratingCountView.setTypeface(FontUtils.getSecondaryTypeface(PurplleApplication.appContext));

        rootView.findViewById(R.id.cross_button).setOnClickListener(new FreebieDismissClickListener(this));
        productNameView.setText(productName);
        productMrpView.setText(productMrp);

        removeButton.setBackground(KeyboardUtils.createBorderDrawable(context.getResources().getDimension(R.dimen._4dp), context.getResources().getDimension(R.dimen._1dp), ContextCompat.getColor(context, R.color.pd_pink)));
        // The sheet's button mirrors the row's select button, e.g. a row button at alpha 0.5 gives
        // a dimmed sheet button.
        selectButton.setAlpha(itemHolder.itemView.findViewById(R.id.freebie_select_button).getAlpha());
        // Exactly 1 means the row button is at full opacity and gets the active pink outline; any
        // other alpha gets the grey style.
        if (selectButton.getAlpha() == 1) {
            selectButton.setBackground(KeyboardUtils.createBorderDrawable(context.getResources().getDimension(R.dimen._3dp), context.getResources().getDimension(R.dimen._1dp), ContextCompat.getColor(context, R.color.pd_pink)));
            selectButton.setTextColor(context.getResources().getColor(R.color.pd_pink));
            selectButton.setEnabled(true);
        } else {
            selectButton.setBackground(KeyboardUtils.createBorderDrawable(context.getResources().getDimension(R.dimen._3dp), context.getResources().getDimension(R.dimen._2dp), ContextCompat.getColor(context, R.color.light_gray_bg_color)));
            selectButton.setTextColor(context.getResources().getColor(R.color.light_gray_select_text_color));
            // Even when greyed out, the button stays clickable if selectedCount is nonzero.
            if (selectedCount == 0) {
                selectButton.setEnabled(false);
            } else {
                selectButton.setEnabled(true);
            }
        }
        // When selected is true only the select button is visible, and when it is false only the
        // remove button is visible.
        if (selected) {
            removeButton.setVisibility(View.GONE);
            selectButton.setVisibility(View.VISIBLE);
        } else {
            selectButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.VISIBLE);
        }

        selectButton.setOnClickListener(new FreebieSelectClickListener(this));
        removeButton.setOnClickListener(new FreebieRemoveClickListener(this));

        if (offerProducts != null) {
            // A missing or non-numeric count becomes 0; the string is parsed twice, once for the
            // null check and once for the value.
            int ratingCount=(StringUtils2.parseInteger(offerProducts.getRatingCount()) == null) ? 0 : StringUtils2.parseInteger(offerProducts.getRatingCount());
            int reviewCount=(StringUtils2.parseInteger(offerProducts.getReviewCount()) == null) ? 0 : StringUtils2.parseInteger(offerProducts.getReviewCount());
            Float parsedAvgRating = null;
            try {
                parsedAvgRating = Float.parseFloat(offerProducts.getAvgRating());
            } catch (NumberFormatException | NullPointerException e) {
                // a missing or unparseable rating counts as zero
            }
            float avgRating = (parsedAvgRating == null) ? 0 : parsedAvgRating;
            // The rating block is hidden only when both counts are 0; a nonzero count shows it
            // even if the average is 0.
            if (ratingCount == 0 && reviewCount == 0) {
                reviewRatingLayout.setVisibility(View.GONE);
            } else {
                reviewRatingLayout.setVisibility(View.VISIBLE);
                // In a RatingBar's layered drawable, layer 2 is the filled progress and gets the
                // star colour, while the background and secondary layers (0 and 1) are tinted
                // grey.
                LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
                stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.ratingStarColor), PorterDuff.Mode.SRC_ATOP);
                stars.getDrawable(1).setColorFilter(ContextCompat.getColor(context, R.color.medium_gray_color), PorterDuff.Mode.SRC_ATOP);
                stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.medium_gray_color), PorterDuff.Mode.SRC_ATOP);
                // Shows the float as Java prints it, e.g. 4.0 or 3.5.
                avgRatingView.setText("" + avgRating);
                ratingBar.setRating(avgRating);
                String ratingReviewCount;
                // Plural wording only above 1, so counts of 0 and 1 both use the singular string.
                if (ratingCount > 1) {
                    ratingReviewCount = "(" + ratingCount + getString(R.string.ratings);
                } else {
                    ratingReviewCount = "(" + ratingCount + getString(R.string._rating);
                }
                // Example: ratingCount 5 and reviewCount 1 give "(5" + ratings text + "  |  1" +
                // review_ text + ")"; with reviewCount 0 the text is closed right after the rating
                // part.
                if (reviewCount > 0) {
                    if (reviewCount > 1) {
                        ratingReviewCount = ratingReviewCount + "  |  " + reviewCount + getString(R.string.reviews) + ")";
                    } else {
                        ratingReviewCount = ratingReviewCount + "  |  " + reviewCount + getString(R.string.review_) + ")";
                    }
                } else {
                    ratingReviewCount = ratingReviewCount + ")";
                }
                ratingCountView.setText(ratingReviewCount);
            }
        }
        // Moves the pager to the first image so it matches the highlighted first dot.
        productImageViewPager.setCurrentItem(0, true);
    }

    /**
     * The int argument is ignored; fields are not set here.
     */
    public FreebieDetailBottomSheetFragment(int i) {}

}
