/*
 * Forwards a tap on a review filter to the adapter's listener, with the position and FilterItem
 * captured at construction.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.reviews.FilterItem;

public final class ReviewFilterClickListener implements View.OnClickListener {
   public final int position;
   public final FilterItem filter;
   public final FilterAdapter adapter;


   public ReviewFilterClickListener(int position, FilterItem filter, FilterAdapter adapter) {
      this.adapter = adapter;
      this.position = position;
      this.filter = filter;
   }

   @Override
   public void onClick(View view) {
      adapter.listener.onItemClick(view, position, filter);
   }
}
