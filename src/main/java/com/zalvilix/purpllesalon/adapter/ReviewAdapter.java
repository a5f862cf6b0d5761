/*
 * Shows a venue's reviews as a plain list, with each row a single TextView built in code. The
 * adapter keeps the list reference it was given and reads it on every bind and count, so rows the
 * caller adds to that list appear once the caller notifies the adapter. A row whose display type
 * is 1 shows a loading line instead of review text.
 */
package com.zalvilix.purpllesalon.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purpllesalon.model.VenueReviews.UserAllReview;

import java.util.List;

/** A venue's reviews, one row each (name, rating, text); a row of display type 1 marks that more are loading. */
public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewHolder> {
    private final List<UserAllReview> reviews;

    public ReviewAdapter(Context context, List<UserAllReview> reviews) {
        this.reviews = reviews;
    }

    @Override
    public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The TextView is the whole row, and the holder keeps it as its text field; padding is in
        // pixels.
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(16, 16, 16, 16);
        return new ReviewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewHolder holder, int position) {
        UserAllReview review = reviews.get(position);
        // Display type 1 gets the loading line. Any other value, including 0 when Gson finds no
        // display_type, shows the review.
        if (review.getDisplayType() == 1) {
            holder.text.setText("Loading more reviews…");
        } else {
            // For example, name "N", rating "4" and review "Good cut" give "N  4/5" and then "Good
            // cut" on the next line; a null field prints as the word null.
            holder.text.setText(review.getName() + "  " + review.getRating() + "/5\n" + review.getReview());
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the live size of the caller's list, including any loading row.
        return reviews.size();
    }

    static class ReviewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ReviewHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
