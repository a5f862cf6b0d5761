/*
 * Drives a RecyclerView for a product's review page. Each ReviewList row carries a view type: 12
 * is a review card, 11 and 17 are rating headers, 16 is a shade filter, 3 is a loading tip, and 5
 * and 8 are plain layouts. The type picks the layout to inflate and, for most types, a branch of
 * onBindViewHolder. ReviewViewHolder looks up only the views its type's layout holds, so each
 * binding branch must touch only its own type's fields. User actions go out through the shared
 * ItemClickListener or by launching image activities, which receive the current sortBy, filterBy
 * and helpBy values.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.card.MaterialCardView;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ClickActionListener;
import com.zalvilix.purplle.activity.CreditToggleClickListener;
import com.zalvilix.purplle.activity.CustomerReviewImagesActivity;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.activity.ReviewImageSliderActivity;
import com.zalvilix.purplle.model.ItemDetail.MultipleVariants;
import com.zalvilix.purplle.model.ItemDetail.Variant;
import com.zalvilix.purplle.model.filter.FilterDetails;
import com.zalvilix.purplle.model.filter.FilterOptions;
import com.zalvilix.purplle.model.reviews.HighlightChart;
import com.zalvilix.purplle.model.reviews.HighlightChartItem;
import com.zalvilix.purplle.model.reviews.RateSlot;
import com.zalvilix.purplle.model.reviews.ReviewDetails;
import com.zalvilix.purplle.model.reviews.ReviewImages;
import com.zalvilix.purplle.model.reviews.ReviewList;
import com.zalvilix.purplle.model.reviews.ReviewStats;
import com.zalvilix.purplle.model.reviews.TextWidget;
import com.zalvilix.purplle.model.translate.TranslationStatus;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.model.common.Option;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.core2.FontUtils;
import app.helpers.StringUtils2;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences2;
import analytics2.EventDataBuilder;
import com.zalvilix.analytics.utils.EventDataValue;
import language.LanguagePrefs;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the click listener for vote, translate and clear-filter views, telling them apart
 * by view id in onClick.
 */
public final class ProductReviewAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Shade filter details cached from the first type-16 row that carries them. Later rows without
     * their own details reuse this same object and write it back into their item, so selection
     * flags set during one bind are still there on the next.
     */
    public FilterDetails shadeFilterDetails;
    /**
     * Index of the chosen shade option, kept as a string and parsed to an Integer before use. It
     * persists across binds and changes only when a row supplies a new value.
     */
    public String selectedShadePosition;
    /**
     * Set in onAttachedToRecyclerView. updateReviews dereferences it, so that method must not run
     * before the adapter is attached.
     */
    public RecyclerView recyclerView;
    /**
     * Sort key. toggleSortButton resets it to "mh" when the active sort chip is cleared, and it is
     * forwarded to the gallery and slider activities.
     */
    public String sortBy = "mh";
    /**
     * Filter key, empty by default. This code only reads it, to forward it to the image
     * activities.
     */
    public String filterBy = "";
    /**
     * Help-by key, empty by default and forwarded like filterBy.
     */
    public String helpBy = "";
    public int filterCount = 0;
    public final LayoutInflater inflater;
    /**
     * Backing rows. A null list is treated as zero items, and updateReviews replaces it whole.
     * Binding a shade row also writes filter details back into its item.
     */
    public List<ReviewList> reviewList;
    /**
     * Optional widget whose title, when present and not blank, replaces the default rating-info
     * text in the type-11 header.
     */
    public final TextWidget reviewTopWidget;
    public final ItemClickListener itemClickListener;
    public final Context context;
    /**
     * Twelve times the system display density, for example 36 px at density 3. It serves as the
     * estimation Paint's text size and as the allowance subtracted from screenWidth when counting
     * description lines.
     */
    public final int textSizePx;
    /**
     * Full display width in pixels, used as the line width when estimating how many lines a review
     * description needs.
     */
    public final int screenWidth;
    /**
     * Prompt shown in a card's vote row while the user has not voted on that review.
     */
    public final String helpfulMessage;
    public final SpannableString thankYouMessage;
    /**
     * Page name, product sku, source and experiment id travel with every analytics event and
     * image-activity intent built here.
     */
    public final String pageName;
    public final String productSkuId;
    public final String source;
    public final FragmentManager fragmentManager;
    public final String experimentalId;

    /**
     * Stores collaborators and builds once the strings every review card reuses, so binding does
     * not rebuild them for each row.
     */
    public ProductReviewAdapter(Context context, List<ReviewList> reviewList,
                                TextWidget reviewTopWidget, ItemClickListener itemClickListener,
                                String pageName, String productSkuId, String source, FragmentManager fragmentManager, String mExpId) {
        inflater = LayoutInflater.from(context);
        this.reviewList = reviewList;
        this.reviewTopWidget = reviewTopWidget;
        this.itemClickListener = itemClickListener;
        this.context = context;
        // Density comes from the system resources rather than from the context, so the value
        // follows the device's default density.
        textSizePx = (int) (12 * Resources.getSystem().getDisplayMetrics().density);
        ContextCompat.getColor(context, R.color.pink);
        ContextCompat.getColor(context, R.color.medium_gray_color);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        helpfulMessage = context.getString(R.string.is_this_review_helpful_for_you);
        final String value = context.getString(R.string.right_mark_icon_id);
        // Builds an icon-prefixed feedback string: the icon typeface and a 14dip size cover the
        // leading icon characters, and a green color spans the whole text.
        SpannableString feedbackMessage = new SpannableString(value + " " + context.getString(R.string.thank_you_for_your_feedack));
        feedbackMessage.setSpan(new PurplleTypefaceSpan(FontUtils.getIconTypeface(context)), 0, context.getString(R.string.right_icon_id).length(), 0);
        feedbackMessage.setSpan(new AbsoluteSizeSpan(14, true), 0, context.getString(R.string.right_icon_id).length(), 0);
        feedbackMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.forest_green)), 0, feedbackMessage.length(), 0);

        // Plain thank-you text tinted the revamp green; onBindViewHolder shows it in the vote
        // message once a review is liked or disliked.
        thankYouMessage = new SpannableString(context.getString(R.string.thank_you_for_your_feedack));
        thankYouMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_green_color_revamp)), 0, thankYouMessage.length(), 0);

        this.pageName = pageName;
        this.productSkuId = productSkuId;
        this.source = source;
        this.fragmentManager = fragmentManager;
        experimentalId = mExpId;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        return reviewList != null ? reviewList.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Each row declares its own type, so headers, filters, reviews and loaders can mix in one
        // list without position arithmetic.
        return reviewList != null ? reviewList.get(position).getViewType() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Seven view types map to layouts; any other type returns null, so rows must carry only
        // these types. The type is passed to the holder so its constructor finds the matching
        // views.
        switch (viewType) {
            case 12:
                v = inflater.inflate(R.layout.blush_product_reviews_list_item, parent, false);
                ReviewViewHolder viewHolder = new ReviewViewHolder(v, viewType);
                return viewHolder;

            // Loading row whose holder looks up only the tips text.
            case 3:
                v = inflater.inflate(R.layout.more_loading_layout, parent, false);
                viewHolder = new ReviewViewHolder(v, viewType);
                return viewHolder;

            // Types 5 and 8 get holders that look up no views, and onBindViewHolder has no branch
            // for them.
            case 5:
                v = inflater.inflate(R.layout.empty_footer, parent, false);
                viewHolder = new ReviewViewHolder(v, viewType);
                return viewHolder;

            case 8:
                v = inflater.inflate(R.layout.product_review_images, parent, false);
                viewHolder = new ReviewViewHolder(v, viewType);
                return viewHolder;

            case 11:
                v = inflater.inflate(R.layout.blush_product_reviews_header, parent, false);
                viewHolder = new ReviewViewHolder(v, viewType);
                return viewHolder;
            case 17:
                v = inflater.inflate(R.layout.blush_product_review_header_respresentation, parent, false);
                viewHolder = new ReviewViewHolder(v, viewType);
                return viewHolder;
            case 16:
                v = inflater.inflate(R.layout.blush_review_filter_item, parent, false);
                viewHolder = new ReviewViewHolder(v, viewType);
                return viewHolder;
            default:
                return null;
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the host list so updateReviews can check isComputingLayout before notifying.
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from onCreateViewHolder in this adapter.
        final ReviewViewHolder viewHolder = (ReviewViewHolder) holder;
        int type = reviewList != null ?
                reviewList.get(position).getViewType() :
                0;
        switch (type) {
            case 12:
                // Review card. The holder is recycled across reviews, so every field below is set,
                // shown or hidden on each bind.
                final ReviewDetails review = reviewList.get(position).getReview();
                if (review != null) {
                    int thumbsUpIcon, thumbsDownIcon;
                    // isLiked 0 means no vote: both buttons are enabled and the helpful prompt
                    // shows. 1 highlights and disables thumbs up, 2 highlights and disables thumbs
                    // down, and each of these swaps in the thank-you text with a green tick.
                    if (review.getIsLiked() == 0) {
                        thumbsUpIcon = R.drawable.ic_thumbs_up;
                        thumbsDownIcon = R.drawable.ic_thumbs_down;
                        viewHolder.thumbDownLayout.setEnabled(true);
                        viewHolder.thumbUpLayout.setEnabled(true);
                        viewHolder.voteMessage.setText(helpfulMessage);
                        viewHolder.voteMessage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else if (review.getIsLiked() == 1) {
                        thumbsUpIcon = R.drawable.ic_thumbs_up_cc0f99;
                        thumbsDownIcon = R.drawable.ic_thumbs_down;
                        viewHolder.thumbUpLayout.setEnabled(false);
                        viewHolder.thumbDownLayout.setEnabled(true);
                        viewHolder.voteMessage.setText(thankYouMessage);
                        viewHolder.voteMessage.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PurplleApplication.instance, R.drawable.pd_tick_green), null, null, null);
                    } else {
                        thumbsUpIcon = R.drawable.ic_thumbs_up;
                        thumbsDownIcon = R.drawable.ic_thumbs_down;
                        if (review.getIsLiked() == 2) {
                            thumbsDownIcon = R.drawable.ic_thumbs_down_cc0f99;
                            viewHolder.thumbDownLayout.setEnabled(false);
                            viewHolder.thumbUpLayout.setEnabled(true);
                            viewHolder.voteMessage.setText(thankYouMessage);
                            viewHolder.voteMessage.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PurplleApplication.instance, R.drawable.pd_tick_green), null, null, null);
                        }
                    }
                    // Drawables are applied after the branch so every vote state sets both
                    // counters' icons.
                    viewHolder.thumbUpCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PurplleApplication.instance, thumbsUpIcon), null, null, null);
                    viewHolder.thumbDownCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PurplleApplication.instance, thumbsDownIcon), null, null, null);
                    // A null, empty or whitespace-only user name hides the name view.
                    if (review.getUserDetails() != null && review.getUserDetails().getName() != null && !review.getUserDetails().getName().trim().isEmpty()) {
                        viewHolder.name.setVisibility(View.VISIBLE);
                        viewHolder.name.setText(review.getUserDetails().getName());
                    } else {
                        viewHolder.name.setVisibility(View.GONE);
                    }
                    if (review.getCreatedOn() != null && !review.getCreatedOn().trim().isEmpty()) {
                        viewHolder.reviewTime.setVisibility(View.VISIBLE);
                        // Dates containing a slash are wrapped in the on_date format string; other
                        // non-blank values are shown as they are.
                        if (review.getCreatedOn().contains("/")) {
                            viewHolder.reviewTime.setText(String.format(context.getString(R.string.on_date), review.getCreatedOn()));
                        } else {
                            viewHolder.reviewTime.setText(review.getCreatedOn());
                        }
                    } else {
                        viewHolder.reviewTime.setVisibility(View.GONE);
                    }
                    // Non-certified reviews use INVISIBLE rather than GONE, so the badge area
                    // still reserves its space and the row keeps its height.
                    if (review.getCertifiedBuyerReview() == 1) {
                        viewHolder.certifiedBuyerLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.certifiedBuyerLayout.setVisibility(View.INVISIBLE);
                    }
                    String rating = review.getRating();
                    // Blank text and "0" both count as no rating, and the rating chip is removed.
                    if (rating != null && !rating.trim().isEmpty() && !rating.trim().equalsIgnoreCase("0")) {
                        viewHolder.ratingLayout.setVisibility(View.VISIBLE);
                        setRoundedBackground(viewHolder.ratingLayout, R.dimen._30dp, R.color.primary_green_color_revamp, R.color.primary_green_color_revamp);
                        viewHolder.averageRating.setText(rating);
                    } else {
                        viewHolder.ratingLayout.setVisibility(View.GONE);
                    }
                    String reviewTitle = review.getTitle();
                    if (reviewTitle != null && !reviewTitle.trim().isEmpty()) {
                        viewHolder.reviewTitle.setVisibility(View.VISIBLE);
                        viewHolder.reviewTitle.setText(reviewTitle);
                    } else {
                        viewHolder.reviewTitle.setVisibility(View.GONE);
                    }
                    String reviewDescription = review.getBody();
                    if (reviewDescription != null && !reviewDescription.trim().isEmpty()) {
                        // Max lines is reset to unlimited first because a recycled view may still
                        // carry the four-line clamp from a longer review.
                        viewHolder.reviewDescription.setMaxLines(Integer.MAX_VALUE);
                        viewHolder.reviewDescription.setText(Html.fromHtml(reviewDescription));
                        viewHolder.reviewDescription.setVisibility(View.VISIBLE);
                        viewHolder.reviewVoteLayout.setVisibility(View.VISIBLE);
                        viewHolder.dottedDivider.setVisibility(View.VISIBLE);
                        // Estimated number of lines the description needs at full width.
                        int measuredText = (int) Math.ceil(viewHolder.textPaint.measureText(reviewDescription) / (screenWidth - textSizePx));
                        // For example, a screen width of 1080 with textSizePx 36 gives 1044 px per
                        // line. A body measuring 5000 px yields ceil(4.79) = 5 lines, so the text
                        // is clamped to four lines with a read-more toggle. The measurement runs
                        // on the raw body string, before Html.fromHtml removes markup.
                        if (measuredText <= 4) {
                            viewHolder.seeMoreButton.setVisibility(View.GONE);
                        } else {
                            viewHolder.reviewDescription.setMaxLines(4);
                            viewHolder.seeMoreButton.setText(context.getString(R.string.read_more));
                            viewHolder.seeMoreButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PurplleApplication.instance, R.drawable.ic_down_arrow_6600ff), null);
                            viewHolder.seeMoreButton.setVisibility(View.VISIBLE);
                            // A new ReadMoreClickListener is created on each bind with this
                            // holder's button and text view, replacing any listener left from a
                            // previously bound review.
                            viewHolder.seeMoreButton.setOnClickListener(new ReadMoreClickListener(this, viewHolder.seeMoreButton, viewHolder.reviewDescription));
                        }
                    } else {
                        // Without a body the vote row and divider go too, so the card offers no
                        // voting for reviews that have only a title or rating.
                        viewHolder.dottedDivider.setVisibility(View.INVISIBLE);
                        viewHolder.reviewVoteLayout.setVisibility(View.GONE);
                        viewHolder.seeMoreButton.setVisibility(View.GONE);
                        viewHolder.reviewDescription.setVisibility(View.GONE);
                    }

                    // The vote and translate views are tagged with the adapter position. onClick
                    // casts the tag back to int to find the review, so the tag must be refreshed
                    // on every bind.
                    viewHolder.thumbUpLayout.setTag(position);
                    viewHolder.thumbDownLayout.setTag(position);
                    viewHolder.translateLayout.setTag(position);

                    String count = review.getCountLike();
                    // Counts are shown in parentheses, with "(0)" when the value is null or blank.
                    if (count != null && !count.trim().isEmpty()) {
                        viewHolder.thumbUpCount.setText("(" + count + ")");
                    } else {
                        viewHolder.thumbUpCount.setText("(0)");
                    }
                    count = review.getCountDislike();
                    if (count != null && !count.trim().isEmpty()) {
                        viewHolder.thumbDownCount.setText("(" + count + ")");
                    } else {
                        viewHolder.thumbDownCount.setText("(0)");
                    }
                    // Default 16dp side margins with no top margin; the first two background
                    // branches below replace these params to add a top margin.
                    ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params1.setMargins((int) PurplleApplication.instance.getResources().getDimension(R.dimen._16dp), 0, (int) PurplleApplication.instance.getResources().getDimension(R.dimen._16dp), 0);
                    viewHolder.rootReviewLayout.setLayoutParams(params1);
                    // Current page type, compared below against the product detail string and
                    // "product_reviews" to pick the card's bottom shape.
                    String screenName = PurplleApplication.instance.currentPageType;

                    // The card's shape depends on its neighbours. A review that follows a
                    // non-review row and is also the last row becomes a standalone, fully rounded
                    // card with a top margin. For example, a header at 0 and one review at 1 in a
                    // two-row list takes this branch.
                    if (position != 0 && reviewList.get(position - 1).getViewType() != 12 && reviewList.size() == position + 1) {
                        setRoundedBackground(viewHolder.rootReviewLayout, R.dimen._18dp, R.color.blush_card_border_gray, R.color.white);
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins((int) PurplleApplication.instance.getResources().getDimension(R.dimen._16dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._16dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._16dp), 0);
                        viewHolder.rootReviewLayout.setLayoutParams(params);
                    } else if (position > 0 && reviewList.get(position - 1).getViewType() != 12) {
                        viewHolder.rootReviewLayout.setBackground(ContextCompat.getDrawable(PurplleApplication.instance, R.drawable.round_corner_top_18_border_f0eded));
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins((int) PurplleApplication.instance.getResources().getDimension(R.dimen._16dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._16dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._16dp), 0);
                        viewHolder.rootReviewLayout.setLayoutParams(params);
                    } else if (position + 1 == reviewList.size() && reviewList.get(0) != null && reviewList.get(0).getReviewCount() > 0 && reviewList.get(0).getReviewCount() < 4 && screenName.equalsIgnoreCase(PurplleApplication.instance.getString(R.string.product_detail))) {
                        viewHolder.rootReviewLayout.setBackground(ContextCompat.getDrawable(PurplleApplication.instance, R.drawable.round_corner_bottom_18_border_f0eded));
                    } else {
                        // On the reviews page, a review followed by a non-review row closes the
                        // group with a rounded bottom; every other review is a middle card with a
                        // plain border.
                        if (screenName.equalsIgnoreCase("product_reviews") && position + 1 < reviewList.size() && reviewList.get(position + 1).getViewType() != 12) {

                            viewHolder.rootReviewLayout.setBackground(ContextCompat.getDrawable(PurplleApplication.instance, R.drawable.round_corner_bottom_18_border_f0eded));
                        } else {
                            viewHolder.rootReviewLayout.setBackground(ContextCompat.getDrawable(PurplleApplication.instance, R.drawable.border_f0eded));
                        }
                    }

                    // Review highlights reuse the holder's HighlightChartAdapter when one exists:
                    // its items are swapped, its selection cleared and its mode set to 12, instead
                    // of creating an adapter on every bind.
                    ArrayList<HighlightChartItem> highlightChartItems = review.getHighlightChart();
                    if (highlightChartItems != null && !highlightChartItems.isEmpty()) {
                        viewHolder.highlightsList.setVisibility(View.VISIBLE);
                        // A new FlexboxLayoutManager is set on each bind, so chips wrap onto new
                        // lines.
                        viewHolder.highlightsList.setLayoutManager(new FlexboxLayoutManager(context));
                        if (viewHolder.reviewHighlightAdapter != null) {
                            viewHolder.reviewHighlightAdapter.highlightItems = highlightChartItems;
                            viewHolder.reviewHighlightAdapter.selectedId = null;
                            viewHolder.reviewHighlightAdapter.displayMode = 12;
                            viewHolder.reviewHighlightAdapter.notifyDataSetChanged();
                        } else {
                            // First bind creates the adapter with no click listener and no
                            // selection, in display mode 12.
                            viewHolder.reviewHighlightAdapter = new HighlightChartAdapter(context, highlightChartItems, null, false, null, 12);
                            viewHolder.highlightsList.setAdapter(viewHolder.reviewHighlightAdapter);
                        }
                    } else {
                        viewHolder.highlightsList.setVisibility(View.GONE);
                    }
                    // Raw list of the reviewer's images; any non-empty list shows the image strip.
                    List images = review.getReviewUserImagesList();
                    if (images != null && !images.isEmpty()) {
                        viewHolder.reviewImagesList.setVisibility(View.VISIBLE);
                        viewHolder.reviewImagesList.setLayoutManager(new FlexboxLayoutManager(context));
                        if (viewHolder.reviewImagesAdapter != null) {
                            viewHolder.reviewImagesAdapter.reviewDetails = review;
                            viewHolder.reviewImagesAdapter.items = images;
                            viewHolder.reviewImagesAdapter.reviewType = 8;
                            // Calling notifyDataSetChanged while that RecyclerView computes layout
                            // throws an IllegalStateException. In that case the refresh is handed
                            // to an AdapterRefreshRunnable posted to run after the current pass.
                            if (viewHolder.reviewImagesAdapter.recyclerView.isComputingLayout()) {
                                viewHolder.reviewImagesAdapter.recyclerView.post(new AdapterRefreshRunnable(viewHolder.reviewImagesAdapter));
                            } else {
                                viewHolder.reviewImagesAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // First bind creates the image adapter with type 8, a
                            // ReviewImageClickListener tied to this adapter, the product sku, the
                            // review and the experiment id.
                            viewHolder.reviewImagesAdapter = new ReviewAdapter2<>(context, images, 8, new ReviewImageClickListener(this), productSkuId, review, experimentalId);
                            viewHolder.reviewImagesList.setAdapter(viewHolder.reviewImagesAdapter);
                        }
                    } else {
                        viewHolder.reviewImagesList.setVisibility(View.GONE);
                    }

                    // Only the first entry of the variant's items is shown, so that list must not
                    // be empty when a variant is present.
                    MultipleVariants multipleVariants = review.getVariant();

                    if (multipleVariants != null) {
                        viewHolder.variantLayout.setVisibility(View.VISIBLE);
                        // The text and name container start hidden, and the display-type switch
                        // shows again whatever each type needs.
                        viewHolder.variantText.setVisibility(View.GONE);
                        viewHolder.variantNameContainer.setVisibility(View.GONE);
                        String variantDisplayType = multipleVariants.getGroupDisplayType();
                        Variant variant = multipleVariants.getItems().get(0);
                        String displaySelectedVariant = variant.getOptionDisplayValue();

                        String variantName = variant.getName();
                        if (variantName != null) {
                            viewHolder.variantName.setText(variantName);
                            viewHolder.variantName.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.variantName.setVisibility(View.GONE);
                        }

                        // Display types: "text" shows the option value as text and hides the image
                        // and name. "color" and "color_code" paint a swatch, and "image" loads the
                        // value through Glide. Any other type keeps the text and container hidden
                        // and leaves the name as set above.
                        switch (variantDisplayType) {
                            case "text":
                                viewHolder.variantText.setVisibility(View.VISIBLE);
                                viewHolder.variantText.setText(displaySelectedVariant);
                                viewHolder.variantImage.setVisibility(View.GONE);
                                viewHolder.variantName.setVisibility(View.GONE);
                                break;
                            case "color_code":
                            case "color":
                                viewHolder.variantNameContainer.setVisibility(View.VISIBLE);
                                viewHolder.variantImage.setVisibility(View.VISIBLE);
                                // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB and
                                // some color names. Anything else throws IllegalArgumentException,
                                // which falls back to a white swatch with the container hidden. An
                                // empty value also hides the container.
                                if (displaySelectedVariant != null && !displaySelectedVariant.isEmpty()) {
                                    try {
                                        viewHolder.variantImage.setBackgroundColor(Color.parseColor(displaySelectedVariant.trim()));
                                    } catch (IllegalArgumentException e) {
                                        viewHolder.variantImage.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                                        viewHolder.variantNameContainer.setVisibility(View.GONE);
                                    }
                                } else {
                                    viewHolder.variantNameContainer.setVisibility(View.GONE);
                                }
                                break;
                            case "image":
                                viewHolder.variantNameContainer.setVisibility(View.VISIBLE);
                                viewHolder.variantImage.setVisibility(View.VISIBLE);
                                Glide.with(context).load(StringUtils2.buildImageUrl(context, displaySelectedVariant)).into(viewHolder.variantImage);
                                break;
                        }
                    } else {
                        viewHolder.variantLayout.setVisibility(View.GONE);
                    }

                    // UNTRANSLATED makes the translate link clickable and purple with no spinner.
                    // TRANSLATED removes the click and greys the text, underline and icons. Any
                    // other status keeps the purple styling, shows the progress spinner and
                    // ignores taps.
                    if (review.getTranslationStatus() == TranslationStatus.UNTRANSLATED) {
                        viewHolder.translateLayout.setOnClickListener(this);
                        viewHolder.translateText.setTextColor(context.getResources().getColor(R.color.primary_purple_color_revamp));
                        viewHolder.translateUnderline.setBackgroundColor(context.getResources().getColor(R.color.primary_purple_color_revamp));
                        viewHolder.translatingProgress.setVisibility(View.GONE);
                        // Compound drawables are tinted one by one to match the text color; sides
                        // with no drawable are null and skipped.
                        if (viewHolder.translateText.getCompoundDrawables() != null && viewHolder.translateText.getCompoundDrawables().length > 0) {
                            Drawable[] drawables = viewHolder.translateText.getCompoundDrawables();
                            for (final Drawable drawable : drawables) {
                                if (drawable != null) {
                                    drawable.setTint(context.getResources().getColor(R.color.primary_purple_color_revamp));
                                }
                            }
                        }
                    } else if (review.getTranslationStatus() == TranslationStatus.TRANSLATED) {
                        // With the listener removed, tapping the greyed link does nothing while
                        // the review shows its translation.
                        viewHolder.translateLayout.setOnClickListener(null);
                        viewHolder.translateText.setTextColor(context.getResources().getColor(R.color.gray));
                        viewHolder.translateUnderline.setBackgroundColor(context.getResources().getColor(R.color.gray));
                        if (viewHolder.translateText.getCompoundDrawables() != null && viewHolder.translateText.getCompoundDrawables().length > 0) {
                            Drawable[] drawables = viewHolder.translateText.getCompoundDrawables();
                            for (final Drawable drawable : drawables) {
                                if (drawable != null) {
                                    drawable.setTint(context.getResources().getColor(R.color.gray));
                                }
                            }
                        }
                        viewHolder.translatingProgress.setVisibility(View.GONE);
                    } else {
                        viewHolder.translateLayout.setOnClickListener(null);
                        viewHolder.translateText.setTextColor(context.getResources().getColor(R.color.primary_purple_color_revamp));
                        viewHolder.translateUnderline.setBackgroundColor(context.getResources().getColor(R.color.primary_purple_color_revamp));
                        viewHolder.translatingProgress.setVisibility(View.VISIBLE);
                        if (viewHolder.translateText.getCompoundDrawables() != null && viewHolder.translateText.getCompoundDrawables().length > 0) {
                            Drawable[] drawables = viewHolder.translateText.getCompoundDrawables();
                            for (final Drawable drawable : drawables) {
                                if (drawable != null) {
                                    drawable.setTint(context.getResources().getColor(R.color.primary_purple_color_revamp));
                                }
                            }
                        }
                    }
                }
                break;
            // Rating summary header. Backgrounds are reapplied on every bind, then the stats,
            // per-star bars, highlight chips, customer images and filter/sort listeners are set.
            case 11:
                ReviewStats reviewStats = reviewList.get(position).getReviewStats();
                List<RateSlot> slots = reviewList.get(position).getRateSlots();

                setRoundedBackground(viewHolder.reviewHeaderLayout, R.dimen._18dp, R.color.blush_card_border_gray, R.color.white);
                setRoundedBackground(viewHolder.reviewFooterLayout, R.dimen._18dp, R.color.blush_card_border_gray, R.color.blush_magnolia);
                setRoundedBackground(viewHolder.ratingTag, R.dimen._18dp, R.color.blush_dark_gray, R.color.blush_dark_gray);
                setRoundedBackground(viewHolder.reviewTitleBox, R.dimen._18dp, R.color.blush_card_border_gray, R.color.white);

                if (reviewStats != null) {
                    // A blank average hides the summary box; the counts and highlight chips below
                    // are refreshed only when an average is present.
                    if (reviewStats.getAvgRating() == null || reviewStats.getAvgRating().trim().isEmpty()) {
                        viewHolder.avgRatingBox.setVisibility(View.GONE);
                    } else {
                        viewHolder.avgRatingBox.setVisibility(View.VISIBLE);
                        viewHolder.headerAverageRating.setText(reviewStats.getAvgRating());
                        // For example, a rating count "120" and a review count "45" produce the
                        // ratings_count line, a newline, then the count_reviews line. Either part
                        // is left out when its count is null or empty.
                        String countAvgRating = "";
                        if (reviewStats.getCountRating() != null && !reviewStats.getCountRating().isEmpty()) {
                            countAvgRating += context.getString(R.string.ratings_count, reviewStats.getCountRating()) + "\n";
                        }
                        if (reviewStats.getCountReviews() != null && !reviewStats.getCountReviews().isEmpty()) {
                            countAvgRating += context.getString(R.string.count_reviews, reviewStats.getCountReviews());
                        }
                        viewHolder.headerRatingsCount.setText(countAvgRating);
                        // The id of the selected help-by item, if any, becomes the highlight
                        // adapter's selectedId.
                        String highlightId = null;
                        if (reviewStats.getSelectedHelpByItem() != null) {
                            highlightId = reviewStats.getSelectedHelpByItem().getId();
                        }
                        HighlightChart highlightChart = reviewList.get(position).getHighlightChart();
                        if (highlightChart != null) {
                            if (highlightChart.getPros() == null || highlightChart.getPros().isEmpty()) {
                                viewHolder.reviewTitleBox.setVisibility(View.GONE);
                            } else {
                                viewHolder.reviewTitleBox.setVisibility(View.VISIBLE);
                                // itemClickListener is supplied only when the pros adapter is
                                // created. Reuse swaps the items, the selection and mode 11 on the
                                // same instance.
                                if (viewHolder.prosHighlightAdapter != null) {
                                    viewHolder.prosHighlightAdapter.highlightItems = highlightChart.getProsListItems();
                                    viewHolder.prosHighlightAdapter.selectedId = highlightId;
                                    viewHolder.prosHighlightAdapter.displayMode = 11;
                                    viewHolder.prosHighlightAdapter.notifyDataSetChanged();
                                } else {
                                    viewHolder.prosHighlightAdapter = new HighlightChartAdapter(context, highlightChart.getProsListItems(), itemClickListener, true, highlightId, 11);
                                    viewHolder.categoryHighlightList.setAdapter(viewHolder.prosHighlightAdapter);
                                }
                                viewHolder.reviewTitleBox.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewHolder.reviewTitleBox.setVisibility(View.GONE);
                        }
                    }
                    // Each slot rated 1 to 5 updates its own row's count text and bar. Other
                    // ratings are ignored, and rows with no matching slot keep the values from the
                    // previous bind.
                    if (slots != null && !slots.isEmpty()) {
                        for (RateSlot slot : slots) {
                            switch (slot.getRating()) {
                                case 5:
                                    viewHolder.count5Star.setText(String.valueOf(slot.getCount()));
                                    setRatingBar(viewHolder.progressBar5Star, slot.getNormalised());
                                    break;
                                case 4:
                                    viewHolder.count4Star.setText(String.valueOf(slot.getCount()));
                                    setRatingBar(viewHolder.progressBar4Star, slot.getNormalised());
                                    break;
                                case 3:
                                    viewHolder.count3Star.setText(String.valueOf(slot.getCount()));
                                    setRatingBar(viewHolder.progressBar3Star, slot.getNormalised());
                                    break;
                                case 2:
                                    viewHolder.count2Star.setText(String.valueOf(slot.getCount()));
                                    setRatingBar(viewHolder.progressBar2Star, slot.getNormalised());
                                    break;
                                case 1:
                                    viewHolder.count1Star.setText(String.valueOf(slot.getCount()));
                                    setRatingBar(viewHolder.progressBar1Star, slot.getNormalised());
                                    break;
                            }
                        }
                    }

                    // The five star listeners are attached only when stats exist; each one gets
                    // this adapter and the holder.
                    viewHolder.starNum1.setOnClickListener(new LabelClickListener(this, viewHolder));

                    viewHolder.starNum2.setOnClickListener(new ProductPageClickListener(this, viewHolder));

                    viewHolder.starNum3.setOnClickListener(new LinkClickListener(this, viewHolder));

                    viewHolder.starNum4.setOnClickListener(new SecondLinkClickListener(this, viewHolder));
                    viewHolder.starNum5.setOnClickListener(new StarFilterClickListener(this, viewHolder));
                }
                // A blank or missing widget title falls back to the built-in rating explanation
                // text.
                if (reviewTopWidget != null && reviewTopWidget.getTitle() != null && !reviewTopWidget.getTitle().trim().isEmpty()) {
                    viewHolder.ratingInfoText.setText(reviewTopWidget.getTitle());
                } else {
                    viewHolder.ratingInfoText.setText(context.getString(R.string.how_does_purplle_calculate_star_rating));
                }

                // Rating-info tap is handled by a ClickActionListener created with action 1 and
                // this adapter.
                viewHolder.ratingInfoText.setOnClickListener(new ClickActionListener(1, this));

                ReviewImages reviewImages = reviewList.get(position).getReviewImages();
                bindCustomerImages(viewHolder, reviewImages);

                // The sort chips, filter checkboxes and apply button get listeners holding the
                // adapter and the holder; the apply listener also gets the row position. The
                // filter button's listener gets only the holder.
                viewHolder.helpfulButton.setOnClickListener(new ActionClickListener(this, viewHolder));
                viewHolder.filterButton.setOnClickListener(new ProductPaddingClickListener(viewHolder));

                viewHolder.recentButton.setOnClickListener(new DetailClickListener(this, viewHolder));

                viewHolder.certifiedBuyerFilterLayout.setOnClickListener(new CertifiedBuyerClickListener(this, viewHolder));

                viewHolder.positiveFilterLayout.setOnClickListener(new PositiveButtonListener(this, viewHolder));
                viewHolder.negativeFilterLayout.setOnClickListener(new NegativeButtonListener(this, viewHolder));

                viewHolder.applyButton.setOnClickListener(new FilterClickListener6(this, viewHolder, position));

                break;
            // Loading row; the tip text is read again from the application on every bind.
            case 3:
                viewHolder.tipsText.setVisibility(View.VISIBLE);
                viewHolder.tipsText.setText(PurplleApplication.instance.getTip());
                break;
            case 16:
                // Shade filter row. selectedShadePosition takes the item's own value first,
                // otherwise its selected-shades details' position; when neither exists, the
                // earlier value carries over.
                FilterDetails details = null;
                ReviewList item = reviewList.get(position);
                if (item.getSelectedShadesPosition() != null)
                    selectedShadePosition = item.getSelectedShadesPosition();
                else if (item.getFilterDetailsSelectedShades() != null && item.getFilterDetailsSelectedShades().getSelectedPosition() != null)
                    selectedShadePosition = item.getFilterDetailsSelectedShades().getSelectedPosition();

                // A row with its own filter details becomes the source: the details are cached in
                // shadeFilterDetails, their selected position is cleared, and the layout shows the
                // shade button without the selected tag.
                if (item.getFilterDetails() != null) {
                    details = shadeFilterDetails = item.getFilterDetails();
                    details.setSelectedPosition(null);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins((int) PurplleApplication.instance.getResources().getDimension(R.dimen._16dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._16dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._16dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._0dp));
                    viewHolder.shadesFilterLayout.setLayoutParams(params);
                    viewHolder.shadesFilterLayout.setVisibility(View.VISIBLE);
                    viewHolder.shadeColorFilterButton.setVisibility(View.VISIBLE);
                    viewHolder.selectedShadesTag.setVisibility(View.GONE);

                } else {
                    // Rows without details borrow the cached set, or the item's selected-shades
                    // details when nothing is cached yet, and store it back into the item.
                    viewHolder.shadeColorFilterButton.setVisibility(View.GONE);
                    if (shadeFilterDetails == null) {
                        shadeFilterDetails = item.getFilterDetailsSelectedShades();
                    }
                    item.setFilterDetails(shadeFilterDetails);
                    // In the clear-filter state the selected tag shows the chosen option's swatch
                    // and name. Otherwise the layout collapses to 0 by 0 and is hidden.
                    if (item.isClearFilter()) {
                        viewHolder.selectedShadesTag.setVisibility(View.VISIBLE);
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins((int) PurplleApplication.instance.getResources().getDimension(R.dimen._16dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._16dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._16dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._0dp));
                        viewHolder.shadesFilterLayout.setLayoutParams(params);
                        if (shadeFilterDetails != null && selectedShadePosition != null) {
                            details = shadeFilterDetails;
                            // When the parse result is null, the selection step is skipped. A
                            // non-null index must be within the options list.
                            Integer index = StringUtils2.parseInteger(selectedShadePosition);
                            if (index != null && details.getOptions() != null) {
                                // Every option that already carries a selection flag is reset to
                                // "notSelected", then the chosen index is marked "isSelected", so
                                // only that option holds the selected value.
                                for (FilterOptions i : details.getOptions()) {
                                    if (i != null) {
                                        if (i.isSelected() != null) {
                                            i.setIsSelected("notSelected");
                                        }
                                    }
                                }
                                if (details.getOptions().get(index) != null) {
                                    details.getOptions().get(index).setIsSelected("isSelected");
                                    String imageUrl = null;
                                    // The display image is preferred, and the color code is the
                                    // fallback.
                                    if (details.getOptions().get(index).getDisplayImage() != null)
                                        imageUrl = details.getOptions().get(index).getDisplayImage();
                                    else
                                        imageUrl = details.getOptions().get(index).getDisplayColorCode();
                                    if (imageUrl != null) {
                                        viewHolder.selectedShadesImageContainer.setVisibility(View.VISIBLE);
                                        // Only uppercase six-digit hex codes such as "#FF00AA" are
                                        // painted as a solid color. Anything else, including
                                        // lowercase hex like "#ff00aa", is treated as an image
                                        // path and loaded through Glide.
                                        if (!imageUrl.matches("^#[0-9A-F]{6}$")) {
                                            Glide.with(context).load(StringUtils2.buildImageUrl(context, imageUrl)).into(viewHolder.selectedShadesImage);
                                        } else {
                                            viewHolder.selectedShadesImage.setBackgroundColor(Color.parseColor(imageUrl.trim()));
                                        }

                                    } else {
                                        viewHolder.selectedShadesImageContainer.setVisibility(View.GONE);
                                    }
                                    // Without display text the whole shade layout is hidden, even
                                    // if a swatch was set above.
                                    if (details.getOptions().get(index).getDisplayText() != null) {
                                        String text = details.getOptions().get(index).getDisplayText();
                                        viewHolder.selectedShadesName.setText(text);
                                    } else {
                                        viewHolder.shadesFilterLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            // Zero-size params together with GONE keep the collapsed row from
                            // taking space.
                            params = new ConstraintLayout.LayoutParams((int) PurplleApplication.instance.getResources().getDimension(R.dimen._0dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._0dp));
                            viewHolder.shadesFilterLayout.setLayoutParams(params);
                            viewHolder.shadesFilterLayout.setVisibility(View.GONE);
                        }

                    } else {
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) PurplleApplication.instance.getResources().getDimension(R.dimen._0dp), (int) PurplleApplication.instance.getResources().getDimension(R.dimen._0dp));
                        viewHolder.shadesFilterLayout.setLayoutParams(params);
                        viewHolder.shadesFilterLayout.setVisibility(View.GONE);
                    }

                }

                // The listener gets the position and the item, whose filter details were written
                // back above.
                viewHolder.shadesFilterLayout.setOnClickListener(new ReviewClickListener(this, position, item));
                break;
            case 17:

                // Compact rating header. Everything here, including highlights and images, is
                // bound only when the average rating is present and not "0".
                String ratings = reviewList.get(position).getAvgRating();
                if (ratings == null || ratings.trim().isEmpty() || ratings.equalsIgnoreCase("0")) {
                    viewHolder.ratingLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.ratingLayout.setVisibility(View.VISIBLE);
                    ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params1.setMargins((int) PurplleApplication.instance.getResources().getDimension(R.dimen._16dp), 0, (int) PurplleApplication.instance.getResources().getDimension(R.dimen._16dp), 0);
                    viewHolder.ratingLayout.setLayoutParams(params1);
                    setRoundedBackground(viewHolder.reviewTitleBox, R.dimen._18dp, R.color.blush_card_border_gray, R.color.white);
                    setRoundedBackground(viewHolder.productReviewLayout, R.dimen._18dp, R.color.blush_card_border_gray, R.color.white);
                    viewHolder.averageRating.setText(ratings);
                    // For example, a rating count of 120 with 45 reviews gives the ratings_count
                    // line followed by "\n45 " plus the reviews word and a trailing newline. With
                    // zero reviews only the first line remains.
                    String countAvgRating = context.getString(R.string.ratings_count, reviewList.get(position).getRatingCount());
                    if (reviewList.get(position).getReviewCount() > 0) {
                        countAvgRating += "\n" + reviewList.get(position).getReviewCount() + " " + context.getString(R.string.reviews) + "\n";
                    }

                    viewHolder.ratingsAndReviewsCount.setText(countAvgRating);
                    // This header reads the selected highlight id straight from the row instead of
                    // from the stats.
                    String highlightId = reviewList.get(position).getSelectedHighlightId();
                    HighlightChart highlightChart = reviewList.get(position).getHighlightChart();
                    if (highlightChart != null) {
                        if (highlightChart.getPros() == null || highlightChart.getPros().isEmpty()) {
                            viewHolder.highlightsList.setVisibility(View.GONE);
                            viewHolder.customerSaysLabel.setVisibility(View.GONE);
                            viewHolder.tapToFilter.setVisibility(View.GONE);
                        } else {
                            viewHolder.tapToFilter.setVisibility(View.VISIBLE);
                            viewHolder.customerSaysLabel.setVisibility(View.VISIBLE);
                            viewHolder.highlightsList.setVisibility(View.VISIBLE);
                            if (viewHolder.prosHighlightAdapter != null) {
                                viewHolder.prosHighlightAdapter.highlightItems = highlightChart.getProsListItems();
                                viewHolder.prosHighlightAdapter.selectedId = highlightId;
                                viewHolder.prosHighlightAdapter.displayMode = 11;
                                viewHolder.prosHighlightAdapter.notifyDataSetChanged();
                            } else {
                                viewHolder.prosHighlightAdapter = new HighlightChartAdapter(context, highlightChart.getProsListItems(), itemClickListener, true, highlightId, 11);
                                viewHolder.highlightsList.setAdapter(viewHolder.prosHighlightAdapter);
                            }
                        }
                    } else {
                        viewHolder.highlightsList.setVisibility(View.GONE);
                        viewHolder.customerSaysLabel.setVisibility(View.GONE);
                        viewHolder.tapToFilter.setVisibility(View.GONE);
                    }

                    bindCustomerImages(viewHolder, reviewList.get(position).getReviewImages());
                }
                break;
        }

    }

    /**
     * Sets a star label's background drawable and text color; selectStarRating uses it to reset
     * all stars and then highlight some.
     */
    public final void setStarStyle(TextView textView, int background, int displayColor) {
        textView.setBackground(ContextCompat.getDrawable(context, background));
        textView.setTextColor(PurplleApplication.instance.getResources().getColor(displayColor));
    }

    /**
     * Null views are skipped, so callers may pass views that are absent from a layout. Radius and
     * colors are resolved from their resource ids here, while the stroke width is handed to
     * ReportFileDeleter.createRoundedBackground as the _1dp resource id.
     */
    public final void setRoundedBackground(View view, int radiusRes, int strokeColorRes, int fillColorRes) {
        if (view != null) {
            float radius = PurplleApplication.instance.getResources().getDimension(radiusRes);
            int strokeColor = ContextCompat.getColor(context, strokeColorRes);
            int fillColor = ContextCompat.getColor(context, fillColorRes);
            view.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp, radius, strokeColor, fillColor));
        }
    }

    /**
     * Flips a checkbox-styled TextView between the tags "check" and "checked", restyles it, and
     * reports to itemClickListener at position 0 an Option carrying the value, the display name
     * and the new selected state. The view must already have a tag, or getTag().equals throws; the
     * holder sets "check" on the three filter checkboxes.
     */
    public final void toggleFilterOption(TextView checkBox, View clickedView, String value, String displayName) {
        Option option = new Option();
        option.setDisplayName(displayName);
        option.setValue(value);
        if (checkBox.getTag().equals("checked")) {
            setRoundedBackground(checkBox, R.dimen._2dp, R.color.black, R.color.white);
            checkBox.setTag("check");
            option.setSelected(false);
        } else {
            setRoundedBackground(checkBox, R.dimen._2dp, R.color.primary_purple_color_revamp, R.color.primary_purple_color_revamp);
            checkBox.setTag("checked");
            option.setSelected(true);
        }
        itemClickListener.onItemClick(clickedView, 0, option);
    }

    /**
     * Shows the thumbnail for review image entry imageIndex, using its first product image's URL.
     * If any link in that chain is null or empty, the container keeps the visibility its caller
     * set. The guard checks only imageIndex >= 0, so callers must pass an index below the list
     * size.
     */
    public final void bindReviewImage(View imageContainerView, ImageView mainImageView, final int imageIndex, final ReviewImages reviewImages) {

        if (reviewImages != null) {
            if (imageIndex >= 0 && reviewImages.getReviewImage() != null && !reviewImages.getReviewImage().isEmpty() && reviewImages.getReviewImage().get(imageIndex) != null && reviewImages.getReviewImage().get(imageIndex).getReviewProductImagesList() != null && !reviewImages.getReviewImage().get(imageIndex).getReviewProductImagesList().isEmpty() && reviewImages.getReviewImage().get(imageIndex).getReviewProductImagesList().get(0) != null && reviewImages.getReviewImage().get(imageIndex).getReviewProductImagesList().get(0).getUrl() != null && !reviewImages.getReviewImage().get(imageIndex).getReviewProductImagesList().get(0).getUrl().isEmpty()) {
                imageContainerView.setVisibility(View.VISIBLE);
                Picasso imageLoader = Picasso.get();
                RequestCreator request = imageLoader.load(StringUtils2.buildImageUrl(context, reviewImages.getReviewImage().get(imageIndex).getReviewProductImagesList().get(0).getUrl()));
                // The same default image serves as both placeholder and error image.
                request.error(R.drawable.default_product_image_100_x_100);
                request.placeholder(R.drawable.default_product_image_100_x_100);
                // Center-crop the loaded image into the view.
                request.fit();
                request.centerCrop();
                request.into(mainImageView, null);
                // A tap reports a 1-based slot, so index 0 is logged as position 1, then opens the
                // slider at the 0-based index with type 20.
                imageContainerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        trackImageClick(imageIndex + 1, reviewImages.getReviewImage().get(imageIndex).getReviewId(), PurplleApplication.instance.getString(R.string.review_gallery_image), reviewImages.getReviewImage().get(imageIndex).getReviewProductImagesList().get(0).getImageId());
                        openImageSlider(reviewImages, imageIndex, 20);
                    }
                });
            }
        }

    }

    /**
     * Fills the customer-image strip of a header row with up to five thumbnails plus a "+N" badge,
     * or hides the strip when there are no image entries.
     */
    public final void bindCustomerImages(final ReviewViewHolder viewHolder, final ReviewImages reviewImages) {

        if (reviewImages != null && reviewImages.getReviewImage() != null && !reviewImages.getReviewImage().isEmpty()) {
            viewHolder.productImagesLayout.setVisibility(View.VISIBLE);
            setRoundedBackground(viewHolder.productImagesLayout, R.dimen._18dp, R.color.blush_card_border_gray, R.color.white);
            // All five slots start INVISIBLE, so unused slots keep their space empty;
            // bindReviewImage shows each slot it fills.
            viewHolder.image1Container.setVisibility(View.INVISIBLE);
            setRoundedBackground(viewHolder.image1Container, R.dimen._6dp, R.color.divider_grey, R.color.white);
            viewHolder.image2Container.setVisibility(View.INVISIBLE);
            setRoundedBackground(viewHolder.image2Container, R.dimen._6dp, R.color.divider_grey, R.color.white);
            viewHolder.image3Container.setVisibility(View.INVISIBLE);
            setRoundedBackground(viewHolder.image3Container, R.dimen._6dp, R.color.divider_grey, R.color.white);
            viewHolder.image4Container.setVisibility(View.INVISIBLE);
            setRoundedBackground(viewHolder.image4Container, R.dimen._6dp, R.color.divider_grey, R.color.white);
            viewHolder.image5Container.setVisibility(View.INVISIBLE);
            setRoundedBackground(viewHolder.image5Container, R.dimen._6dp, R.color.divider_grey, R.color.white);

            setRoundedBackground(viewHolder.imageCountContainer, R.dimen._6dp, R.color.primary_purple_color_revamp, R.color.blush_magnolia);

            // Title plus total count, for example the customer_images string followed by "(12)".
            // The total image count is used here, not the number of entries in the list.
            viewHolder.customerImagesTitle.setText(String.format("%s(%d)", context.getString(R.string.customer_images), reviewImages.getTotalImageCount()));
            // The cases fall through without break: N entries bind slots N down to 1, so 3 entries
            // bind indices 2, 1 and 0. More than five entries reach default, which adds the badge
            // and view-more tap before falling into case 5 to fill all five slots.
            switch (reviewImages.getReviewImage().size()) {

                default:
                    viewHolder.imageCountContainer.setVisibility(View.VISIBLE);
                    // The badge counts images beyond the five shown, taken from the total: a total
                    // of 20 gives "+15".
                    viewHolder.customerImageCount.setText("+" + String.valueOf(reviewImages.getTotalImageCount() - 5));

                    viewHolder.customerImageContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Logs an interaction event, then opens the full gallery with the
                            // current sort, filter and help-by keys and the loaded image entries.
                            ProductDetails2 product = AnalyticsTracker.buildInteractionEvent(pageName, productSkuId, source, experimentalId, String.valueOf(EventDataValue.CLICK).toLowerCase(),
                                    "review", "review_image", "view_more", "default", String.valueOf(EventDataValue.PAGE).toLowerCase());
                            EventDataBuilder.trackEvent(context, "interaction", product);

                            final Intent i = new Intent(context, CustomerReviewImagesActivity.class);
                            i.putExtra(PurplleApplication.instance.getString(R.string.experimental_id), experimentalId);
                            i.putExtra(context.getResources().getString(R.string.has_more), reviewImages.getHasMore());
                            i.putExtra(context.getResources().getString(R.string.productId), productSkuId);
                            i.putExtra(context.getString(R.string.sortBy), sortBy);
                            i.putExtra(context.getString(R.string.filterBy), filterBy);
                            i.putExtra(context.getString(R.string.helpBy), helpBy);
                            i.putParcelableArrayListExtra(context.getResources().getString(R.string.review_list), reviewImages.getReviewImage());
                            context.startActivity(i);
                        }
                    });
                case 5:
                    bindReviewImage(viewHolder.image5Container, viewHolder.image5, 4, reviewImages);
                case 4:
                    bindReviewImage(viewHolder.image4Container, viewHolder.image4, 3, reviewImages);
                case 3:
                    bindReviewImage(viewHolder.image3Container, viewHolder.image3, 2, reviewImages);
                case 2:
                    bindReviewImage(viewHolder.image2Container, viewHolder.image2, 1, reviewImages);
                case 1:
                    bindReviewImage(viewHolder.image1Container, viewHolder.image1, 0, reviewImages);
            }
        } else {
            viewHolder.productImagesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * view2 is always reset to the unselected style; view toggles. Deselecting restores sortBy to
     * "mh" and reports it. Selecting adds a cross icon and reports null, leaving sortBy unchanged
     * here. view must carry a tag; the holder sets "check" on both sort chips.
     */
    public final void toggleSortButton(final TextView view, final TextView view2, final View to) {
        setRoundedBackground(view2, R.dimen._17dp, R.color.gray_background_listing, R.color.gray_background_listing);
        view2.setTag("check");
        view2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        view2.setTextColor(ContextCompat.getColor(context, R.color.blush_another_black));
        if (view.getTag().equals("checked")) {
            setRoundedBackground(view, R.dimen._17dp, R.color.gray_background_listing, R.color.gray_background_listing);
            view.setTag("check");
            sortBy = "mh";
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            view.setTextColor(ContextCompat.getColor(context, R.color.blush_another_black));
            itemClickListener.onItemClick(to, 0, sortBy);

        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
            view.setTag("checked");
            setRoundedBackground(view, R.dimen._17dp, R.color.blush_grayish, R.color.blush_grayish);
            Drawable cross = ContextCompat.getDrawable(PurplleApplication.instance, R.drawable.blush_violet_cross_icon);
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, cross, null);
            itemClickListener.onItemClick(to, 0, null);

        }
    }

    /**
     * Resets all five stars (star 1 with red text, star 5 green, the rest gray), then highlights
     * from the selected rating downward. selectedRating must not be null, because a switch on a
     * null String throws.
     */
    public final void selectStarRating(String selectedRating, ReviewViewHolder viewHolder) {

        setStarStyle(viewHolder.starNum1, R.drawable.ic_star_border_gray_solid_white, R.color.primary_red_color_revamp);
        setStarStyle(viewHolder.starNum2, R.drawable.ic_star_border_gray_solid_white, R.color.ash_gray);
        setStarStyle(viewHolder.starNum3, R.drawable.ic_star_border_gray_solid_white, R.color.ash_gray);
        setStarStyle(viewHolder.starNum4, R.drawable.ic_star_border_gray_solid_white, R.color.ash_gray);
        setStarStyle(viewHolder.starNum5, R.drawable.ic_star_border_gray_solid_white, R.color.primary_green_color_revamp);

        viewHolder.smallStarRatingValue.setText(selectedRating);
        setRoundedBackground(viewHolder.ratingTag, R.dimen._18dp, R.color.primary_green_color_revamp, R.color.primary_green_color_revamp);

        // Stars up to the selected rating are highlighted.
        switch (selectedRating) {
            case "5":

                setStarStyle(viewHolder.starNum5, R.drawable.ic_green_star_36_34, R.color.white);

            case "4":
                setStarStyle(viewHolder.starNum4, R.drawable.ic_green_star_36_34, R.color.white);

            case "3":
                setStarStyle(viewHolder.starNum3, R.drawable.ic_green_star_36_34, R.color.white);

            case "2":
                setStarStyle(viewHolder.starNum2, R.drawable.ic_green_star_36_34, R.color.white);

            case "1":
                setStarStyle(viewHolder.starNum1, R.drawable.ic_green_star_36_34, R.color.white);
                break;
        }

        // The rating is tagged on the footer before performClick, so the new
        // CreditToggleClickListener runs immediately with the tag already in place.
        viewHolder.reviewFooterLayout.setOnClickListener(new CreditToggleClickListener(1, this));
        viewHolder.reviewFooterLayout.setTag(selectedRating);
        viewHolder.reviewFooterLayout.performClick();
    }

    /**
     * Above 66 uses the full-bar drawable, above 33 the medium one, and anything else the short
     * one; 70, for example, picks the full drawable. The bar gets zero width with the rating as
     * its weight, so the LinearLayout parent sizes it by weight.
     */
    public final void setRatingBar(LinearLayout layout, int rating) {

        if (rating > 66)
            layout.setBackground(context.getDrawable(R.drawable.rounded_corner_5_progressbar_100));
        else if (rating > 33)
            layout.setBackground(context.getDrawable(R.drawable.rounded_corner_5_progressbar_66));
        else
            layout.setBackground(context.getDrawable(R.drawable.rounded_corner_5_progressbar_33));

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                (int) PurplleApplication.instance.getResources().getDimension(R.dimen._0dp),
                LinearLayout.LayoutParams.MATCH_PARENT, rating);
        layout.setLayoutParams(layoutParam);

    }

    /**
     * Launches the image slider at the given position with a type code (bindReviewImage passes
     * 20), carrying the experiment id, the has-more flag, the product id, the current sort, filter
     * and help-by keys, and the image entries.
     */
    public final void openImageSlider(ReviewImages reviewImages, int position, int type) {

        final Intent i = new Intent(context, ReviewImageSliderActivity.class);
        i.putExtra(PurplleApplication.instance.getString(R.string.experimental_id), experimentalId);
        i.putExtra(context.getResources().getString(R.string.has_more), reviewImages.getHasMore());
        i.putExtra(context.getResources().getString(R.string.position), position);
        i.putExtra(context.getResources().getString(R.string.productId), productSkuId);
        i.putExtra(context.getString(R.string.type), type);
        i.putExtra(context.getString(R.string.sortBy), sortBy);
        i.putExtra(context.getString(R.string.filterBy), filterBy);
        i.putExtra(context.getString(R.string.helpBy), helpBy);
        i.putParcelableArrayListExtra(context.getResources().getString(R.string.review_list), reviewImages.getReviewImage());
        context.startActivity(i);

    }

    /**
     * Builds a routed page event for an image tap from the image id, widget name, review id,
     * 1-based position and page context, then dispatches it as "feature_click".
     */
    public final void trackImageClick(int position, String reviewId, String widgetName, String imageId) {
        final ProductDetails2 product = AnalyticsTracker.newRoutedPageEvent(String.valueOf(EventDataValue.IMAGE).toLowerCase(), imageId, widgetName, reviewId, position, pageName, productSkuId, source, experimentalId, String.valueOf(EventDataValue.PAGE).toLowerCase(), null);

        // The click count goes in textL, the slot a feature_click carries its extra value in (androidx.compose.runtime.ThumbnailFilterTapHandler).
        product.textL = "1";
        AnalyticsTracker.dispatchEvent(PurplleApplication.instance, product, "feature_click");
    }

    /**
     * Swaps in a new list and refreshes every row. Notifying during a layout pass throws, so the
     * refresh is posted to run afterwards when the RecyclerView is computing layout. recyclerView
     * must already be set by onAttachedToRecyclerView.
     */
    public final void updateReviews(List<ReviewList> reviewList) {
        this.reviewList = reviewList;
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Views without a tag are ignored, and the tag must be an Integer position set during binding.
     * Vote and translate taps forward the row's review only when it has a review id. The
     * clear-filter ids report position 0 with null.
     */
    @Override
    public final void onClick(View v) {
        if (v.getTag() != null) {
            int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.thumb_up_layout:
                case R.id.thumb_down_layout:
                case R.id.cl_translate:
                    if (reviewList.get(position).getReview() != null && reviewList.get(position).getReview().getReviewId() != null)
                        itemClickListener.onItemClick(v, position, reviewList.get(position).getReview());
                    break;
                case R.id.clear_filter_button:
                case R.id.blush_clear_filter:
                    itemClickListener.onItemClick(v, 0, null);
            }
        }

    }

    /**
     * Holds the view references for one view type; fields belonging to other types stay null, so
     * binding code must read only the fields its type sets up. It also keeps the child adapters
     * for highlights and images so binds can reuse them.
     */
    public final class ReviewViewHolder extends RecyclerView.ViewHolder {
        public ImageView image1;
        public ImageView image2;
        public ImageView image3;
        public ImageView image4;
        public HighlightChartAdapter reviewHighlightAdapter;
        public ImageView image5;
        public ReviewAdapter2 reviewImagesAdapter;
        public HighlightChartAdapter prosHighlightAdapter;
        public TextView customerImageCount;
        public TextView customerImagesTitle;
        public View customerImageContainer;
        public ConstraintLayout productImagesLayout;
        public View image1Container;
        public View image2Container;
        public View image3Container;
        public View image4Container;
        public View image5Container;
        public View imageCountContainer;
        public View ratingLayout;
        public ConstraintLayout productReviewLayout;
        public RelativeLayout reviewTitleBox;
        public TextView averageRating;
        public TextView ratingsAndReviewsCount;
        public RecyclerView highlightsList;
        public TextView customerSaysLabel;
        public TextView tapToFilter;
        public ConstraintLayout shadesFilterLayout;
        public LinearLayout selectedShadesTag;
        public TextView selectedShadesName;
        public ImageView selectedShadesImage;
        public CardView selectedShadesImageContainer;
        public TextView shadeColorFilterButton;
        public ConstraintLayout rootReviewLayout;
        public TextView name;
        public TextView reviewTime;
        public LinearLayout certifiedBuyerLayout;
        public TextView reviewTitle;
        public TextView reviewDescription;
        public TextView seeMoreButton;
        public LinearLayout thumbUpLayout;
        public LinearLayout thumbDownLayout;
        public TextView thumbUpCount;
        public TextView thumbDownCount;
        public TextView translateText;
        public ConstraintLayout translatingProgress;
        public View translateUnderline;
        public ConstraintLayout translateLayout;
        public RecyclerView reviewImagesList;
        public TextView voteMessage;
        public RelativeLayout reviewVoteLayout;
        public View dottedDivider;
        public Paint textPaint;
        public View variantLayout;
        public ImageView variantImage;
        public TextView variantText;
        public TextView variantName;
        public MaterialCardView variantNameContainer;
        public ConstraintLayout reviewHeaderLayout;
        public LinearLayout avgRatingBox;
        public TextView headerAverageRating;
        public TextView headerRatingsCount;
        public ConstraintLayout reviewFooterLayout;
        public LinearLayout ratingTag;
        public LinearLayout progressBar5Star;
        public TextView count5Star;
        public LinearLayout progressBar4Star;
        public TextView count4Star;
        public LinearLayout progressBar3Star;
        public TextView count3Star;
        public LinearLayout progressBar2Star;
        public TextView count2Star;
        public LinearLayout progressBar1Star;
        public TextView count1Star;
        public TextView smallStarRatingValue;
        public TextView starNum1;
        public TextView starNum2;
        public TextView starNum3;
        public TextView starNum4;
        public TextView starNum5;
        public RecyclerView categoryHighlightList;
        public TextView ratingInfoText;
        public LinearLayout filterButton;
        public RelativeLayout filterDropBox;
        public TextView filterCountText;
        public TextView filterText;
        public RelativeLayout certifiedBuyerFilterLayout;
        public RelativeLayout positiveFilterLayout;
        public RelativeLayout negativeFilterLayout;
        public TextView certifiedBuyerCheckBox;
        public TextView positiveCheckBox;
        public TextView negativeCheckBox;
        public TextView applyButton;
        public TextView recentButton;
        public TextView helpfulButton;
        public TextView tipsText;

        public ReviewViewHolder(View v, int viewType) {
            super(v);
            // The outer adapter's context, used below for preferences, strings and typefaces.
            final Context context = ProductReviewAdapter.this.context;
            switch (viewType) {
                case 12:
                    rootReviewLayout = (ConstraintLayout) v.findViewById(R.id.root_review_layout);
                    name = (TextView) v.findViewById(R.id.name);
                    reviewTime = (TextView) v.findViewById(R.id.review_time);
                    certifiedBuyerLayout = (LinearLayout) v.findViewById(R.id.certified_buyer_layout);
                    reviewTitle = (TextView) v.findViewById(R.id.review_title);
                    reviewDescription = (TextView) v.findViewById(R.id.review_description);
                    seeMoreButton = (TextView) v.findViewById(R.id.see_more_button);
                    thumbUpLayout = (LinearLayout) v.findViewById(R.id.thumb_up_layout);
                    thumbDownLayout = (LinearLayout) v.findViewById(R.id.thumb_down_layout);
                    thumbUpCount = (TextView) v.findViewById(R.id.thumb_up_count);
                    thumbDownCount = (TextView) v.findViewById(R.id.thumb_down_count);
                    ratingLayout = v.findViewById(R.id.rating_layout);
                    averageRating = v.findViewById(R.id.avg_rating);

                    // The adapter itself handles vote taps and finds the row through the position
                    // tags set in onBindViewHolder.
                    thumbDownLayout.setOnClickListener(ProductReviewAdapter.this);
                    thumbUpLayout.setOnClickListener(ProductReviewAdapter.this);
                    //CL translate
                    translateText = v.findViewById(R.id.tv_translate);
                    translatingProgress = v.findViewById(R.id.pb_translating);
                    translateUnderline = v.findViewById(R.id.vw_underline);
                    translateLayout = v.findViewById(R.id.cl_translate);

                    // The translate link shows only when the app language code is not "en" and the
                    // "vernacular_translate_review" preference is true; otherwise it is GONE.
                    // Binding still sets or clears its listener by translation status either way.
                    if (!LanguagePrefs.getLanguageCode(context).equalsIgnoreCase("en") && AppPreferences2.getInstance(PurplleApplication.instance).preferences.getBoolean("vernacular_translate_review", false)) {
                        translateLayout.setVisibility(View.VISIBLE);
                        translateLayout.setOnClickListener(ProductReviewAdapter.this);
                        // The leading space separates the text from the language icon drawn at its
                        // start.
                        translateText.setText(" " + context.getString(R.string.translate_review_to_language));
                        translateText.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.language_icon_a), null, null, null);
                    } else {
                        translateLayout.setVisibility(View.GONE);
                    }

                    highlightsList = (RecyclerView) v.findViewById(R.id.highlights_list);
                    reviewImagesList = (RecyclerView) v.findViewById(R.id.review_images_rv);
                    voteMessage = v.findViewById(R.id.vote_message);
                    reviewVoteLayout = (RelativeLayout) v.findViewById(R.id.review_vote_layout);
                    dottedDivider = v.findViewById(R.id.dotted_divider);

                    // Paint with the regular typeface at textSizePx, used in onBindViewHolder only
                    // to estimate how many lines a description needs.
                    textPaint = new Paint();
                    textPaint.setTypeface(FontUtils.getRegularTypeface(context));
                    textPaint.setTextSize(textSizePx);
                    variantLayout = v.findViewById(R.id.variant_layout);
                    variantImage = v.findViewById(R.id.variant_image);
                    variantText = v.findViewById(R.id.variant_text);
                    variantName = v.findViewById(R.id.variant_name);
                    variantNameContainer = v.findViewById(R.id.variant_name_container);
                    break;
                case 11:

                    reviewHeaderLayout = v.findViewById(R.id.blush_review_header_layout);
                    avgRatingBox = v.findViewById(R.id.avg_rating_and_rating_review_count_box);

                    headerAverageRating = v.findViewById(R.id.average_rating);

                    headerRatingsCount = (TextView) v.findViewById(R.id.ratings_and_reviews_count);

                    reviewFooterLayout = v.findViewById(R.id.blush_review_footer_layout);
                    ratingTag = (LinearLayout) v.findViewById(R.id.rating_tag);

                    progressBar5Star = (LinearLayout) v.findViewById(R.id.review_progress_bar_5_star);
                    count5Star = (TextView) v.findViewById(R.id.review_count_for_5_star);

                    progressBar4Star = (LinearLayout) v.findViewById(R.id.review_progress_bar_4_star);
                    count4Star = (TextView) v.findViewById(R.id.review_count_for_4_star);
                    progressBar3Star = (LinearLayout) v.findViewById(R.id.review_progress_bar_3_star);
                    count3Star = (TextView) v.findViewById(R.id.review_count_for_3_star);
                    progressBar2Star = (LinearLayout) v.findViewById(R.id.review_progress_bar_2_star);
                    count2Star = (TextView) v.findViewById(R.id.review_count_for_2_star);
                    progressBar1Star = (LinearLayout) v.findViewById(R.id.review_progress_bar_1_star);
                    count1Star = (TextView) v.findViewById(R.id.review_count_for_1_star);

                    smallStarRatingValue = (TextView) v.findViewById(R.id.small_star_rating_value);

                    starNum1 = (TextView) v.findViewById(R.id.star_num_1);
                    starNum2 = (TextView) v.findViewById(R.id.star_num_2);
                    starNum3 = (TextView) v.findViewById(R.id.star_num_3);
                    starNum4 = (TextView) v.findViewById(R.id.star_num_4);
                    starNum5 = (TextView) v.findViewById(R.id.star_num_5);

                    categoryHighlightList = v.findViewById(R.id.review_category_highlight_recyclerview);
                    // The header's pros list stacks vertically, and its layout manager is set once
                    // here rather than on every bind.
                    categoryHighlightList.setLayoutManager(new LinearLayoutManager(context));
                    ratingInfoText = (TextView) v.findViewById(R.id.purplle_way_of_rating_text_view);
                    reviewTitleBox = (RelativeLayout) v.findViewById(R.id.review_title_box);

                    filterButton = (LinearLayout) v.findViewById(R.id.filter_button);
                    filterDropBox = (RelativeLayout) v.findViewById(R.id.filter_button_drop_box);
                    filterCountText = (TextView) v.findViewById(R.id.filter_count);
                    filterText = (TextView) v.findViewById(R.id.filter_text);

                    certifiedBuyerFilterLayout = (RelativeLayout) v.findViewById(R.id.certified_buyer_filter_layout);
                    positiveFilterLayout = (RelativeLayout) v.findViewById(R.id.positive_filter_layout);
                    negativeFilterLayout = (RelativeLayout) v.findViewById(R.id.negative_filter_layout);

                    certifiedBuyerCheckBox = (TextView) v.findViewById(R.id.certified_buyer_check_box);
                    positiveCheckBox = (TextView) v.findViewById(R.id.positive_check_box);
                    negativeCheckBox = (TextView) v.findViewById(R.id.negative_check_box);
                    applyButton = (TextView) v.findViewById(R.id.apply_button);

                    // The filter drop-down starts hidden.
                    filterDropBox.setVisibility(View.GONE);

                    // Each filter checkbox starts with the tag "check" (unselected), the tag
                    // toggleFilterOption reads to decide which way to flip.
                    setRoundedBackground(certifiedBuyerCheckBox, R.dimen._2dp, R.color.black, R.color.gray_background_listing);
                    certifiedBuyerCheckBox.setTag("check");

                    setRoundedBackground(positiveCheckBox, R.dimen._2dp, R.color.black, R.color.gray_background_listing);
                    positiveCheckBox.setTag("check");

                    setRoundedBackground(negativeCheckBox, R.dimen._2dp, R.color.black, R.color.gray_background_listing);
                    negativeCheckBox.setTag("check");
                    setRoundedBackground(filterButton, R.dimen._17dp, R.color.gray_background_listing, R.color.gray_background_listing);

                    recentButton = (TextView) v.findViewById(R.id.recent_button);
                    // The sort chips also start as "check", the tag toggleSortButton reads.
                    recentButton.setTag("check");
                    setRoundedBackground(recentButton, R.dimen._17dp, R.color.gray_background_listing, R.color.gray_background_listing);

                    helpfulButton = (TextView) v.findViewById(R.id.helpful_button);
                    helpfulButton.setTag("check");
                    setRoundedBackground(helpfulButton, R.dimen._17dp, R.color.gray_background_listing, R.color.gray_background_listing);

                    setRoundedBackground(filterDropBox, R.dimen._17dp, R.color.gray_background_listing, R.color.gray_background_listing);

                    // The customer-image views are shared with type 17 and found by
                    // bindImageViews.
                    bindImageViews(v);
                    break;
                case 3:
                    tipsText = (TextView) v.findViewById(R.id.tips_textview);
                    break;
                case 16:

                    shadesFilterLayout = (ConstraintLayout) v.findViewById(R.id.shades_filter_layout);
                    selectedShadesTag = v.findViewById(R.id.blush_selected_shades_tag);
                    // The selected-shade tag stays hidden until a bind in the clear-filter state
                    // shows it.
                    selectedShadesTag.setVisibility(View.GONE);
                    selectedShadesName = v.findViewById(R.id.selected_shades_name);
                    selectedShadesImage = v.findViewById(R.id.selected_shades_image);
                    selectedShadesImageContainer = v.findViewById(R.id.selected_shades_image_container);

                    shadeColorFilterButton = v.findViewById(R.id.shade_color_filter_button);

                    setRoundedBackground(shadesFilterLayout, R.dimen._18dp, R.color.blush_card_border_gray, R.color.blush_magnolia);
                    setRoundedBackground(selectedShadesImageContainer, R.dimen._3dp, R.color.variant_oos_color, R.color.variant_oos_color);

                    break;
                case 17:
                    ratingLayout = v.findViewById(R.id.rating_layout);
                    productReviewLayout = (ConstraintLayout) v.findViewById(R.id.layout_product_review);
                    reviewTitleBox = (RelativeLayout) v.findViewById(R.id.review_title_box);
                    averageRating = (TextView) v.findViewById(R.id.average_rating);
                    ratingsAndReviewsCount = (TextView) v.findViewById(R.id.ratings_and_reviews_count);
                    // Pros highlights here use a different view id than the review card's
                    // highlights list but fill the same field, stacked vertically.
                    highlightsList = (RecyclerView) v.findViewById(R.id.pros_highlight_recyclerview);
                    highlightsList.setLayoutManager(new LinearLayoutManager(context));
                    customerSaysLabel = (TextView) v.findViewById(R.id.customer_says_label);
                    tapToFilter = (TextView) v.findViewById(R.id.tap_to_filter);
                    bindImageViews(v);
                    break;
            }
        }

        /**
         * Looks up the customer-image strip views that header types 11 and 17 share and that
         * bindCustomerImages fills.
         */
        public final void bindImageViews(View v) {
            productImagesLayout = v.findViewById(R.id.layout_product_images);
            customerImagesTitle = v.findViewById(R.id.title_tv);
            image1 = (ImageView) v.findViewById(R.id.image_1);
            image1Container = v.findViewById(R.id.image_1_Container);
            image2 = (ImageView) v.findViewById(R.id.image_2);
            image2Container = v.findViewById(R.id.image_2_Container);
            image3 = (ImageView) v.findViewById(R.id.image_3);
            image3Container = v.findViewById(R.id.image_3_Container);
            image4 = (ImageView) v.findViewById(R.id.image_4);
            image4Container = v.findViewById(R.id.image_4_Container);
            image5 = (ImageView) v.findViewById(R.id.image_5);
            image5Container = v.findViewById(R.id.image_5_Container);
            imageCountContainer = v.findViewById(R.id.image_count_container);
            customerImageCount = (TextView) v.findViewById(R.id.customer_image_count);
            customerImageContainer = v.findViewById(R.id.customer_image_container);
        }
    }
}
