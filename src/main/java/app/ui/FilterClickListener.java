/*
 * Marks a filter row's radio indicator as active, then reports the click to the adapter's listener
 * with the bound position and filter item.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.reviews.FilterItem;

public final class FilterClickListener implements View.OnClickListener {

    public final FilterAdapter adapter;
    public final FilterAdapter.FilterViewHolder holder;
    public final int position;
    public final FilterItem filter;

    public FilterClickListener(int i, FilterItem filterItem, FilterAdapter.FilterViewHolder filterViewHolder, FilterAdapter filterAdapter) {
        this.adapter = filterAdapter;
        this.holder = filterViewHolder;
        this.position = i;
        this.filter = filterItem;
    }

    @Override
    public final void onClick(View view) {
        TextView radioButton = this.holder.radioButton;
        FilterAdapter adapter = this.adapter;
        // Only the clicked row's indicator text and colour change here. Nothing in this method
        // resets the indicators of other rows.
        radioButton.setText(adapter.context.getString(R.string.radio_active_icon_id));
        this.holder.radioButton.setTextColor(ContextCompat.getColor(adapter.context, R.color.primary_purple_color_revamp));
        // The listener is called after the indicator is updated, with the position captured at
        // construction rather than re-read from the holder.
        adapter.listener.onItemClick(view, this.position, this.filter);
    }
}
