/*
 * When run, binds one highlight chart item into its view holder. It builds the label, picks the
 * row background from the item's type, shows a selected tick when the item matches the adapter's
 * selected id, and attaches a click listener if the adapter allows clicks. The adapter's
 * selectionEnabled flag is written here and read back for the tick colour.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.reviews.HighlightChartItem;
import com.zalvilix.purpllebase.PurplleApplication;

public final class HighlightBinder implements Runnable {
    public final HighlightChartAdapter.HighlightViewHolder holder;
    public final HighlightChartItem chartItem;
    public final HighlightChartAdapter owner;

    public HighlightBinder(HighlightChartItem item, HighlightChartAdapter.HighlightViewHolder viewHolder, HighlightChartAdapter context) {
        this.owner = context;
        this.chartItem = item;
        this.holder = viewHolder;
    }

    @Override
    public void run() {
        String label;
        int selectedColor;
        HighlightChartItem item = this.chartItem;
        // Example: text "Long lasting" with count "12" gives "Long lasting - 12"; a null or empty
        // count gives just the text.
        if (item.getCount() == null || item.getCount().isEmpty()) {
            label = item.getText();
        } else {
            label = item.getText() + " - " + item.getCount();
        }
        HighlightChartAdapter.HighlightViewHolder holder = this.holder;
        TextView labelView = holder.nameText;
        TextView selectedView = holder.selectedIcon;
        HighlightChartAdapter owner = this.owner;

        labelView.setText(label);

        // The type is compared, ignoring case, with the "positive" string resource. A match sets
        // owner.selectionEnabled; any other type clears it. The selected tick is green only for a
        // positive item.
        if (item.getType().equalsIgnoreCase(PurplleApplication.instance.getString(R.string.positive))) {
            holder.itemView.setBackground(holder.selectedBackground);
            owner.selectionEnabled = true;
        } else {
            holder.itemView.setBackground(holder.unselectedBackground);
            owner.selectionEnabled = false;
        }

        // selectionEnabled lives on the shared adapter, so it holds the value set for the item
        // bound most recently, which here is this item. A null selectedId hides the tick.
        if (owner.selectedId != null && owner.selectedId.equalsIgnoreCase(item.getId())) {
            selectedView.setVisibility(View.VISIBLE);
            if (owner.selectionEnabled) {
                selectedColor = owner.blushGreenColor;
            } else {
                selectedColor = owner.blushLavenderColor;
            }
            selectedView.setTextColor(selectedColor);
        } else {
            selectedView.setVisibility(View.GONE);
        }

        // When clickable is false, no listener is attached here.
        if (owner.clickable) {
            holder.itemView.setOnClickListener(new HighlightClickListener2(item, holder, owner));
        }
    }
}
