/*
 * Click handler for the cart's sticky cue. It passes the tapped view, a row position fixed at
 * creation and the cue's button text to the shopping-bag activity held by the cart adapter.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.model.cart.StickyEliteCue;

public final class ShopBagCueClickListener implements View.OnClickListener {
    public final CartAdapter2 adapter;
    public final int position;
    public final StickyEliteCue cue;

    public ShopBagCueClickListener(CartAdapter2 cartAdapter, int item, final StickyEliteCue order) {
        super();
        this.adapter = cartAdapter;
        this.position = item;
        this.cue = order;
    }

    @Override
    public final void onClick(View v) {
        // The position passed on is the one captured in the constructor, not a position read from
        // a holder at click time.
        ShopBagActivity listener = this.adapter.listener;
        String text = this.cue.getButtonText();
        listener.onItemClick(v, this.position, text);
    }
}
