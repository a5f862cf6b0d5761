/*
 * Shows a FentaNor's filters as a list of text items, each row's text being the filter's text. A
 * click goes to FilterClickListener5 with this adapter, the holder and the row's position. Styling
 * is applied once when a holder is created, so binding changes only the text and the listener. A
 * null FentaNor, or a null or empty filter list, gives zero rows.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purplle.model.fentaNor.FilterItem;
import com.zalvilix.purplle.model.fentaNor.FentaNor;
import com.zalvilix.purpllebase.util.ItemClickListener;

@SuppressWarnings("CanBeFinal")
public final class SmartFilterAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final FentaNor filter;
    public final ItemClickListener listener;
    public final LayoutInflater inflater;

    public SmartFilterAdapter(Context context, FentaNor filter, ItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (filter != null && filter.getFilters() != null && !filter.getFilters().isEmpty())
            return filter.getFilters().size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SmartFilterViewHolder viewHolder = (SmartFilterViewHolder) holder;
        // The list is read again on each bind, so it must not change size without the adapter
        // being notified.
        FilterItem filterItem = filter.getFilters().get(position);
        viewHolder.quickLinkView.setText(filterItem.getFilterText());

        // A new listener is attached on each bind so that a recycled view carries its current
        // position.
        viewHolder.quickLinkView.setOnClickListener(new FilterClickListener5(this, viewHolder, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so every row uses this one layout.
        View view = inflater.inflate(R.layout.smart_filter_item, parent, false);
        SmartFilterViewHolder holder = new SmartFilterViewHolder(view);
        TextView quickLink = view.findViewById(R.id.quick_link);
        holder.quickLinkView = quickLink;
        quickLink.setTextColor(ContextCompat.getColor(context, R.color.black));
        // The rounded background is built once per holder from the _45dp and _1dp dimensions and
        // the light gray and white colours, and it survives recycling because bind never changes
        // it.
        quickLink.setBackground(KeyboardUtils.createRoundedBackground(
                context.getResources().getDimension(R.dimen._45dp), context.getResources().getDimension(R.dimen._1dp),
                ContextCompat.getColor(context, R.color.light_gray_color),
                ContextCompat.getColor(context, R.color.white)));
        return holder;
    }

    public final class SmartFilterViewHolder extends RecyclerView.ViewHolder {

        public TextView quickLinkView;

        public SmartFilterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
