/*
 * Bundles a review section's views under a ConstraintLayout root. They include a heading, average
 * rating, rating and review counts, a rating label, a RatingBar, write-review and view-all texts,
 * an empty text and a RecyclerView. The constructor is the only way to build it and stores each
 * view as passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

public final class ReviewSectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final PurplleTextView headingText;
    @NonNull
    public final PurplleTextView averageRatingText;
    @NonNull
    public final PurplleTextView ratingCountText;
    @NonNull
    public final PurplleTextView reviewCountText;
    @NonNull
    public final PurplleTextView ratingLabelText;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final PurplleTextView writeReviewText;
    @NonNull
    public final RecyclerView reviewsRecyclerView;
    @NonNull
    public final PurplleTextView viewAllText;
    @NonNull
    public final PurplleTextView emptyText;

    /**
     * Eight parameters share the text view type, so the compiler cannot catch swapped arguments.
     * For example, passing the review count view in the rating count slot would put each count in
     * the other's view.
     */
    public ReviewSectionBinding(@NonNull ConstraintLayout rootLayout, @NonNull PurplleTextView headingText,
            @NonNull PurplleTextView averageRatingText, @NonNull PurplleTextView ratingCountText,
            @NonNull PurplleTextView reviewCountText, @NonNull PurplleTextView ratingLabelText,
            @NonNull RatingBar ratingBar, @NonNull PurplleTextView writeReviewText,
            @NonNull RecyclerView reviewsRecyclerView, @NonNull PurplleTextView viewAllText,
            @NonNull PurplleTextView emptyText) {
        this.rootLayout = rootLayout;
        this.headingText = headingText;
        this.averageRatingText = averageRatingText;
        this.ratingCountText = ratingCountText;
        this.reviewCountText = reviewCountText;
        this.ratingLabelText = ratingLabelText;
        this.ratingBar = ratingBar;
        this.writeReviewText = writeReviewText;
        this.reviewsRecyclerView = reviewsRecyclerView;
        this.viewAllText = viewAllText;
        this.emptyText = emptyText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
