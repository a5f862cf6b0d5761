/*
 * Lists offer widgets on the cart screen, one header row per widget, and each row holds a nested
 * list of that widget's offers. A row shows a title, a show-all toggle and an inner RecyclerView.
 * Binding reuses the row's inner adapter when there is one and points it at the new widget;
 * otherwise it creates one. There is no constructor to set activity, offers, displayType,
 * columnCount or inflater, so they must be assigned before the list is shown, because creating and
 * binding rows reads them.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.model.ItemDetail.OfferWidget;

import java.util.ArrayList;

public final class CartOffersAdapter extends RecyclerView.Adapter {
    public ShopBagActivity activity;
    public ArrayList offers;
    public String displayType;
    public int columnCount;
    public LayoutInflater inflater;

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (offers != null && !offers.isEmpty()) ? offers.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from each widget, but onCreateViewHolder ignores it and inflates the
        // same header layout for every type.
        return ((OfferWidget)offers.get(position)).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OffersHeaderViewHolder headerView = (OffersHeaderViewHolder) holder;
        OfferWidget offer = (OfferWidget) offers.get(position);
        TextView textView2 = headerView.showAllButton;
        TextView textView3 = headerView.header;
        ShopBagActivity context = activity;
        // With an empty title, the header and toggle views are hidden on this bind.
        if (offer.getTitle() != null && !offer.getTitle().isEmpty()) {
            textView3.setText(offer.getTitle());
            textView3.setVisibility(View.VISIBLE);
            textView3.setTextColor(ContextCompat.getColor(context, offer.getIsElite() == 1 ? R.color.golden_color_second : R.color.primary_purple_color_revamp));
            // With one offer or none, the toggle is INVISIBLE rather than GONE, so it keeps its
            // space in the header. With two offers it becomes visible.
            textView2.setVisibility(offer.getOffersArrayList().size() <= 1 ? View.INVISIBLE : View.VISIBLE);
            // The label shows show-all with the count when there is at most one offer or the
            // widget is not fully expanded. It shows show-less only when more than one offer is
            // expanded; for example, 3 offers with isAllVisible true gives show-less.
            textView2.setText(((offer.getOffersArrayList().size() <= 1 || !offer.isAllVisible())) ? context.getString(R.string.show_all_text) + " (" + offer.getCount() + ")" : context.getString(R.string.show_less));
        } else {
            textView3.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
        }
        OfferListAdapter offerListAdapter = headerView.offersAdapter;
        // The inner adapter is kept on the holder, so a recycled row swaps in the new widget and
        // refreshes instead of building a new adapter on every bind.
        if (offerListAdapter == null) {
            offer.getIsElite();
            OfferListAdapter headerViewAdapter2 = new OfferListAdapter(context, offer, displayType, columnCount);
            headerView.recycler.setAdapter(headerViewAdapter2);
            headerView.offersAdapter = headerViewAdapter2;
        } else {
            offer.getIsElite();
            offerListAdapter.offerWidget = offer;
            offerListAdapter.notifyDataSetChanged();
        }
        // A new listener is set on every bind, so the toggle always acts on the widget now in this
        // row and not on the one the row was first bound to.
        textView2.setOnClickListener(new OfferExpandClickListener(headerView, offer));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.header_layout_cart, parent, false);
        return new OffersHeaderViewHolder(view);
    }

    /**
     * Holds one header row's views and its nested offers adapter, which stays null until the first
     * bind creates it.
     */
    public final class OffersHeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView header;
        public final RecyclerView recycler;
        public final TextView showAllButton;
        public OfferListAdapter offersAdapter;
        /** The adapter of this row, which the show-all toggle refreshes. */
        public final CartOffersAdapter cartOffersAdapter = CartOffersAdapter.this;

        public OffersHeaderViewHolder(View view) {
            super(view);
            this.header = view.findViewById(R.id.offers_header);
            this.showAllButton = view.findViewById(R.id.show_all_offers_btn);
            this.recycler = view.findViewById(R.id.offers_recommendation_recycler);
            // Each row's inner list gets its own vertical layout manager, set once when the holder
            // is built.
            recycler.setLayoutManager(new LinearLayoutManager(activity));
        }
    }
}
