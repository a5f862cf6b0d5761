/*
 * Flattens a venue's menu sections into one list of rows, where each section title is followed by
 * its items only while that section is open. buildRows rebuilds the rows from the sections at
 * construction and after every title tap, so each section's expanded flag alone decides what is
 * shown. The ADD / REMOVE button toggles an item's id in one of two maps: the package map when the
 * item's header equals the packages_header string, and the service map otherwise. Callers read the
 * maps through getSelectedServices and getSelectedPackages, and the optional SectionListener hears
 * each open or fold.
 */
package com.zalvilix.purpllesalon.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purpllesalon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A venue's menu: each section's title (a tap folds or opens it) and its rows with name, price and
 * an ADD / REMOVE button. The chosen rows are kept by id, packages apart from services, for the
 * booking's next step.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.RowHolder> {

    /** Hears a section opened (onSectionExpanded) or folded (onSectionCollapsed), by its position in the list. */
    public interface SectionListener {
        void onSectionExpanded(int position);

        void onSectionCollapsed(int position);
    }

    private final Context context;
    /**
     * The caller's list, kept by reference; a title tap flips the expanded flag of the section
     * objects in it.
     */
    private final List<MenuSection> sections;
    /**
     * Holds MenuSection and MenuItem2 objects mixed together; an index here is the adapter
     * position.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Maps item id to item name. The getters return these same maps, so a caller sees later
     * toggles without asking again.
     */
    private final HashMap<String, String> selectedServices = new HashMap<>();
    private final HashMap<String, String> selectedPackages = new HashMap<>();
    /**
     * May stay null, in which case titles still fold and open but nobody is told.
     */
    private SectionListener listener;

    public MenuAdapter(Context context, List<MenuSection> sections) {
        this.context = context;
        this.sections = sections;
        buildRows();
    }

    public void setListener(SectionListener listener) {
        this.listener = listener;
    }

    public HashMap<String, String> getSelectedServices() {
        return selectedServices;
    }

    public HashMap<String, String> getSelectedPackages() {
        return selectedPackages;
    }

    /**
     * For example, sections A (open, items a1 and a2) and B (folded) give the rows A, a1, a2, B.
     * An open section with null items shows only its title.
     */
    private void buildRows() {
        rows.clear();
        for (MenuSection section : sections) {
            rows.add(section);
            if (section.isExpanded() && section.getItems() != null) {
                rows.addAll(section.getItems());
            }
        }
    }

    /**
     * The choice rests on exact equality of the header with the resource text; a null header
     * counts as a service.
     */
    private boolean isPackage(MenuItem2 item) {
        return context.getString(R.string.packages_header).equals(item.getHeader());
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for titles and 1 for items. Both types inflate the same layout, and binding
        // hides the cost and button on titles.
        return rows.get(position) instanceof MenuSection ? 0 : 1;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.salon_venue_menu_child_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof MenuSection) {
            final MenuSection section = (MenuSection) row;
            holder.name.setText(section.getTitle());
            // Hidden on titles and shown again on items, because one holder may serve both kinds.
            holder.cost.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                section.setExpanded(!section.isExpanded());
                // The listener gets the index in sections, not the adapter position. For example,
                // tapping B in rows A, a1, a2, B reports 1, while B's row is at 3.
                int index = sections.indexOf(section);
                if (listener != null) {
                    if (section.isExpanded()) listener.onSectionExpanded(index);
                    else listener.onSectionCollapsed(index);
                }
                // Rows are rebuilt before the full refresh because the row count changes when a
                // section opens or folds.
                buildRows();
                notifyDataSetChanged();
            });
        } else {
            final MenuItem2 item = (MenuItem2) row;
            // Picks the map this row's button edits, using the same header test each time the row
            // is bound.
            final HashMap<String, String> selected = isPackage(item) ? selectedPackages : selectedServices;
            holder.name.setText(item.getName());
            // A non-empty offer price is shown in place of the regular clean price.
            String price = item.getCleanOfferPrice() != null && !item.getCleanOfferPrice().isEmpty()
                    ? item.getCleanOfferPrice() : item.getCleanPrice();
            holder.cost.setText(price);
            holder.cost.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.VISIBLE);
            // The label is read from the map on every bind, so it follows toggles made through any
            // row.
            holder.addButton.setText(context.getString(selected.containsKey(item.getId())
                    ? R.string.button_text_remove : R.string.button_text_add));
            // Item rows have no row tap; clearing the listener removes a title's toggle left on a
            // reused holder.
            holder.itemView.setOnClickListener(null);
            holder.addButton.setOnClickListener(v -> {
                // Toggles the id: the first tap stores id and name, a second tap removes it. Two
                // items in the same map with one id share a single entry.
                if (selected.containsKey(item.getId())) {
                    selected.remove(item.getId());
                } else {
                    selected.put(item.getId(), item.getName());
                }
                // A full refresh relabels every row whose id just changed.
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView name, cost, addButton;

        RowHolder(View view) {
            super(view);
            // These three ids must exist in salon_venue_menu_child_item, which both row types
            // inflate.
            name = view.findViewById(R.id.menu_child_item_name);
            cost = view.findViewById(R.id.menu_item_cost);
            addButton = view.findViewById(R.id.menu_item_add_btn);
        }
    }
}
