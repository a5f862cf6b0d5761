/*
 * Toggles a single selection in an offer product list. A click on the selected row clears the
 * selection, and a click on another row selects it. Both the new and old rows are redrawn, and the
 * adapter's item listener then receives a ChooseProduct for this row's product.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;

public final class OfferClickListener4
        implements View.OnClickListener {
    private final OfferProductAdapter2 adapter;
    private final OfferProductAdapter2.ProductViewHolder holder;
    private final OfferProducts product;

    public OfferClickListener4(OfferProductAdapter2 adapter,
                               OfferProductAdapter2.ProductViewHolder holder,
                               OfferProducts product) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        OfferProductAdapter2 offerProductAdapter = adapter;
        int currentPosition = offerProductAdapter.currentPosition;
        OfferProductAdapter2.ProductViewHolder productViewHolder = holder;
        // Example: with currentPosition 2, clicking row 2 sets -1 and redraws only row 2. Clicking
        // row 5 sets 5, redraws rows 5 and 2, and currentPosition becomes 5.
        offerProductAdapter.selectedPosition = (currentPosition == productViewHolder.getAdapterPosition()) ? -1 :
                productViewHolder.getAdapterPosition();
        int selectedPosition = offerProductAdapter.selectedPosition;
        if (selectedPosition != -1) {
            offerProductAdapter.notifyItemChanged(selectedPosition);
        }
        int i = offerProductAdapter.currentPosition;
        if (i != -1) {
            offerProductAdapter.notifyItemChanged(i);
        }
        // Updated only after both notifications, so the old row is still known when it is redrawn.
        offerProductAdapter.currentPosition = offerProductAdapter.selectedPosition;
        // Called on deselect as well, with the same ChooseProduct shape either way.
        offerProductAdapter.itemListener.onItemClick(productViewHolder.binding.productName,
                productViewHolder.getAdapterPosition(),
                new ChooseProduct(product, null, 0, productViewHolder.getAdapterPosition()));
    }
}
