/*
 * Builds each filter-menu row in code on every bind from the FilterItem at that position, choosing
 * views by the item's view type and wiring each tappable view through one click helper to the
 * shared listener. updateItems swaps the whole list and redraws everything. What a click reports
 * differs by view type, so the listener must check the view id before interpreting the position
 * and object.
 */
package com.zalvilix.purpllechatbot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purpllechatbot.R;
import com.zalvilix.purpllechatbot.listener.FilterActionListener;
import com.zalvilix.purpllechatbot.model.filter.FilterItem;
import com.zalvilix.purpllechatbot.model.widgets.ButtonData;

import java.util.List;

/**
 * The rows of the chat's filter menu, by FilterItem view type: 1 a section header, 2 a list filter
 * (opens its search), 3 buttons to mark important or remove, 4 images to hide, 5 "+ More". Taps go
 * to the listener with the view ids FilterMenuFragment tells apart.
 */
public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.RowHolder> {

    private final Context context;
    /**
     * Not final because updateItems replaces the whole list.
     */
    private List<FilterItem> items;
    private final FilterActionListener listener;

    public FilterItemAdapter(Context context, List<FilterItem> items, FilterActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void updateItems(List<FilterItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getFilterViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(32, 12, 32, 12);
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, final int position) {
        LinearLayout row = holder.row;
        // Children are cleared first because a recycled row may have shown another item.
        row.removeAllViews();
        final FilterItem item = items.get(position);
        switch (item.getFilterViewType()) {
            case 1:
                TextView header = text(item.getItemTitle());
                header.setTypeface(Typeface.DEFAULT_BOLD);
                row.addView(header);
                // The subtitle line is added only when one is set.
                if (item.getSubTitle() != null) {
                    row.addView(text(item.getSubTitle()));
                }
                break;
            case 2:
                // A null title starts the text empty; each selected option then adds a line, so a
                // title with two selections gives three lines.
                StringBuilder selected = new StringBuilder(item.getItemTitle() != null ? item.getItemTitle() : "");
                for (ButtonData data : item.getSelectedItems()) {
                    selected.append("\n\u2713 ").append(data.getDisplayText());
                }
                TextView listRow = text(selected.toString());
                listRow.setId(R.id.filter_list_layout);
                click(listRow, position, item);
                row.addView(listRow);
                break;
            case 3:
                // A selection type of "multiple", in any case, marks the buttons important; the
                // flag rides along as each button's Boolean tag.
                boolean important = "multiple".equalsIgnoreCase(item.getSelectionType());
                List<ButtonData> buttons = item.getData();
                for (int i = 0; i < buttons.size(); i++) {
                    LinearLayout buttonRow = new LinearLayout(context);
                    buttonRow.setOrientation(LinearLayout.HORIZONTAL);
                    TextView button = text(buttons.get(i).getDisplayText());
                    button.setId(R.id.filter_button_item);
                    button.setTag(important);
                    // Unlike other rows, these taps report the button's index within the item, not
                    // the row position: the button sends its sentMessage and the remove icon sends
                    // the whole item. The third button of a row at position 7 reports 2.
                    click(button, i, buttons.get(i).getSentMessage());
                    TextView remove = text("\u2715");
                    remove.setId(R.id.remove_icon);
                    click(remove, i, item);
                    // Zero width with weight 1 lets the button fill the line and leaves the remove
                    // icon at its natural width on the right.
                    buttonRow.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    buttonRow.addView(remove);
                    row.addView(buttonRow);
                }
                break;
            case 4:
                for (ButtonData data : item.getData()) {
                    TextView image = text(data.getDisplayText());
                    image.setId(R.id.image_root_layout);
                    // Each image reports the row position together with its own ButtonData.
                    click(image, position, data);
                    row.addView(image);
                }
                break;
            case 5:
                TextView more = text(item.getItemTitle());
                more.setId(R.id.more_text);
                more.setTextColor(Color.rgb(0x8e, 0x24, 0xaa));
                click(more, position, item);
                row.addView(more);
                break;
        }
    }

    /**
     * Position and object are captured at bind time, so a click reports what the row held at its
     * last bind.
     */
    private void click(View view, final int position, final Object object) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(v, position, object);
            }
        });
    }

    private TextView text(String value) {
        TextView textView = new TextView(context);
        textView.setText(value);
        textView.setTextColor(Color.BLACK);
        // Padding is in raw pixels.
        textView.setPadding(8, 12, 8, 12);
        return textView;
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;

        RowHolder(LinearLayout row) {
            super(row);
            this.row = row;
        }
    }
}
