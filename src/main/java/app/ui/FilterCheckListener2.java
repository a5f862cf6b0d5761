/*
 * Handles a filter checkbox toggle. It first writes the new checked state onto the filter item,
 * then reports the button, captured position and state to the adapter's listener, so the listener
 * already sees the updated item.
 */
package app.ui;

import android.widget.CompoundButton;

import com.zalvilix.purplle.model.reviews.FilterItem;

public final class FilterCheckListener2 implements CompoundButton.OnCheckedChangeListener {


    public final FilterItem filterItem;

    public final FilterAdapter filterAdapter;
    public final int position;
    public FilterCheckListener2(int position,FilterItem filterItem,FilterAdapter filterAdapter)
    {
        this.filterAdapter=filterAdapter;
        this.filterItem=filterItem;
        this.position=position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        filterItem.setChecked(isChecked);
        filterAdapter.listener.onItemClick(buttonView, position, isChecked);
    }
}
