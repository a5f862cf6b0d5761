/*
 * Click listener that looks up the item at a position fixed at creation in a raw list and asks the
 * recommendation adapter to open its product detail.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.RecoWidgetItem;

import java.util.List;

/**
 * Forwards the clicked item and its position to the adapter.
 */
public final class RecoItemClickListener implements View.OnClickListener {
    public final RecoWidgetAdapter adapter;
    public final List items;
    public final int position;

    public RecoItemClickListener(RecoWidgetAdapter adapter, List items, int position) {
        this.adapter = adapter;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The element at that position must be a RecoWidgetItem, or the cast throws.
        adapter.openProductDetail(
                (RecoWidgetItem) items.get(position),
                position);
    }
}
