/*
 * Forwards a tap on a product overview entry to the adapter's listener, always with position 0. It
 * passes the entry's getaPlusContent value rather than the entry itself.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;

public final class ProductOverviewClickListener implements View.OnClickListener {
   public final ProductOverViewList overview;
   public final ProductDetailAdapter adapter;


   public ProductOverviewClickListener(ProductDetailAdapter adapter, ProductOverViewList overview) {
      this.adapter = adapter;
      this.overview = overview;
   }

   @Override
   public void onClick(View view) {
      adapter.listener.onItemClick(view, 0, overview.getaPlusContent());
   }
}
