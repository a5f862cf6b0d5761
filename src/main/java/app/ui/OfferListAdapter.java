/*
 * RecyclerView adapter that shows offer rows in one of two modes, chosen by type. With type 9,
 * rows come from the offer widget and use the product offer layout, whose text ends in bold T&C
 * and button links. Otherwise, rows come from the offers list and use the cart layout, which adds
 * an icon, a divider and an applied or view-products state. Both paths build a spannable
 * description and pass it to bindText. There, inline link taps are enabled, or, when a target name
 * is set, the whole row navigates through DeepLinkNavigator. Item count, inflation and binding all
 * branch on the same type value.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.model.ItemDetail.OfferWidget;
import com.zalvilix.purplle.model.ItemDetail.PDOffers;

import java.util.ArrayList;

import app.helpers.DeepLinkNavigator;

public final class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.OfferViewHolder> {

    public final Context context;
    /**
     * Set only by the list constructor and read only when type is not 9.
     */
    public ArrayList<PDOffers> offers;
    /**
     * Set only by the widget constructor and read only when type is 9.
     */
    public OfferWidget offerWidget;
    public final String sourceTag;
    public final LayoutInflater inflater;
    // 9 binds the offers of the offer widget, any other value binds the offer list
    public int type = -1;
    public String title;

    /**
     * Stores the widget and the given type; only a type of 9 makes the adapter read its rows from
     * the widget.
     */
    public OfferListAdapter(ShopBagActivity context, OfferWidget offerWidget, String sourceTag, int type) {
        this.offerWidget = offerWidget;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sourceTag = sourceTag;
        this.type = type;
    }

    /**
     * The type keeps its default of -1 here, so every row uses the cart offer layout and the
     * offers list.
     */
    public OfferListAdapter(Context context, ArrayList<PDOffers> pdOffersArray, String sourceTag, String title) {
        this.offers = pdOffersArray;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sourceTag = sourceTag;
        this.title = title;
    }

    @NonNull
    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (type == 9) {
            view = inflater.inflate(R.layout.product_new_offers_item_cart, parent, false);
        } else {
            view = inflater.inflate(R.layout.cart_offer_item, parent, false);
        }

        OfferViewHolder viewHolder = new OfferViewHolder(view);
        viewHolder.text = view.findViewById(R.id.new_offer_text);
        // The product offer layout only gets its text view looked up; icon, divider, viewProducts
        // and offerApplied stay null, and bindProdOffer never reads them.
        if (type != 9) {
            viewHolder.icon = view.findViewById(R.id.new_offer_icon);
            viewHolder.divider = view.findViewById(R.id.divider);
            viewHolder.viewProducts = view.findViewById(R.id.view_products);
            viewHolder.offerApplied = view.findViewById(R.id.offer_applied);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OfferViewHolder viewHolder, int position) {
        // Binds the widget offer at this position; when the widget is collapsed, getItemCount is
        // 1, so only index 0 is ever bound.
        if (type == 9) {
            // This is only for prod offer
            bindProdOffer(viewHolder, offerWidget.getOffersArrayList().get(position));
            return;
        }
        final PDOffers offers = this.offers.get(position);
        // The last row hides its divider but keeps the space; for example, with 3 offers, position
        // 2 gets INVISIBLE rather than GONE.
        if (position == this.offers.size() - 1) {
            viewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        // An applied offer shows the applied badge, an offer without a usable deep link shows
        // neither control, and any other offer shows the button, with custom text when provided.
        if (offers.isOfferApplied()) {
            viewHolder.viewProducts.setVisibility(View.GONE);
            viewHolder.offerApplied.setVisibility(View.VISIBLE);
        } else if (offers.getButtonDeepLink() == null || offers.getButtonDeepLink().trim().isEmpty()) {
            viewHolder.viewProducts.setVisibility(View.GONE);
            viewHolder.offerApplied.setVisibility(View.GONE);
        } else {
            if (offers.getButtonText() != null && !offers.getButtonText().trim().isEmpty()) {
                viewHolder.viewProducts.setText(offers.getButtonText());
            }
            viewHolder.viewProducts.setVisibility(View.VISIBLE);
            viewHolder.offerApplied.setVisibility(View.GONE);
            // A new listener is attached on each bind, so it carries this row's offer and
            // position.
            viewHolder.viewProducts.setOnClickListener(new OfferClickListener(this, offers, viewHolder, position));
        }

        // The description is parsed as HTML, and a trailing space separates it from the T&C label
        // that may follow.
        SpannableString text = new SpannableString(Html.fromHtml(offers.getOfferDescription()));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        builder.append(" ");

        String tncLink = offers.getTncText();
        if (tncLink != null && !tncLink.isEmpty()) {
            HtmlClickableSpan tncSpan = new HtmlClickableSpan(this, tncLink);
            SpannableString tncSpannable = new SpannableString(context.getString(R.string.tnc_text));
            StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            tncSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), 0, tncSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tncSpannable.setSpan(boldSpan, 0, tncSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The whole label is coloured black, made bold and made clickable through
            // HtmlClickableSpan, which opens the T&C link.
            tncSpannable.setSpan(tncSpan, 0, tncSpannable.length(), 0);
            builder.append(tncSpannable);
        }
        // The elite icon takes priority over the applied one; for example, an elite offer that is
        // also applied still gets the elite icon.
        if (offers.getIsElite() == 1) {
            Glide.with(context)
                    .load(R.drawable.elite_one)
                    .into(viewHolder.icon);
        } else if (offers.isOfferApplied()) {
            Glide.with(context)
                    .load(R.drawable.ic_offers_view_green)
                    .into(viewHolder.icon);
        } else {
            Glide.with(context)
                    .load(R.drawable.ic_offers_view_pink)
                    .into(viewHolder.icon);
        }
        bindText(viewHolder, builder, offers.getTargetName());
    }

    /**
     * Builds the description, a space, a bold T&C link when T&C text exists, and a bold
     * button-text link when button text exists; " / " is inserted only when both links are
     * present.
     */
    private void bindProdOffer(OfferViewHolder viewHolder, PDOffers offers) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString text = new SpannableString(Html.fromHtml(offers.getOfferDescription()));
        builder.append(text).append(" ");

        SpannableString tncSpannable = null;

        String tncLink = offers.getTncText();
        if (tncLink != null && !tncLink.isEmpty()) {
            TermsClickableSpan2 tncSpan = new TermsClickableSpan2(this, tncLink);
            tncSpannable = new SpannableString(context.getString(R.string.tnc_text));
            tncSpannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tncSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tncSpannable.setSpan(tncSpan, 0, tncSpannable.length(), 0);
            builder.append(tncSpannable);
        }
        String deeplink2Text = offers.getButtonText();
        if (deeplink2Text != null && !deeplink2Text.isEmpty()) {
            String deeplink2Url = offers.getButtonDeepLink();
            DeeplinkClickableSpan dl2Span = new DeeplinkClickableSpan(this, deeplink2Url, deeplink2Text);
            // The separator depends on whether the T&C label was appended, which is why
            // tncSpannable is kept outside the earlier block.
            if (tncSpannable != null) builder.append(" / ");
            SpannableString dl2Spannable = new SpannableString(deeplink2Text);
            dl2Spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, dl2Spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dl2Spannable.setSpan(dl2Span, 0, dl2Spannable.length(), 0);
            builder.append(dl2Spannable);
        }
        bindText(viewHolder, builder, offers.getTargetName());
    }

    public void bindText(OfferViewHolder vh, SpannableStringBuilder text, final String targetName) {
        vh.text.setText(text, TextView.BufferType.SPANNABLE);
        vh.text.setMovementMethod(LinkMovementMethod.getInstance());

        // A target makes the whole item open it instead of the inline links
        if (targetName != null && !targetName.isEmpty()) {
            // Without a movement method, the clickable spans stop responding, so only the row
            // listener reacts to taps.
            vh.text.setMovementMethod(null);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeepLinkNavigator.navigate(context, targetName);
                }
            });
        } else {
            vh.text.setMovementMethod(LinkMovementMethod.getInstance());
            // Clearing the row listener keeps a recycled view from navigating to a target left
            // over from its previous binding.
            vh.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // In widget mode, the full offer count is shown only when the widget exists and
        // isAllVisible is true; otherwise a single collapsed row is shown.
        if (type == 9) {
            if (offerWidget != null && offerWidget.isAllVisible()) {
                return offerWidget.getOffersArrayList().size();
            } else {
                return 1;
            }
        }
        return offers.size();
    }

    /**
     * Its views are assigned in onCreateViewHolder rather than in the constructor, and in type 9
     * only text is set.
     */
    public final class OfferViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView text;
        public LinearLayout offerApplied;
        public LinearLayout divider;
        public TextView viewProducts;

        public OfferViewHolder(final View view) {
            super(view);
        }
    }
}
