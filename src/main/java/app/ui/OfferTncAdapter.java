/*
 * Shows offer terms-and-conditions lines, one text row per entry of the string array given at
 * construction. The array's length is the row count.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;

public final class OfferTncAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Row texts by position. Both getItemCount and onBindViewHolder index into this array without
     * a null check.
     */
    public final String[] items;

    public OfferTncAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public static final class OfferTncViewHolder extends RecyclerView.ViewHolder {

        public final TextView text;

        public OfferTncViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.offer_tnc_tv);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, so the RecyclerView attaches the row view
        // itself.
        View v = LayoutInflater.from(context).inflate(R.layout.offer_tnc_item, parent, false);
        return new OfferTncViewHolder(v);
    }

    /**
     * Binds one terms-and-conditions bullet line to its text view.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((OfferTncViewHolder) holder).text.setText(items[position]);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
