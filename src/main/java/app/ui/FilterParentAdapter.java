/*
 * Lists the parent facets of a filter screen as rows, each showing the facet's name and a count of
 * selected children, and highlights the facet whose slug matches selectedSlug. While drawing the
 * highlighted row it writes that row's position into the filter screen's selectedPosition, so the
 * screen learns the selection as a side effect of rendering. Each row's root gets a new
 * CategoryClickListener that carries this adapter and the row position.
 */
package app.ui;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.helpers.StringUtils2;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.FilterActivity;
import com.zalvilix.purplle.model.filter.FilterParentItem;

import java.util.ArrayList;

/**
 * Adapter class for Parent Filter Facet
 */
public final class FilterParentAdapter extends BaseAdapter {

    public final FilterActivity context;
    public final FilterActivity filterScreen;
    public ArrayList<FilterParentItem> parents;
    /**
     * The slug of the highlighted facet. It is compared case-insensitively against each row's
     * trimmed slug. While it is null, row 0 is highlighted, provided its slug is non-empty.
     */
    public String selectedSlug;
    public final FilterActivity callbackActivity;

    /**
     * The list is taken as a raw type; its elements must be FilterParentItem, or getView throws a
     * ClassCastException when it reads them.
     */
    public FilterParentAdapter(FilterActivity context, ArrayList parents, FilterActivity callbackActivity, FilterActivity filterScreen) {
        this.context = context;
        this.parents = parents;
        this.callbackActivity = callbackActivity;
        this.filterScreen = filterScreen;
    }

    /**
     * A null list shows no rows instead of failing.
     */
    @Override
    public int getCount() {
        if (parents != null)
            return parents.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        FilterParentViewHolder filterParentViewHolder;
        // Rows are recycled: a new row stores its holder as the view tag and a reused row reads it
        // back, so every branch below must set each view's state explicitly.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.new_parent_filter_list_item, parent, false);

            filterParentViewHolder = new FilterParentViewHolder();
            filterParentViewHolder.parentName = view.findViewById(R.id.parent_name);
            filterParentViewHolder.selectedCount = view.findViewById(R.id.child_selected_count);
            filterParentViewHolder.root = view.findViewById(R.id.root);
            filterParentViewHolder.divider = view.findViewById(R.id.view);
            view.setTag(filterParentViewHolder);

        } else {
            view = convertView;
            filterParentViewHolder = (FilterParentViewHolder) view.getTag();
        }


        // Highlighting is keyed on the slug; a row with an empty slug is drawn unselected.
        if (StringUtils2.isNotEmpty(parents.get(position).getSlug())) {
            // Example: with selectedSlug "brand", a row whose slug is " Brand " is highlighted
            // once trimmed; with selectedSlug null, only position 0 qualifies.
            if (parents.get(position).getSlug().trim().equalsIgnoreCase(selectedSlug) || (selectedSlug == null && position == 0)) {
                filterParentViewHolder.parentName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                filterParentViewHolder.root.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                filterParentViewHolder.divider.setVisibility(View.VISIBLE);
                // Each highlighted draw overwrites selectedPosition, so it holds the position of
                // the last highlighted row that was drawn.
                this.filterScreen.selectedPosition = position;
            } else {
                filterParentViewHolder.parentName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                filterParentViewHolder.root.setBackgroundColor(ContextCompat.getColor(context, R.color.tertiary_purple_color_revamp));
                filterParentViewHolder.divider.setVisibility(View.GONE);
            }
        } else {
            filterParentViewHolder.parentName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            filterParentViewHolder.root.setBackgroundColor(ContextCompat.getColor(context, R.color.tertiary_purple_color_revamp));
            filterParentViewHolder.divider.setVisibility(View.GONE);
        }
        if (parents.get(position).getParentName() != null) {
            filterParentViewHolder.parentName.setVisibility(View.VISIBLE);
            filterParentViewHolder.parentName.setText(parents.get(position).getParentName());
        } else {
            filterParentViewHolder.parentName.setVisibility(View.GONE);
        }
        // A null count or "0" hides the badge; INVISIBLE rather than GONE keeps its space so the
        // row layout does not shift.
        if (parents.get(position).getSelectedCount() != null && !parents.get(position).getSelectedCount().equalsIgnoreCase("0")) {
            filterParentViewHolder.selectedCount.setVisibility(View.VISIBLE);
            filterParentViewHolder.selectedCount.setText(parents.get(position).getSelectedCount());
        } else {
            filterParentViewHolder.selectedCount.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on every bind, so the captured position matches the item this
        // recycled row now shows.
        filterParentViewHolder.root.setOnClickListener(new CategoryClickListener(this, position));
        return view;
    }

    public final class FilterParentViewHolder {
        public TextView parentName;
        public TextView selectedCount;
        public ConstraintLayout root;
        public View divider;
    }
}
