/*
 * Lists a user's saved payment entries in a RecyclerView with four row kinds, chosen by each
 * item's view type: 1 is a section header, 2 a linked wallet, 3 a saved card and 4 a saved UPI id.
 * Each kind inflates its own layout, and the holder looks up only the views that kind uses. Delete
 * and delink buttons carry their row position as a view tag, and the holder's click handler reads
 * that tag back to pass the item to the listener. The items list and the listener are public
 * fields that must be set from outside before the list is shown or tapped.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.SavedPaymentActivity;
import com.zalvilix.purplle.activity.SavedPaymentItemListener;
import com.zalvilix.purplle.model.accountDetails.SavedPaymentListItem;
import com.zalvilix.purplle.model.wallet.StoredCard;
import com.zalvilix.purplle.model.wallet.WalletInfo;
import com.zalvilix.purplle.model.wallet.Widget;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class SavedPaymentAdapter extends RecyclerView.Adapter {
    /**
     * Receives delete and delink taps; it must be set before any such button is tapped, since
     * onClick calls it with no null check.
     */
    public SavedPaymentItemListener listener;
    /**
     * Must be set before the adapter is first queried, because getItemCount and getItemViewType
     * read it with no null check.
     */
    public ArrayList<SavedPaymentListItem> items;
    public final SavedPaymentActivity activity;
    /**
     * The brand icons are loaded once here and shared by every card row instead of being fetched
     * on each bind.
     */
    public final Drawable visaIcon;
    public final Drawable mastercardIcon;

    public SavedPaymentAdapter(SavedPaymentActivity activity) {
        super();
        this.activity = activity;
        visaIcon = ContextCompat.getDrawable(activity, R.drawable.visa);
        mastercardIcon = ContextCompat.getDrawable(activity, R.drawable.mastercard);
    }

    @Override
    public final int getItemViewType(int position) {
        // The item's own view type is returned as is, so each item must carry one of 1 to 4 for
        // onCreateViewHolder to build a row for it.
        return items.get(position).getViewType();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PaymentViewHolder viewHolder = (PaymentViewHolder) holder;
        // Switches on the holder's view type, which was set from the type of the item at this
        // position when the holder was created.
        switch (holder.getItemViewType()) {
            case 1:
                viewHolder.walletName.setText(items.get(position).getTitle());
                break;
            case 4:
                // Wallet and UPI rows fetch their item by getAdapterPosition, while header and
                // card rows use the bound position argument.
                SavedPaymentListItem upiBhim = items.get(viewHolder.getAdapterPosition());
                Widget upiInfo = upiBhim.getUpiInfo();
                viewHolder.upiName.setText(upiInfo.getUpi_id());
                // The tag stores this row's position, which PaymentViewHolder.onClick reads back
                // to find the item to hand to the listener.
                viewHolder.deleteUpiButton.setTag(viewHolder.getAdapterPosition());
                RequestCreator imgRequest = Picasso.get().load(upiInfo.getImage_url());
                // The placeholder color is shown until Picasso finishes loading the logo.
                imgRequest.placeholder(R.color.smokey_white);
                imgRequest.into(viewHolder.upiLogo, null);
                // The divider is hidden under the last entry of its group and shown otherwise;
                // both branches are needed because holders are recycled.
                if (upiInfo.isLast()) {
                    viewHolder.itemDivider.setVisibility(View.GONE);
                } else {
                    viewHolder.itemDivider.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                SavedPaymentListItem savedCard = items.get(position);
                StoredCard newCard = savedCard.getStoredCard();
                String cardBrand = newCard.getCardBrand();
                String filterText;
                // A card with no brand, or with a brand other than the two that have bundled icons
                // (matched in any letter case), shows no brand image.
                if (cardBrand == null || cardBrand.isEmpty()) {
                    viewHolder.cardImage.setVisibility(View.GONE);
                } else {
                    viewHolder.cardImage.setVisibility(View.VISIBLE);
                    if (cardBrand.equalsIgnoreCase("Visa")) {
                        viewHolder.cardImage.setImageDrawable(visaIcon);
                    } else if (cardBrand.equalsIgnoreCase("Mastercard")) {
                        viewHolder.cardImage.setImageDrawable(mastercardIcon);
                    } else {
                        viewHolder.cardImage.setVisibility(View.GONE);
                    }
                }
                String expiryMonth = newCard.getCardExpMonth();
                String yearOfExpiry = newCard.getCardExpYear();
                // The expiry label is followed by the month and the year joined with a slash, each
                // exactly as stored, with no padding or reformatting.
                filterText = activity.getString(R.string.expiry) + expiryMonth + "/" + yearOfExpiry;
                viewHolder.expiryText.setText(filterText);
                viewHolder.deleteButton.setTag(viewHolder.getAdapterPosition());

                String cardNumber = newCard.getCardNumber();
                // Keeps only the last seven characters of the card number. For example, a
                // 16-character number gives substring(9, 16). The number must have at least seven
                // characters, or substring throws.
                cardNumber = cardNumber.substring(cardNumber.length() - 7, cardNumber.length());
                filterText = newCard.getCardIssuer();
                // The issuer name is cut to its first 15 characters, so a 20-character issuer
                // keeps only characters 0 to 14. The row then reads as the issuer, a space and the
                // last seven characters of the card number.
                if (newCard.getCardIssuer().length() > 15) {
                    filterText = newCard.getCardIssuer().substring(0, 15);
                }
                viewHolder.cardNumber.setText(filterText + " " + cardNumber);
                if (newCard.isLast()) {
                    viewHolder.itemDivider.setVisibility(View.GONE);
                } else {
                    viewHolder.itemDivider.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                SavedPaymentListItem savedWallet = items.get(viewHolder.getAdapterPosition());
                WalletInfo walletInfo = savedWallet.getWalletInfo();
                viewHolder.walletName.setText(walletInfo.getName());
                viewHolder.delinkButton.setTag(viewHolder.getAdapterPosition());
                RequestCreator walletImageRequest = Picasso.get().load(walletInfo.getImage());
                walletImageRequest.placeholder(R.color.smokey_white);
                walletImageRequest.into(viewHolder.walletLogo, null);
                viewHolder.delinkButton.setTag(viewHolder.getAdapterPosition());
                if (walletInfo.isLast()) {
                    viewHolder.itemDivider.setVisibility(View.GONE);
                } else {
                    viewHolder.itemDivider.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case 1:
                // Each view type inflates its own layout, and the view type is passed to the
                // holder so it can look up only the matching views.
                v = LayoutInflater.from(activity).inflate(R.layout.saved_payment_header_layout, parent, false);
                return new PaymentViewHolder(v, viewType);
            case 2:
                v = LayoutInflater.from(activity).inflate(R.layout.wallet_delink_list_item, parent, false);
                return new PaymentViewHolder(v, viewType);
            case 3:
                v = LayoutInflater.from(activity).inflate(R.layout.saved_card_list_item, parent, false);
                return new PaymentViewHolder(v, viewType);
            case 4:
                v = LayoutInflater.from(activity).inflate(R.layout.saved_upi_bhim_list_item, parent, false);
                return new PaymentViewHolder(v, viewType);
        }
        return null;
    }


    /**
     * One holder type serves all four kinds, and the fields for the other kinds stay null. It is
     * an inner class so that onClick can reach the adapter's listener and items.
     */
    public final class PaymentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView walletName;
        public TextView delinkButton;
        public ImageView walletLogo;
        public View itemDivider;
        public TextView cardNumber;
        public ImageView cardImage;
        public TextView expiryText;
        public TextView deleteButton;
        public TextView deleteUpiButton;
        public TextView upiName;
        public ImageView upiLogo;

        public PaymentViewHolder(View view, int viewType) {
            super(view);
            switch (viewType) {
                case 2:
                    walletLogo = (ImageView) view.findViewById(R.id.wallet_logo);
                    walletName = (TextView) view.findViewById(R.id.wallet_name);
                    itemDivider = view.findViewById(R.id.item_divider);
                    delinkButton = (TextView) view.findViewById(R.id.delink_button);
                    // The holder itself listens on the action button, and the item it acts on
                    // comes from the tag set at bind time.
                    delinkButton.setOnClickListener(this);
                    break;
                case 4:
                    upiLogo = (ImageView) view.findViewById(R.id.upi_logo);
                    upiName = (TextView) view.findViewById(R.id.upi_name);
                    itemDivider = view.findViewById(R.id.item_divider);
                    deleteUpiButton = (TextView) view.findViewById(R.id.delete_upi_button);
                    deleteUpiButton.setOnClickListener(this);
                    break;
                case 3:
                    cardImage = (ImageView) view.findViewById(R.id.card_image);
                    cardNumber = (TextView) view.findViewById(R.id.card_number);
                    expiryText = (TextView) view.findViewById(R.id.expiry);
                    itemDivider = view.findViewById(R.id.item_divider);
                    deleteButton = (TextView) view.findViewById(R.id.delete_button);
                    deleteButton.setOnClickListener(this);
                    break;
                case 1:
                    // The header title is found with an id from the androidx media library's
                    // resources, not from the app's own R class.
                    walletName = (TextView) view.findViewById(androidx.media.R.id.title);
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            // The tag is unboxed to an int, so the item handed over is whichever one sits at that
            // index when the tap arrives.
            int position = (int) view.getTag();
            listener.onItemClick(view, position, items.get(position));
        }
    }
}
