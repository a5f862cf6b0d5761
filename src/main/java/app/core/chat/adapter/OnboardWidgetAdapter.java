/*
 * Builds each row in code as a vertical LinearLayout with two TextViews and keeps them in
 * RowHolder, so binding doesn't look views up. level is fixed when the adapter is made and sets
 * only the row's left padding. items can be replaced from outside, followed by
 * notifyDataSetChanged. Each tap passes the row view, its current position and the widget bound to
 * it to the listener.
 */
package app.core.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllechatbot.model.chat.OnboardWidget;

import java.util.List;

/**
 * The chat onboarding's rows: each widget's title over its description; a tap hands the widget to
 * the listener. The first screen shows the top widgets (level 1), the second a widget's children
 * (level 2), whose rows are indented.
 */
public class OnboardWidgetAdapter extends RecyclerView.Adapter<OnboardWidgetAdapter.RowHolder> {

    public final Context context;
    public final ItemClickListener listener;
    public final int level;
    /**
     * Not final: the onboarding screens swap in another widget list and then call
     * notifyDataSetChanged.
     */
    public List<OnboardWidget> items;

    public OnboardWidgetAdapter(Context context, ItemClickListener listener, int level, List<OnboardWidget> items) {
        this.context = context;
        this.listener = listener;
        this.level = level;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Raw pixels, not dp. Level 1 gets a left inset of 32; any other level gets 64, which
        // indents child rows. The other sides are always 32 or 24.
        row.setPadding(level == 1 ? 32 : 64, 24, 32, 24);
        TextView title = new TextView(context);
        title.setTextColor(Color.BLACK);
        // The single-argument setTextSize is in sp, so the title scales with the user's font size.
        title.setTextSize(16);
        TextView description = new TextView(context);
        description.setTextColor(Color.DKGRAY);
        row.addView(title);
        row.addView(description);
        return new RowHolder(row, title, description);
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        final OnboardWidget widget = items.get(position);
        holder.title.setText(widget.getTitle());
        holder.description.setText(widget.getDescription());
        // A null or empty description is GONE, so the row collapses to just the title with no
        // blank line.
        holder.description.setVisibility(widget.getDescription() == null || widget.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The widget was captured at bind time, but the position is read at tap time.
                // RecyclerView can report NO_POSITION (-1) for a row that is being removed.
                listener.onItemClick(view, holder.getAdapterPosition(), widget);
            }
        });
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;

        RowHolder(View row, TextView title, TextView description) {
            super(row);
            this.title = title;
            this.description = description;
        }
    }
}
