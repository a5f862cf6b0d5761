/*
 * Click handler for a product's add-to-cart label: it first forwards the view, position and item
 * to the adapter's listener, then switches the label to the adding text, but only while it still
 * shows the add-to-cart text.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.common.Items;

public final class AddToCartClickListener implements View.OnClickListener {
    private final InnerProductAdapter adapter;
    private final int position;
    private final Items item;
    private final InnerProductAdapter.ItemViewHolder holder;

    public AddToCartClickListener(int position, Items item, InnerProductAdapter.ItemViewHolder holder, InnerProductAdapter adapter) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onViewClick(view, this.position, this.item);
        // The match ignores case, and a label already showing any other text is left unchanged.
        if (this.holder.addToCartTv.getText().toString().equalsIgnoreCase(this.adapter.context.getString(R.string.add_to_cart_v2))) {
            this.holder.addToCartTv.setText(this.adapter.context.getString(R.string.adding_small));
        }
    }
}
