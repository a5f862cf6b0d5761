/*
 * Renders a list of payment options in a RecyclerView. Every position reports the same view type,
 * so one adapter instance draws one kind of row. onCreateViewHolder inflates one of three layouts
 * and looks up only the child views that its type group uses. onBindViewHolder switches on the
 * same type to fill in names, images, the amount to pay, the selected or unselected look, alerts
 * and disabled states, and attaches click listeners that get a reference to this adapter. All rows
 * share the order total, the wallet amount applied, the selected section index and the selected
 * position. The constructor sets this state and updateState replaces it before redrawing every
 * row. Card rows send a typed CVV through proceedWithCvv to the item click callback.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethodsDetails;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.CircleImageView;

import app.helpers.StringUtils2;
import app.core2.FontUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder receives a plain ViewHolder and casts
 * it to PaymentViewHolder. This works only because onCreateViewHolder always returns that inner
 * class.
 */
public final class PaymentMethodsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final String rupeeSymbol;
    /**
     * Both values are text glyphs loaded from string resources. Bind code passes them to setText
     * on the select button TextView, so each button shows one glyph or the other. Neither value is
     * a drawable.
     */
    public final String activeIconId;
    public final String inactiveIconId;
    /**
     * Resolved once from the purple color resource and applied to the select button in both the
     * selected and unselected states. Only the glyph changes between states; the color stays the
     * same.
     */
    public final int primaryColor;
    public final LayoutInflater inflater;
    /**
     * In the code shown here, only proceedWithCvv invokes this callback, passing the clicked view,
     * the holder's adapter position and the item. Other clicks are handled by listener objects
     * that receive this adapter.
     */
    public final ItemClickListener callback;
    /**
     * Passed unchanged as the single entry of the position list in the impression event sent for
     * view types 13 and 16.
     */
    public final int analyticsPosition;

    /**
     * Holds the list reference passed by the caller and is reassigned on each updateState call.
     * getItemCount treats null as empty. onBindViewHolder indexes the list directly, so it is only
     * called while the count is positive.
     */
    public List<PaymentMethods> paymentMethods;
    /**
     * The single view type reported for every row. It is also compared with selectedIndex to
     * decide whether this adapter's section holds the current selection.
     */
    public int viewType;
    /**
     * Starts at -1. Branches for types 4, 18, 5 and 19 read it. At -1, any item flagged selected
     * shows as selected. At any other value, only the flagged item at that adapter position does.
     */
    public int selectedPosition = -1;
    /**
     * -1 means no section is selected. Otherwise a row can look selected only when this value
     * equals viewType and the item's own selected flag is set.
     */
    public int selectedIndex = -1;
    /**
     * When true, the amount shown on pay buttons is orderTotal minus appliedAmount. For example,
     * 750 minus 200 gives 550.
     */
    public boolean walletApplied;
    public double appliedAmount;
    public double orderTotal;
    /**
     * A boxed Boolean that starts true and is cleared after the first impression event, so each
     * adapter instance sends at most one.
     */
    public Boolean showImpression;

    /**
     * Copies the caller's state and resolves string and color resources once, so that binding a
     * row does not look them up again for those values.
     */
    public PaymentMethodsAdapter(Context context, ItemClickListener itemClickListener, List<PaymentMethods> list,
            int viewType, int selectedIndex,
            boolean walletApplied, double appliedAmount, double payable, int analyticsPosition) {
        this.context = context;
        this.callback = itemClickListener;
        this.paymentMethods = list;
        this.viewType = viewType;
        this.rupeeSymbol = context.getString(R.string.rupee_symbol);
        this.activeIconId = context.getString(R.string.radio_active_icon_id);
        this.inactiveIconId = context.getString(R.string.radio_inactive_icon_id);
        this.primaryColor = ContextCompat.getColor(context, R.color.primary_purple_color_revamp);
        this.inflater = LayoutInflater.from(context);
        this.walletApplied = walletApplied;
        this.appliedAmount = appliedAmount;
        this.selectedIndex = selectedIndex;
        this.orderTotal = payable;
        // Set here and never set back to true anywhere in this class, including updateState, so
        // the impression logic in the 13 and 16 branch runs at most once for this adapter.
        this.showImpression = true;
        this.analyticsPosition = analyticsPosition;
    }

    /**
     * Replaces the list, view type, selected section index and amounts together. selectedPosition
     * and showImpression are left unchanged, so a position chosen earlier still filters selection
     * after the update.
     */
    public final void updateState(List<PaymentMethods> list, int vt, int selectedIndex,
            boolean walletApplied, double appliedAmount, double payable) {
        this.selectedIndex = selectedIndex;
        this.paymentMethods = list;
        this.appliedAmount = appliedAmount;
        this.walletApplied = walletApplied;
        this.viewType = vt;
        this.orderTotal = payable;
        // Rebinds every visible row, because the amounts, the selected section and even the view
        // type can all change, and any of them alters every row.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // A null list and an empty list both give 0, so RecyclerView never asks to bind a position
        // when there is no data.
        if (this.paymentMethods == null || this.paymentMethods.isEmpty()) {
            return 0;
        }
        return this.paymentMethods.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The position is ignored. One adapter shows one layout family, and a caller must swap
        // viewType through updateState to change it.
        return this.viewType;
    }

    /**
     * Returns the amount still to pay with this method and, as a side effect, writes the
     * wallet-applied label into walletAppliedInfo whenever a wallet amount is applied. Only the 4
     * and 18 branch uses the return value. The other branches call it just for the label. With a
     * wallet applied it returns requiredAmount minus appliedAmount when requiredAmount is
     * positive, 0 when the method's amount plus appliedAmount covers what is left, and otherwise
     * what is left.
     */
    public final double computePayableAmount(PaymentViewHolder paymentViewHolder, PaymentMethods item) {
        double pay = this.orderTotal;
        PaymentMethodsDetails pm = item.getPaymentMethodsDetails();
        if (this.walletApplied) {
            // Example: orderTotal 500 and appliedAmount 200 give pay 300. With requiredAmount 0
            // and amount 150, the sum 150 + 200 = 350 is at least 300, so the method returns 0.0.
            pay = this.orderTotal - this.appliedAmount;
            // The label is built before the details checks, so it is set even when the payment
            // details are null.
            String walletappliedText = this.rupeeSymbol
                    + StringUtils2.formatAmount(this.appliedAmount)
                    + " " + this.context.getString(R.string.qc_money_applied_text);
            paymentViewHolder.walletAppliedInfo.setText(walletappliedText);
            if (pm != null) {
                if (pm.getRequiredAmount() > 0) {
                    // A positive requiredAmount takes priority over the balance check. With
                    // requiredAmount 250 and appliedAmount 200 the result is 50. The result can be
                    // negative if appliedAmount is larger than requiredAmount.
                    return pm.getRequiredAmount() - this.appliedAmount;
                }
                if (pm.getAmount() + this.appliedAmount >= pay) {
                    return 0.0;
                }
            }
        } else if (pm != null && pm.getRequiredAmount() > 0) {
            return pm.getRequiredAmount();
        } else if (pm != null && pm.getAmount() >= pay) {
            return 0.0;
        }
        return pay;
    }

    /**
     * Fills the name, image, divider, description and offer views shared by the
     * payment_wallet_item layouts. The holder must have primaryText, itemImage, itemDivider,
     * description and offer assigned, and every group that calls this method assigns all five.
     */
    public final void bindCommonFields(PaymentViewHolder holder, PaymentMethods item) {
        holder.primaryText.setText(item.getDisplayName());
        String imageUrl = item.getImageUrl();
        Context ctx = this.context;
        if (imageUrl != null && !imageUrl.isEmpty()) {
            RequestCreator rb = Picasso.get().load(item.getImageUrl());
            // The placeholder is chosen from the holder's adapter position, so placeholders can
            // differ from row to row while the image loads.
            rb.placeholder(StringUtils2.getPlaceholderColor(holder.getAdapterPosition()));
            rb.into(holder.itemImage, null);
            // The rounded border is set as the background only when a URL exists. Rows without an
            // image get the circle placeholder drawable and keep whatever background the view
            // already had.
            holder.itemImage.setBackground(ReportFileDeleter.createRoundedBackground(
                    PurplleApplication.T, R.dimen._0P8dp,
                    PurplleApplication.T.getResources().getDimension(R.dimen._6dp),
                    ContextCompat.getColor(ctx, R.color.editbox_border_color),
                    ContextCompat.getColor(ctx, R.color.white)));
        } else {
            holder.itemImage.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.circle_img_placeholder));
        }
        // The last row normally hides its divider and every other row shows one. Comparing against
        // the list size means that after an update, a row that used to be last shows its divider
        // again when rebound.
        if (holder.getAdapterPosition() == this.paymentMethods.size() - 1) {
            holder.itemDivider.setVisibility(View.GONE);
        } else {
            holder.itemDivider.setVisibility(View.VISIBLE);
        }
        // Runs after the last-row rule and overrides it: a method with isIntent equal to 1 always
        // shows its divider, even in the last row.
        if (item.getPaymentMethodsDetails() != null && item.getPaymentMethodsDetails().getIsIntent() == 1) {
            holder.itemDivider.setVisibility(View.VISIBLE);
        }
        if (item.getDescription() != null && !item.getDescription().trim().isEmpty()) {
            holder.description.setVisibility(View.VISIBLE);
            // Inside this shared helper, only view type 14 gets the grey hint color for the
            // description. View type 20, which uses the same bind branch, gets dark grey.
            if (holder.getItemViewType() == 14) {
                holder.description.setTextColor(ContextCompat.getColor(ctx, R.color.address_grey_hint));
            } else {
                holder.description.setTextColor(ContextCompat.getColor(ctx, R.color.dark_gray_color));
            }
            holder.description.setText(item.getDescription());
        } else {
            holder.description.setVisibility(View.GONE);
        }
        // A null offer or one that is only whitespace hides the offer view. Otherwise the text is
        // shown in a fixed color on every bind, which also replaces any color left over from a
        // recycled row.
        if (item.getOfferText() == null || item.getOfferText().trim().isEmpty()) {
            holder.offer.setVisibility(View.GONE);
        } else {
            holder.offer.setVisibility(View.VISIBLE);
            holder.offer.setTextColor(ContextCompat.getColor(ctx, R.color.metal_saurus_color));
            holder.offer.setText(item.getOfferText());
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe because onCreateViewHolder always returns PaymentViewHolder.
        final PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;
        int vt = this.viewType;
        final PaymentMethods item = this.paymentMethods.get(position);
        String symbol = this.rupeeSymbol;
        String iconInactive = this.inactiveIconId;
        String iconActive = this.activeIconId;
        int primColor = this.primaryColor;
        Context ctx = this.context;
        // Each branch must set every view it uses in both directions, visible and gone, because
        // holders are recycled and would otherwise keep the previous row's state. Types not listed
        // bind nothing.
        switch (vt) {
            case 3:
            case 22: {
                // Types 3 and 22 force the standard row look: image and row shown, add icon, info
                // text, cards logo and CVV hidden, and the name in black. This happens before
                // bindCommonFields fills in content.
                paymentViewHolder.itemImage.setVisibility(View.VISIBLE);
                paymentViewHolder.itemImage.setBackground(ReportFileDeleter.createRoundedBackground(
                        PurplleApplication.T, R.dimen._0P8dp,
                        PurplleApplication.T.getResources().getDimension(R.dimen._6dp),
                        ContextCompat.getColor(ctx, R.color.editbox_border_color),
                        ContextCompat.getColor(ctx, R.color.white)));
                paymentViewHolder.addIcon.setVisibility(View.GONE);
                paymentViewHolder.rowLayout.setVisibility(View.VISIBLE);
                paymentViewHolder.selectButton.setVisibility(View.VISIBLE);
                paymentViewHolder.payButton.setVisibility(View.VISIBLE);
                paymentViewHolder.paymentMethodInfo.setVisibility(View.GONE);
                paymentViewHolder.cardsLogo.setVisibility(View.GONE);
                paymentViewHolder.primaryText.setTextColor(ContextCompat.getColor(ctx, R.color.black));
                paymentViewHolder.primaryText.setText(item.getDisplayName());
                paymentViewHolder.cvvEditText.setVisibility(View.GONE);
                bindCommonFields(paymentViewHolder, item);
                // The return value is discarded. The call only refreshes the wallet-applied label,
                // and the button amount is recalculated below from orderTotal and appliedAmount.
                computePayableAmount(paymentViewHolder, item);
                // Loads the image again with a circle placeholder and error drawable. This request
                // is issued after the one from bindCommonFields, so the error image applies here
                // too.
                String imageUrl = item.getImageUrl();
                if (imageUrl != null && !imageUrl.trim().isEmpty()) {
                    RequestCreator request = Picasso.get().load(imageUrl);
                    request.placeholder(R.drawable.circle_img_placeholder);
                    request.error(R.drawable.circle_img_placeholder);
                    request.into(paymentViewHolder.itemImage, null);
                }
                // Overwrites the description set by bindCommonFields with the secondary
                // description, or hides the view when that text is null or empty.
                if (item.getSecondaryDescription() != null && !item.getSecondaryDescription().isEmpty()) {
                    paymentViewHolder.description.setVisibility(View.VISIBLE);
                    paymentViewHolder.description.setText(item.getSecondaryDescription());
                } else {
                    paymentViewHolder.description.setVisibility(View.GONE);
                }
                // The shown amount ignores the method's requiredAmount and amount. It is the order
                // total less any applied wallet amount, and it is compared with minAmount below,
                // which falls back to 0 when there are no details.
                double payableAmount = this.orderTotal;
                double minAmount = item.getPaymentMethodsDetails() != null
                        ? item.getPaymentMethodsDetails().getMinAmount() : 0.0;
                if (this.walletApplied) {
                    payableAmount = this.orderTotal - this.appliedAmount;
                }
                // %.0f rounds half up with no decimals, so 549.5 becomes 550 and 549.4 becomes 549
                // on the button.
                String payableStr = String.format("%.0f", payableAmount);
                String btnText = ctx.getString(R.string.pay_rs_amount,
                        android.support.v4.media.AppendedText.of(new StringBuilder(), symbol, payableStr));
                paymentViewHolder.payButton.setText(btnText);
                boolean walletInfoShown = false;
                boolean selectedRow = false;
                // A row looks selected only when some section is selected, that section is this
                // adapter's viewType, and the item's flag is set. selectedPosition is not
                // consulted for these types.
                if (this.selectedIndex != -1) {
                    paymentViewHolder.getAdapterPosition();
                    selectedRow = this.selectedIndex == this.viewType && item.isSelected();
                }
                if (selectedRow) {
                    paymentViewHolder.payButton.setVisibility(View.VISIBLE);
                    paymentViewHolder.selectButton.setText(iconActive);
                    paymentViewHolder.selectButton.setTextColor(primColor);
                    paymentViewHolder.payButton.setBackground(ctx.getDrawable(R.drawable.purplle_border_filled_8dp));
                    paymentViewHolder.payButton.setEnabled(true);
                    // In the selected state, an alert message takes priority over the wallet
                    // label: it replaces the walletAppliedInfo text and turns it red. The wallet
                    // label shows only when there is no alert and a wallet is applied.
                    if (item.getAlertMessage() != null && !item.getAlertMessage().isEmpty()) {
                        paymentViewHolder.iconAlert.setVisibility(View.GONE);
                        paymentViewHolder.alertIcon.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletAppliedInfo.setText(item.getAlertMessage());
                        paymentViewHolder.walletAppliedInfo.setTextColor(ctx.getColor(R.color.extra_charge_cod_red));
                    } else if (this.walletApplied) {
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.VISIBLE);
                        paymentViewHolder.alertIcon.setVisibility(View.GONE);
                        walletInfoShown = true;
                    } else {
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.GONE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.GONE);
                        paymentViewHolder.alertIcon.setVisibility(View.GONE);
                    }
                } else {
                    paymentViewHolder.payButton.setVisibility(View.GONE);
                    paymentViewHolder.selectButton.setTextColor(primColor);
                    paymentViewHolder.selectButton.setText(iconInactive);
                    paymentViewHolder.walletInfoLayout.setVisibility(View.GONE);
                    // Binding an unselected row clears the model's selected flag as well, so a
                    // stale flag on an item in a non-selected section does not come back on the
                    // next bind.
                    item.setSelected(false);
                }
                // A row is enabled unless isDisable equals 1 or the amount is below minAmount. For
                // example, a payable of 800 with minAmount 1000 is dimmed to half opacity and
                // shows a red message.
                if (item.getIsDisable() != 1 && !(payableAmount < minAmount)) {
                    paymentViewHolder.itemImage.setAlpha(1.0F);
                    paymentViewHolder.primaryText.setAlpha(1.0F);
                    // Outside the selected-with-wallet path, enabled rows hide the wallet info
                    // views. This hiding runs after the selection block, so it wins over what that
                    // block showed.
                    if (!walletInfoShown) {
                        paymentViewHolder.walletInfoLayout.setVisibility(View.GONE);
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.GONE);
                    }
                } else {
                    paymentViewHolder.itemImage.setAlpha(0.5F);
                    paymentViewHolder.primaryText.setAlpha(0.5F);
                    paymentViewHolder.walletInfoLayout.setVisibility(View.VISIBLE);
                    paymentViewHolder.walletAppliedInfo.setVisibility(View.VISIBLE);
                    paymentViewHolder.walletAppliedInfo.setTextColor(
                            ContextCompat.getColor(ctx, R.color.extra_charge_cod_red));
                    // The minimum-amount case is checked first. It uses the server's minDisableMsg
                    // when present and otherwise a fixed string resource. Only rows disabled by
                    // the flag alone show disableMessage or its fallback.
                    if (payableAmount < minAmount) {
                        if (item.getPaymentMethodsDetails() != null
                                && item.getPaymentMethodsDetails().getMinDisableMsg() != null) {
                            paymentViewHolder.walletAppliedInfo.setText(
                                    item.getPaymentMethodsDetails().getMinDisableMsg());
                        } else {
                            paymentViewHolder.walletAppliedInfo.setText(
                                    ctx.getString(R.string.this_option_can_be_used_only_on_order_total_of_1000));
                        }
                    } else {
                        paymentViewHolder.walletAppliedInfo.setText(item.getDisableMessage() != null
                                ? item.getDisableMessage()
                                : ctx.getString(R.string.emi_option_is_currently_unavailable));
                    }
                }
                // Both listeners get the item, the holder and this adapter. The root listener also
                // gets the computed amount and minimum so it can react to the same rule used for
                // dimming.
                paymentViewHolder.payButton.setOnClickListener(
                        new PaymentMethodClickListener4(item, paymentViewHolder, this));
                paymentViewHolder.rootView.setOnClickListener(
                        new MinAmountSelectClickListener(this, item, payableAmount, minAmount, paymentViewHolder));
                return;
            }
            case 4:
            case 18: {
                bindCommonFields(paymentViewHolder, item);
                // The only branch that uses computePayableAmount's result. The value feeds the pay
                // button text and the low-balance message below.
                double payable = computePayableAmount(paymentViewHolder, item);
                PaymentMethodsDetails details = item.getPaymentMethodsDetails();
                boolean selectedRow = false;
                if (this.selectedIndex != -1) {
                    paymentViewHolder.getAdapterPosition();
                    // Adds a position check to the usual section and flag test. With
                    // selectedPosition at -1, any flagged item matches. Otherwise only the flagged
                    // item whose adapter position equals selectedPosition matches.
                    selectedRow = this.selectedIndex == this.viewType
                            && (item.isSelected() && this.selectedPosition == -1
                            || item.isSelected() && this.selectedPosition == paymentViewHolder.getAdapterPosition());
                }
                if (selectedRow) {
                    paymentViewHolder.selectButton.setText(iconActive);
                    paymentViewHolder.selectButton.setTextColor(primColor);
                    paymentViewHolder.payButton.setVisibility(View.VISIBLE);
                    paymentViewHolder.payButton.setBackground(ctx.getDrawable(R.drawable.purplle_border_filled_8dp));
                    paymentViewHolder.payButton.setEnabled(true);
                    if (item.getAlertMessage() != null && !item.getAlertMessage().isEmpty()) {
                        paymentViewHolder.iconAlert.setVisibility(View.GONE);
                        paymentViewHolder.alertIcon.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletAppliedInfo.setText(item.getAlertMessage());
                        paymentViewHolder.walletAppliedInfo.setTextColor(ctx.getColor(R.color.extra_charge_cod_red));
                    } else if (this.walletApplied) {
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.VISIBLE);
                        paymentViewHolder.alertIcon.setVisibility(View.GONE);
                    } else {
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.GONE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.GONE);
                        paymentViewHolder.alertIcon.setVisibility(View.GONE);
                    }
                    // Linked direct-debit methods show the rupee symbol followed by the wallet
                    // balance. The low-balance line shows only when requiredAmount is positive.
                    // The same block runs again in the unselected path, so the balance is visible
                    // either way.
                    if (details != null && details.getIsDirectDebit() == 1 && details.getIsLinked() == 1) {
                        String balance = androidx.camera.video.g0.startBuilder(symbol)
                                .append(String.valueOf(details.getWalletbalance())).toString();
                        paymentViewHolder.walletAmountText.setText(balance);
                        paymentViewHolder.selectButton.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletAmountText.setVisibility(View.VISIBLE);
                        paymentViewHolder.linkAccount.setVisibility(View.GONE);
                        paymentViewHolder.lowBalanceText.setVisibility(
                                details.getRequiredAmount() > 0.0 ? View.VISIBLE : View.GONE);
                    } else {
                        paymentViewHolder.walletAmountText.setVisibility(View.GONE);
                        paymentViewHolder.lowBalanceText.setVisibility(View.GONE);
                    }
                } else {
                    paymentViewHolder.walletInfoLayout.setVisibility(View.GONE);
                    paymentViewHolder.selectButton.setTextColor(primColor);
                    paymentViewHolder.selectButton.setText(iconInactive);
                    paymentViewHolder.payButton.setVisibility(View.GONE);
                    item.setSelected(false);
                    // Direct-debit methods that are not linked swap the select button for the
                    // link-account view. All other methods get the select button back and hide the
                    // balance text, which matters for recycled rows.
                    if (details != null && details.getIsDirectDebit() == 1 && details.getIsLinked() == 0) {
                        paymentViewHolder.selectButton.setVisibility(View.GONE);
                        paymentViewHolder.linkAccount.setVisibility(View.VISIBLE);
                    } else {
                        paymentViewHolder.selectButton.setVisibility(View.VISIBLE);
                        paymentViewHolder.linkAccount.setVisibility(View.GONE);
                        paymentViewHolder.walletAmountText.setVisibility(View.GONE);
                    }
                    if (details != null && details.getIsDirectDebit() == 1 && details.getIsLinked() == 1) {
                        String balance = androidx.camera.video.g0.startBuilder(symbol)
                                .append(String.valueOf(details.getWalletbalance())).toString();
                        paymentViewHolder.walletAmountText.setText(balance);
                        paymentViewHolder.selectButton.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletAmountText.setVisibility(View.VISIBLE);
                        paymentViewHolder.linkAccount.setVisibility(View.GONE);
                        paymentViewHolder.lowBalanceText.setVisibility(
                                details.getRequiredAmount() > 0.0 ? View.VISIBLE : View.GONE);
                    } else {
                        paymentViewHolder.walletAmountText.setVisibility(View.GONE);
                    }
                }
                // The default label names the method. isDirectDebit equal to 0 switches it to the
                // amount label. Otherwise a positive requiredAmount switches it to an add-more
                // label and fills the low-balance text. Example: total 500, no wallet,
                // requiredAmount 120 gives a payable of 120, so both strings show 120.
                String btnText = ctx.getString(R.string.pay_using_method, item.getDisplayName());
                String payableStr = String.format("%.0f", payable);
                if (details != null && details.getIsDirectDebit() == 0) {
                    btnText = ctx.getString(R.string.pay_rs_amount, androidx.camera.core.TextJoin.join(symbol, payableStr));
                } else if (details != null && details.getRequiredAmount() > 0.0) {
                    String lowBalance = ctx.getString(R.string.low_banance_need_more,
                            androidx.camera.core.TextJoin.join(symbol,
                                    String.format("%.0f", details.getRequiredAmount())));
                    paymentViewHolder.lowBalanceText.setText(lowBalance);
                    btnText = ctx.getString(R.string.add_more_and_pay, symbol + payableStr);
                }
                // Set after the selection block, so the label is correct even though the pay
                // button is hidden in unselected rows.
                paymentViewHolder.payButton.setText(btnText);
                paymentViewHolder.payButton.setOnClickListener(
                        new PaymentMethodClickListener4(item, paymentViewHolder, this));
                paymentViewHolder.rootView.setOnClickListener(
                        new PaymentMethodClickListener13(this, item, details, paymentViewHolder));
                return;
            }
            case 5: {
                paymentViewHolder.primaryText.setText(item.getDisplayName());
                // The logo container is 12 percent of the screen width in pixels, rounded. For
                // example, 1080 pixels wide times 0.12 is 129.6, which becomes 130.
                setItemSize(paymentViewHolder,
                        (int) Math.round(ctx.getResources().getDisplayMetrics().widthPixels * 0.12));
                String imageUrl = item.getImageUrl();
                if (imageUrl != null && !imageUrl.trim().isEmpty()) {
                    RequestCreator request = Picasso.get().load(imageUrl);
                    request.placeholder(R.drawable.circle_img_placeholder);
                    request.error(R.drawable.circle_img_placeholder);
                    request.into(paymentViewHolder.logo, null);
                }
                if (this.selectedIndex != -1) {
                    paymentViewHolder.getAdapterPosition();
                    // Selection is shown only as a 5-pixel border on the circular logo. Any other
                    // case removes the border and clears the item's flag.
                    if (this.selectedIndex == this.viewType
                            && (item.isSelected() && this.selectedPosition == -1
                            || item.isSelected() && this.selectedPosition == paymentViewHolder.getAdapterPosition())) {
                        paymentViewHolder.logo.setBorderWidth(5);
                    } else {
                        paymentViewHolder.logo.setBorderWidth(0);
                        item.setSelected(false);
                    }
                } else {
                    paymentViewHolder.logo.setBorderWidth(0);
                    item.setSelected(false);
                }
                // The third-party wallet layout has no pay button, so the only listener is on the
                // root view.
                paymentViewHolder.rootView.setOnClickListener(
                        new PaymentMethodClickListener17(item, paymentViewHolder, this));
                return;
            }
            case 9:
            case 17:
            case 23: {
                PaymentMethodsDetails pm = item.getPaymentMethodsDetails();
                paymentViewHolder.cvvEditText.setVisibility(View.GONE);
                bindCommonFields(paymentViewHolder, item);
                computePayableAmount(paymentViewHolder, item);
                double payableAmount = this.orderTotal;
                // The amount is the order total less the wallet amount when one is applied. The
                // method's details are not consulted for the button.
                String payableStr = String.format("%.0f",
                        this.walletApplied ? payableAmount - this.appliedAmount : payableAmount);
                String btnText = ctx.getString(R.string.pay_rs_amount, androidx.camera.core.TextJoin.join(symbol, payableStr));
                // A null name, or a name matching the generic or saved UPI resource strings
                // ignoring case, gets the plain amount label. Any other name gets a label that
                // includes the method's display name.
                String newUpi = (item.getName() == null
                        || item.getName().equalsIgnoreCase(ctx.getString(R.string.upi_caps))
                        || item.getName().equalsIgnoreCase(ctx.getString(R.string.saved_upi)))
                        ? btnText
                        : ctx.getString(R.string.pay_rs_amount_upi_revamp,
                                androidx.camera.core.TextJoin.join(symbol, payableStr), item.getDisplayName());
                paymentViewHolder.payButton.setText(newUpi);
                paymentViewHolder.paymentMethodInfo.setOnClickListener(
                        new PaymentInfoClickListener(this, pm));
                // The new-UPI entry is drawn as a call-to-action: a bold plus icon with a purple
                // border, the display name and an optional description. It hides the usual name,
                // image, select and pay controls. Its nested logo list shows only when the item
                // has UPI intent methods.
                if (item.getName() != null
                        && item.getName().equalsIgnoreCase(PurplleApplication.T.getString(R.string.new_upi))) {
                    paymentViewHolder.ctaLayout.setVisibility(View.VISIBLE);
                    paymentViewHolder.buttonText.setText(item.getDisplayName());
                    paymentViewHolder.primaryText.setVisibility(View.GONE);
                    paymentViewHolder.itemDivider.setVisibility(View.GONE);
                    paymentViewHolder.addIcon.setText(ctx.getString(R.string.plus_character));
                    paymentViewHolder.addIcon.setTypeface(FontUtils.getTypeface(PurplleApplication.T),
                            Typeface.BOLD);
                    paymentViewHolder.addIcon.setVisibility(View.VISIBLE);
                    paymentViewHolder.addIcon.setBackground(ReportFileDeleter.createRoundedBackground(
                            PurplleApplication.T, R.dimen._0P8dp,
                            PurplleApplication.T.getResources().getDimension(R.dimen._6dp),
                            ContextCompat.getColor(ctx, R.color.primary_purple_color_revamp),
                            ContextCompat.getColor(ctx, R.color.white)));
                    paymentViewHolder.addIcon.setTextColor(
                            ContextCompat.getColor(ctx, R.color.primary_purple_color_revamp));
                    if (item.getDescription() != null && !item.getDescription().trim().isEmpty()) {
                        paymentViewHolder.buttonDescription.setVisibility(View.VISIBLE);
                        paymentViewHolder.buttonDescription.setText(item.getDescription());
                    } else {
                        paymentViewHolder.buttonDescription.setVisibility(View.GONE);
                    }
                    paymentViewHolder.itemImage.setVisibility(View.GONE);
                    paymentViewHolder.selectButton.setVisibility(View.GONE);
                    paymentViewHolder.payButton.setVisibility(View.GONE);
                    paymentViewHolder.cardsLogo.setVisibility(View.GONE);
                    paymentViewHolder.description.setVisibility(View.GONE);
                    if (item.getUpiIntentMethods() == null || item.getUpiIntentMethods().size() <= 0) {
                        paymentViewHolder.upiLogoList.setVisibility(View.GONE);
                    } else {
                        paymentViewHolder.upiLogoList.setVisibility(View.VISIBLE);
                        paymentViewHolder.upiLogoList.setAdapter(
                                new PaymentMethodAdapter(ctx, item.getUpiIntentMethods(), null, 1));
                    }
                    // Reads the info text from the details without a null check, so this branch
                    // expects details to be present for the new-UPI item.
                    if (pm.getInfoPrimaryText() != null
                            && !pm.getInfoPrimaryText().isEmpty()) {
                        paymentViewHolder.paymentMethodInfo.setText(pm.getInfoPrimaryText());
                        paymentViewHolder.paymentMethodInfo.setVisibility(View.VISIBLE);
                    } else {
                        paymentViewHolder.paymentMethodInfo.setVisibility(View.GONE);
                    }
                    paymentViewHolder.walletInfoLayout.setVisibility(View.GONE);
                } else if (item.getName() == null
                        || item.getName().equalsIgnoreCase(PurplleApplication.T.getString(R.string.saved_upi))
                        || item.getName().equalsIgnoreCase(PurplleApplication.T.getString(R.string.upi_caps))) {
                    paymentViewHolder.ctaLayout.setVisibility(View.GONE);
                    paymentViewHolder.primaryText.setVisibility(View.VISIBLE);
                    paymentViewHolder.itemDivider.setVisibility(View.VISIBLE);
                    paymentViewHolder.upiLogoList.setVisibility(View.GONE);
                    paymentViewHolder.itemImage.setVisibility(View.VISIBLE);
                    paymentViewHolder.itemImage.setBackground(ReportFileDeleter.createRoundedBackground(
                            PurplleApplication.T, R.dimen._0P8dp,
                            PurplleApplication.T.getResources().getDimension(R.dimen._6dp),
                            ContextCompat.getColor(ctx, R.color.editbox_border_color),
                            ContextCompat.getColor(ctx, R.color.white)));
                    paymentViewHolder.addIcon.setVisibility(View.GONE);
                    paymentViewHolder.rowLayout.setVisibility(View.VISIBLE);
                    paymentViewHolder.selectButton.setVisibility(View.VISIBLE);
                    paymentViewHolder.payButton.setVisibility(View.GONE);
                    paymentViewHolder.paymentMethodInfo.setVisibility(View.GONE);
                    paymentViewHolder.cardsLogo.setVisibility(View.GONE);
                    paymentViewHolder.primaryText.setTextColor(ContextCompat.getColor(ctx, R.color.black));
                } else {
                    paymentViewHolder.ctaLayout.setVisibility(View.GONE);
                    paymentViewHolder.primaryText.setVisibility(View.VISIBLE);
                    paymentViewHolder.itemDivider.setVisibility(View.VISIBLE);
                    paymentViewHolder.upiLogoList.setVisibility(View.GONE);
                    paymentViewHolder.primaryText.setTextColor(ContextCompat.getColor(ctx, R.color.black));
                    paymentViewHolder.itemImage.setVisibility(View.VISIBLE);
                    paymentViewHolder.itemImage.setBackground(ReportFileDeleter.createRoundedBackground(
                            PurplleApplication.T, R.dimen._0P8dp,
                            PurplleApplication.T.getResources().getDimension(R.dimen._6dp),
                            ContextCompat.getColor(ctx, R.color.editbox_border_color),
                            ContextCompat.getColor(ctx, R.color.white)));
                    paymentViewHolder.addIcon.setVisibility(View.GONE);
                    PaymentMethodsDetails pmd = item.getPaymentMethodsDetails();
                    // Missing details count as isIntent 0, which hides the row. A value of 1 shows
                    // the row only when a match is found. Any other non-zero value shows it
                    // without a check.
                    int intent = pmd != null ? pmd.getIsIntent() : 0;
                    boolean show = false;
                    if (intent != 0) {
                        show = true;
                        if (intent == 1) {
                            // An intent-based UPI method is shown only when its app is installed
                            show = false;
                            String packageLabel = pmd.getPackageName();
                            Intent launch = new Intent();
                            launch.setData(Uri.parse("upi://pay"));
                            Iterator<ResolveInfo> it = ctx.getPackageManager()
                                    .queryIntentActivities(launch, 0).iterator();
                            while (it.hasNext()) {
                                if (it.next().activityInfo.applicationInfo.packageName.equals(packageLabel)) {
                                    show = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (show) {
                        paymentViewHolder.rowLayout.setVisibility(View.VISIBLE);
                        paymentViewHolder.selectButton.setVisibility(View.VISIBLE);
                        paymentViewHolder.payButton.setVisibility(View.GONE);
                        paymentViewHolder.paymentMethodInfo.setVisibility(View.GONE);
                    } else {
                        // Hidden rows also drop their divider, so no stray line is left where the
                        // row was collapsed.
                        paymentViewHolder.rowLayout.setVisibility(View.GONE);
                        paymentViewHolder.itemDivider.setVisibility(View.GONE);
                    }
                    paymentViewHolder.cardsLogo.setVisibility(View.GONE);
                }
                // The selection block runs after the layout block. For a selected new-UPI or
                // hidden row, it still makes the pay button visible.
                boolean selectedRow = false;
                if (this.selectedIndex != -1) {
                    paymentViewHolder.getAdapterPosition();
                    selectedRow = this.selectedIndex == this.viewType && item.isSelected();
                }
                if (selectedRow) {
                    paymentViewHolder.payButton.setVisibility(View.VISIBLE);
                    paymentViewHolder.selectButton.setText(iconActive);
                    paymentViewHolder.selectButton.setTextColor(primColor);
                    paymentViewHolder.payButton.setBackground(ctx.getDrawable(R.drawable.purplle_border_filled_8dp));
                    paymentViewHolder.payButton.setEnabled(true);
                    if (item.getAlertMessage() != null && !item.getAlertMessage().isEmpty()) {
                        paymentViewHolder.iconAlert.setVisibility(View.GONE);
                        paymentViewHolder.alertIcon.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletAppliedInfo.setText(item.getAlertMessage());
                        paymentViewHolder.walletAppliedInfo.setTextColor(ctx.getColor(R.color.extra_charge_cod_red));
                    } else if (this.walletApplied) {
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.VISIBLE);
                        paymentViewHolder.alertIcon.setVisibility(View.GONE);
                    } else {
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.GONE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.GONE);
                        paymentViewHolder.alertIcon.setVisibility(View.GONE);
                    }
                } else {
                    paymentViewHolder.payButton.setVisibility(View.GONE);
                    paymentViewHolder.selectButton.setTextColor(primColor);
                    paymentViewHolder.selectButton.setText(iconInactive);
                    item.setSelected(false);
                    paymentViewHolder.walletInfoLayout.setVisibility(View.GONE);
                }
                paymentViewHolder.payButton.setOnClickListener(
                        new PaymentMethodClickListener4(item, paymentViewHolder, this));
                paymentViewHolder.rootView.setOnClickListener(
                        new PaymentMethodClickListener12(item, paymentViewHolder, this));
                return;
            }
            case 13:
            case 16: {
                // The impression event fires only for the item whose name matches the resource
                // string, and only while showImpression is still true. item.getName() is called
                // without a null check here.
                if (item.getName().equalsIgnoreCase(PurplleApplication.T.getResources().getString(R.string.lazy_pay_small))
                        && this.showImpression) {
                    ArrayList primaryIds = new ArrayList<>();
                    ArrayList primaryNames = new ArrayList<>();
                    ArrayList secondaryIds = new ArrayList<>();
                    ArrayList secondaryNames = new ArrayList<>();
                    ArrayList positions = new ArrayList<>();
                    secondaryNames.add(PurplleApplication.T.getResources().getString(R.string.lazy_pay_small));
                    secondaryIds.add(PurplleApplication.T.getString(R.string.payment_listing));
                    primaryIds.add(PurplleApplication.T.getResources().getString(R.string.lazy_pay_big));
                    primaryNames.add(PurplleApplication.T.getResources().getString(R.string.lazy_pay_big));
                    positions.add(Integer.valueOf(this.analyticsPosition));
                    AnalyticsTracker.dispatchEvent(ctx,
                            AnalyticsTracker.newListingEvent(primaryIds, primaryNames, secondaryIds,
                                    secondaryNames, positions, "payment_methods",
                                    PurplleApplication.T.getString(R.string.default_str), "",
                                    null, null, 0, null, null),
                            "feature_impression");
                    // Clearing the flag after sending stops later binds and scrolls from sending
                    // the same impression again.
                    this.showImpression = Boolean.FALSE;
                }
                bindCommonFields(paymentViewHolder, item);
                computePayableAmount(paymentViewHolder, item);
                double payableAmount = this.orderTotal;
                // The button amount is the order total minus the wallet amount when one is
                // applied. For example, 999 minus 100 gives 899.
                String btnLabel = ctx.getString(R.string.pay_rs_amount,
                        androidx.camera.core.TextJoin.join(symbol, String.format("%.0f",
                                this.walletApplied ? payableAmount - this.appliedAmount : payableAmount)));
                paymentViewHolder.payButton.setText(btnLabel);
                boolean selectedRow = false;
                if (this.selectedIndex != -1) {
                    paymentViewHolder.getAdapterPosition();
                    selectedRow = this.selectedIndex == this.viewType && item.isSelected();
                }
                if (selectedRow) {
                    paymentViewHolder.payButton.setVisibility(View.VISIBLE);
                    paymentViewHolder.selectButton.setText(iconActive);
                    paymentViewHolder.selectButton.setTextColor(primColor);
                    paymentViewHolder.payButton.setBackground(ctx.getDrawable(R.drawable.purplle_border_filled_8dp));
                    paymentViewHolder.payButton.setEnabled(true);
                    if (item.getAlertMessage() != null && !item.getAlertMessage().isEmpty()) {
                        paymentViewHolder.iconAlert.setVisibility(View.GONE);
                        paymentViewHolder.alertIcon.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletAppliedInfo.setText(item.getAlertMessage());
                        paymentViewHolder.walletAppliedInfo.setTextColor(ctx.getColor(R.color.extra_charge_cod_red));
                    } else if (this.walletApplied) {
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.VISIBLE);
                        paymentViewHolder.alertIcon.setVisibility(View.GONE);
                    } else {
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.GONE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.GONE);
                        paymentViewHolder.alertIcon.setVisibility(View.GONE);
                    }
                } else {
                    paymentViewHolder.selectButton.setTextColor(primColor);
                    paymentViewHolder.selectButton.setText(iconInactive);
                    paymentViewHolder.payButton.setVisibility(View.GONE);
                    // Only the unselected path hides lazyPayText. Nothing in this branch makes it
                    // visible again.
                    paymentViewHolder.lazyPayText.setVisibility(View.GONE);
                    paymentViewHolder.walletInfoLayout.setVisibility(View.GONE);
                    item.setSelected(false);
                }
                paymentViewHolder.rootView.setOnClickListener(
                        new PaymentMethodClickListener3(item, paymentViewHolder, this));
                paymentViewHolder.payButton.setOnClickListener(
                        new PaymentMethodClickListener4(item, paymentViewHolder, this));
                return;
            }
            case 14:
            case 20: {
                // The CVV field is cleared on every bind, so a recycled holder never shows a CVV
                // typed for another card.
                paymentViewHolder.cvvEditText.setText("");
                bindCommonFields(paymentViewHolder, item);
                computePayableAmount(paymentViewHolder, item);
                double payableAmount = this.orderTotal;
                String btnText = ctx.getString(R.string.pay_rs_amount,
                        androidx.camera.core.TextJoin.join(symbol, String.format("%.0f",
                                this.walletApplied ? payableAmount - this.appliedAmount : payableAmount)));
                paymentViewHolder.payButton.setText(btnText);
                boolean selectedRow = false;
                if (this.selectedIndex != -1) {
                    paymentViewHolder.getAdapterPosition();
                    selectedRow = this.selectedIndex == this.viewType && item.isSelected();
                }
                if (selectedRow) {
                    // Unlike the other branches, the alert and wallet views are set before the pay
                    // button, and a selected card also shows the CVV field.
                    if (item.getAlertMessage() != null && !item.getAlertMessage().isEmpty()) {
                        paymentViewHolder.iconAlert.setVisibility(View.GONE);
                        paymentViewHolder.alertIcon.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletAppliedInfo.setText(item.getAlertMessage());
                        paymentViewHolder.walletAppliedInfo.setTextColor(ctx.getColor(R.color.extra_charge_cod_red));
                    } else if (this.walletApplied) {
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.VISIBLE);
                        paymentViewHolder.alertIcon.setVisibility(View.GONE);
                    } else {
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.GONE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.GONE);
                        paymentViewHolder.alertIcon.setVisibility(View.GONE);
                    }
                    paymentViewHolder.payButton.setVisibility(View.VISIBLE);
                    paymentViewHolder.payButton.setBackground(ctx.getDrawable(R.drawable.purplle_border_filled_8dp));
                    paymentViewHolder.payButton.setEnabled(true);
                    paymentViewHolder.cvvEditText.setVisibility(View.VISIBLE);
                    paymentViewHolder.selectButton.setText(iconActive);
                    paymentViewHolder.selectButton.setTextColor(primColor);
                } else {
                    paymentViewHolder.walletInfoLayout.setVisibility(View.GONE);
                    paymentViewHolder.selectButton.setTextColor(primColor);
                    paymentViewHolder.selectButton.setText(iconInactive);
                    paymentViewHolder.payButton.setVisibility(View.GONE);
                    paymentViewHolder.cvvEditText.setVisibility(View.GONE);
                    item.setSelected(false);
                }
                // A name equal to NEW_CARD, ignoring case, makes the row an add-card
                // call-to-action. It shows the plus icon, a fixed description and the cards logo,
                // and hides the select button, CVV field and wallet info even if the selection
                // block showed them.
                if (item.getName().equalsIgnoreCase("NEW_CARD")) {
                    paymentViewHolder.ctaLayout.setVisibility(View.VISIBLE);
                    paymentViewHolder.buttonText.setText(item.getDisplayName());
                    paymentViewHolder.primaryText.setVisibility(View.GONE);
                    paymentViewHolder.itemDivider.setVisibility(View.GONE);
                    paymentViewHolder.addIcon.setText("+");
                    paymentViewHolder.addIcon.setTypeface(FontUtils.getTypeface(PurplleApplication.T),
                            Typeface.BOLD);
                    paymentViewHolder.addIcon.setBackground(ReportFileDeleter.createRoundedBackground(
                            PurplleApplication.T, R.dimen._0P8dp,
                            PurplleApplication.T.getResources().getDimension(R.dimen._6dp),
                            ContextCompat.getColor(ctx, R.color.primary_purple_color_revamp),
                            ContextCompat.getColor(ctx, R.color.white)));
                    paymentViewHolder.addIcon.setVisibility(View.VISIBLE);
                    paymentViewHolder.addIcon.setTextColor(
                            ContextCompat.getColor(ctx, R.color.primary_purple_color_revamp));
                    paymentViewHolder.buttonDescription.setVisibility(View.VISIBLE);
                    paymentViewHolder.buttonDescription.setText(ctx.getString(R.string.save_and_pay_via_cards));
                    paymentViewHolder.cardsLogo.setImageResource(R.drawable.cards_logo_revamp);
                    paymentViewHolder.cardsLogo.setVisibility(View.VISIBLE);
                    paymentViewHolder.itemImage.setVisibility(View.GONE);
                    paymentViewHolder.selectButton.setVisibility(View.GONE);
                    paymentViewHolder.cvvEditText.setVisibility(View.GONE);
                    paymentViewHolder.walletInfoLayout.setVisibility(View.GONE);
                } else {
                    paymentViewHolder.ctaLayout.setVisibility(View.GONE);
                    paymentViewHolder.primaryText.setVisibility(View.VISIBLE);
                    paymentViewHolder.itemDivider.setVisibility(View.VISIBLE);
                    paymentViewHolder.selectButton.setVisibility(View.VISIBLE);
                    paymentViewHolder.addIcon.setVisibility(View.GONE);
                    paymentViewHolder.cardsLogo.setVisibility(View.GONE);
                    paymentViewHolder.itemImage.setVisibility(View.VISIBLE);
                    paymentViewHolder.itemImage.setBackground(ReportFileDeleter.createRoundedBackground(
                            PurplleApplication.T, R.dimen._0P8dp,
                            PurplleApplication.T.getResources().getDimension(R.dimen._6dp),
                            ContextCompat.getColor(ctx, R.color.editbox_border_color),
                            ContextCompat.getColor(ctx, R.color.white)));
                    paymentViewHolder.primaryText.setTextColor(ContextCompat.getColor(ctx, R.color.black));
                }
                // Card rows get three listeners. The root handles selection, the CVV field handles
                // the keyboard action, and the pay button handles payment. Each receives the item,
                // the holder and this adapter.
                paymentViewHolder.rootView.setOnClickListener(
                        new PaymentMethodSelectListener2(item, paymentViewHolder, this));
                paymentViewHolder.cvvEditText.setOnEditorActionListener(
                        new PaymentEditorActionListener(item, paymentViewHolder, this));
                paymentViewHolder.payButton.setOnClickListener(
                        new PaymentMethodClickListener10(item, paymentViewHolder, this));
                return;
            }
            case 19: {
                bindCommonFields(paymentViewHolder, item);
                computePayableAmount(paymentViewHolder, item);
                double payableAmount = this.orderTotal;
                String payableStr = String.format("%.0f",
                        this.walletApplied ? payableAmount - this.appliedAmount : payableAmount);
                // The secure-icon glyph, a space and the amount label make up the button text. The
                // string is built before the selection block but applied after it.
                String secureBtn = ctx.getString(R.string.secure_icon_id) + " "
                        + ctx.getString(R.string.pay_rs_amount, symbol + payableStr);
                boolean selectedRow = false;
                if (this.selectedIndex != -1) {
                    paymentViewHolder.getAdapterPosition();
                    selectedRow = this.selectedIndex == this.viewType
                            && (item.isSelected() && this.selectedPosition == -1
                            || item.isSelected() && this.selectedPosition == paymentViewHolder.getAdapterPosition());
                }
                if (selectedRow) {
                    paymentViewHolder.selectButton.setText(iconActive);
                    paymentViewHolder.selectButton.setTextColor(primColor);
                    paymentViewHolder.payButton.setVisibility(View.VISIBLE);
                    paymentViewHolder.payButton.setBackground(ctx.getDrawable(R.drawable.purplle_border_filled_8dp));
                    paymentViewHolder.payButton.setEnabled(true);
                    if (item.getAlertMessage() != null && !item.getAlertMessage().isEmpty()) {
                        paymentViewHolder.iconAlert.setVisibility(View.GONE);
                        paymentViewHolder.alertIcon.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletAppliedInfo.setText(item.getAlertMessage());
                        paymentViewHolder.walletAppliedInfo.setTextColor(ctx.getColor(R.color.extra_charge_cod_red));
                    } else if (this.walletApplied) {
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.VISIBLE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.VISIBLE);
                        paymentViewHolder.alertIcon.setVisibility(View.GONE);
                    } else {
                        paymentViewHolder.walletAppliedInfo.setVisibility(View.GONE);
                        paymentViewHolder.walletInfoLayout.setVisibility(View.GONE);
                        paymentViewHolder.alertIcon.setVisibility(View.GONE);
                    }
                } else {
                    paymentViewHolder.walletInfoLayout.setVisibility(View.GONE);
                    paymentViewHolder.selectButton.setTextColor(primColor);
                    paymentViewHolder.selectButton.setText(iconInactive);
                    paymentViewHolder.payButton.setVisibility(View.GONE);
                    // Only unselected rows hide the low-balance text here, and the selected path
                    // does not show it.
                    paymentViewHolder.lowBalanceText.setVisibility(View.GONE);
                    item.setSelected(false);
                }
                paymentViewHolder.payButton.setText(secureBtn);
                paymentViewHolder.payButton.setOnClickListener(
                        new PaymentMethodClickListener4(item, paymentViewHolder, this));
                paymentViewHolder.rootView.setOnClickListener(
                        new PaymentMethodClickListener2(item, paymentViewHolder, this));
                return;
            }
            case 24: {
                paymentViewHolder.primaryText.setText(item.getDisplayName());
                paymentViewHolder.itemImageNew.setVisibility(View.VISIBLE);
                // The revamped net-banking row pads 16 on the sides and 10 on top and bottom,
                // using dimension resources converted to whole pixels.
                paymentViewHolder.revampRowLayout.setPadding((int) ctx.getResources().getDimension(R.dimen._16dp),
                        (int) ctx.getResources().getDimension(R.dimen._10dp),
                        (int) ctx.getResources().getDimension(R.dimen._16dp),
                        (int) ctx.getResources().getDimension(R.dimen._10dp));
                // 30 density-independent pixels converted to pixels. At a density of 3.0 that
                // gives 90, used as both the width and height of the logo container.
                int logoSize = (int) (ctx.getResources().getDisplayMetrics().density * 30f);
                setItemSize(paymentViewHolder, logoSize);
                setItemSize(paymentViewHolder, logoSize);
                String logoUrl = item.getImageUrl();
                // Glide loads the bank logo unless the URL is blank or the name is Other banks,
                // ignoring case. In either of those cases the row shows the add icon instead.
                if (logoUrl != null && !logoUrl.trim().isEmpty()
                        && !item.getName().equalsIgnoreCase("Other banks")) {
                    ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(ctx)
                            .load(logoUrl)
                            .placeholder(R.drawable.circle_img_placeholder)).error(R.drawable.circle_img_placeholder))
                            .into(paymentViewHolder.itemImageNew);
                } else {
                    paymentViewHolder.itemImageNew.setImageResource(R.drawable.add_icon);
                }
                if (item.getOfferText() == null || item.getOfferText().trim().isEmpty()) {
                    paymentViewHolder.offerLayout.setVisibility(View.GONE);
                } else {
                    paymentViewHolder.offerLayout.setVisibility(View.VISIBLE);
                    paymentViewHolder.offer.setText(item.getOfferText());
                }
                boolean selectedRow = false;
                if (this.selectedIndex != -1) {
                    paymentViewHolder.getAdapterPosition();
                    selectedRow = this.selectedIndex == this.viewType && item.isSelected();
                }
                // A selected bank row shows any alert message in its own layout and colors the
                // offer icon and text green. Unselected rows hide the alert and grey the offer, so
                // recycled rows do not keep the green.
                if (selectedRow) {
                    if (item.getAlertMessage() != null && !item.getAlertMessage().isEmpty()) {
                        paymentViewHolder.alertLayout.setVisibility(View.VISIBLE);
                        paymentViewHolder.alertText.setText(item.getAlertMessage());
                    } else {
                        paymentViewHolder.alertLayout.setVisibility(View.GONE);
                    }
                    paymentViewHolder.selectButton.setText(iconActive);
                    paymentViewHolder.selectButton.setTextColor(primColor);
                    paymentViewHolder.offerIcon.setColorFilter(ctx.getColor(R.color.primary_green_color_revamp));
                    paymentViewHolder.offer.setTextColor(
                            ContextCompat.getColor(ctx, R.color.primary_green_color_revamp));
                } else {
                    paymentViewHolder.alertLayout.setVisibility(View.GONE);
                    paymentViewHolder.selectButton.setTextColor(primColor);
                    paymentViewHolder.selectButton.setText(iconInactive);
                    paymentViewHolder.offerIcon.setColorFilter(ctx.getColor(R.color.address_grey_color));
                    paymentViewHolder.offer.setTextColor(ContextCompat.getColor(ctx, R.color.address_grey_color));
                    item.setSelected(false);
                }
                paymentViewHolder.revampRowLayout.setOnClickListener(
                        new PaymentMethodClickListener18(item, paymentViewHolder, this));
                return;
            }
            default:
                return;
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The first switch picks the layout, and the second assigns holder fields for each type
        // group. The two groups overlap differently, so a field missing from a group stays null
        // and that type's bind branch must not touch it.
        LayoutInflater layoutInflater = this.inflater;
        View view;

        // Twelve view types share payment_wallet_item. Type 5 uses the third-party wallet layout
        // and type 24 uses the net-banking layout.
        switch (viewType) {
            case 3:
            case 4:
            case 9:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 22:
            case 23:
                view = layoutInflater.inflate(R.layout.payment_wallet_item, parent, false);
                break;
            case 5:
                view = layoutInflater.inflate(R.layout.third_party_wallet_item, parent, false);
                break;
            case 24:
                view = layoutInflater.inflate(R.layout.netbanking_revamp_item, parent, false);
                break;
            default:
                view = null;
                break;
        }

        PaymentViewHolder vh = new PaymentViewHolder(view);

        switch (viewType) {
            case 3:
            case 22:
                // Types 3 and 22 look up the views their bind branch and bindCommonFields use.
                // They also hide the info text, wallet info and alert icon from the start.
                vh.rowLayout = vh.itemView.findViewById(R.id.row_layout);
                vh.paymentMethodInfo = vh.itemView.findViewById(R.id.payment_method_info);
                vh.paymentMethodInfo.setVisibility(View.GONE);
                vh.primaryText = vh.itemView.findViewById(R.id.primary_text);
                vh.description = vh.itemView.findViewById(R.id.description);
                vh.itemImage = vh.itemView.findViewById(R.id.item_image);
                vh.selectButton = vh.itemView.findViewById(R.id.select_button);
                vh.payButton = vh.itemView.findViewById(R.id.pay_button);
                vh.walletInfoLayout = vh.itemView.findViewById(R.id.purplle_wallet_info_layout);
                vh.walletInfoLayout.setVisibility(View.GONE);
                vh.itemDivider = vh.itemView.findViewById(R.id.item_divider);
                vh.cvvEditText = vh.itemView.findViewById(R.id.cvv_edit_text);
                vh.addIcon = vh.itemView.findViewById(R.id.add_icon);
                // The icon_alert view is hidden here and kept on the holder for this group, since
                // the bind branch for 3 and 22 uses iconAlert when an alert message exists.
                vh.iconAlert = vh.itemView.findViewById(R.id.icon_alert);
                vh.iconAlert.setVisibility(View.GONE);
                vh.walletAppliedInfo = vh.itemView.findViewById(R.id.wallet_applied_info_text);
                vh.cardsLogo = vh.itemView.findViewById(R.id.cards_logo);
                vh.offer = vh.itemView.findViewById(R.id.offer);
                vh.rootView = vh.itemView.findViewById(R.id.common_item_root);
                vh.alertIcon = vh.itemView.findViewById(R.id.alert_icon);
                vh.alertText = vh.itemView.findViewById(R.id.alert_text);
                return vh;

            case 4:
            case 13:
            case 16:
            case 18:
            case 19:
                // Types 4, 13, 16, 18 and 19 hide the add icon, the alert icon, the cards logo and
                // the CVV field directly without keeping references to them. This group's
                // alertIcon comes from ic_alert, unlike alert_icon in the 3 and 22 group.
                vh.lazyPayText = vh.itemView.findViewById(R.id.tv_lazy_pay);
                vh.primaryText = vh.itemView.findViewById(R.id.primary_text);
                vh.description = vh.itemView.findViewById(R.id.description);
                vh.offer = vh.itemView.findViewById(R.id.offer);
                vh.rootView = vh.itemView.findViewById(R.id.common_item_root);
                vh.itemImage = vh.itemView.findViewById(R.id.item_image);
                vh.selectButton = vh.itemView.findViewById(R.id.select_button);
                vh.payButton = vh.itemView.findViewById(R.id.pay_button);
                vh.linkAccount = vh.itemView.findViewById(R.id.link_account);
                vh.walletAmountText = vh.itemView.findViewById(R.id.wallet_amount);
                vh.walletInfoLayout = vh.itemView.findViewById(R.id.purplle_wallet_info_layout);
                vh.walletAppliedInfo = vh.itemView.findViewById(R.id.wallet_applied_info_text);
                vh.lowBalanceText = vh.itemView.findViewById(R.id.low_balance_text);
                vh.itemDivider = vh.itemView.findViewById(R.id.item_divider);
                vh.itemView.findViewById(R.id.add_icon).setVisibility(View.GONE);
                vh.itemView.findViewById(R.id.icon_alert).setVisibility(View.GONE);
                vh.itemView.findViewById(R.id.cards_logo).setVisibility(View.GONE);
                vh.paymentMethodInfo = vh.itemView.findViewById(R.id.payment_method_info);
                vh.paymentMethodInfo.setVisibility(View.GONE);
                vh.itemView.findViewById(R.id.cvv_edit_text).setVisibility(View.GONE);
                vh.iconAlert = vh.itemView.findViewById(R.id.icon_alert);
                vh.alertIcon = vh.itemView.findViewById(R.id.ic_alert);
                return vh;

            case 5:
                // Only types 5 and 24 assign container, and setItemSize reads it, so setItemSize
                // is only safe for those two types.
                vh.container = vh.itemView.findViewById(com.karumi.dexter.R.id.container);
                vh.rootView = vh.itemView.findViewById(R.id.parent_layout);
                vh.primaryText = vh.itemView.findViewById(R.id.wallet_name);
                vh.logo = vh.itemView.findViewById(R.id.wallet_logo);
                vh.offer = vh.itemView.findViewById(R.id.wallet_offer);
                vh.offer.setVisibility(View.GONE);
                return vh;

            case 9:
            case 14:
            case 17:
            case 20:
            case 23: {
                vh.rowLayout = vh.itemView.findViewById(R.id.row_layout);
                vh.paymentMethodInfo = vh.itemView.findViewById(R.id.payment_method_info);
                vh.paymentMethodInfo.setVisibility(View.GONE);
                vh.cvvEditText = vh.itemView.findViewById(R.id.cvv_edit_text);

                // Builds the CVV field's border in code: a rectangle with a 2-dimension corner
                // radius and a 1-dimension grey stroke, both converted from dimension resources.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(this.context.getResources().getDimension(R.dimen._2dp));
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setStroke(
                        (int) this.context.getResources().getDimension(R.dimen._1dp),
                        ContextCompat.getColor(this.context, R.color.edit_circle_gray_color));
                vh.cvvEditText.setBackground(gradientDrawable);
                vh.cvvEditText.setVisibility(getItemCount());

                vh.primaryText = vh.itemView.findViewById(R.id.primary_text);
                vh.description = vh.itemView.findViewById(R.id.description);
                vh.offer = vh.itemView.findViewById(R.id.offer);
                vh.rootView = vh.itemView.findViewById(R.id.common_item_root);
                vh.itemImage = vh.itemView.findViewById(R.id.item_image);
                vh.selectButton = vh.itemView.findViewById(R.id.select_button);
                vh.payButton = vh.itemView.findViewById(R.id.pay_button);
                vh.linkAccount = vh.itemView.findViewById(R.id.link_account);
                vh.walletAmountText = vh.itemView.findViewById(R.id.wallet_amount);
                vh.walletInfoLayout = vh.itemView.findViewById(R.id.purplle_wallet_info_layout);
                vh.walletAppliedInfo = vh.itemView.findViewById(R.id.wallet_applied_info_text);
                vh.lowBalanceText = vh.itemView.findViewById(R.id.low_balance_text);
                vh.itemDivider = vh.itemView.findViewById(R.id.item_divider);
                vh.addIcon = vh.itemView.findViewById(R.id.add_icon);
                vh.cardsLogo = vh.itemView.findViewById(R.id.cards_logo);
                vh.upiLogoList = vh.itemView.findViewById(R.id.upi_logo_rv);
                // The nested UPI logo list scrolls horizontally. Its adapter is attached later, in
                // the new-UPI bind path.
                vh.upiLogoList.setLayoutManager(
                        new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
                RelativeLayout rl = vh.itemView.findViewById(R.id.pay_layout);
                vh.iconAlert = vh.itemView.findViewById(R.id.icon_alert);
                vh.alertIcon = vh.itemView.findViewById(R.id.ic_alert);
                // The call-to-action views are looked up only for this group, because only the UPI
                // and card branches use them.
                vh.ctaLayout = vh.itemView.findViewById(R.id.cv_btn);
                vh.buttonText = vh.itemView.findViewById(R.id.btn_text);
                vh.buttonDescription = vh.itemView.findViewById(R.id.btn_text_description);
                return vh;
            }

            case 24:
                // Type 24 uses its own layout, with its own row, logo, offer and alert views. It
                // does not share the wallet-item fields.
                vh.revampRowLayout = vh.itemView.findViewById(R.id.row_layout_revamp);
                vh.container = vh.itemView.findViewById(com.karumi.dexter.R.id.container);
                vh.itemImageNew = vh.itemView.findViewById(R.id.item_image_new);
                vh.primaryText = vh.itemView.findViewById(R.id.primary_text);
                vh.offerLayout = vh.itemView.findViewById(R.id.offer_layout);
                vh.offerIcon = vh.itemView.findViewById(R.id.ic_offer);
                vh.offer = vh.itemView.findViewById(R.id.offer);
                vh.selectButton = vh.itemView.findViewById(R.id.select_button);
                vh.alertLayout = vh.itemView.findViewById(R.id.alert_layout);
                vh.alertIcon = vh.itemView.findViewById(R.id.alert_icon);
                vh.alertText = vh.itemView.findViewById(R.id.alert_text);
                return vh;

            default:
                return vh;
        }
    }

    /**
     * Sets the container to a square of the given size. Layout params are measured in pixels, so
     * callers pass pixel values despite the parameter name: 130 from the 12 percent rule, or the
     * density-scaled 30.
     */
    public static void setItemSize(PaymentViewHolder holder, int sizeDp) {
        ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
        layoutParams.height = sizeDp;
        layoutParams.width = sizeDp;
        holder.container.setLayoutParams(layoutParams);
    }

    public final void proceedWithCvv(View view, PaymentViewHolder holder, PaymentMethods item) {
        Editable editable = holder.cvvEditText.getText();

        // Rejects a null field, or text shorter than three characters after trimming, with a short
        // toast and returns without calling anything. For example, " 12 " trims to 12, which is 2
        // characters and is rejected.
        if (editable == null || holder.cvvEditText.getText().toString().trim().length() < 3) {
            HmacKeyFactory.showToast(this.context, R.string.enter_cvv_to_proceed, this.context, Toast.LENGTH_SHORT);
            return;
        }

        // When the item has no payment details, a valid CVV is silently ignored and the callback
        // is not called.
        if (item.getPaymentMethodsDetails() != null) {
            KeyboardUtils.hideKeyboard(this.context, holder.cvvEditText);
            // The trimmed CVV is stored on the details before the callback runs, so the click
            // handler can read it from the item it receives.
            item.getPaymentMethodsDetails().setCvv(holder.cvvEditText.getText().toString().trim());
            this.callback.onItemClick(view, holder.getAdapterPosition(), item);
        }
    }

    /**
     * A non-static inner holder whose public fields are filled by onCreateViewHolder according to
     * the view type group. Each group leaves the fields it does not use as null.
     */
    public final class PaymentViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public CircleImageView logo;
        public TextView primaryText;
        public TextView description;
        public TextView offer;
        public ImageView itemImage;
        public TextView addIcon;
        public ImageView cardsLogo;
        public TextView selectButton;
        public Button payButton;
        public TextView paymentMethodInfo;
        public TextView linkAccount;
        public TextView walletAmountText;
        public TextView lowBalanceText;
        public LinearLayout walletInfoLayout;
        public LinearLayout rowLayout;
        public FrameLayout container;
        public View itemDivider;
        public EditText cvvEditText;
        public ConstraintLayout ctaLayout;
        public TextView buttonText;
        public TextView buttonDescription;
        public RecyclerView upiLogoList;
        public TextView walletAppliedInfo;
        public ImageView iconAlert;
        public ImageView alertIcon;
        public TextView alertText;
        public ImageView offerIcon;
        public ConstraintLayout offerLayout;
        public ConstraintLayout alertLayout;
        public TextView lazyPayText;
        public CircleImageView itemImageNew;
        public ConstraintLayout revampRowLayout;

        public PaymentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
