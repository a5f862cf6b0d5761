/*
 * Handles a click on a filter option. It notifies the adapter's listener first, then records the
 * position as the adapter's single selected position, marks the item checked and redraws every
 * row.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.reviews.FilterItem;

public final class FilterClickListener4 implements View.OnClickListener {
   public final FilterAdapter adapter;
   public final int position;
   public final FilterItem item;

   public FilterClickListener4(int position, FilterItem item, FilterAdapter adapter) {
      this.adapter = adapter;
      this.position = position;
      this.item = item;
   }

   @Override
   public final void onClick(View v) {
      FilterAdapter filterAdapter = this.adapter;
      filterAdapter.listener.onItemClick(v, this.position, this.item);
      // Only the stored position changes here; other items' checked flags are not cleared by this
      // listener.
      filterAdapter.singleSelectedPosition = this.position;
      this.item.setChecked(true);
      filterAdapter.notifyDataSetChanged();
   }
}
