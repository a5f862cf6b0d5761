/*
 * Passes a review click to ReviewAdapter2's listener with the position and ReviewDetails captured
 * when the listener was created. The position is not refreshed if the row moves later.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.reviews.ReviewDetails;

public final class ReviewClickListener2 implements View.OnClickListener {
    public final ReviewAdapter2 adapter;
    public final int position;
    public final ReviewDetails review;
    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemClick(view , this.position , this.review);
    }

    public ReviewClickListener2(ReviewAdapter2 ReviewAdapter2 , int i,  ReviewDetails reviewDetails) {
        this.adapter = ReviewAdapter2;
        this.position = i;
        this.review = reviewDetails;
    }
}
