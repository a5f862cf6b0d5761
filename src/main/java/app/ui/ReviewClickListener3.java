/*
 * Forwards a click to the adapter's listener with the stored position and the adapter's review
 * details, read at click time, not when the listener was built.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.reviews.ReviewDetails;

public final class ReviewClickListener3 implements View.OnClickListener {
   public final ReviewAdapter2 adapter;
   public final int position;

   public ReviewClickListener3(ReviewAdapter2 adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      ReviewDetails reviewDetails = this.adapter.reviewDetails;
      // While no review details are loaded, the click is ignored.
      if (reviewDetails != null) {
         this.adapter.listener.onItemClick(view, this.position, reviewDetails);
      }

   }
}
