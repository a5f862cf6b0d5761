/*
 * Click listener that passes one item of a QuickViewPageContent, chosen by a stored index, to that
 * content's item-selection listener.
 */
package app.ui;

import android.view.View;

public final class OfferItemClickListener implements View.OnClickListener {
    public final int opos;
    public final QuickViewPageContent qvpc;

    public OfferItemClickListener(QuickViewPageContent qvpc, int opos) {
        this.qvpc = qvpc;
        this.opos = opos;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The item is fetched at click time, so opos must still be a valid index into the list.
        this.qvpc.itemSelectionListener.onItemSelected(this.qvpc.items.get(this.opos));
    }
}
