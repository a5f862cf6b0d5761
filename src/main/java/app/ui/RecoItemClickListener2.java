/*
 * Opens the product detail for the recommendation at a fixed position in a list captured at
 * construction, and passes that position along.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.RecoWidgetItem;

import java.util.List;

public final class RecoItemClickListener2 implements View.OnClickListener {
    public final RecoWidgetAdapter owner;
    public final List items;
    public final int position;

    public RecoItemClickListener2(RecoWidgetAdapter owner, List items, int position) {
        this.owner = owner;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RecoWidgetAdapter adapter = owner;
        int pos = position;
        // The list is raw, so its element at this position must be a RecoWidgetItem, or the cast
        // fails on click.
        adapter.openProductDetail((RecoWidgetItem) items.get(pos), pos);
    }
}
