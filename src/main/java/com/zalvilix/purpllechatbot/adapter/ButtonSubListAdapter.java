/*
 * Supplies dropdown rows for a list of option buttons and a Filter that never narrows the list:
 * whatever is typed, every option stays, and a picked row turns into the option's display text.
 */
package com.zalvilix.purpllechatbot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zalvilix.purpllechatbot.model.widgets.ButtonData;

import java.util.List;

/**
 * The dropdown of a reply with too many options for chips: every option in the order of the
 * widget (the fragment picks by that position), a picked one marked with a check.
 */
public class ButtonSubListAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    /**
     * Kept by reference, so selection changes the caller makes to these options show on the next
     * redraw.
     */
    private final List<ButtonData> buttons;

    public ButtonSubListAdapter(Context context, List<ButtonData> buttons) {
        this.context = context;
        this.buttons = buttons;
    }

    @Override
    public int getCount() {
        return buttons.size();
    }

    @Override
    public ButtonData getItem(int position) {
        return buttons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The old row is reused only when it is a TextView; the padding values are raw pixels.
        TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        item.setPadding(32, 24, 32, 24);
        ButtonData data = buttons.get(position);
        // A selected option reads as a check mark and a space before its display text.
        item.setText((data.isSelected() ? "\u2713 " : "") + data.getDisplayText());
        item.setTag(data);
        return item;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // The constraint is ignored: the results are always the full list, so publishing
                // only redraws the same rows.
                results.values = buttons;
                results.count = buttons.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // This string is what the text field shows after a row is picked.
                return ((ButtonData) resultValue).getDisplayText();
            }
        };
    }
}
