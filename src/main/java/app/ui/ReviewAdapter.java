/*
 * Feeds the rate-and-review screen's list of product rows, titles, footers and a loading row, with
 * each item choosing its own view type. Taps on a product row, its rate and add-review controls,
 * and the footer all reach this adapter's onClick, which reads the row position from the view's
 * tag and hands the item to RateAndWriteReviewsFragment.onItemClick. When the loading row binds,
 * the fragment is asked for the next page, and ratedPosition limits that to one request per
 * loading-row position. Star changes go to a ReviewRatingChangeListener.
 */
package app.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.ApiUtils;
import app.helpers.StringUtils2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.fragment.RateAndWriteReviewsFragment;
import com.zalvilix.purplle.model.myReviews.Items;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.ArrayList;

public final class ReviewAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    public ArrayList<Items> items;
    public RateAndWriteReviewsFragment rateAndWriteReviewsFragment;
    /**
     * Position of the last loading row that started a fetch; case 3 compares against it so
     * rebinding the same row does not fetch again.
     */
    public int ratedPosition;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i11) {
        // Each item carries its own view type, 0 product, 1 title, 2 footer or 3 loading, and the
        // same value picks the layout in onCreateViewHolder.
        return this.items.get(i11).getViewType();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i11) {
        ReviewViewHolder reviewViewHolder = (ReviewViewHolder) viewHolder;
        Context context = this.context;
        // Items are looked up by the holder's adapter position rather than by i11, and that same
        // position is stored in view tags for onClick.
        int adapterPosition = reviewViewHolder.getAdapterPosition();
        TextView textView = reviewViewHolder.tipsText;
        Items items = this.items.get(adapterPosition);
        switch (reviewViewHolder.getItemViewType()) {
            case 0:
                final ImageView imageView = reviewViewHolder.productImage;
                RatingBar ratingBar = reviewViewHolder.ratingBar;
                final TextView textView2 = reviewViewHolder.avgRating;
                final LinearLayout linearLayout = reviewViewHolder.ratingLayout;
                TextView textView3 = reviewViewHolder.addReviewButton;
                final RelativeLayout relativeLayout = reviewViewHolder.addReviewLayout;
                final LinearLayout linearLayout2 = reviewViewHolder.rateItLayout;
                final ImageView imageView2 = reviewViewHolder.eliteImage;
                // Each clickable view in the row gets the position as an Integer tag, which is how
                // onClick learns the row.
                reviewViewHolder.rateItLabel.setTag(Integer.valueOf(adapterPosition));
                textView2.setTag(Integer.valueOf(adapterPosition));
                textView3.setTag(Integer.valueOf(adapterPosition));
                reviewViewHolder.itemView.setTag(Integer.valueOf(adapterPosition));
                final String primaryImageUrl = items.getPrimaryImageUrl();
                // An INVISIBLE badge still reserves its space, so the row layout does not
                // shift.
                if (items.getIsElite() == 1) {
                    imageView2.setVisibility(View.VISIBLE);
                } else {
                    imageView2.setVisibility(View.INVISIBLE);
                }
                // A blank or null URL cancels any pending Picasso load for this recycled view
                // before showing the default image, so an earlier request cannot replace it later.
                if (primaryImageUrl != null && !primaryImageUrl.trim().isEmpty()) {
                    RequestCreator imageRequest = Picasso.get().load(StringUtils2.buildImageUrl(context, primaryImageUrl));
                    imageRequest.placeholder(R.drawable.default_product_image_100_x_100);
                    imageRequest.into(imageView, null);
                } else {
                    Picasso.get().cancelRequest(imageView);
                    imageView.setImageResource(R.drawable.default_product_image_100_x_100);
                }
                reviewViewHolder.productName.setText(items.getName());
                // A user rating of "0" means unrated, so the rate-it prompt shows and the stars
                // reset to 0 because a recycled holder may still show an earlier rating;
                // getUserRating must not be null here.
                if (items.getUserRating().equalsIgnoreCase("0")) {
                    relativeLayout.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.VISIBLE);
                    ratingBar.setRating(0.0f);
                } else {
                    textView2.setText(items.getUserRating());
                    linearLayout.setVisibility(View.VISIBLE);
                    // Rated rows show the rating text on a green rounded background with an
                    // 8-pixel corner radius and switch to the add-review layout.
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(8.0f);
                    gradientDrawable.setColor(ContextCompat.getColor(context, R.color.primary_green_color_revamp));
                    linearLayout.setBackground(gradientDrawable);
                    relativeLayout.setVisibility(View.VISIBLE);
                    linearLayout2.setVisibility(View.GONE);
                }
                // A new listener is set on every bind so it holds the current position and item
                // list.
                ratingBar.setOnRatingBarChangeListener(new ReviewRatingChangeListener(this, this.items, adapterPosition));
                return;
            case 1:
                reviewViewHolder.titleText.setText(items.getTitle());
                return;
            case 2:
                TextView textView4 = reviewViewHolder.footerText;
                textView4.setText(items.getFooterText());
                textView4.setTag(Integer.valueOf(adapterPosition));
                return;
            case 3:
                // Fetches only when this loading row's position differs from the last one that
                // fetched; binding position 20 twice requests once.
                if (this.ratedPosition != adapterPosition) {
                    if (ApiUtils.isNetworkAvailable(context.getApplicationContext())) {
                        RateAndWriteReviewsFragment rateAndWriteReviewsFragment = this.rateAndWriteReviewsFragment;
                        ArrayList<Items> arrayList = rateAndWriteReviewsFragment.items;
                        if (arrayList != null) {
                            rateAndWriteReviewsFragment.loadingMore = true;
                            // The offset is the fragment's item count minus one, so 21 items give
                            // "20"; loadingMore is set before fetchReviews(false) runs.
                            rateAndWriteReviewsFragment.offset = String.valueOf(arrayList.size() - 1);
                            rateAndWriteReviewsFragment.fetchReviews(false);
                        }
                        // Recorded only when online, so an offline bind shows a toast and leaves
                        // the next bind of this row free to try again.
                        this.ratedPosition = adapterPosition;
                    } else {
                        HmacKeyFactory.showToast(context, R.string.network_failure_msg, context, Toast.LENGTH_SHORT);
                    }
                }
                // The tip text shows on every bind of the loading row, whether or not a fetch
                // started.
                textView.setVisibility(View.VISIBLE);
                textView.setText(PurplleApplication.instance.getTip());
                return;
            default:
                return;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The tag must be the Integer set while binding; only views that receive one are given
        // this listener in onCreateViewHolder.
        int iIntValue = ((Integer) view.getTag()).intValue();
        this.rateAndWriteReviewsFragment.onItemClick(view, iIntValue, this.items.get(iIntValue));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i11) {
        View viewInflate;
        Context context = this.context;
        // Only view types 0 to 3 have a layout.
        switch (i11) {
            case 0:
                viewInflate = LayoutInflater.from(context).inflate(R.layout.rate_review_item_layout, viewGroup, false);
                break;
            case 1:
                viewInflate = LayoutInflater.from(context).inflate(R.layout.rate_review_title_layout, viewGroup, false);
                break;
            case 2:
                viewInflate = LayoutInflater.from(context).inflate(R.layout.rate_review_footer, viewGroup, false);
                break;
            case 3:
                viewInflate = LayoutInflater.from(context).inflate(R.layout.more_loading_layout, viewGroup, false);
                break;
            default:
                viewInflate = null;
                break;
        }
        ReviewViewHolder reviewViewHolder = new ReviewViewHolder(viewInflate);
        switch (i11) {
            case 0:
                reviewViewHolder.productImage = (ImageView) viewInflate.findViewById(R.id.product_image);
                reviewViewHolder.productName = (TextView) viewInflate.findViewById(R.id.product_name);
                reviewViewHolder.ratingBar = (RatingBar) viewInflate.findViewById(R.id.rating_bar);
                reviewViewHolder.rateItLabel = (TextView) viewInflate.findViewById(R.id.rate_it_label);
                reviewViewHolder.rateItLayout = (LinearLayout) viewInflate.findViewById(R.id.rate_it_layout);
                reviewViewHolder.addReviewLayout = (RelativeLayout) viewInflate.findViewById(R.id.add_review_layout);
                reviewViewHolder.addReviewButton = (TextView) viewInflate.findViewById(R.id.add_review_button);
                reviewViewHolder.avgRating = (TextView) viewInflate.findViewById(R.id.avg_rating);
                reviewViewHolder.ratingLayout = (LinearLayout) viewInflate.findViewById(R.id.rating_layout);
                reviewViewHolder.eliteImage = (ImageView) viewInflate.findViewById(R.id.elite_image);
                // The add-review button, the rate-it label, the whole row and the footer text all
                // use this adapter as their click listener.
                reviewViewHolder.addReviewButton.setOnClickListener(this);
                reviewViewHolder.rateItLabel.setOnClickListener(this);
                viewInflate.setOnClickListener(this);
                // The rating bar's progress drawable has three layers: layer 2, the filled stars,
                // is tinted green, and layers 0 and 1, background and secondary progress, take the
                // pink border colour.
                LayerDrawable layerDrawable = (LayerDrawable) reviewViewHolder.ratingBar.getProgressDrawable();
                layerDrawable.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.primary_green_color_revamp), PorterDuff.Mode.SRC_ATOP);
                layerDrawable.getDrawable(1).setColorFilter(ContextCompat.getColor(context, R.color.cart_gradient_alert_pink_border), PorterDuff.Mode.SRC_ATOP);
                layerDrawable.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.cart_gradient_alert_pink_border), PorterDuff.Mode.SRC_ATOP);
                break;
            case 1:
                reviewViewHolder.titleText = (TextView) viewInflate.findViewById(androidx.media.R.id.title);
                break;
            case 2:
                reviewViewHolder.footerText = (TextView) viewInflate.findViewById(R.id.footer_text);
                reviewViewHolder.footerText.setOnClickListener(this);
                break;
            case 3:
                reviewViewHolder.tipsText = (TextView) viewInflate.findViewById(R.id.tips_textview);
                break;
        }
        return reviewViewHolder;
    }

    /**
     * Holds every view that any of the four layouts uses; only those for the holder's own view
     * type are set, and the rest stay null.
     */
    public final class ReviewViewHolder extends RecyclerView.ViewHolder {
        public TextView addReviewButton;
        public RelativeLayout addReviewLayout;
        public TextView avgRating;
        public ImageView eliteImage;
        public TextView footerText;
        public TextView productName;
        public ImageView productImage;
        public RatingBar ratingBar;
        public TextView rateItLabel;
        public LinearLayout ratingLayout;
        public LinearLayout rateItLayout;
        public TextView tipsText;
        public TextView titleText;

        public ReviewViewHolder(View view) {
            super(view);
        }
    }
}
