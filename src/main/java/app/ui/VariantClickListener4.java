package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.Variant;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class VariantClickListener4 implements View.OnClickListener {
    public final VariantAdapter2 adapter;
    public final VariantAdapter2.VariantViewHolder holder;
    public final Variant variant;

    public VariantClickListener4(VariantAdapter2 adapter, VariantAdapter2.VariantViewHolder holder, Variant variant) {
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
        // The listener is always notified first, on every screen, before any selection change
        // below.
        listener.onItemClick(view, adapterPosition, variant);
        // Outside the listing screen, move the selection mark to the clicked variant
        if (!adapter.displayMode.equalsIgnoreCase(adapter.context.getString(R.string.str_listing))) {
            int selectedPosition = adapter.selectedPosition;
            // With -1 (no selection) or an index past the list end, no earlier variant is cleared;
            // the clicked variant is still marked.
            if (selectedPosition != -1 && selectedPosition < adapter.variants.size()) {
                adapter.variants.get(adapter.selectedPosition).setIsSelected(0);
            }
            variant.setIsSelected(1);
            adapter.notifyDataSetChanged();
        }
    }
}
