/*
 * Forwards a tap to the ProductDetailAdapter listener, with position 0 and the tapped view's tag
 * as the data.
 */
package app.ui;

import android.view.View;

public final class ViewTagClickListener implements View.OnClickListener {

    public final ProductDetailAdapter adapter;

    public ViewTagClickListener(ProductDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, 0, v.getTag());
    }
}
