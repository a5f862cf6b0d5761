/*
 * Handles a variant pick by storing the position as the shade title's tag, showing the variant's
 * name there, and then passing the same click on to the adapter's helper.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.ItemDetail.Variant;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class VariantSelectListener implements ItemClickListener {

    public final MultipleVariantsAdapter adapter;
    public final MultipleVariantsAdapter.VariantViewHolder holder;

    public VariantSelectListener(MultipleVariantsAdapter adapter, MultipleVariantsAdapter.VariantViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        // A negative position leaves the previous tag in place, while the name still updates; the
        // object must be a Variant for the cast.
        if (position >= 0) {
            holder.shadeTitle.setTag(position);
        }
        holder.shadeTitle.setText(((Variant) object).getName());
        adapter.helper.onItemClick(view, position, object);
    }
}
