package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.ItemDetail.Variant;
import com.zalvilix.purpllebase.util.ItemClickListener;

/**
 * Notifies the adapter's listener of the clicked variant. Outside the "listing" source, it then
 * moves the selected flag to that variant.
 */
public final class VariantClickListener5 implements View.OnClickListener {
    public final VariantAdapter2 adapter;
    public final VariantAdapter2.VariantViewHolder holder;
    public final Variant variant;

    public VariantClickListener5(VariantAdapter2 adapter, VariantAdapter2.VariantViewHolder holder, Variant variant) {
        this.adapter = adapter;
        this.holder = holder;
        this.variant = variant;
    }

    @Override
    public final void onClick(View view) {
        VariantAdapter2 adapter = this.adapter;
        ItemClickListener listener = adapter.helper;
        int adapterPosition = holder.getAdapterPosition();
        Variant variant = this.variant;
        listener.onItemClick(view, adapterPosition, variant);
        // The source is matched ignoring case. For "listing", only the listener is told and no
        // selection flags change.
        if (!adapter.displayMode.equalsIgnoreCase("listing")) {
            // When selectedPosition is -1 or past the list end, no earlier variant is cleared; the
            // clicked variant is still marked selected.
            int selectedPosition = adapter.selectedPosition;
            // Move the selection from the previously selected variant to the clicked one
            if (selectedPosition != -1 && selectedPosition < adapter.variants.size()) {
                adapter.variants.get(adapter.selectedPosition).setIsSelected(0);
            }
            variant.setIsSelected(1);
            adapter.notifyDataSetChanged();
        }
    }
}
