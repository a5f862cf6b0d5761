/*
 * Forwards a tap on a review row to the adapter's item click listener, with the position and
 * review captured at construction.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.reviews.ReviewList;

public final class ReviewClickListener implements View.OnClickListener {
   public final ReviewList review;
   public final int position;
   public final ProductReviewAdapter adapter;


   public ReviewClickListener(ProductReviewAdapter adapter, int position, ReviewList review) {
      this.adapter = adapter;
      this.position = position;
      this.review = review;
   }

   @Override
   public void onClick(View view) {
      adapter.itemClickListener.onItemClick(view, position, review);
   }



}
