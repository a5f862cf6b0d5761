/*
 * Click handler for a variant that always reports the click to the adapter's helper first. Outside
 * the listing display mode, it then moves the selected flag from the variant at selectedPosition
 * to the clicked one and redraws the list.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.ItemDetail.Variant;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class VariantSelectListener2 implements View.OnClickListener {
    private final VariantAdapter2 adapter;
    private final VariantAdapter2.VariantViewHolder holder;
    private final Variant variant;

    public VariantSelectListener2(VariantAdapter2 adapter, VariantAdapter2.VariantViewHolder holder, Variant variant) {
        this.adapter = adapter;
        this.holder = holder;
        this.variant = variant;
    }

    @Override
    public final void onClick(View view) {
        ItemClickListener helper = this.adapter.helper;
        helper.onItemClick(view, this.holder.getAdapterPosition(), this.variant);
        VariantAdapter2 variantAdapter = this.adapter;
        // The bounds checks skip the swap when nothing is selected (-1) or the stored index is
        // past the end of the list; the mode comparison ignores case.
        if (!variantAdapter.displayMode.equalsIgnoreCase("listing") && variantAdapter.selectedPosition != -1 && variantAdapter.selectedPosition < variantAdapter.variants.size()) {
            variantAdapter.variants.get(variantAdapter.selectedPosition).setIsSelected(0);
            this.variant.setIsSelected(1);
            variantAdapter.notifyDataSetChanged();
        }

    }
}
