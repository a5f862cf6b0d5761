/*
 * Binds elite membership plans into a RecyclerView in one of two modes, and the mode doubles as
 * every row's view type. Mode 1 shows three placeholder rows from a dummy layout and binds nothing
 * into them. Mode 2 shows one row per plan, with its texts, a recommended badge, a struck-through
 * price line with the discount, and click listeners. Binding a plan flagged as selected restyles
 * the header on the list activity and records that row's index. The holder reads viewMode when it
 * is created to decide whether to look up its views, so the mode must be set before holders of
 * that type are created.
 */
package app.ui;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.FontUtils;
import app.helpers.StringUtils2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ElitePageActivity;
import com.zalvilix.purplle.model.cart.EliteMembershipPlan;
import com.zalvilix.purplle.model.common.DataPricing;

import java.util.List;

public final class EliteMembershipAdapter extends RecyclerView.Adapter {

    /**
     * Used for strings, fonts, colours and inflation.
     */
    public final ElitePageActivity contextActivity;
    /**
     * Receives the header restyling when a selected plan is bound.
     */
    public final ElitePageActivity listActivity;
    public final ElitePageActivity pageActivity;
    public final String rupeeSymbol;
    /**
     * Index of the most recently bound plan whose isSelected is 1. It is only written during
     * binding.
     */
    public int selectedPosition;
    /**
     * When true, bound plan rows get a 15dp secondary text. It starts false.
     */
    public boolean largeText;
    public List<EliteMembershipPlan> plans;
    /**
     * 1 means placeholder rows and 2 means plan rows. getItemViewType returns this value for every
     * position.
     */
    public int viewMode;

    public EliteMembershipAdapter(ElitePageActivity contextActivity, ElitePageActivity listActivity, ElitePageActivity pageActivity) {
        this.largeText = false;
        this.plans = null;
        this.viewMode = 1;
        this.contextActivity = contextActivity;
        this.listActivity = listActivity;
        this.pageActivity = pageActivity;

        contextActivity.getString(R.string.unchecked_radio_button);
        contextActivity.getString(R.string.checked_icon_id);
        // Cached once and used to prefix the MRP in the price line.
        this.rupeeSymbol = contextActivity.getString(R.string.rupee_symbol);
        return;
    }

    @Override
    public final int getItemCount() {
        // In placeholder mode the count is a fixed three, whatever plans holds. In any other mode
        // plans must be non-null, since it starts out null.
        if (viewMode == 1) {
            return 3;
        }
        return plans.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Because all rows share the current mode as their type, holders built for one mode are
        // not reused as rows of the other after a switch.
        return viewMode;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int index) {
        final PlanViewHolder planVH = (PlanViewHolder) viewHolder;
        int itemType = planVH.getItemViewType();
        final LinearLayout priceLayout2 = planVH.priceLayout;
        final TextView mrpText = planVH.mrpText;
        final TextView joinText = planVH.joinText;
        final TextView priceText = planVH.priceText;
        final ImageView recommendedImage = planVH.recommendedImage;
        final TextView secondaryText = planVH.secondaryText;
        final TextView primaryText = planVH.primaryText;

        // Type 1 placeholder rows have nothing to bind, and any type other than 1 or 2 also binds
        // nothing.
        if (itemType != 1) {
            if (itemType == 2) {
                final EliteMembershipPlan eliteMembershipPlan = this.plans.get(index);
                final ElitePageActivity activity = this.contextActivity;
                secondaryText.setTypeface(FontUtils.getTextTypeface(activity));
                primaryText.setTypeface(FontUtils.getTitleTypeface(activity));
                joinText.setTypeface(FontUtils.getTextTypeface(activity));
                primaryText.setText(eliteMembershipPlan.getPrimaryText());
                primaryText.setText(eliteMembershipPlan.getPrimaryText());
                secondaryText.setText(eliteMembershipPlan.getSecondaryText());
                joinText.setText(eliteMembershipPlan.getTertiaryText());
                // Only sets the larger size. Nothing on this path sets the size back when
                // largeText is false.
                if (this.largeText) {
                    secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                }
                // If more than one plan is flagged as selected, the last one bound sets
                // selectedPosition.
                if (eliteMembershipPlan.getIsSelected() == 1) {
                    ElitePageActivity activity2 = this.listActivity;
                    activity2.eliteHeader.setText(R.string.choose_your_elite_membership_plan);
                    activity2.eliteHeader.setTypeface(FontUtils.getTitleTypeface(activity2.getApplicationContext()));
                    activity2.eliteSavingsText.setTypeface(FontUtils.getTitleTypeface(activity2.getApplicationContext()));
                    this.selectedPosition = index;
                }
                // Recommended plans load the badge through Picasso and use the bundled drawable as
                // both placeholder and error image. Other plans hide the badge so a recycled row
                // does not keep one.
                if (eliteMembershipPlan.getIsRecommended() == 1) {
                    Picasso loader = Picasso.get();
                    RequestCreator request = loader.load(StringUtils2.buildImageUrl(activity, "https://media6.cdn.example/mediafiles/ecomm/promo/1615456092_recomended.png"));
                    request.placeholder(R.drawable.elite_recommended_icon);
                    request.error(R.drawable.elite_recommended_icon);
                    request.into(recommendedImage, null);
                    recommendedImage.setVisibility(View.VISIBLE);
                } else {
                    recommendedImage.setVisibility(View.GONE);
                }
                DataPricing datapricing = eliteMembershipPlan.getDataPricing();
                // Struck-through MRP and discount are only shown when the plan is actually discounted
                int discountCalc = Math.round(Float.parseFloat(datapricing.getPrice()) - Float.parseFloat(datapricing.getOfferPrice()));
                // Both prices are parsed as floats, so a non-numeric string throws
                // NumberFormatException. For example, price "499" and offer price "399" give
                // round(100.0) = 100, and the line is shown. A gap of 0.4 rounds to 0, and the
                // line is hidden.
                if (discountCalc > 0) {
                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    // Builds "<symbol><price>" in medium gray with strikethrough at 16dp, then a
                    // space, then "at N% off" in bold black at 16dp. StyleSpan(1) is
                    // Typeface.BOLD.
                    SpannableString mrpStr = new SpannableString(this.rupeeSymbol + datapricing.getPrice());
                    mrpStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.medium_gray_color)), 0, mrpStr.length(), 0);
                    mrpStr.setSpan(new StrikethroughSpan(), 0, mrpStr.length(), 0);
                    mrpStr.setSpan(new AbsoluteSizeSpan(16, true), 0, mrpStr.length(), 0);
                    sb.append(mrpStr).append(" ");
                    // The percentage shown is the pricing data's own discount field, not
                    // discountCalc.
                    SpannableString discStr = new SpannableString("at " + datapricing.getDiscount() + "% off");
                    discStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black)), 0, discStr.length(), 0);
                    discStr.setSpan(new AbsoluteSizeSpan(16, true), 0, discStr.length(), 0);
                    discStr.setSpan(new StyleSpan(1), 0, discStr.length(), 0);
                    sb.append(discStr);
                    // The whole spanned line goes into priceText. mrpText only gets its typeface
                    // and visibility changed here; its text is not set.
                    priceText.setText(sb, TextView.BufferType.SPANNABLE);
                    priceText.setTypeface(FontUtils.getTextTypeface(activity));
                    mrpText.setTypeface(FontUtils.getTextTypeface(activity));
                    priceText.setVisibility(View.VISIBLE);
                    mrpText.setVisibility(View.VISIBLE);
                } else {
                    priceText.setVisibility(View.GONE);
                    mrpText.setVisibility(View.GONE);
                }
                // The price block's visibility follows the plan's own flag, separately from
                // whether a discount exists.
                if (eliteMembershipPlan.showDataPricing()) {
                    priceLayout2.setVisibility(View.VISIBLE);
                } else {
                    priceLayout2.setVisibility(View.GONE);
                }

                // The row and its primary text each get their own listener, and both hold the same
                // plan, holder and adapter.
                planVH.itemView.setOnClickListener(new EliteMembershipClickListener(eliteMembershipPlan, planVH, this));
                primaryText.setOnClickListener(new EliteMembershipClickListener2(eliteMembershipPlan, planVH, this));
                return;
            }
            return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ElitePageActivity ctx = this.contextActivity;
        // Type 1 inflates the dummy layout, and every other type inflates the plan row layout.
        if (viewType != 1) {
            return new PlanViewHolder(LayoutInflater.from(ctx).inflate(R.layout.membership_plan_row_layout, viewGroup, false));
        }
        return new PlanViewHolder(LayoutInflater.from(ctx).inflate(R.layout.membership_dummy_row_layout, viewGroup, false));
    }


    public final class PlanViewHolder extends RecyclerView.ViewHolder {
        public TextView mrpText;
        public TextView primaryText;
        public LinearLayout priceLayout;
        public TextView priceText;
        public ImageView recommendedImage;
        public TextView secondaryText;
        public TextView joinText;

        public PlanViewHolder(View viewObj) {
            super(viewObj);
            // Views are looked up only when the adapter is in mode 2 at creation time. Holders
            // made in mode 1 keep null fields, which onBindViewHolder never dereferences for type
            // 1.
            if (EliteMembershipAdapter.this.viewMode == 2) {
                CardView cardView = (CardView) viewObj.findViewById(R.id.membership_card_view);
                this.primaryText = (TextView) viewObj.findViewById(R.id.primary_text);
                this.secondaryText = (TextView) viewObj.findViewById(R.id.secondary_text);
                this.joinText = (TextView) viewObj.findViewById(R.id.join_text);
                this.priceText = (TextView) viewObj.findViewById(R.id.price);
                this.mrpText = (TextView) viewObj.findViewById(R.id.mrp_text);
                this.recommendedImage = (ImageView) viewObj.findViewById(R.id.recommended_image);
                this.priceLayout = (LinearLayout) viewObj.findViewById(R.id.price_layout);
            }
        }
    }
}
