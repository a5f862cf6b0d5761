/*
 * Click listener for a variant row. It first passes the tap, the current position and the bound
 * variant to the adapter's item listener, and only then changes any selection.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.Variant;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class VariantClickListener2 implements View.OnClickListener {
    public final VariantAdapter2.VariantViewHolder holder;
    public final Variant variant;
    public final VariantAdapter2 adapter;

    public VariantClickListener2(VariantAdapter2 adapter, VariantAdapter2.VariantViewHolder holder, Variant variant) {
        this.adapter = adapter;
        this.holder = holder;
        this.variant = variant;
    }

    @Override
    public final void onClick(View view) {
        ItemClickListener listener = adapter.helper;
        int position = holder.getAdapterPosition();
        Variant variant = this.variant;
        listener.onItemClick(view, position, variant);
        String displayMode = adapter.displayMode;
        // Selection moves only outside listing mode; the previous row is cleared only when the stored index is a valid row;
        // -1 means no row is selected.
        if (!displayMode.equalsIgnoreCase(adapter.context.getString(R.string.str_listing))) {
            // Example: with three variants and a stored index of 1, variant 1 is cleared and the
            // tapped variant is set; a stale index of 3 fails the size check and is skipped.
            if (adapter.selectedPosition != -1 && adapter.selectedPosition < adapter.variants.size()) {
                adapter.variants.get(adapter.selectedPosition).setIsSelected(0);
            }
            variant.setIsSelected(1);
            // The full refresh redraws every row from the changed isSelected flags.
            adapter.notifyDataSetChanged();
        }
    }
}
