/*
 * Handles the frequently-bought-together button on a product detail row, using the button's own
 * label as state. When it already reads the go-to-cart text the click is passed on tagged with
 * that text and an empty payload; otherwise it switches to the adding label, attaches the
 * adapter's selected bundle ids to the overview and passes the overview on.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;


/**
 * Runs the frequently-bought-together add-to-cart / go-to-cart branching.
 */
public final class ProductAddToCartListener implements View.OnClickListener {
    public final ProductDetailAdapter owner;
    public final ProductDetailAdapter.ProductDetailViewHolder holder;
    public final int position;
    public final ProductOverViewList overView;

    public ProductAddToCartListener(ProductDetailAdapter owner, ProductDetailAdapter.ProductDetailViewHolder holder, int position, ProductOverViewList overView) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.overView = overView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ProductDetailAdapter adapter = owner;
        ItemClickListener listener = adapter.listener;
        ProductDetailAdapter.ProductDetailViewHolder holder2 = holder;
        int position2 = position;
        // The comparison is against the localized string, so the label must be set elsewhere from
        // the same resource for this branch to match.
        if (holder2.getFbtAddToCart().getText().equals(adapter.context.getString(R.string.go_to_cart_small))) {
            v.setTag(adapter.context.getString(R.string.go_to_cart_small));
            listener.onItemClick(v, position2, "");
            return;
        }
        // Sets the application-wide shouldRefresh flag before the add request is handed to the
        // listener.
        PurplleApplication.instance.shouldRefresh = true;
        holder2.getFbtAddToCart().setText(adapter.context.getString(R.string.adding_progress_text));
        v.setTag("");
        ProductOverViewList overView2 = overView;
        overView2.setFbtIds(adapter.fbtSelectedIds);
        listener.onItemClick(v, position2, overView2);
    }
}
