/*
 * Shows variant shades as a list of header rows and shade-grid rows. Each ItemTyped supplies its
 * own view type: type 1 is a header showing a name, and any other type is a two-column grid. Every
 * bind of a grid builds a new VariantAdapter and appends it to childAdapters. Only the grid at
 * list position 1 is set to auto-select its first variant.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemTyped;
import app.helpers.StringUtils2;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.Header;
import com.zalvilix.purplle.model.ItemDetail.ItemsItem;
import com.zalvilix.purplle.model.writeReview.Item;

import java.util.ArrayList;
import java.util.List;

public final class ItemGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final VariantAdapter.OnVariantClickListener listener;
    public final ArrayList<VariantAdapter> childAdapters;
    public final ArrayList<ItemTyped> items;
    public final String title;
    public final Context context;
    /**
     * This value is overwritten on every grid bind and records whether the most recently bound
     * grid sat at position 1.
     */
    public boolean expanded;

    public ItemGroupAdapter(Context context, ArrayList<ItemTyped> recyclerViewList, String str, VariantAdapter.OnVariantClickListener onVariantClickListener) {
        this.childAdapters = new ArrayList();
        this.expanded = false;
        this.items = recyclerViewList;
        this.context = context;
        this.listener = onVariantClickListener;
        this.title = str;
    }

    @Override
    public int getItemCount() {
        // Unlike getItemViewType, this count has no null check on items.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items != null ?
                this.items.get(position).getItemType() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder vh;
        // Type 1 inflates the header layout; every other type inflates the shade grid.
        if (viewType == 1) {
            final View view = androidx.compose.ui.text.input.ItemViewInflater.inflate(parent, R.layout.header_shades_layout_bottomsheet, parent, false);
            vh = new HeaderViewHolder(view);
            ((HeaderViewHolder) vh).headerText = view.findViewById(R.id.header);
        } else {
            final View view = androidx.compose.ui.text.input.ItemViewInflater.inflate(parent, R.layout.layout_variant_pop_up_shades, parent, false);
            vh = new ShadesViewHolder(view);
            ((ShadesViewHolder) vh).shadesRecyclerView = view.findViewById(R.id.shades_recycler_view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An empty or missing list binds nothing.
        if (StringUtils2.isNotEmpty(this.items)) {

            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).headerText.setText(((Header) items.get(position)).getName());
            } else {
                Item item = (Item) items.get(position);
                ((ShadesViewHolder) holder).shadesRecyclerView.
                        setLayoutManager(new GridLayoutManager(this.context, 2, LinearLayoutManager.VERTICAL, false));
                // With a header at 0 and a grid at 1, that grid auto-selects its first variant,
                // while grids at 3 or 5 do not.
                this.expanded = position == 1;
                List<ItemsItem> itemsItemList = item.getItemList();
                boolean finalExpanded = expanded;
                Context localRef = this.context;
                VariantAdapter.OnVariantClickListener listenerRef = listener;
                String localTitle = this.title;
                VariantAdapter variantAdapter = new VariantAdapter(0);
                variantAdapter.selectedPosition = -1;
                variantAdapter.variants = itemsItemList;
                variantAdapter.context = localRef;
                variantAdapter.clickListener = listenerRef;
                variantAdapter.optionType = localTitle;
                variantAdapter.autoSelectFirst = finalExpanded;
                // The child adapter's parentAdapter is set to the child adapter itself.
                variantAdapter.parentAdapter = variantAdapter;
                // Every bind appends another entry, so rebinding the same row while scrolling
                // grows this list.
                this.childAdapters.add(variantAdapter);
                ((ShadesViewHolder) holder).shadesRecyclerView.setAdapter(variantAdapter);
            }
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class ShadesViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView shadesRecyclerView;

        public ShadesViewHolder(View itemView) {
            super(itemView);
        }

    }


}
