/*
 * Shows the sellers of one product as selectable cards on the multiple sellers screen. Each bind
 * fills in the seller name, fulfilment badge, prices, special price, cash on delivery and delivery
 * time. It draws the card as checked when its seller id matches selectedSellerId. The checked card
 * also reports itself to the host activity and sets the activity's add-to-cart button text by
 * whether that seller is in the cart. Each card click goes to a new seller click listener holding
 * the adapter, position, seller and seller id.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.FontUtils;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.MultipleSellersActivity;
import com.zalvilix.purplle.model.sellers.Seller;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import java.util.List;

public final class SellerListAdapter extends RecyclerView.Adapter {
    public final MultipleSellersActivity activity;
    public final List<Seller> sellers;
    /**
     * The rupee symbol and both radio labels are read once in the constructor and reused on every
     * bind. The labels are the texts shown in the radio TextView for checked and unchecked cards.
     */
    public final String rupeeSymbol;
    public final String checkedLabel;
    public final String uncheckedLabel;
    /**
     * Starts at -1 and is set during binds to the position of an in-cart seller. Each row's view
     * tag stores its value at bind time.
     */
    public int selectedPosition = -1;
    /**
     * Receives onItemClick for the matching seller on every bind of that seller's row. It is kept
     * apart from activity, which supplies strings, resources and the add-to-cart view.
     */
    public final MultipleSellersActivity host;
    /**
     * Compared after trimming and ignoring case against each seller id. When it is null, no card
     * is drawn as checked.
     */
    public String selectedSellerId;

    public SellerListAdapter(MultipleSellersActivity activity, List sellers, MultipleSellersActivity host, String selectedSellerId) {
        this.activity = activity;
        // The list is held by reference, so the item count follows the caller's list.
        this.sellers = sellers;
        this.host = host;
        this.selectedSellerId = selectedSellerId;
        rupeeSymbol = activity.getString(R.string.rupee_symbol);
        uncheckedLabel = activity.getString(R.string.circular_unchecked_box);
        checkedLabel = activity.getString(R.string.radio_active_icon_id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because the RecyclerView attaches it itself.
        // All child views are looked up once here and cached on the holder.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.multi_seller_blush_item, parent, false);
        SellerViewHolder holder = new SellerViewHolder(rootView);
        holder.itemLayout = rootView.findViewById(R.id.seller_item_cl);
        holder.radioButton = rootView.findViewById(R.id.seller_radio_btn_tv);
        holder.sellerNameView = rootView.findViewById(R.id.seller_name_tv);
        holder.fulfilledIcon = rootView.findViewById(R.id.purplle_fulfilled_iv);
        holder.fulfilledTncView = rootView.findViewById(R.id.purplle_fulfilled_tnc_tv);
        holder.priceView = rootView.findViewById(R.id.seller_item_price_tv);
        holder.mrpView = rootView.findViewById(R.id.item_mrp_tv);
        holder.discountView = rootView.findViewById(R.id.item_discount_tv);
        holder.codView = rootView.findViewById(R.id.cod_available_tv);
        holder.deliveryView = rootView.findViewById(R.id.std_delivery_tv);
        holder.specialPriceView = rootView.findViewById(R.id.seller_special_price_tv);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SellerViewHolder cHolder = (SellerViewHolder) holder;
        // The holder's adapter position, not the position argument, indexes the sellers list and
        // is passed to the host and the click listener.
        int pos = cHolder.getAdapterPosition();
        ConstraintLayout itemLayout = cHolder.itemLayout;
        TextView radioButton = cHolder.radioButton;
        TextView sellerNameView = cHolder.sellerNameView;
        ImageView fulfilledIcon = cHolder.fulfilledIcon;
        TextView fulfilledTncView = cHolder.fulfilledTncView;
        TextView priceView = cHolder.priceView;
        TextView mrpView = cHolder.mrpView;
        TextView discountView = cHolder.discountView;
        TextView codView = cHolder.codView;
        TextView deliveryView = cHolder.deliveryView;
        TextView specialPriceView = cHolder.specialPriceView;
        Seller seller = sellers.get(pos);
        // A null seller entry returns before any view is updated.
        if (seller == null)
            return;

        String sellerName = seller.getSellerName();
        if (sellerName != null && !sellerName.trim().isEmpty()) {
            sellerNameView.setVisibility(View.VISIBLE);
            String soldByText = activity.getString(R.string.sold_by);
            // For example, a 6-character sold-by text and a 5-character name make 12 characters.
            // Span 0–6 is grey, and span 6–12 covers the space and name in dark text.
            SpannableString stringBuilder = new SpannableString(soldByText + " " + sellerName);
            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.ash_gray)), 0, soldByText.length(), 0);
            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.product_name_lite_black_color)), soldByText.length(), soldByText.length() + sellerName.length() + 1, 0);
            sellerNameView.setText(stringBuilder);
            sellerNameView.setOnClickListener(new SellerNameClickListener(this, seller));
        } else {
            sellerNameView.setVisibility(View.GONE);
        }
        // Only the value 1 counts as fulfilled. The fulfilled terms text then gets its own click
        // listener.
        if (seller.getIsPurplleFullfilled() == 1) {
            fulfilledIcon.setVisibility(View.VISIBLE);
            fulfilledTncView.setVisibility(View.VISIBLE);
            fulfilledTncView.setOnClickListener(new SellerTncClickListener(this, seller));
        } else {
            fulfilledIcon.setVisibility(View.GONE);
            fulfilledTncView.setVisibility(View.GONE);
        }

        // getOurPrice is shown as the selling price and getPrice as the struck-through price.
        // Strings that are equal ignoring case mean no markdown, so both the discount and struck
        // price are hidden.
        String mrp = seller.getOurPrice();
        String ogPrice = seller.getPrice();
        // The discount gets the off-percent suffix unless its text form is exactly 0. For example,
        // 15 gets the suffix and 0 becomes empty.
        String discountText = String.valueOf(seller.getTotalDiscount());
        if (!discountText.equalsIgnoreCase("0"))
            discountText = discountText + activity.getString(R.string.off_with_percent_symbol);
        else discountText = "";
        if (mrp.equalsIgnoreCase(ogPrice)) {
            priceView.setText(new SpannableString(rupeeSymbol + ogPrice));
            discountView.setVisibility(View.GONE);
            mrpView.setVisibility(View.GONE);
        } else {
            priceView.setText(new SpannableString(rupeeSymbol + mrp));
            SpannableString strikeThroughText = new SpannableString(rupeeSymbol + ogPrice);
            // The strike spans the whole text, covering both the symbol and the price.
            strikeThroughText.setSpan(new StrikethroughSpan(), 0, rupeeSymbol.length() + ogPrice.length(), 0);
            mrpView.setText(strikeThroughText);
            mrpView.setVisibility(View.VISIBLE);
            discountView.setVisibility(View.VISIBLE);
            discountView.setText(discountText);
        }
        // Only a positive offer discount shows the special price. Only the label gets the label
        // typeface, and the rupee symbol and offer price follow with a space on each side.
        if (seller.getOfferDiscount() > 0) {
            specialPriceView.setVisibility(View.VISIBLE);
            String specialPriceText = activity.getString(R.string.special_price_label);
            String specialPrice = seller.getOfferPrice();
            SpannableString spannableString = new SpannableString(specialPriceText + " " + rupeeSymbol + " " + specialPrice);
            PurplleTypefaceSpan span = new PurplleTypefaceSpan(FontUtils.getLabelTypeface(PurplleApplication.T));
            spannableString.setSpan(span, 0, specialPriceText.length(), 0);
            specialPriceView.setText(spannableString);
        } else {
            specialPriceView.setVisibility(View.GONE);
        }
        if (seller.getIsCodAvailable() == 1) {
            String cod = activity.getString(R.string.cod).toUpperCase();
            String codText = activity.getString(R.string.cod_available);
            SpannableString spannableString = new SpannableString(codText);
            PurplleTypefaceSpan span = new PurplleTypefaceSpan(FontUtils.getHighlightTypeface(PurplleApplication.T));
            // Only the first cod.length() characters of the availability text get the highlight
            // typeface. For example, a 3-letter cod string highlights characters 0–3.
            spannableString.setSpan(span, 0, cod.length(), 0);
            codView.setText(spannableString);
            codView.setVisibility(View.VISIBLE);
        } else {
            codView.setVisibility(View.GONE);
        }
        String deliveryTime = seller.getDeliveryTime();
        if (deliveryTime != null && !deliveryTime.trim().isEmpty()) {
            deliveryView.setVisibility(View.VISIBLE);
            deliveryView.setText(deliveryTime);
        } else {
            deliveryView.setVisibility(View.GONE);
        }

        boolean isInCart = seller.getIsInCart() == 1;
        String sellerId = seller.getSellerId();
        // A match checks this card and tells the host about the seller with a null view on each
        // bind of the row.
        if (selectedSellerId != null && selectedSellerId.trim().equalsIgnoreCase(sellerId)) {
            host.onItemClick(null, pos, seller);
            radioButton.setText(checkedLabel);
            float cornerRadius = activity.getResources().getDimension(R.dimen._18dp);
            int strokeColor = ContextCompat.getColor(activity, R.color.primary_purple_color_revamp);
            float strokeBorderWidth = activity.getResources().getDimension(R.dimen._1dp);
            Drawable gradientDrawable = KeyboardUtils.createBorderDrawable(cornerRadius, strokeBorderWidth, strokeColor);
            itemLayout.setBackground(gradientDrawable);
            // Button text follows the checked seller only: go-to-cart when that seller is in the
            // cart, and add-to-cart otherwise.
            if (isInCart)
                activity.addToCartTextView.setText(activity.getString(R.string.go_to_cart_small));
            else
                activity.addToCartTextView.setText(activity.getString(R.string.Addtocart_lower));
        } else {
            radioButton.setText(uncheckedLabel);
            // Unchecked cards share the checked cards' 18dp radius and 1dp stroke and differ only
            // in stroke colour.
            float cornerRadius = activity.getResources().getDimension(R.dimen._18dp);
            int strokeColor = ContextCompat.getColor(activity, R.color.light_greyish);
            float strokeBorderWidth = activity.getResources().getDimension(R.dimen._1dp);
            Drawable gradientDrawable = KeyboardUtils.createBorderDrawable(cornerRadius, strokeBorderWidth, strokeColor);
            itemLayout.setBackground(gradientDrawable);
        }
        // This tracks the in-cart seller whether or not it is checked. If several are in the cart,
        // the last one bound wins.
        if (isInCart)
            selectedPosition = pos;
        // The tag is the adapter-wide selectedPosition at bind time, not this row's own position.
        cHolder.itemView.setTag(selectedPosition);
        // A new listener is made on each bind so it carries this row's current position, seller
        // and id.
        cHolder.itemView.setOnClickListener(new SellerClickListener(this, pos, seller, sellerId));
    }

    @Override
    public int getItemCount() {
        return sellers.size();
    }

    /**
     * Plain holder whose view fields are filled in by onCreateViewHolder rather than by its
     * constructor.
     */
    public final class SellerViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout itemLayout;
        public TextView radioButton;
        public TextView sellerNameView;
        public ImageView fulfilledIcon;
        public TextView fulfilledTncView;
        public TextView priceView;
        public TextView mrpView;
        public TextView discountView;
        public TextView codView;
        public TextView deliveryView;
        public TextView specialPriceView;

        public SellerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
