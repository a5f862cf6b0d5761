/*
 * Binds review data into RecyclerView rows in four layouts. The layout is chosen by the reviewType
 * given at construction, not by a per-item view type: 8 shows ReviewImage thumbnails, 20 a slider
 * of reviews each headed by its first product image, 21 one review's user images with the same
 * review text on every slide, and 22 a grid of review product images. onCreateViewHolder, the
 * ReviewViewHolder constructor, getItemCount and onBindViewHolder all switch on that one value, so
 * the inflated layout, the looked-up views and the casts on items must stay in step. For the
 * slider types, bindReview fills author, date, rating, body with a read-more collapse, votes,
 * translation state and variant, and sends chevron and vote taps to the shared ItemClickListener.
 * When the grid type binds its last cell, it asks the hosting CustomerReviewImagesActivity for the
 * next page.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.activity.CustomerReviewImagesActivity;
import com.zalvilix.purplle.activity.ReviewImagesObserver;
import com.zalvilix.purplle.model.ItemDetail.MultipleVariants;
import com.zalvilix.purplle.model.ItemDetail.Variant;
import com.zalvilix.purplle.model.reviews.ReviewDetails;
import com.zalvilix.purplle.model.reviews.ReviewImage;
import com.zalvilix.purplle.model.reviews.ReviewImages;
import com.zalvilix.purplle.model.translate.TranslationStatus;
import com.zalvilix.purplle.repository.ResourcePairMapper;
import com.zalvilix.purplle.repository.ReviewImagesRequest;
import com.zalvilix.purplle.repository.ApplicationHolder;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.core2.FontUtils;
import app.helpers.TaggedString;
import app.helpers.StringUtils2;
import language.LanguagePrefs;
import app.prefs.AppPreferences2;
import app.viewmodels.PromoViewModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.zalvilix.purplle.activity.ReportFileDeleter;

/**
 * T is not checked: the bind paths cast items to ArrayList and each element to ReviewDetails
 * (types 20, 21, 22) or ReviewImage (type 8), so the list passed in must be an ArrayList whose
 * elements match reviewType.
 */
public final class ReviewAdapter2<T> extends RecyclerView.Adapter {
    /**
     * Set in onAttachedToRecyclerView and null until then.
     */
    public RecyclerView recyclerView;
    public final LayoutInflater inflater;
    public List<T> items;
    /**
     * Drives the layout, the view lookups, the count and the binding; only 8, 20, 21 and 22
     * produce rows.
     */
    public int reviewType;
    public final Context context;
    public final ItemClickListener listener;
    public final String itemId;
    /**
     * Prompt shown on the vote line while a review has no vote (isLiked 0).
     */
    public final String helpfulPrompt;
    /**
     * 12dp converted with the system display density, e.g. 36 px at density 3.0. It serves both as
     * the horizontal margin in the body line estimate and as the text size of the measuring paint.
     */
    public final int spacing;
    /**
     * Display width in pixels, read once here; it sets the body line estimate and the grid cell
     * size.
     */
    public final int screenWidth;
    public final String sourceTag;
    /**
     * Built once and shared by every holder, it is shown as the vote message after an up or down
     * vote; its colour span covers the whole string.
     */
    public final SpannableString thankYouText;
    public ReviewDetails reviewDetails;

    public ReviewAdapter2(Context context, List<T> list, int reviewType, ItemClickListener itemClickListener, String itemId, ReviewDetails reviewDetails, String sourceTag) {
        this.inflater = LayoutInflater.from(context);
        this.items = list;
        this.reviewType = reviewType;
        this.context = context;
        this.listener = itemClickListener;
        this.itemId = itemId;
        this.helpfulPrompt = context.getString(R.string.is_this_review_helpful);
        this.spacing = (int) (Resources.getSystem().getDisplayMetrics().density * 12.0f);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.sourceTag = sourceTag;
        this.thankYouText = new SpannableString(context.getString(R.string.thank_you_for_your_feedack));
        this.thankYouText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_green_color_revamp)), 0,
                this.thankYouText.length(), 0);
        this.reviewDetails = reviewDetails;
    }

    /**
     * Fills a slider row from review. Position and count decide the chevrons, and position is
     * handed back to the listener with each tap. A null review leaves the row as it was last
     * bound. Most branches set visibility, enabled state and drawables in both directions because
     * holders are recycled and would otherwise keep the previous review's state.
     */
    public final void bindReview(ReviewDetails review, ReviewViewHolder holder, int position, int count) {
        if (review != null) {
            // Chevrons only point to neighbours that exist
            if (position == 0 && count == 1) {
                holder.chevronRight.setVisibility(View.GONE);
                holder.chevronLeft.setVisibility(View.GONE);
            } else if (position == 0) {
                holder.chevronRight.setVisibility(View.VISIBLE);
                holder.chevronLeft.setVisibility(View.GONE);
            } else if (position == getItemCount() - 1) {
                holder.chevronRight.setVisibility(View.GONE);
                holder.chevronLeft.setVisibility(View.VISIBLE);
            } else {
                holder.chevronRight.setVisibility(View.VISIBLE);
                holder.chevronLeft.setVisibility(View.VISIBLE);
            }
            View chevronLeft = holder.chevronLeft;
            ImageView variantImage = holder.variantImage;
            View variantLayout = holder.variantLayout;
            TextView seeMoreButton = holder.seeMoreButton;
            View voteLayout = holder.voteLayout;
            View certifiedBuyerLayout = holder.certifiedBuyerLayout;
            TextView variantName = holder.variantName;
            TextView variantText = holder.variantText;
            View translatingProgress = holder.translatingProgress;
            View underline = holder.vw_underline;
            TextView title = holder.title;
            View ratingLayout = holder.ratingLayout;
            TextView name = holder.name;
            TextView thumbDownCount = holder.thumbDownCount;
            TextView thumbUpCount = holder.thumbUpCount;
            TextView voteMessage = holder.vote_message;
            TextView reviewTime = holder.reviewTime;
            View variantImageContainer = holder.variantImageContainer;
            TextView description = holder.description;
            View thumbUpLayout = holder.thumbUpLayout;
            View thumbDownLayout = holder.thumbDownLayout;
            View translateLayout = holder.translateLayout;
            TextView translateText = holder.tv_translate;
            // Both chevrons report the bound position with a null item, so in the callback only
            // the clicked view tells left from right.
            chevronLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    ReviewAdapter2.this.listener.onItemClick(clicked, position, null);
                }
            });
            holder.chevronRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    ReviewAdapter2.this.listener.onItemClick(clicked, position, null);
                }
            });
            // isLiked holds the user's vote on this review. 1 is the up vote (up layout disabled,
            // highlighted up icon), 2 the down vote (down layout disabled, highlighted down icon),
            // 0 no vote.
            int isLiked = review.getIsLiked();
            int thumbDownIcon = R.drawable.ic_thumbs_down;
            int thumbUpIcon;
            // With no vote both buttons are enabled and the prompt returns with its left drawable
            // cleared, since a recycled row may still show the green tick.
            if (isLiked == 0) {
                thumbDownLayout.setEnabled(true);
                thumbUpLayout.setEnabled(true);
                voteMessage.setText(this.helpfulPrompt);
                voteMessage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                thumbUpIcon = R.drawable.ic_thumbs_up;
            } else {
                int likedState = review.getIsLiked();
                SpannableString thankYou = this.thankYouText;
                if (likedState == 1) {
                    thumbUpLayout.setEnabled(false);
                    thumbDownLayout.setEnabled(true);
                    voteMessage.setText(thankYou);
                    voteMessage.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PurplleApplication.instance,
                            R.drawable.pd_tick_green), null, null, null);
                    thumbUpIcon = R.drawable.ic_thumbs_up_cc0f99;
                    thumbDownIcon = R.drawable.ic_thumbs_down;
                } else {
                    // Any other nonzero value skips this block, which leaves the enabled states
                    // and the message as the view last had them while both icons stay plain.
                    if (review.getIsLiked() == 2) {
                        thumbDownLayout.setEnabled(false);
                        thumbUpLayout.setEnabled(true);
                        voteMessage.setText(thankYou);
                        voteMessage.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PurplleApplication.instance,
                                R.drawable.pd_tick_green), null, null, null);
                        thumbDownIcon = R.drawable.ic_thumbs_down_cc0f99;
                    }
                    thumbUpIcon = R.drawable.ic_thumbs_up;
                }
            }
            // Both icons are applied after the branches so every path resets them, clearing a
            // highlight left on a recycled row.
            thumbUpCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PurplleApplication.instance, thumbUpIcon), null, null,
                    null);
            thumbDownCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(PurplleApplication.instance, thumbDownIcon), null, null,
                    null);
            // The author name shows only when it is present and not blank after trimming.
            if (review.getUserDetails() != null && review.getUserDetails().getName() != null
                    && !review.getUserDetails().getName().trim().isEmpty()) {
                name.setVisibility(View.VISIBLE);
                name.setText(review.getUserDetails().getName());
            } else {
                name.setVisibility(View.GONE);
            }
            String createdOn = review.getCreatedOn();
            Context context = this.context;
            if (createdOn != null && !review.getCreatedOn().trim().isEmpty()) {
                reviewTime.setVisibility(View.VISIBLE);
                // A value containing "/" is wrapped in the on_date format string; any other
                // non-blank value is shown as given.
                if (review.getCreatedOn().contains("/")) {
                    reviewTime.setText(String.format(context.getString(R.string.on_date), review.getCreatedOn()));
                } else {
                    reviewTime.setText(review.getCreatedOn());
                }
            } else {
                reviewTime.setVisibility(View.GONE);
            }
            if (review.getCertifiedBuyerReview() == 1) {
                certifiedBuyerLayout.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the layout when the review
                // is not from a certified buyer.
                certifiedBuyerLayout.setVisibility(View.INVISIBLE);
            }
            String rating = review.getRating();
            // A blank rating or "0" after trimming counts as unrated: " 0 " hides the badge, "4"
            // shows it.
            if (rating != null && !rating.trim().isEmpty() && !rating.trim().equalsIgnoreCase("0")) {
                ratingLayout.setVisibility(View.VISIBLE);
                float dimension = PurplleApplication.instance.getResources().getDimension(R.dimen._30dp);
                int color = ContextCompat.getColor(context, R.color.primary_green_color_revamp);
                int borderColor = ContextCompat.getColor(context, R.color.primary_green_color_revamp);
                // The rounded green background is rebuilt on every bind from the 1dp and 30dp
                // dimensions, with the same green for both colour arguments.
                ratingLayout.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp, dimension, color,
                        borderColor));
                holder.ratingTextView.setText(rating);
            } else {
                ratingLayout.setVisibility(View.GONE);
            }
            String reviewTitle = review.getTitle();
            if (reviewTitle != null && !reviewTitle.trim().isEmpty()) {
                title.setVisibility(View.VISIBLE);
                title.setText(reviewTitle);
            } else {
                title.setVisibility(View.GONE);
            }
            String body = review.getBody();
            if (body != null && !body.trim().isEmpty()) {
                // Max lines is reset before the estimate because a recycled holder may still be
                // collapsed to 4 lines from an earlier review.
                description.setMaxLines(Integer.MAX_VALUE);
                description.setText(Html.fromHtml(body));
                description.setVisibility(View.VISIBLE);
                voteLayout.setVisibility(View.VISIBLE);
                // Estimate the number of lines the body needs; collapse it when more than four
                int availableWidth = this.screenWidth - this.spacing;
                // Worked example: screen 1080 px with spacing 36 gives 1044 px. A body measuring
                // 4500 px gives ceil(4.31) = 5 lines, so it is collapsed to 4 with Read more. The
                // raw body string, with any markup, is measured with the holder's paint at
                // spacing-pixel size.
                if ((int) Math.ceil(holder.textPaint.measureText(body) / availableWidth) <= 4) {
                    seeMoreButton.setVisibility(View.GONE);
                } else {
                    description.setMaxLines(4);
                    // The button starts in its collapsed form with the down arrow at its end;
                    // ReadMoreToggleListener is handed the adapter, the button and the
                    // description.
                    seeMoreButton.setText(context.getString(R.string.read_more));
                    seeMoreButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(PurplleApplication.instance, R.drawable.ic_down_arrow_6600ff), null);
                    seeMoreButton.setVisibility(View.VISIBLE);
                    seeMoreButton.setOnClickListener(new ReadMoreToggleListener(this, seeMoreButton, description));
                }
            } else {
                // Without a body the vote bar is hidden as well, so only reviews with text can be
                // voted on from this row.
                voteLayout.setVisibility(View.GONE);
                seeMoreButton.setVisibility(View.GONE);
                description.setVisibility(View.GONE);
            }
            // The translate link appears only when the app language code is not "en" and the
            // vernacular_translate_review preference is true, which defaults to false.
            if (!LanguagePrefs.getLanguageCode(context).equalsIgnoreCase("en")
                    && AppPreferences2.getInstance(PurplleApplication.instance).preferences.getBoolean("vernacular_translate_review", false)) {
                translateLayout.setVisibility(View.VISIBLE);
                // ReviewClickListener2 gets the adapter, the bound position and the review.
                translateLayout.setOnClickListener(new ReviewClickListener2(this, position, review));
            } else {
                translateLayout.setVisibility(View.GONE);
                translateLayout.setOnClickListener(null);
            }
            // The translation status colours the link and can remove the click set just above:
            // only UNTRANSLATED keeps it. So this block must run after the visibility block, or
            // translated and in-progress reviews would stay clickable.
            if (review.getTranslationStatus() == TranslationStatus.UNTRANSLATED) {
                translateText.setTextColor(context.getResources().getColor(R.color.primary_purple_color_revamp));
                underline.setBackgroundColor(context.getResources().getColor(R.color.primary_purple_color_revamp));
                translatingProgress.setVisibility(View.GONE);
                if (translateText.getCompoundDrawables() != null && translateText.getCompoundDrawables().length > 0) {
                    // Each non-null compound drawable of the link is tinted to match the text
                    // colour.
                    for (Drawable drawable : translateText.getCompoundDrawables()) {
                        if (drawable != null) {
                            drawable.setTint(context.getResources().getColor(R.color.primary_purple_color_revamp));
                        }
                    }
                }
            } else if (review.getTranslationStatus() == TranslationStatus.TRANSLATED) {
                // An already translated review shows the link greyed out, with no click and no
                // progress view.
                translateLayout.setOnClickListener(null);
                translateText.setTextColor(context.getResources().getColor(R.color.gray));
                underline.setBackgroundColor(context.getResources().getColor(R.color.gray));
                if (translateText.getCompoundDrawables() != null && translateText.getCompoundDrawables().length > 0) {
                    for (Drawable drawable : translateText.getCompoundDrawables()) {
                        if (drawable != null) {
                            drawable.setTint(context.getResources().getColor(R.color.gray));
                        }
                    }
                }
                translatingProgress.setVisibility(View.GONE);
            } else {
                // Any other status keeps the purple colour, drops the click and shows the progress
                // view in place of a further tap.
                translateLayout.setOnClickListener(null);
                translateText.setTextColor(context.getResources().getColor(R.color.primary_purple_color_revamp));
                underline.setBackgroundColor(context.getResources().getColor(R.color.primary_purple_color_revamp));
                translatingProgress.setVisibility(View.VISIBLE);
                if (translateText.getCompoundDrawables() != null && translateText.getCompoundDrawables().length > 0) {
                    for (Drawable drawable : translateText.getCompoundDrawables()) {
                        if (drawable != null) {
                            drawable.setTint(context.getResources().getColor(R.color.primary_purple_color_revamp));
                        }
                    }
                }
            }
            // Vote taps pass the review itself, unlike the chevrons, so the listener can act on
            // the review in question.
            thumbUpLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    ReviewAdapter2.this.listener.onItemClick(clicked, position, review);
                }
            });
            thumbDownLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    ReviewAdapter2.this.listener.onItemClick(clicked, position, review);
                }
            });
            // The bound position is stored as an Integer tag on both vote layouts, next to the
            // position captured by their listeners.
            thumbUpLayout.setTag(Integer.valueOf(position));
            thumbDownLayout.setTag(Integer.valueOf(position));
            String countLike = review.getCountLike();
            // Counts are strings shown as given inside brackets, e.g. "12" becomes "(12)"; null or
            // blank shows "(0)".
            if (countLike != null && !countLike.trim().isEmpty()) {
                thumbUpCount.setText("(" + countLike + ")");
            } else {
                thumbUpCount.setText("(0)");
            }
            String countDislike = review.getCountDislike();
            if (countDislike != null && !countDislike.trim().isEmpty()) {
                thumbDownCount.setText("(" + countDislike + ")");
            } else {
                thumbDownCount.setText("(0)");
            }
            MultipleVariants variant = review.getVariant();
            // With no variant the section is hidden and binding ends here.
            if (variant == null) {
                variantLayout.setVisibility(View.GONE);
                return;
            }
            variantLayout.setVisibility(View.VISIBLE);
            // The text and swatch are hidden first so that only the branch matching the display
            // type shows one of them.
            variantText.setVisibility(View.GONE);
            variantImageContainer.setVisibility(View.GONE);
            String groupDisplayType = variant.getGroupDisplayType();
            // Only the first option of the variant group is shown.
            Variant firstVariant = variant.getItems().get(0);
            String optionDisplayValue = firstVariant.getOptionDisplayValue();
            String variantDisplayName = firstVariant.getName();
            if (variantDisplayName != null) {
                variantName.setVisibility(View.VISIBLE);
                variantName.setText(variantDisplayName);
            } else {
                variantName.setVisibility(View.GONE);
            }
            // groupDisplayType picks how the option value is shown. "text" replaces the name with
            // the value, the colour types paint a swatch, "image" loads a picture, and any other
            // type leaves just the name.
            switch (groupDisplayType) {
                case "text":
                    variantText.setVisibility(View.VISIBLE);
                    variantText.setText(optionDisplayValue);
                    variantName.setVisibility(View.GONE);
                    return;
                case "color":
                case "color_code":
                    {
                        variantImageContainer.setVisibility(View.VISIBLE);
                        // The value must be a colour string Color.parseColor accepts, e.g.
                        // "#FF0000". A bad value throws IllegalArgumentException and the swatch is
                        // hidden instead; an empty or null value hides it too.
                        if (optionDisplayValue != null && !optionDisplayValue.isEmpty()) {
                            try {
                                variantImage.setBackgroundColor(Color.parseColor(optionDisplayValue.trim()));
                                return;
                            } catch (IllegalArgumentException e) {
                                variantImageContainer.setVisibility(View.GONE);
                                return;
                            }
                        }
                        variantImageContainer.setVisibility(View.GONE);
                        return;
                    }
                case "image":
                    variantImageContainer.setVisibility(View.VISIBLE);
                    // The option value is passed through StringUtils2.buildImageUrl and loaded
                    // into the variant image with Glide.
                    Glide.with(context).load(StringUtils2.buildImageUrl(PurplleApplication.instance, optionDisplayValue)).into(variantImage);
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Type 21 pages through the first review's user images, so the count is the size of that list.
     * It is 0 if the list, its first entry or the images are missing. Every other type returns the
     * size of items, which must then be non-null.
     */
    @Override
    public final int getItemCount() {
        if (this.reviewType == 21) {
            List<T> list = this.items;
            if (list != null && !list.isEmpty() && ((ArrayList) this.items).get(0) != null
                    && ((ReviewDetails) ((ArrayList) this.items).get(0)).getReviewUserImagesList() != null
                    && !((ReviewDetails) ((ArrayList) this.items).get(0)).getReviewUserImagesList().isEmpty()) {
                return ((ReviewDetails) ((ArrayList) this.items).get(0)).getReviewUserImagesList().size();
            }
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView2) {
        // Keeps a reference to the RecyclerView this adapter is attached to.
        super.onAttachedToRecyclerView(recyclerView2);
        this.recyclerView = recyclerView2;
    }

    /**
     * Dispatches on the adapter-wide reviewType, so every row of one adapter binds the same way.
     * The position i indexes items, except for type 21, where it indexes the first review's user
     * images.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ReviewViewHolder reviewViewHolder = (ReviewViewHolder) viewHolder;
        int type = this.reviewType;
        if (type != 8) {
            Context context = this.context;
            switch (type) {
                case 20:
                    {
                        // Type 20 shows one review per row, headed by its first product image,
                        // with the shared placeholder while loading and on error.
                        ArrayList<T> list = (ArrayList) this.items;
                        ReviewDetails reviewDetails = (ReviewDetails) list.get(i);
                        if (reviewDetails != null && reviewDetails.getReviewProductImagesList() != null
                                && !reviewDetails.getReviewProductImagesList().isEmpty()) {
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                                    .load(StringUtils2.buildImageUrl(PurplleApplication.instance,
                                    reviewDetails.getReviewProductImagesList().get(0).getUrl()))
                                    .error(R.drawable.blush_purplle_image_placeholder))
                                    .placeholder(R.drawable.blush_purplle_image_placeholder)).centerCrop()).dontAnimate()).into(reviewViewHolder.image);
                        }
                        // The count is the list size, so the last slide hides its right chevron.
                        bindReview(reviewDetails, reviewViewHolder, i, list.size());
                        return;
                    }
                case 21:
                    {
                        // Type 21 always binds items[0]; position i only chooses which user image
                        // heads the slide.
                        ReviewDetails reviewDetails2 = (ReviewDetails) ((ArrayList) this.items).get(0);
                        // The image loads only when entry i has a non-blank URL; otherwise the
                        // view keeps whatever a recycled row last showed.
                        if (reviewDetails2.getReviewUserImagesList() != null
                                && reviewDetails2.getReviewUserImagesList().get(0) != null
                                && reviewDetails2.getReviewUserImagesList().get(i) != null
                                && reviewDetails2.getReviewUserImagesList().get(i).getUrl() != null
                                && !reviewDetails2.getReviewUserImagesList().get(i).getUrl().trim().isEmpty()) {
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                                    .load(StringUtils2.buildImageUrl(PurplleApplication.instance,
                                    reviewDetails2.getReviewUserImagesList().get(i).getUrl()))
                                    .error(R.drawable.blush_purplle_image_placeholder))
                                    .placeholder(R.drawable.blush_purplle_image_placeholder)).centerCrop()).dontAnimate()).into(reviewViewHolder.image);
                        }
                        // bindReview then fills in the same review text for every image, and the
                        // image count drives the chevrons.
                        bindReview(reviewDetails2, reviewViewHolder, i, reviewDetails2.getReviewUserImagesList().size());
                        return;
                    }
                case 22:
                    {
                        // Type 22 is a grid cell showing the first product image of review i, with
                        // a grey rounded placeholder while loading and on error.
                        ArrayList<T> list = (ArrayList) this.items;
                        if (list.get(i) != null && ((ReviewDetails) list.get(i)).getReviewProductImagesList() != null
                                && !((ReviewDetails) list.get(i)).getReviewProductImagesList().isEmpty()) {
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                                    .load(StringUtils2.buildImageUrl(PurplleApplication.instance,
                                    ((ReviewDetails) list.get(i)).getReviewProductImagesList().get(0)
                                    .getUrl())).error(R.drawable.gray_rounded_rectangle))
                                    .placeholder(R.drawable.gray_rounded_rectangle)).centerCrop()).dontAnimate()).into(reviewViewHolder.gridImage);
                        }
                        // Reaching the last grid item requests the next page of review images
                        if (i == this.items.size() - 1 && context instanceof CustomerReviewImagesActivity) {
                            CustomerReviewImagesActivity activity = (CustomerReviewImagesActivity) context;
                            // hasMore == 1 means the activity expects another page. pageKey is
                            // advanced before the map is built, so the request carries the next
                            // page number, e.g. 1 becomes 2.
                            if (activity.hasMore == 1) {
                                activity.pageKey++;
                                // Query parameters are keyed by string resources and carry the
                                // page together with the product, sort, filter and help selections
                                // held by the activity.
                                HashMap map = new HashMap<>();
                                map.put(activity.getString(R.string.page_key), String.valueOf(activity.pageKey));
                                map.put(activity.getString(R.string.productId), activity.productId);
                                map.put(activity.getString(R.string.sortBy), activity.sortBy);
                                map.put(activity.getString(R.string.filterBy), activity.filterBy);
                                map.put(activity.getString(R.string.helpBy), activity.helpBy);
                                PromoViewModel viewModel = activity.viewModel;
                                TaggedString path = new TaggedString("/neo/catalog/reviewimages");
                                ApplicationHolder repository = viewModel.promoRepository;
                                // A GET to the review images path through the activity's view
                                // model repository, parsed as ReviewImages.
                                ReviewImagesRequest request = new ReviewImagesRequest("get",
                                        repository.application.getApplicationContext(), map, path, ReviewImages.class);
                                ResourcePairMapper mapper = new ResourcePairMapper(repository, request);
                                // switchMap passes the request's LiveData through
                                // ResourcePairMapper. The ReviewImagesObserver is bound to the
                                // activity's lifecycle, so it only receives updates while the
                                // activity is active and is removed once it is destroyed.
                                Transformations.switchMap(request.liveData, mapper)
                                        .observe(activity, new ReviewImagesObserver(activity));
                                // The progress bar shows while the next page loads and is hidden
                                // when no more pages are expected.
                                activity.progressBar.setVisibility(View.VISIBLE);
                            } else {
                                activity.progressBar.setVisibility(View.GONE);
                            }
                        }
                        // ExecutorClickListener gets the adapter, the list and the position of the
                        // cell.
                        reviewViewHolder.gridImage.setOnClickListener(new ExecutorClickListener(this, list, i));
                        return;
                    }
                default:
                    return;
            }
        }
        // Type 8 items are ReviewImage; a missing or blank URL loads nothing and leaves the view
        // as it was.
        ArrayList<T> list = (ArrayList) this.items;
        if (!list.isEmpty() && list.get(i) != null && ((ReviewImage) list.get(i)).getUrl() != null
                && !((ReviewImage) list.get(i)).getUrl().trim().isEmpty()) {
            RequestCreator request = Picasso.get().load(StringUtils2.buildImageUrl(PurplleApplication.instance, ((ReviewImage) list.get(i)).getUrl()));
            request.placeholder(R.drawable.default_product_image_100_x_100);
            request.error(R.drawable.default_product_image_100_x_100);
            // Sized to the view and cropped around its centre.
            request.fit().centerCrop();
            // A null callback means no success or error hook runs after loading.
            request.into(reviewViewHolder.image, null);
        }
        // ReviewClickListener3 gets the adapter and the position of the tapped thumbnail.
        reviewViewHolder.image.setOnClickListener(new ReviewClickListener3(this, i));
    }

    /**
     * The layout is chosen by reviewType and the viewType argument is ignored. 20 and 21 share the
     * slider layout, 22 uses the grid cell, 8 the image item, and any other type returns null.
     */
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        int type = this.reviewType;
        LayoutInflater layoutInflater = this.inflater;
        if (type != 8) {
            switch (type) {
                case 20:
                case 21:
                    // The holder also receives reviewType so its constructor looks up only the
                    // views that exist in the layout inflated here.
                    return new ReviewViewHolder(layoutInflater.inflate(R.layout.blush_review_image_slider_item, viewGroup, false), this.reviewType);
                case 22:
                    return new ReviewViewHolder(layoutInflater.inflate(R.layout.blush_prod_review_grid_img_item, viewGroup, false), this.reviewType);
                default:
                    return null;
            }
        }
        return new ReviewViewHolder(layoutInflater.inflate(R.layout.product_review_image_item, viewGroup, false), this.reviewType);
    }

    /**
     * An inner class, so it reads the adapter's context, spacing and screenWidth, which the
     * adapter constructor sets before any holder exists. Only the fields for its reviewType are
     * filled; the rest stay null.
     */
    public final class ReviewViewHolder extends RecyclerView.ViewHolder {
        public ImageView gridImage;
        public ImageView image;
        public TextView name;
        public TextView reviewTime;
        public LinearLayout certifiedBuyerLayout;
        public TextView title;
        public TextView description;
        public TextView seeMoreButton;
        public LinearLayout thumbUpLayout;
        public LinearLayout thumbDownLayout;
        public TextView thumbUpCount;
        public TextView thumbDownCount;
        public LinearLayout ratingLayout;
        public TextView ratingTextView;
        public TextView vote_message;
        public RelativeLayout voteLayout;
        public View translateLayout;
        public TextView tv_translate;
        public ConstraintLayout translatingProgress;
        public View vw_underline;
        public Paint textPaint;
        public View variantLayout;
        public ImageView variantImage;
        public CardView variantImageContainer;
        public TextView variantText;
        public TextView variantName;
        public ImageView chevronLeft;
        public ImageView chevronRight;

        public ReviewViewHolder(@NonNull View view, int i) {
            super(view);
            Context context = ReviewAdapter2.this.context;
            int screenWidth = ReviewAdapter2.this.screenWidth;
            if (i != 8) {
                switch (i) {
                    case 20:
                    case 21:
                        {
                            this.image = (ImageView) view.findViewById(R.id.review_img);
                            this.name = (TextView) view.findViewById(R.id.name);
                            this.reviewTime = (TextView) view.findViewById(R.id.review_time);
                            this.certifiedBuyerLayout = (LinearLayout) view.findViewById(R.id.certified_buyer_layout);
                            this.title = (TextView) view.findViewById(R.id.review_title);
                            this.description = (TextView) view.findViewById(R.id.review_description);
                            this.seeMoreButton = (TextView) view.findViewById(R.id.see_more_button);
                            this.thumbUpLayout = (LinearLayout) view.findViewById(R.id.thumb_up_layout);
                            this.thumbDownLayout = (LinearLayout) view.findViewById(R.id.thumb_down_layout);
                            this.thumbUpCount = (TextView) view.findViewById(R.id.thumb_up_count);
                            this.thumbDownCount = (TextView) view.findViewById(R.id.thumb_down_count);
                            this.ratingLayout = (LinearLayout) view.findViewById(R.id.rating_layout);
                            this.ratingTextView = (TextView) view.findViewById(R.id.avg_rating);
                            this.vote_message = (TextView) view.findViewById(R.id.vote_message);
                            this.voteLayout = (RelativeLayout) view.findViewById(R.id.review_vote_layout);
                            this.translateLayout = view.findViewById(R.id.layout_translate);
                            // The link text and underline are looked up inside the translate
                            // layout, not in the whole row.
                            this.tv_translate = (TextView) this.translateLayout.findViewById(R.id.tv_translate);
                            this.translatingProgress = (ConstraintLayout) view.findViewById(R.id.pb_translating);
                            this.vw_underline = this.translateLayout.findViewById(R.id.vw_underline);
                            Paint paint = new Paint();
                            this.textPaint = paint;
                            int spacing = ReviewAdapter2.this.spacing;
                            paint.setTypeface(FontUtils.getTypeface(context));
                            // The text size is the spacing value in pixels, e.g. 36 px at density
                            // 3.0. bindReview uses this paint with the app typeface to measure
                            // body width.
                            float textSize = spacing;
                            paint.setTextSize(textSize);
                            this.variantLayout = view.findViewById(R.id.variant_layout);
                            this.variantImage = (ImageView) view.findViewById(R.id.variant_image);
                            this.variantImageContainer = (CardView) view.findViewById(R.id.variant_image_container);
                            this.variantText = (TextView) view.findViewById(R.id.variant_text);
                            this.variantName = (TextView) view.findViewById(R.id.variant_name);
                            this.chevronLeft = (ImageView) view.findViewById(R.id.chevron_left);
                            this.chevronRight = (ImageView) view.findViewById(R.id.chevron_right);
                            Paint measurePaint = new Paint();
                            this.textPaint = measurePaint;
                            measurePaint.setTypeface(FontUtils.getTypeface(context));
                            measurePaint.setTextSize(textSize);
                            return;
                        }
                    case 22:
                        this.gridImage = (ImageView) view.findViewById(R.id.grid_image);
                        // Grid cells take a third of the screen width, using integer division,
                        // less fixed pixel offsets. On a 1080 px screen that gives 360 − 36 = 324
                        // px wide and 360 − 63 = 297 px tall.
                        this.gridImage.getLayoutParams().width = screenWidth / 3 - 36;
                        this.gridImage.getLayoutParams().height = screenWidth / 3 - 63;
                        return;
                    default:
                        return;
                }
            }
            // A type 8 holder needs only the thumbnail image.
            this.image = (ImageView) view.findViewById(R.id.review_image_iv);
        }
    }
}
