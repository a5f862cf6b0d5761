/*
 * Shows product specification rows from a list of ProductInfoValue objects, each row with a key in
 * the heading view and a value in the description view.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.helpers.StringUtils2;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductInfoValue;
import com.zalvilix.purpllebase.views.PurplleTextView;

import java.util.List;

public final class ProductSpecificationAdapter extends RecyclerView.Adapter {
    public List<ProductInfoValue> values;

    /**
     * The context argument is not stored. Only the list reference is kept, and both getItemCount
     * and binding read it directly.
     */
    public ProductSpecificationAdapter(List<ProductInfoValue> values, Context context) {
        this.values = values;
    }

    /**
     * The two text fields are filled by onCreateViewHolder after construction, not by this
     * constructor.
     */
    public final class SpecificationViewHolder extends RecyclerView.ViewHolder {
        public PurplleTextView keyText;
        public PurplleTextView valueText;

        public SpecificationViewHolder(View view) {
            super(view);

        }
    }

    @Override
    public final int getItemCount() {
        return this.values.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        SpecificationViewHolder specificationViewHolder = (SpecificationViewHolder) viewHolder;
        ProductInfoValue productInfoValue = this.values.get(i);
        // Null entries are shown as an empty row.
        if (StringUtils2.isValid(productInfoValue)) {
            specificationViewHolder.keyText.setText(productInfoValue.getKey());
            specificationViewHolder.valueText.setText(productInfoValue.getValue());
        } else {
            specificationViewHolder.keyText.setText("");
            specificationViewHolder.valueText.setText("");
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = androidx.compose.ui.text.input.ItemViewInflater.inflate(viewGroup, R.layout.item_specification_layout, viewGroup, false);
        // i2 always holds the ID being looked up, so the exception names the first missing view:
        // description first, then heading.
        int i2 = R.id.description;
        PurplleTextView purplleTextView = (PurplleTextView) ViewBindings.findChildViewById(inflate, R.id.description);
        if (purplleTextView != null) {
            i2 = R.id.heading;
            PurplleTextView purplleTextView2 = (PurplleTextView) ViewBindings.findChildViewById(inflate, R.id.heading);
            if (purplleTextView2 != null) {
                // The heading view becomes the key text and the description view the value text.
                SpecificationViewHolder specificationViewHolder = new SpecificationViewHolder((ConstraintLayout) inflate);
                specificationViewHolder.keyText = purplleTextView2;
                specificationViewHolder.valueText = purplleTextView;
                return specificationViewHolder;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
