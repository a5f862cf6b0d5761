/*
 * Forwards a tap on an offer to the adapter's item click listener, always reporting position 0
 * along with the offer.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.ItemDetail.PDOffers;

public final class PDOffersClickListener implements View.OnClickListener {
   public final PDOffers offer;
   public final OffersAdapter adapter;


   public PDOffersClickListener(OffersAdapter adapter, PDOffers offer) {
      this.adapter = adapter;
      this.offer = offer;
   }

   @Override
   public void onClick(View view) {
      adapter.itemClickListener.onItemClick(view, 0, offer);
   }

}
