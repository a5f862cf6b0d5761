/*
 * Click listener for an offer product row that toggles that row as the adapter's single selection
 * and then reports the tap to the owning fragment.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;

public final class OfferProductClickListener implements View.OnClickListener {
    public final OfferProductAdapter.OfferProductViewHolder holder;
    public final OfferProducts product;
    public final OfferProductAdapter owner;

    public OfferProductClickListener(OfferProductAdapter owner, OfferProductAdapter.OfferProductViewHolder holder, OfferProducts product) {
        this.owner = owner;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        OfferProductAdapter offerProductAdapter = owner;

        // Tapping the selected row again clears the selection to -1, while tapping another row
        // moves the selection there. The fragment is told either way and receives the product
        // bound to this listener.
        if (offerProductAdapter.selectedPosition == holder.getAdapterPosition()) {
            offerProductAdapter.selectedPosition = -1;
        } else {
            offerProductAdapter.selectedPosition = holder.getAdapterPosition();
        }
        offerProductAdapter.fragment.onViewClick(view, holder.getAdapterPosition(), product);
    }
}
