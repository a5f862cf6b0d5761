/*
 * RecyclerView adapter for a grid of visual filters, where each cell shows either an image or a
 * text label depending on displayType. Callers fill the public fields (context, items, listener,
 * screen and page values) before the list is shown. A tap checks connectivity, hands the tapped
 * FilterItem to itemClickListener, and then sends a FILTER analytics event built from the item's
 * filter type and ids.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.ApiUtils;
import app.helpers.StringUtils2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.model.fentaNor.FilterItem;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class FentaNorAdapter extends RecyclerView.Adapter {

    public String screenName;
    public ItemClickListener itemClickListener;
    public String displayType;
    public String pageType;
    public String pageTypeValue;
    /**
     * Holds FilterItem objects; a null or empty list shows no cells.
     */
    public ArrayList items;
    public Context context;

    public final class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView textView;
        public final ImageView imageView;

        /**
         * Both the text and the image take clicks, so a tap works whichever one the display type
         * makes visible.
         */
        public FilterViewHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.visual_filter_text_view);
            textView.setOnClickListener(this);


            imageView = v.findViewById(R.id.visual_filter_image_view);
            imageView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            List list = items;
            Context context = FentaNorAdapter.this.context;
            // When offline, a tap only shows a short toast; neither the listener nor analytics is
            // called.
            if (!ApiUtils.isNetworkAvailable(context)) {
                HmacKeyFactory.showToast(context, R.string.network_failure_msg, context, Toast.LENGTH_SHORT);
                return;
            }
            itemClickListener.onItemClick(view, getAdapterPosition(), list.get(getAdapterPosition()));
            String[] filterTypes = {((FilterItem) list.get(getAdapterPosition())).getFilterType()};
            String[] filterIds = {((FilterItem) list.get(getAdapterPosition())).getFilterIds()};
            // The event takes filter ids grouped per filter type, so the single type here pairs
            // with a one-entry group.
            String[][] filterIdGroups = {filterIds};
            FilterItem filterItem = (FilterItem) list.get(getAdapterPosition());
            StringBuilder sb = new StringBuilder();
            sb.append(filterItem.getFilterType());
            sb.append(":");
            sb.append(filterItem.getFilterIds());
            // The label reads type, a colon, then ids; for example, type T with ids 5,9 gives
            // T:5,9.
            String filterLabel = sb.toString();
            FentaNorAdapter adapter = FentaNorAdapter.this;
            AnalyticsTracker.dispatchEvent(context, AnalyticsTracker
                    .newOptionedEvent(adapter.screenName, "visual", filterLabel, adapter.pageType, adapter.pageTypeValue,
                            adapter.pageType, adapter.pageTypeValue, filterTypes, filterIdGroups, "", 0), "FILTER");
        }
    }

    @Override
    public final int getItemCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        // displayType must be set before binding, since equals is called on it. Values other than
        // image_plain and text leave the cell's visibility as inflated.
        String type = displayType;
        ImageView imageView = viewHolder.imageView;
        TextView textView = viewHolder.textView;
        FilterItem filterItem = (FilterItem) items.get(position);
        if (type.equals("image_plain")) {
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            RequestCreator request = Picasso.get().load(filterItem.getFilterMobileImage());
            // The placeholder colour depends on the position and shows until Picasso delivers the
            // image.
            request.placeholder(StringUtils2.getPlaceholderColor(position));
            request.into(imageView, null);
            return;
        } else if (!type.equals("text")) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        textView.setText(filterItem.getFilterText());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's, and leaves
        // attaching to the parent to the recycler.
        return new FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.visual_filter_item_type_grid, viewGroup, false));
    }
}
