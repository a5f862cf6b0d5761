/*
 * Forwards a tap on the sticky cue to the cart adapter's listener, with the position captured when
 * the listener was made and the cue's button text as the clicked item.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.StickyEliteCue;

public final class StickyEliteCueClickListener implements View.OnClickListener {
    public final CartAdapter2 owner;
    public final int position;
    public final StickyEliteCue cue;

    public StickyEliteCueClickListener(CartAdapter2 owner, int position, StickyEliteCue cue) {
        super();
        this.owner = owner;
        this.position = position;
        this.cue = cue;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onItemClick(view, position, cue.getButtonText());
    }
}
