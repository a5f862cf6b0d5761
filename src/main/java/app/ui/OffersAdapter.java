/*
 * Shows product offers as cards whose width comes from the screen width. Offers with isElite equal
 * to 1 get the elite image and a join link, which is hidden when the stored elite status is 1. All
 * other offers get the general offer icon and no join link. Titles and descriptions are rendered
 * from HTML. A tap on the card goes to PDOffersClickListener with the offer, and the join link
 * goes to ActionClickListener2.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPreferences;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.PDOffers;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import java.util.List;

/**
 * T is generic, but binding casts every element to PDOffers, so any other element type throws
 * ClassCastException.
 */
public final class OffersAdapter<T> extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Read once at construction and reused for every card width.
     */
    public final int screenWidth;
    public final ItemClickListener itemClickListener;
    public final LayoutInflater inflater;
    /**
     * May be null, in which case getItemCount reports 0.
     */
    public List<T> items;

    public OffersAdapter(Context context2, ItemClickListener itemClickListener2, List<T> items2) {
        this.items = items2;
        this.itemClickListener = itemClickListener2;
        this.context = context2;
        this.inflater = LayoutInflater.from(context2);
        this.screenWidth = KeyboardUtils.getScreenWidth();
    }

    @Override
    public final int getItemCount() {
        List<T> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.product_offer_item, parent, false);
        OfferViewHolder offerViewHolder = new OfferViewHolder(view);
        ((ConstraintLayout) view.findViewById(R.id.offer_item_root_cl)).setBackground(KeyboardUtils.createRoundedBackground(PurplleApplication.appContext.getResources().getDimension(R.dimen._16dp), ContextCompat.getColor(this.context, R.color.secondary_purple_color_revamp)));
        // The dimension is truncated to int before it is subtracted. For example, a 1080px screen
        // with the dimension at 168px gives (1080 - 168) / 1.2 = 760px.
        double offerItemWidth = ((double) (this.screenWidth - ((int) this.context.getResources().getDimension(R.dimen._64dp)))) / 1.2d;
        view.getLayoutParams().width = (int) offerItemWidth;
        offerViewHolder.image = (ImageView) view.findViewById(R.id.offer_iv);
        offerViewHolder.title = (TextView) view.findViewById(R.id.offer_tv);
        offerViewHolder.description = (TextView) view.findViewById(R.id.offer_desc_tv);
        offerViewHolder.joinEliteText = (TextView) view.findViewById(R.id.offer_join_elite_tv);
        return offerViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        double offerItemWidth;
        OfferViewHolder offerHolder = (OfferViewHolder) holder;
        // The width is recomputed on each bind because it depends on the list size. With the same
        // numbers, a single offer gets 912 / 1.0 = 912px, and several offers get 760px each.
        if (this.items.size() == 1) {
            offerItemWidth = ((double) (this.screenWidth - ((int) this.context.getResources().getDimension(R.dimen._64dp)))) / 1.0d;
        } else {
            offerItemWidth = ((double) (this.screenWidth - ((int) this.context.getResources().getDimension(R.dimen._64dp)))) / 1.2d;
        }
        offerHolder.itemView.getLayoutParams().width = (int) offerItemWidth;
        PDOffers data = (PDOffers) this.items.get(position);
        if (data.getIsElite() == 1) {
            ImageView offerImageView = offerHolder.image;
            TextView joinEliteText = offerHolder.joinEliteText;
            offerImageView.setImageResource(R.drawable.elite_one);
            TextView textView = offerHolder.title;
            // A null offer name becomes a single space before it goes to Html.fromHtml.
            String offerName = " ";
            if (data.getOfferName() != null) {
                offerName = data.getOfferName();
            }
            textView.setText(Html.fromHtml(offerName));
            offerHolder.description.setText(Html.fromHtml(data.getDescriptionApp()));
            // The join link is hidden when the stored elite status is
            // 1.
            if (AppPreferences.getEliteStatus(PurplleApplication.appContext) == 1) {
                joinEliteText.setVisibility(View.GONE);
            } else {
                joinEliteText.setVisibility(View.VISIBLE);
            }
            joinEliteText.setOnClickListener(new ActionClickListener2(this));
        } else {
            // Non-elite offers explicitly hide the join link so that a recycled elite row does not
            // keep it visible.
            offerHolder.image.setImageResource(R.drawable.ic_general_offer);
            TextView textView2 = offerHolder.title;
            String offerName = " ";
            if (data.getOfferName() != null) {
                offerName = data.getOfferName();
            }
            textView2.setText(Html.fromHtml(offerName));
            offerHolder.description.setText(Html.fromHtml(data.getDescriptionApp()));
            offerHolder.joinEliteText.setVisibility(View.GONE);
        }
        // Set on every bind so a recycled holder's click always carries the offer now shown in it.
        offerHolder.itemView.setOnClickListener(new PDOffersClickListener(this, data));
    }

    /**
     * Its views are assigned in onCreateViewHolder, not in this constructor.
     */
    public final class OfferViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView description;
        public TextView joinEliteText;

        public OfferViewHolder(View itemView) {
            super(itemView);
        }
    }
}
