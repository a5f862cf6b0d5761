/*
 * Opens product detail for one recommended item by passing the item and its index to the adapter.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.RecoWidgetItem;

import java.util.List;

public final class RecoItemClickListener3 implements View.OnClickListener {
    public final RecoWidgetAdapter handler;
    public final List recoItems;
    public final int itemIndex;

    public RecoItemClickListener3(RecoWidgetAdapter h, List items, int i) {
        handler = h;
        recoItems = items;
        itemIndex = i;
    }

    @Override
    public void onClick(View view) {
        // The index is fixed when the listener is built. The item fetched is whatever sits at that
        // index when the click happens.
        handler.openProductDetail((RecoWidgetItem) recoItems.get(itemIndex), itemIndex);
    }
}
