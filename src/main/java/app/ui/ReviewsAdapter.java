/*
 * Lists the user's previous reviews, with a loading row that fetches the next page. Each item's
 * view type selects the row: 0 is a review card and 1 is a loading row. onCreateViewHolder
 * inflates the matching layout and fills only the holder fields that layout uses, plus a Paint for
 * measuring description text. onBindViewHolder fills review cards, and when a loading row is bound
 * at a new position it asks the fragment for the next page. lastRequestedPosition, together with
 * the fragment's isLoadingMore and pageNumber, keeps one position from loading the same page
 * twice.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.fragment.PreviousReviewsFragment;
import com.zalvilix.purplle.model.reviews.HighlightChartItem;
import com.zalvilix.purplle.model.reviews.ReviewProducts;
import com.zalvilix.purplle.model.story.UserStoryWidgets;
import com.zalvilix.purpllebase.PurplleApplication;

import app.core2.FontUtils;
import app.helpers.ApiUtils;
import app.helpers.StringUtils2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public final class ReviewsAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final PreviousReviewsFragment fragment;
    public final int imageSize;
    /**
     * Position of the loading row that last started a page load. It begins at -1, so the first
     * loading row always starts one, while rebinding that same row does not.
     */
    public int lastRequestedPosition = -1;
    /**
     * The same fragment instance as fragment; onBindViewHolder uses this reference to load further
     * pages.
     */
    public final PreviousReviewsFragment pagingFragment;
    /**
     * Width in pixels from the context's display metrics, whereas imageSize uses the system
     * density.
     */
    public final int screenWidth;
    /**
     * Read once at construction, so a later change to the setting only takes effect in a new
     * adapter.
     */
    public final boolean useCustomTypeface = StringUtils2.isCustomFontEnabled();
    public final List<UserStoryWidgets> items;
    public final LayoutInflater inflater;


    public ReviewsAdapter(Context context, List<UserStoryWidgets> list, PreviousReviewsFragment previousReviewsFragment) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fragment = previousReviewsFragment;
        this.items = list;
        this.pagingFragment = previousReviewsFragment;
        // Thumbnail size in pixels, 82dp at the system density (density 3.0 gives 246 px). It is
        // subtracted from the screen width when estimating description lines.
        this.imageSize = (int) (Resources.getSystem().getDisplayMetrics().density * 82.0f);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from each item's own view type, not from its position.
        return this.items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReviewViewHolder reviewViewHolder = (ReviewViewHolder) viewHolder;
        int itemViewType = reviewViewHolder.getItemViewType();
        TextView textView = reviewViewHolder.loadingText;
        Context context = this.context;
        // View types other than 0 and 1 bind nothing.
        if (itemViewType != 0) {
            if (itemViewType == 1) {
                // When the network is down, a toast is shown and lastRequestedPosition is left
                // unchanged, so the next bind of this row tries again.
                if (this.lastRequestedPosition != position) {
                    if (ApiUtils.isNetworkAvailable(context.getApplicationContext())) {
                        PreviousReviewsFragment previousReviewsFragment = this.pagingFragment;
                        // The flag and page number are updated before loadReviews, so after page 1
                        // the fragment asks for page 2.
                        previousReviewsFragment.isLoadingMore = true;
                        previousReviewsFragment.pageNumber++;
                        previousReviewsFragment.loadReviews(false);
                        this.lastRequestedPosition = position;
                    } else {
                        HmacKeyFactory.showToast(context, R.string.network_failure_msg, context, Toast.LENGTH_SHORT);
                    }
                }
                // The loading row shows a tip text taken from the application.
                textView.setVisibility(View.VISIBLE);
                textView.setText(PurplleApplication.instance.getTip());

                if (this.useCustomTypeface) {
                    textView.setTypeface(FontUtils.getTipTypeface(context));
                    return;
                } else {
                    return;
                }
            }
            return;
        }
        UserStoryWidgets userStoryWidgets = this.items.get(position);
        View view = reviewViewHolder.editButton;
        TextView seeMoreButton = reviewViewHolder.seeMoreButton;
        ImageView eliteImage = reviewViewHolder.eliteImage;
        TextView reviewTitle = reviewViewHolder.reviewTitle;
        TextView reviewDate = reviewViewHolder.reviewDate;
        LinearLayout ratingLayout = reviewViewHolder.ratingLayout;
        TextView productName = reviewViewHolder.productName;
        RecyclerView highlightsList = reviewViewHolder.highlightsList;
        TextView reviewDescription = reviewViewHolder.reviewDescription;

        // New listeners are created on every bind and replace those left from the holder's
        // previous binding.
        view.setOnClickListener(new AdapterPositionClickListener(this, reviewViewHolder));

        ImageView productImage = reviewViewHolder.productImage;
        productImage.setOnClickListener(new ViewHolderClickListener5(this, reviewViewHolder));
        reviewViewHolder.itemView.setOnClickListener(new ItemClickListener5(this, reviewViewHolder));
        reviewViewHolder.deleteButton.setOnClickListener(new ItemClickListener6(this, reviewViewHolder));

        // getReviewProducts and getCreationDetails must not return null; nothing here checks them.
        ReviewProducts reviewProducts = userStoryWidgets.getReviewProducts();
        // Only an elite value of 1 shows the badge. INVISIBLE keeps its space, so the card layout
        // does not shift.
        if (reviewProducts.getIsElite() == 1) {
            eliteImage.setVisibility(View.VISIBLE);
        } else {
            eliteImage.setVisibility(View.INVISIBLE);
        }
        String imageUrl = reviewProducts.getImageUrl();
        // A null or blank URL skips Picasso and shows the default product image directly.
        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            RequestCreator imageRequest = Picasso.get().load(StringUtils2.buildImageUrl(context, imageUrl));
            imageRequest.placeholder(R.drawable.default_product_image_100_x_100);
            imageRequest.into(productImage, null);
        } else {
            productImage.setImageResource(R.drawable.default_product_image_100_x_100);
        }

        String name = reviewProducts.getName();
        if (name == null || name.isEmpty()) {
            // Recycled holders need every field reset, so each optional field is
            // hidden explicitly when its value is null or empty.
            productName.setVisibility(View.GONE);
        } else {
            productName.setVisibility(View.VISIBLE);
            productName.setText(name);
        }

        String userRating = reviewProducts.getUserRating();
        // A rating made only of whitespace counts as missing. The green background is rebuilt on
        // each bind with a corner radius of 8 pixels.
        if (userRating == null || userRating.trim().isEmpty()) {
            ratingLayout.setVisibility(View.GONE);
        } else {
            ratingLayout.setVisibility(View.VISIBLE);
            reviewViewHolder.avgRating.setText(userRating);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(8.0f);
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.primary_green_color_revamp));
            ratingLayout.setBackground(gradientDrawable);
        }

        String created_on = userStoryWidgets.getCreationDetails().getCreated_on();
        // The creation date is shown exactly as stored, without formatting or trimming.
        if (created_on == null || created_on.isEmpty()) {
            reviewDate.setVisibility(View.GONE);
        } else {
            reviewDate.setVisibility(View.VISIBLE);
            reviewDate.setText(created_on);
        }

        String title = userStoryWidgets.getTitle();
        if (title == null || title.trim().isEmpty()) {
            reviewTitle.setVisibility(View.GONE);
        } else {
            reviewTitle.setVisibility(View.VISIBLE);
            reviewTitle.setText(title);
        }

        String description = userStoryWidgets.getDescription();
        if (description == null || description.trim().isEmpty()) {
            reviewDescription.setVisibility(View.GONE);
            seeMoreButton.setVisibility(View.GONE);
        } else {
            reviewDescription.setVisibility(View.VISIBLE);
            reviewDescription.setText(description);
            // Estimates how many lines the description takes by dividing its drawn width by the
            // screen width minus the thumbnail, rounded up. With 4000 px of text, a 1080 px screen
            // and a 246 px image, 4000 / 834 gives 4.8, which becomes 5.
            int totalTextLength = (int) Math.ceil((double) (reviewViewHolder.paint.measureText(description) / (this.screenWidth - this.imageSize)));
            // More than 4 estimated lines clips the text to 4 and shows the more button; 3000 px
            // in the same example gives 4 lines and no button.
            if (totalTextLength > 4) {
                reviewDescription.setMaxLines(4);
                seeMoreButton.setText(context.getString(R.string._more));
                seeMoreButton.setVisibility(View.VISIBLE);
                // The listener gets both the description and the button, so one tap can change the
                // text and the button.
                seeMoreButton.setOnClickListener(new ShowMoreClickListener(reviewDescription, seeMoreButton));
            } else {
                seeMoreButton.setVisibility(View.GONE);
            }
        }

        ArrayList<HighlightChartItem> highlightItems = userStoryWidgets.getHighlightItems();
        // Without highlights the list is hidden and binding ends here.
        if (highlightItems == null || highlightItems.isEmpty()) {
            highlightsList.setVisibility(View.GONE);
            return;
        }
        highlightsList.setVisibility(View.VISIBLE);
        highlightsList.setLayoutManager(new FlexboxLayoutManager(context));
        HighlightChartAdapter highlightChartAdapter = reviewViewHolder.highlightsAdapter;
        // On a rebind the holder's existing highlight adapter is reused. Its list is swapped,
        // selectedId is cleared and displayMode is reset to 0 before it is notified.
        if (highlightChartAdapter != null) {
            highlightChartAdapter.highlightItems = highlightItems;
            highlightChartAdapter.selectedId = null;
            highlightChartAdapter.displayMode = 0;
            highlightChartAdapter.notifyDataSetChanged();
            return;
        }
        // On the first bind of a holder the highlight adapter is created and kept on the holder
        // for later binds.
        reviewViewHolder.highlightsAdapter = new HighlightChartAdapter(this.context, highlightItems, null, false, null, 0);
        highlightsList.setAdapter(reviewViewHolder.highlightsAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = this.inflater;

        View view;
        // Type 1 inflates the loading layout and type 0 the review card.
        if (viewType != 0) {
            if (viewType != 1) {
                view = null;
            } else {
                view = layoutInflater.inflate(R.layout.more_loading_layout, viewGroup, false);
            }
        } else {
            view = layoutInflater.inflate(R.layout.previous_review_item_layout, viewGroup, false);
        }

        ReviewViewHolder reviewViewHolder = new ReviewViewHolder(view);
        // A loading holder gets only loadingText, and a review holder gets every field except
        // loadingText.
        if (viewType != 0) {
            if (viewType == 1) {
                reviewViewHolder.loadingText = view.findViewById(R.id.tips_textview);
            }
            return reviewViewHolder;
        }
        reviewViewHolder.productImage = view.findViewById(R.id.product_image);
        reviewViewHolder.eliteImage = reviewViewHolder.itemView.findViewById(R.id.elite_image);
        reviewViewHolder.productName = view.findViewById(R.id.product_name);
        reviewViewHolder.reviewTitle = view.findViewById(R.id.review_title);
        reviewViewHolder.reviewDescription = view.findViewById(R.id.review_description);
        reviewViewHolder.seeMoreButton = view.findViewById(R.id.see_more_button);
        reviewViewHolder.highlightsList = view.findViewById(R.id.highlights_list);
        reviewViewHolder.reviewDate = view.findViewById(R.id.review_date);
        reviewViewHolder.editButton = view.findViewById(R.id.edit_button);
        reviewViewHolder.ratingLayout = view.findViewById(R.id.rating_layout);
        reviewViewHolder.deleteButton = view.findViewById(R.id.delete_button);
        reviewViewHolder.avgRating = view.findViewById(R.id.avg_rating);
        // The Paint uses the body typeface and the description's text size. measureText in
        // onBindViewHolder therefore approximates how wide the description will render.
        Paint paint = new Paint();
        reviewViewHolder.paint = paint;
        paint.setTypeface(FontUtils.getBodyTypeface(this.context));
        paint.setTextSize(reviewViewHolder.reviewDescription.getTextSize());

        return reviewViewHolder;
    }

    /**
     * One holder class serves both row types, and which fields are non-null depends on the view
     * type.
     */
    public final class ReviewViewHolder extends RecyclerView.ViewHolder {
        public TextView avgRating;
        public Paint paint;
        public TextView loadingText;
        public ImageView productImage;
        public ImageView eliteImage;
        public TextView productName;
        public TextView reviewTitle;
        public TextView reviewDescription;
        public TextView seeMoreButton;
        public RecyclerView highlightsList;
        public HighlightChartAdapter highlightsAdapter;
        public TextView reviewDate;
        public TextView editButton;
        public TextView deleteButton;
        public LinearLayout ratingLayout;


        public ReviewViewHolder(View view) {
            super(view);
        }
    }
}
