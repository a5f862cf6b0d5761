/*
 * Toggles whether an offer widget shows all of its entries, then redraws only the header row at
 * its current position so that the adapter binds the new state.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.ItemDetail.OfferWidget;

public final class OfferExpandClickListener implements View.OnClickListener {
    public final CartOffersAdapter.OffersHeaderViewHolder holder;
    public final OfferWidget offer;

    public OfferExpandClickListener(CartOffersAdapter.OffersHeaderViewHolder holder, OfferWidget offer) {
        super();
        this.holder = holder;
        this.offer = offer;
    }

    @Override
    public final void onClick(View view) {
        offer.setAllVisible(!offer.isAllVisible());
        holder.cartOffersAdapter.notifyItemChanged(holder.getAdapterPosition());
    }
}
