/*
 * Binds gift products into a horizontal RecyclerView in the shopping bag. Each bind sizes the card
 * from the screen width and shows or hides the separator. It then fills the image, a name with a
 * styled brand prefix, a struck-through price and optional sub-text. The button area takes one of
 * three looks from the single ButtonDetails: gift added, gift unlocked with confetti and a click
 * handler, or locked. Because those details apply to the whole list, every card shows the same
 * state.
 */
package app.ui;

import android.graphics.Paint;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.model.ButtonDetails;
import com.zalvilix.purplle.model.stickyupsell.UpsellProductDetail;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.helpers.StringUtils2;
import app.core2.FontUtils;

import java.util.List;

/**
 * Adapter for the Upsell gifts RecyclerView.
 * Will hold the Gift items which will carousel horizontally
 */
public final class UpsellGiftAdapter extends RecyclerView.Adapter<UpsellGiftAdapter.GiftViewHolder> {

    public final List<UpsellProductDetail> products;
    public final ShopBagActivity activity;
    /**
     * Read once at construction and reused for every bind.
     */
    public final double screenWidth;
    /**
     * Shared by all cards; when it is null, the button area is hidden on each card.
     */
    public final ButtonDetails giftButtonDetails;
    public final ShopBagActivity shopBagActivity;

    /**
     * Constructor for the Gift Adapter.
     *
     * @param activity          Activity context.
     * @param giftProducts      List of the gift products.
     * @param giftButtonDetails Details like button text, etc.
     * @param shopBagActivity   The main ShopBagActivity instance.
     */
    public UpsellGiftAdapter(ShopBagActivity activity,
                             List<UpsellProductDetail> giftProducts,
                             ButtonDetails giftButtonDetails,
                             ShopBagActivity shopBagActivity) {
        this.products = giftProducts;
        this.activity = activity;
        this.giftButtonDetails = giftButtonDetails;
        this.shopBagActivity = shopBagActivity;
        screenWidth = KeyboardUtils.getScreenWidth();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        // The width is set on every bind because holders are recycled and the list size decides
        // the width. For example, a 1080 px screen gives (int)(1080 / 1.1) = 981 px, about 91%,
        // which leaves room for the next card's edge.
        if (products.size() == 1) {
            // If only 1 item, it takes full width.
            holder.itemView.getLayoutParams().width = (int) screenWidth;
        } else {
            // Otherwise, it takes 90% width to show part of the next item (peeking effect).
            holder.itemView.getLayoutParams().width = (int) (screenWidth / 1.1);
        }

        // Hide separator on the last item.
        if (position == products.size() - 1) {
            holder.separator.setVisibility(View.GONE);
        } else {
            holder.separator.setVisibility(View.VISIBLE);
        }

        UpsellProductDetail product = products.get(position);
        // A null entry still gets its width and separator set, but nothing else is bound for it.
        if (product == null) {
            return;
        }

        // Load image with Glide.
        if (product.getImages() != null && product.getImages().size() > 0) {
            String imageUrl = product.getImages().get(0).getThumbImage();
            Glide.with(holder.productImage)
                    .load(imageUrl)
                    .placeholder(R.drawable.blush_purplle_image_placeholder)
                    .error(R.drawable.blush_purplle_image_placeholder).
                    into(holder.productImage);
        }

        String name = product.getName();
        // The brand is styled only when the name starts with the exact brand string, case
        // included. For the name "Brand X Lip Tint" and the brand "Brand X", characters 0 to 7 get
        // the FontUtils typeface. A brand that appears later in the name, or in a different case,
        // leaves the name plain.
        SpannableString span = new SpannableString(name);
        if (product.getBrandName() != null && !product.getBrandName().trim().isEmpty()) {
            if (span.toString().startsWith(product.getBrandName())) {
                span.setSpan(new PurplleTypefaceSpan(FontUtils.getTypeface(PurplleApplication.instance)), 0,
                        product.getBrandName().length(), 0);
            }
        }

        holder.productName.setText(span);

        // A flag value of 1 shows the rupee symbol, a space and getOurPrice, crossed out.
        // STRIKE_THRU_TEXT_FLAG is OR-ed onto the existing paint flags so they are kept.
        if (product.showProductMrp() == 1) {
            String mrpText = PurplleApplication.instance.getString(R.string.rupee_symbol) + " " + product.getOurPrice();
            holder.mrpText.setText(mrpText);
            holder.mrpText.setPaintFlags(holder.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mrpText.setVisibility(View.VISIBLE);
        } else {
            holder.mrpText.setVisibility(View.GONE);
        }

        // More options text.
        if (product.getMoreOptions() != null && product.getMoreOptions().getText() != null
                && !product.getMoreOptions().getText().trim().isEmpty()) {
            holder.moreOptionsText.setVisibility(View.VISIBLE);
            holder.moreOptionsText.setText(product.getMoreOptions().getText());
        } else {
            holder.moreOptionsText.setVisibility(View.GONE);
        }

        // isChooseGiftUnlocked is compared as an int: 2 and 1 select the first two states, and any
        // other value is treated as locked.
        if (giftButtonDetails != null) {
            // 1. Gift already added state ("Gift Added" text).
            if (giftButtonDetails.isChooseGiftUnlocked() == 2) {
                holder.chooseGiftCard.setStrokeColor(ContextCompat.getColor(activity, R.color.transparent));
                holder.giftAddedButton.setVisibility(View.VISIBLE);
                holder.chooseGiftButton.setVisibility(View.GONE);
                holder.lockedGiftButton.setVisibility(View.GONE);
                holder.confettiView.setVisibility(View.GONE);
                holder.giftAddedText.setText(giftButtonDetails.getGiftAddedButtonText());

            }
            // 2. Gift is Unlocked (Purple card, click listener for gift selection).
            else if (giftButtonDetails.isChooseGiftUnlocked() == 1) {
                holder.chooseGiftCard.setStrokeColor(ContextCompat.getColor(activity, R.color.primary_purple_color_revamp));

                holder.chooseGiftButton.setVisibility(View.VISIBLE);
                holder.lockedGiftButton.setVisibility(View.GONE);
                holder.giftAddedButton.setVisibility(View.GONE);

                holder.confettiView.setVisibility(View.VISIBLE);
                // The confetti plays again each time this card is bound in the unlocked state, for
                // example when it scrolls back into view.
                holder.confettiView.playAnimation();
                holder.chooseGiftText.setText(giftButtonDetails.getChooseGiftButtonText());

                // DisableClickListener receives this adapter and the holder.
                holder.chooseGiftCard.setOnClickListener(new DisableClickListener(this, holder));
            }
            // 3. Gift is Locked (Grey card).
            else {
                holder.chooseGiftCard.setStrokeColor(ContextCompat.getColor(activity, R.color.blush_light_grey));
                holder.chooseGiftButton.setVisibility(View.GONE);
                holder.giftAddedButton.setVisibility(View.GONE);
                holder.confettiView.setVisibility(View.GONE);
                holder.lockedGiftButton.setVisibility(View.VISIBLE);

                // The locked text is replaced only when the details provide one; otherwise the
                // text already in the view stays.
                if (giftButtonDetails.getChooseGiftButtonText() != null) {
                    holder.lockedGiftText.setText(giftButtonDetails.getChooseGiftButtonText());
                }
            }
        } else {
            // If no button details, hide the button.
            holder.chooseGiftCard.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public @NonNull GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upsell_gift_detail_item, parent, false);
        return new GiftViewHolder(view);
    }

    /**
     * ViewHolder for the individual Gift items in the RecyclerView.
     */
    public static final class GiftViewHolder extends RecyclerView.ViewHolder {
        public final ImageView productImage; // Product thumbnail.
        public final TextView productName; // Product title.
        public final TextView mrpText; // Product price.
        public final TextView moreOptionsText; // Optional description/sub-text.
        public final TextView lockedGiftText; // Text for the locked state button.
        public final ConstraintLayout lockedGiftButton; // Button container for the locked state.
        public final TextView chooseGiftText; // Text for the unlocked/add state button.
        public final LinearLayout chooseGiftButton; // Button container for the unlocked/add state.
        public final TextView giftAddedText; // Text for the added to cart state button.
        public final LinearLayout giftAddedButton; // Button container for the added to cart state.
        public final LottieAnimationView confettiView; // Animation view.
        public final MaterialCardView chooseGiftCard; // Parent card that controls the border color.
        public final View separator; // Line separator between items.

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.gift_iv);
            productName = itemView.findViewById(R.id.gift_prod_name_tv);
            mrpText = itemView.findViewById(R.id.gift_mrp);
            moreOptionsText = itemView.findViewById(R.id.more_option_tv);
            lockedGiftText = itemView.findViewById(R.id.locked_gift_tv);
            lockedGiftButton = itemView.findViewById(R.id.locked_gift_button);
            chooseGiftText = itemView.findViewById(R.id.choose_gift_tv);
            chooseGiftButton = itemView.findViewById(R.id.choose_gift_button);
            giftAddedText = itemView.findViewById(R.id.gift_added_tv);
            giftAddedButton = itemView.findViewById(R.id.gift_added_button);
            confettiView = itemView.findViewById(R.id.gift_button_confetti_lottie);
            chooseGiftCard = itemView.findViewById(R.id.upsell_choose_gift_button_layout);
            separator = itemView.findViewById(R.id.view_separator);
        }
    }
}
