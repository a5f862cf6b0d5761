/*
 * Reports a variant click to the adapter's helper. Outside "listing" mode, it also moves the
 * selected flag from the previously selected variant to the clicked one and redraws the list.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.ItemDetail.Variant;

public final class VariantClickListener3 implements View.OnClickListener {

    private final VariantAdapter2 adapter;

    private final Variant variant;

    private final VariantAdapter2.VariantViewHolder viewHolder;

    public VariantClickListener3(VariantAdapter2 adapter, VariantAdapter2.VariantViewHolder viewHolder,
                                 Variant variant) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.variant = variant;
    }

    @Override
    public void onClick(View v) {
        adapter.helper.onItemClick(v, viewHolder.getAdapterPosition(), variant);

        // displayMode must be non-null. selectedPosition itself is not changed here.
        if (!adapter.displayMode.equalsIgnoreCase("listing")) {
            // The previous variant is cleared only when selectedPosition is a valid index; the
            // clicked variant is marked either way.
            if (adapter.selectedPosition != -1 && adapter.selectedPosition <
                    adapter.variants.size()) {
                adapter.variants.get(adapter.selectedPosition).setIsSelected(0);
            }
            variant.setIsSelected(1);
            // Every row is rebound so that both the cleared and the newly set selection states are
            // shown.
            adapter.notifyDataSetChanged();
        }

    }
}
