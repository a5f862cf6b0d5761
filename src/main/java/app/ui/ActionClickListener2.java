/*
 * Passes a click to the owning adapter's item click listener, always with position 0 and a null
 * item.
 */
package app.ui;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    public final OffersAdapter owner;

    public ActionClickListener2(OffersAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.itemClickListener.onItemClick(view, 0, null);
    }
}
