/*
 * Forwards a recommendation item tap to the inner product adapter's listener. It passes the
 * adapter's column count in the position argument, along with the item.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.RecoWidgetItem;

public final class RecoWidgetClickListener implements View.OnClickListener {
    public final InnerProductAdapter owner;
    public final RecoWidgetItem item;

    public RecoWidgetClickListener(InnerProductAdapter owner, RecoWidgetItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onItemClick(view, owner.columnCount, item);
    }
}
