/*
 * Shows recommended products in a RecyclerView in one of two layouts fixed at construction:
 * layoutType 1 is a horizontal strip of images with select toggles, and 2 is a vertical list with
 * name, rating and prices. onCreateViewHolder inflates the layout for the type, the inner
 * ProductViewHolder looks up the views that layout contains, and onBindViewHolder fills them per
 * position and attaches click listeners that receive this adapter, the shared item list and the
 * position. The first item is always drawn as selected and cannot be toggled. Binding a horizontal
 * row sends a widget_impression event, and openProductDetail sends widget_click and starts
 * ProductDetailActivity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.model.RecoWidgetItem;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;

import analytics2.EventDataBuilder;
import app.helpers.StringUtils2;
import app.model2.ProductDetails2;

import java.util.ArrayList;
import java.util.List;

public final class RecoWidgetAdapter extends RecyclerView.Adapter {
    /**
     * 1 selects the horizontal layout and 2 the vertical one; any other value inflates the
     * vertical layout but looks up no views and binds nothing.
     */
    public final int layoutType;
    public final Context context;
    /**
     * The same list object is handed to every click listener built during binding. It may be null,
     * in which case getItemCount reports 0, and a null entry hides that row's main view.
     */
    public final List<RecoWidgetItem> items;
    public final ItemClickListener callback;
    /**
     * Passed as the source page into both the impression and the click analytics events.
     */
    public final String sourcePage;

    /**
     * Inner, non-static class, so it reads the adapter's layoutType and context. Only the views of
     * the current layout are looked up and the rest stay null, so binding code must touch only the
     * set for its own layoutType.
     */
    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout horizontalMainView;
        public CardView horizontalImageCard;
        public ImageView horizontalProductImage;
        public TextView addIcon;
        public CardView selectedCard;
        /**
         * selectedIcon and deselectedIcon are final, so every constructor branch must assign them;
         * that is why the fallback branch sets both to null.
         */
        public final ImageView selectedIcon;
        public final TextView deselectedIcon;
        public ConstraintLayout verticalMainView;
        public ImageView verticalProductImage;
        public CardView verticalSelectCard,verticalProductImageCard;
        public TextView productName;
        public TextView avgRating;
        public TextView ourPrice;
        public TextView productPrice;
        public View bottomDashLines,bottomLine,topDashLines;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            if(layoutType == 1){
            horizontalImageCard = itemView.findViewById(R.id.ftb_prod_image_card);
            horizontalProductImage = itemView.findViewById(R.id.ftb_prod_image);
            addIcon = itemView.findViewById(R.id.ftb_add_icon);
            selectedIcon = itemView.findViewById(R.id.selected_ftb);
            deselectedIcon = itemView.findViewById(R.id.deselected_hor_ftb);
            // The deselected marker's background is replaced with a drawable from
            // ReportFileDeleter.createRoundedBackground, built from the 4dp dimension and two
            // colors.
            deselectedIcon.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.T, R.dimen._1dp, PurplleApplication.T.getResources().getDimension(R.dimen._4dp),
                    ContextCompat.getColor(context, R.color.sponsored_recommendation_title), ContextCompat.getColor(context, R.color.white)));
            selectedCard = itemView.findViewById(R.id.selected_ftb_card);
            horizontalMainView = itemView.findViewById(R.id.ftb_horizontal_main_view);
    }else if (layoutType == 2){
                bottomDashLines = itemView.findViewById(R.id.bottom_vertical_dash_lines);
                verticalMainView = itemView.findViewById(R.id.ftb_vertical_main_view);
                topDashLines = itemView.findViewById(R.id.top_vertical_dash_lines);
                verticalSelectCard = itemView.findViewById(R.id.ver_select_ftb_card);
                verticalProductImage = itemView.findViewById(R.id.vertical_ftb_product_image);
                verticalProductImageCard = itemView.findViewById(R.id.vertical_ftb_product_image_card);
                productName = itemView.findViewById(R.id.ftb_product_name);
                avgRating = itemView.findViewById(R.id.ftb_product_avg_rating);
                ourPrice = itemView.findViewById(R.id.ftb_product_our_price);
                productPrice = itemView.findViewById(R.id.ftb_product_price);
                bottomLine = itemView.findViewById(R.id.bottom_line);
                selectedIcon = itemView.findViewById(R.id.selected_ftb_vertical);
                deselectedIcon = itemView.findViewById(R.id.deselected_ftb_vertical);
                deselectedIcon.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.T, R.dimen._1dp, PurplleApplication.T.getResources().getDimension(R.dimen._4dp),
                        ContextCompat.getColor(context, R.color.sponsored_recommendation_title), ContextCompat.getColor(context, R.color.white)));
                // The rating badge gets a drawable from the same helper with the 14dp dimension,
                // passing the primary green color for both color arguments.
                avgRating.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.T, R.dimen._1dp, PurplleApplication.T.getResources().getDimension(R.dimen._14dp),
                        ContextCompat.getColor(context, R.color.primary_green_color_revamp), ContextCompat.getColor(context, R.color.primary_green_color_revamp)));

            }else{
                selectedIcon = null;
                deselectedIcon = null;
        }
    }
}



    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0; otherwise the list size is returned.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }
    /**
     * The caller's list is kept as is, not copied, so later changes to it are what the adapter and
     * its listeners see.
     */
    public RecoWidgetAdapter(Context context, String sourcePage, List<RecoWidgetItem> items, int layoutType, ItemClickListener listener){
        this.context = context;
        this.items = items;
        this.layoutType = layoutType;
        this.callback = listener;
        this.sourcePage=sourcePage;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever returns ProductViewHolder
        // instances.
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        if(layoutType == 1){
            if (items.get(position) != null) {
                RecoWidgetItem item = items.get(position);
                // Each analytics list carries just this row's values; for example, position 2
                // gives pPositions [2]. The offer price fills two of the price arguments.
                ArrayList<String> pIds = new ArrayList<>();
                ArrayList<Integer> pPositions = new ArrayList<>();
                ArrayList<String> pAvailability = new ArrayList<>();
                ArrayList<String> pPrice = new ArrayList<>();
                ArrayList<String> discountPrice = new ArrayList<>();
                pIds.add(item.getId());
                pPositions.add(position);
                pAvailability.add(item.getStockStatus());
                pPrice.add(item.getPrice());
                discountPrice.add(item.getOfferPrice());

                ProductDetails2 productDetails= AnalyticsTracker.newItemEventWithStringLists(PurplleApplication.T.getString(R.string.product_detail), sourcePage, "", pIds, pPositions,
                        PurplleApplication.T.getString(R.string.fbt), item.getxId(), pAvailability, pPrice,
                        discountPrice, discountPrice, PurplleApplication.T.getString(R.string.recommendation),
                        PurplleApplication.T.getString(R.string.fbt), 1, PurplleApplication.T.getString(R.string.page),PurplleApplication.T.getString(R.string.page), null);
                // The event is sent on every bind, so a row that scrolls off and back is reported
                // again.
                EventDataBuilder.trackEvent(PurplleApplication.T, "widget_impression", productDetails);
                View horizontalMainView = productViewHolder.horizontalMainView,addIcon = productViewHolder.addIcon,deselectedIcon = productViewHolder.deselectedIcon, selectedCard = productViewHolder.selectedCard,horizontalImageCard = productViewHolder.horizontalImageCard;
                ImageView horizontalProductImage = productViewHolder.horizontalProductImage,selectedIcon = productViewHolder.selectedIcon;
                // Made visible again because a recycled holder may last have been hidden for a
                // null item.
                horizontalMainView.setVisibility(View.VISIBLE);

                // Glide is only asked to load when the URL is non-blank; otherwise the image view
                // is cleared, so a recycled row does not keep another product's image.
                if (items.get(position).getPrimaryImageUrl() != null && !items.get(position).getPrimaryImageUrl().trim().isEmpty()) {
                    Glide.with(context)
                            .load(StringUtils2.buildImageUrl(context, items.get(position).getPrimaryImageUrl()))
                            .placeholder(R.color.placeholder_color).error(R.drawable.blush_purplle_image_placeholder).into(horizontalProductImage);
                } else {
                    Glide.with(context).clear(horizontalProductImage);
                }
                // The first product is locked: a grey selected icon and disabled image and
                // selection cards, so it cannot be opened or toggled here.
                if (position == 0) {
                    selectedIcon.setBackgroundColor(ContextCompat.getColor(context, R.color.blush_light_grey));
                    horizontalImageCard.setClickable(false);
                    horizontalImageCard.setEnabled(false);
                    selectedCard.setClickable(false);
                    selectedCard.setEnabled(false);
                    // This writes to the model, clearing the first item's deselected flag each
                    // time it is bound, which keeps it shown as selected below.
                    items.get(0).setDeSelected(false);
                }
                else {
                    // The other rows restore the purple icon and enabled cards; without this, a
                    // recycled holder that last showed position 0 would stay disabled.
                    selectedIcon.setBackgroundColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
                    horizontalImageCard.setClickable(true);
                    horizontalImageCard.setEnabled(true);
                    selectedCard.setClickable(true);
                    selectedCard.setEnabled(true);
                }
                // Exactly one of the two markers is visible, chosen by the item's deselected flag.
                if (!items.get(position).getDeSelected()) {
                    selectedIcon.setVisibility(View.VISIBLE);
                    deselectedIcon.setVisibility(View.GONE);
                } else {
                    selectedIcon.setVisibility(View.GONE);
                    deselectedIcon.setVisibility(View.VISIBLE);
                }
                selectedCard.setOnClickListener(new RecoWidgetSelectListener(this,items,position));
                // The add icon is hidden only on the last item; with 3 items, positions 0 and 1
                // show it and position 2 does not.
                if (position + 1 == items.size()) {
                    addIcon.setVisibility(View.GONE);
                }
                else {
                    addIcon.setVisibility(View.VISIBLE);
                }
                horizontalImageCard.setOnClickListener(new RecoItemClickListener3(this,items,position));
            }
            else {
                // A null entry collapses the whole row instead of binding it.
                productViewHolder.horizontalMainView.setVisibility(View.GONE);
            }

        }else if (layoutType== 2){
            if (items.get(position) != null) {
                View verticalMainView = productViewHolder.verticalMainView,bottomLine=productViewHolder.bottomLine, bottomDashLines =productViewHolder.bottomDashLines,deselectedIcon = productViewHolder.deselectedIcon,
                        verticalSelectCard = productViewHolder.verticalSelectCard,verticalProductImageCard = productViewHolder.verticalProductImageCard;
                ImageView selectedIcon = productViewHolder.selectedIcon;
                ImageView verticalProductImage = productViewHolder.verticalProductImage;
                TextView productPrice = productViewHolder.productPrice,avgRating=productViewHolder.avgRating,productName=productViewHolder.productName;
                verticalMainView.setVisibility(View.VISIBLE);
                // The currency symbol comes from the rupee_symbol string resource and is prefixed
                // to both prices.
                String rupee = PurplleApplication.T.getString(R.string.rupee_symbol);

                if (items.get(position).getPrimaryImageUrl() != null && !items.get(position).getPrimaryImageUrl().trim().isEmpty()) {
                    Glide.with(context)
                            .load(StringUtils2.buildImageUrl(context,items.get(position).getPrimaryImageUrl()))
                            .placeholder(R.color.placeholder_color).error(R.drawable.blush_purplle_image_placeholder)
                            .into(verticalProductImage);
                } else {
                    Glide.with(context).clear(verticalProductImage);
                }

                // A blank or null name is set to empty text so a recycled row does not keep the
                // previous name.
                if (items.get(position).getName() != null && !items.get(position).getName().trim().isEmpty())
                    productName.setText(items.get(position).getName());
                else
                    productName.setText("");

                // The rating is hidden when it is null, blank or exactly "0". For a null value the
                // first part is already true, so equalsIgnoreCase is never reached. A value of
                // "4.2 " is shown trimmed as "4.2".
                if (!(items.get(position).getAvgRating() != null && !items.get(position).getAvgRating().trim().isEmpty())
                        || items.get(position).getAvgRating().equalsIgnoreCase("0")) {
                    avgRating.setVisibility(View.GONE);
                }
                else {
                    avgRating.setText(items.get(position).getAvgRating().trim());
                    avgRating.setVisibility(View.VISIBLE);
                }

                // our price
                if (items.get(position).getOfferPrice() != null && !items.get(position).getOfferPrice().trim().isEmpty()) {
                    TextView ourPrice = productViewHolder.ourPrice;
                    ourPrice.setText(rupee + "" + items.get(position).getOfferPrice());
                } else {
                    productViewHolder.ourPrice.setText("");
                }

                // The struck-through list price appears only when both prices are non-blank, they
                // differ, and the list price is not "0". For price "499" and offer "399" both are
                // shown. With equal prices, or a missing offer, it is hidden. The strike flag is
                // only ever added; hiding the view covers the other cases.
                if ((items.get(position).getPrice() != null && (!items.get(position).getPrice().trim().isEmpty() && (items.get(position).getOfferPrice() != null && !items.get(position).getOfferPrice().trim().isEmpty())
                        && !items.get(position).getPrice().equalsIgnoreCase(items.get(position).getOfferPrice()))) && !items.get(position).getPrice().equalsIgnoreCase("0")) {
                    productPrice.setVisibility(View.VISIBLE);
                    productPrice.setText(rupee + "" + items.get(position).getPrice());
                    productPrice.setPaintFlags(productPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }else
                    productPrice.setVisibility(View.GONE);

                // Defaults for a middle row are applied first and then overridden for the first or
                // last position. Recycled holders need this full reset.
                productName.setTextColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
                bottomDashLines.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
                productViewHolder.topDashLines.setVisibility(View.VISIBLE);
                verticalProductImageCard.setClickable(true);
                verticalProductImageCard.setEnabled(true);
                productName.setClickable(true);
                productName.setEnabled(true);
                verticalSelectCard.setClickable(true);
                verticalSelectCard.setEnabled(true);
                selectedIcon.setBackgroundColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
                // The first row has no top connector, black name text and no rating, is disabled
                // for clicks and is forced to show the grey selected icon without reading its
                // deselected flag.
                if (position == 0) {
                    productViewHolder.topDashLines.setVisibility(View.GONE);
                    productName.setTextColor(ContextCompat.getColor(context, R.color.black));
                    avgRating.setVisibility(View.GONE);
                    verticalProductImageCard.setClickable(false);
                    verticalProductImageCard.setEnabled(false);
                    productName.setClickable(false);
                    productName.setEnabled(false);
                    verticalSelectCard.setClickable(false);
                    verticalSelectCard.setEnabled(false);
                    selectedIcon.setVisibility(View.VISIBLE);
                    deselectedIcon.setVisibility(View.GONE);
                    selectedIcon.setBackgroundColor(ContextCompat.getColor(context, R.color.blush_light_grey));
                }else if((position + 1) == getItemCount()){
                    bottomDashLines.setVisibility(View.GONE);
                    bottomLine.setVisibility(View.GONE);
                }
                // Skipped at position 0 because that row's icons were already fixed above.
                if(position!=0) {
                    if (!items.get(position).getDeSelected()) {
                        selectedIcon.setVisibility(View.VISIBLE);
                        deselectedIcon.setVisibility(View.GONE);
                    } else {
                        selectedIcon.setVisibility(View.GONE);
                        deselectedIcon.setVisibility(View.VISIBLE);
                    }
                }
                // The select card, the image card and the name each get their own listener built
                // from this adapter, the shared list and the bound position.
                verticalSelectCard.setOnClickListener(new RecoItemSelectListener(this,items,position));

                verticalProductImageCard.setOnClickListener(new RecoItemClickListener(this,items,position));

                productName.setOnClickListener(new RecoItemClickListener2(this,items,position));

            }
            else {
                productViewHolder.verticalMainView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the horizontal layout; any other type inflates the vertical one.
        if(layoutType==1)
            return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.ftb_horizontal_product_view, parent, false));
        else
            return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.ftb_vertical_product_view, parent, false));

    }

    /**
     * Sends widget_click with the item's id, position, stock status, price, offer price (twice),
     * category and brand. It then opens ProductDetailActivity with the item type "product", the id
     * and the name as extras. The extra keys come from string resources, so the receiving screen
     * must read the same keys.
     */
    public final void openProductDetail(RecoWidgetItem productDetail, int position) {
        ProductDetails2 productDetails= AnalyticsTracker.newDetailedItemEvent(productDetail.getId(), "product_detail", sourcePage, "", position,
                PurplleApplication.T.getString(R.string.fbt), productDetail.getxId(), productDetail.getStockStatus(), productDetail.getPrice(),
                productDetail.getOfferPrice(), productDetail.getOfferPrice(), PurplleApplication.T.getString(R.string.product_view),
                PurplleApplication.T.getString(R.string.default_str), 1, PurplleApplication.T.getString(R.string.page),PurplleApplication.T.getString(R.string.page),
                null,productDetail.getCategoryId(),productDetail.getCategoryName(),productDetail.getBrandId(),productDetail.getBrandName());
        EventDataBuilder.trackEvent(PurplleApplication.T, "widget_click", productDetails);

        Intent productDetails2 = new Intent(context, ProductDetailActivity.class);
        productDetails2.putExtra(PurplleApplication.T.getString(R.string.item_type), "product");
        productDetails2.putExtra(PurplleApplication.T.getString(R.string.item_id), productDetail.getId());
        productDetails2.putExtra(PurplleApplication.T.getString(R.string.title), productDetail.getName());
        context.startActivity(productDetails2);
    }

}
