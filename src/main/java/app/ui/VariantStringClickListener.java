/*
 * Forwards a variant click to the adapter's helper. Unless the adapter is in listing mode, it then
 * moves the selected mark from the previous variant to the clicked one and redraws the list.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.Variant;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class VariantStringClickListener implements View.OnClickListener {
    public final VariantAdapter2 adapter;
    public final VariantAdapter2.VariantViewHolder holder;
    public final Variant variant;

    public VariantStringClickListener(VariantAdapter2 adapter, VariantAdapter2.VariantViewHolder holder, Variant variant) {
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
        // The mode is compared case-insensitively with the listing string resource.
        if (!adapter.displayMode.equalsIgnoreCase(adapter.context.getString(R.string.str_listing))) {
            int selectedPosition = adapter.selectedPosition;
            // Move the selection from the previously selected variant to the clicked one
            if (selectedPosition != -1 && selectedPosition < adapter.variants.size()) {
                // Clearing by index relies on selectedPosition still pointing at the previously
                // selected variant.
                adapter.variants.get(adapter.selectedPosition).setIsSelected(0);
                variant.setIsSelected(1);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
