/*
 * Builds the payment-options screen as one RecyclerView row per PurpllePaymentOptions entry,
 * choosing both the inflated layout and the binding logic from the entry's display view type.
 * onCreateViewHolder inflates a layout and looks up only the views that type needs.
 * onBindViewHolder then fills them, creating nested PaymentMethodsAdapter or PaymentAlertAdapter
 * instances on the first bind and calling updateState or notifyDataSetChanged on later binds.
 * Wallet and credit rows write walletApplied, walletUsableAmount and orderAmount while binding,
 * and rows bound after them read those fields to compute payable amounts. The selection state is
 * the pair of selectedPosition, compared against a row's view type, and the item's own isSelected
 * flag.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.OrderPricingInfoClickListener;
import com.zalvilix.purplle.model.cart.OrderPricing;
import com.zalvilix.purplle.model.paymentoptions.NetBankingDetail;
import com.zalvilix.purplle.model.paymentoptions.PaymentAlertDetails;
import com.zalvilix.purplle.model.paymentoptions.PaymentAlerts;
import com.zalvilix.purplle.model.paymentoptions.PaymentCoupons;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethodsDetails;
import com.zalvilix.purplle.model.paymentoptions.PaymentOptionsResponse;
import com.zalvilix.purplle.model.paymentoptions.PurpllePaymentOptions;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.helpers.StringUtils2;
import app.helpers.UtilsHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public final class PaymentOptionsAdapter extends RecyclerView.Adapter {
    /**
     * Rupee symbol read once from resources; it is prefixed to every amount this adapter displays.
     */
    public final String currencySymbol;
    /**
     * Resolved once in the constructor and applied to the radio text in both the selected and the
     * unselected state; only the text switches between selectedIconId and unselectedIconId.
     */
    public final int selectedColor;
    public final ItemClickListener callback;
    public final PaymentActivity activity;
    /**
     * Starts at 0 and is overwritten by bindWalletItem and bindPurplleCredit from the method
     * details. Rows bound before one of those rows in a pass use the value left over from the
     * previous pass.
     */
    public double walletUsableAmount = 0;
    /**
     * Backing rows; getItemViewType and onBindViewHolder both index into this list, so it must be
     * non-null whenever the RecyclerView asks for a view type.
     */
    public List<PurpllePaymentOptions> options;
    /**
     * Set by the constructor and updateData, then recomputed by the wallet and credit binds, so
     * its value during a bind pass depends on which rows have already been bound.
     */
    public boolean walletApplied;
    /**
     * Replaced in bindWalletItem and bindPurplleCredit by usable wallet amount plus required
     * amount, e.g. 300 + 950 = 1250, before later rows subtract the wallet share again.
     */
    public double orderAmount;
    /**
     * -1 means nothing is selected. Otherwise the value is compared with holder.getItemViewType(),
     * so it identifies a view type rather than an adapter index, and item.isSelected() tells apart
     * rows that share a type.
     */
    public int selectedPosition = -1;
    public final String selectedIconId;
    public final String unselectedIconId;
    /**
     * Adapter position of the most recent row whose methods include a name equal, ignoring case,
     * to the lazy_pay_small string. Only view types 13 and 16 pass it to their inner adapter;
     * every other type passes -1.
     */
    public int lazyPayPosition;
    /**
     * Controls cash on delivery once a wallet is applied: 0 disables the COD method, and 1 keeps
     * it enabled with a reduced cash amount taken from getCodAmountPcEnable.
     */
    public final int walletMode;
    /**
     * Supplies the order pricing list from which the COD charge and GST lines are looked up; when
     * it is null those lines stay hidden.
     */
    public PaymentOptionsResponse paymentOptionsResponse;

    /**
     * Read by view type 5 when its row is selected, to decide between showing the method's alert
     * message and the wallet-applied text, so it must be non-null before such a row binds.
     */
    public PaymentMethods selectedMethod;

    /**
     * Resolves the radio strings, currency symbol and selection colour once up front, so binds
     * never look up these resources again.
     */
    public PaymentOptionsAdapter(PaymentActivity activity, List<PurpllePaymentOptions> dataList, ItemClickListener itemClickCallback, double orderAmount, boolean walletApplied, int walletMode, PaymentOptionsResponse paymentOptionsResponse) {
        this.activity = activity;
        this.options = dataList;
        this.callback = itemClickCallback;
        this.selectedIconId = this.activity.getString(R.string.radio_active_icon_id);
        this.unselectedIconId = this.activity.getString(R.string.radio_inactive_icon_id);
        this.currencySymbol = this.activity.getString(R.string.rupee_symbol);
        this.selectedColor = ContextCompat.getColor(activity, R.color.primary_purple_color_revamp);
        this.orderAmount = orderAmount;
        this.walletApplied = walletApplied;
        this.walletMode = walletMode;
        this.paymentOptionsResponse = paymentOptionsResponse;
    }

    /**
     * Swaps in a new list, pricing response, amount and wallet flag, then forces a full rebind.
     * selectedPosition, walletUsableAmount and lazyPayPosition keep their current values.
     */
    public final void updateData(List<PurpllePaymentOptions> dataList, double orderAmount, boolean isApplied, PaymentOptionsResponse paymentOptionsResponse) {
        this.options = dataList;
        this.paymentOptionsResponse = paymentOptionsResponse;
        this.orderAmount = orderAmount;
        this.walletApplied = isApplied;
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderParent, int position) {
        PaymentViewHolder holder = (PaymentViewHolder) holderParent;
        int itemPosition = holder.getAdapterPosition();
        PurpllePaymentOptions item = options.get(itemPosition);
        int viewType = item.getDisplayViewType();
        switch (viewType) {
            // Type 0 is a bare list of payment alerts. An existing child adapter just gets the new
            // alert list and is refreshed, which avoids building a second adapter on a recycled
            // holder.
            case 0:
                if (item.getPaymentAlerts() != null && !item.getPaymentAlerts().isEmpty()) {
                    holder.paymentOptionRecycler.setVisibility(View.VISIBLE);
                    PaymentAlertAdapter childAdapter = holder.childAdapter;
                    if (childAdapter != null) {
                        childAdapter.alerts = item.getPaymentAlerts();
                        childAdapter.notifyDataSetChanged();
                        break;
                    }
                    ArrayList<PaymentAlerts> paymentAlerts = item.getPaymentAlerts();
                    // First bind for this holder: the alert adapter gets the activity, the alerts
                    // and a click listener bound to this adapter and holder, and is kept in
                    // holder.childAdapter so later binds take the refresh path above.
                    PaymentAlertClickListener2 alertClickListener = new PaymentAlertClickListener2(this, holder);
                    PaymentAlertAdapter alertAdapter = new PaymentAlertAdapter();
                    alertAdapter.context = activity;
                    alertAdapter.alerts = paymentAlerts;
                    alertAdapter.clickListener = alertClickListener;
                    holder.childAdapter = alertAdapter;
                    holder.paymentOptionRecycler.setAdapter(alertAdapter);
                    break;
                }
                // With a null or empty alert list the whole nested list is hidden, leaving the row
                // visually empty.
                holder.paymentOptionRecycler.setVisibility(View.GONE);
                break;
            case 1:
            // Types 1 and 15 share the wallet row binding, which also resets walletApplied and the
            // amounts used by later rows.
            case 15:
                bindWalletItem(holder, item);
                break;
            case 2:
                bindPurplleCredit(holder, item);
                break;
            // Types 3, 9, 17 and 22 render a titled vertical list of methods whose taps go to a
            // WalletClickListener; the nested adapter receives the current selection and amounts
            // so it can mark its own choice.
            case 3:
            case 9:
            case 17:
            case 22:
                bindAlert(holder, item);
                holder.itemHeader.setText(item.getDisplayName());
                if (holder.innerAdapter == null) {
                    WalletClickListener walletClickListener = new WalletClickListener(this, holder);
                    holder.innerAdapter = new PaymentMethodsAdapter(activity, walletClickListener, item.getMethods(), holder.getItemViewType(), selectedPosition, walletApplied, walletUsableAmount, orderAmount, -1);
                    holder.paymentOptionRecycler.setAdapter(holder.innerAdapter);
                } else {
                    holder.innerAdapter.updateState(item.getMethods(), holder.getItemViewType(), selectedPosition, walletApplied, walletUsableAmount, orderAmount);
                }
                break;
            // Same titled-list shape as above but wired to PaymentItemClickListener; types 14 and
            // 20 further down use the identical code.
            case 4:
            case 18:
            case 19:
                bindAlert(holder, item);
                holder.itemHeader.setText(item.getDisplayName());
                if (holder.innerAdapter == null) {
                    PaymentItemClickListener methodGroupSelectListener = new PaymentItemClickListener(this, holder);
                    holder.innerAdapter = new PaymentMethodsAdapter(activity, methodGroupSelectListener, item.getMethods(), holder.getItemViewType(), selectedPosition, walletApplied, walletUsableAmount, orderAmount, -1);
                    holder.paymentOptionRecycler.setAdapter(holder.innerAdapter);
                } else {
                    holder.innerAdapter.updateState(item.getMethods(), holder.getItemViewType(), selectedPosition, walletApplied, walletUsableAmount, orderAmount);
                }
                break;
            // Type 5 shows a horizontal strip of top methods from getTopMethods(), not
            // getMethods(), followed by a "more" button and a proceed-to-pay button.
            case 5:
                bindAlert(holder, item);
                holder.itemHeader.setText(item.getDisplayName());
                if (holder.innerAdapter == null) {
                    PaymentSelectionCallback paymentSelectionCallback = new PaymentSelectionCallback(this, holder);
                    holder.innerAdapter = new PaymentMethodsAdapter(activity, paymentSelectionCallback, item.getTopMethods(), holder.getItemViewType(), selectedPosition, walletApplied, walletUsableAmount, orderAmount, -1);
                    holder.paymentOptionRecycler.setAdapter(holder.innerAdapter);
                } else {
                    holder.innerAdapter.updateState(item.getTopMethods(), holder.getItemViewType(), selectedPosition, walletApplied, walletUsableAmount, orderAmount);
                }
                // The pay button shows the order amount minus the wallet share when a wallet is
                // applied, rounded by %.0f: 1250 - 300.4 = 949.6 becomes "950", and with no wallet
                // 1250 stays "1250".
                double payableAmount = orderAmount;
                if (walletApplied) {
                    payableAmount = payableAmount - walletUsableAmount;
                }
                String displayAmount = String.format("%.0f", payableAmount);
                holder.payButtonNetBanking.setText(String.format(activity.getString(R.string.proceed_to_pay_amount_rs_symbol), PurplleApplication.instance.getString(R.string.rupee_symbol) + displayAmount));
                holder.payButtonNetBanking.setOnClickListener(new AdapterItemClickListener4(this, holder));
                // These visibilities are set again in the title-layout block below, so when the
                // title layout is hidden the button stays hidden even if methods exist.
                if (item.getMethods() == null || item.getMethods().isEmpty()) {
                    holder.buttonLayout.setVisibility(View.GONE);
                    holder.buttonText.setVisibility(View.GONE);

                } else {
                    holder.buttonText.setVisibility(View.VISIBLE);
                    holder.buttonLayout.setVisibility(View.VISIBLE);
                }
                // Hiding the title layout also removes the more-button, its text and the divider;
                // otherwise all three follow whether the full method list is non-empty.
                if (!item.isHideTitleLayout()) {
                    holder.titleLayout.setVisibility(View.VISIBLE);


                    if (item.getMethods() == null || item.getMethods().isEmpty()) {
                        holder.buttonText.setVisibility(View.GONE);
                        holder.buttonLayout.setVisibility(View.GONE);
                        holder.itemDivider.setVisibility(View.GONE);
                    } else {
                        holder.buttonText.setVisibility(View.VISIBLE);
                        holder.buttonLayout.setVisibility(View.VISIBLE);
                        holder.itemDivider.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.titleLayout.setVisibility(View.GONE);
                    holder.buttonText.setVisibility(View.GONE);
                    holder.buttonLayout.setVisibility(View.GONE);
                    holder.itemDivider.setVisibility(View.GONE);
                }
                holder.buttonLayout.setOnClickListener(new PaymentOptionClickListener5(item, holder, this));
                // The offer, wallet info and pay button appear only when this row's view type is
                // the selected one and the item itself is flagged selected; every other case hides
                // all three.
                if (selectedPosition != -1 && selectedPosition == holder.getItemViewType()) {
                    if (item.isSelected()) {
                        String offerText = null;
                        // getPosition() indexes getTopMethods(); a negative value means no top
                        // method is chosen, so offerText stays null and the offer label is hidden.
                        if (item.getPosition() >= 0) {
                            offerText = item.getTopMethods().get(item.getPosition()).getOfferText();
                        }
                        if (null != offerText && !offerText.trim().isEmpty()) {
                            holder.offerText.setVisibility(View.VISIBLE);
                            holder.offerText.setText(offerText);
                        } else {
                            holder.offerText.setVisibility(View.GONE);
                        }

                        if (!item.isHideTitleLayout()) {
                            holder.payButtonNetBanking.setVisibility(View.VISIBLE);
                        } else {
                            holder.payButtonNetBanking.setVisibility(View.GONE);
                        }

                        // A non-empty alert message on the selected method takes priority: the
                        // info line turns red, the alert icon replaces the wallet icon, and the
                        // wallet-applied text is not shown.
                        if (selectedMethod.getAlertMessage() != null && !selectedMethod.getAlertMessage().isEmpty()) {
                            holder.walletAppliedInfo.setText(selectedMethod.getAlertMessage());
                            holder.walletInfoLayout.setVisibility(View.VISIBLE);
                            holder.walletAppliedInfo.setVisibility(View.VISIBLE);
                            holder.icAlert.setVisibility(View.VISIBLE);
                            holder.walletIcon.setVisibility(View.GONE);
                            holder.walletAppliedInfo.setTextColor(activity.getColor(R.color.extra_charge_cod_red));
                        } else {
                            if (walletApplied) {
                                holder.icAlert.setVisibility(View.GONE);
                                holder.walletIcon.setVisibility(View.VISIBLE);
                                // Restores the colours captured when the holder was created, since
                                // a red colour set for an alert on an earlier bind would otherwise
                                // stay on this recycled view.
                                holder.walletAppliedInfo.setTextColor(holder.walletAppliedInfoColors);
                                // Text is currency symbol, formatted usable wallet amount, a space
                                // and the applied label.
                                String walletText = androidx.camera.video.g0.startBuilder(currencySymbol).append(StringUtils2.formatAmount(walletUsableAmount)).append(" ").append(activity.getString(R.string.qc_money_applied_text)).toString();
                                holder.walletAppliedInfo.setText(walletText);
                                holder.walletInfoLayout.setVisibility(View.VISIBLE);
                                holder.walletAppliedInfo.setVisibility(View.VISIBLE);
                            } else {
                                holder.walletInfoLayout.setVisibility(View.GONE);
                                holder.walletAppliedInfo.setVisibility(View.GONE);
                            }
                        }

                        // The pay button is given the filled background and enabled on every
                        // selected bind, whatever its previous state.
                        holder.payButtonNetBanking.setBackground(activity.getDrawable(R.drawable.purplle_border_filled_8dp));
                        holder.payButtonNetBanking.setEnabled(true);

                    } else {
                        holder.offerText.setVisibility(View.GONE);
                        holder.walletInfoLayout.setVisibility(View.GONE);
                        holder.payButtonNetBanking.setVisibility(View.GONE);
                    }
                } else {
                    holder.offerText.setVisibility(View.GONE);
                    holder.walletInfoLayout.setVisibility(View.GONE);
                    holder.payButtonNetBanking.setVisibility(View.GONE);

                }
                break;
            // Type 6 is a single net-banking entry drawn from getNetBankingDetail(); its radio is
            // hidden. When the icon URL is null or empty no image request is made and the image
            // view keeps whatever it showed before.
            case 6:
                bindAlert(holder, item);
                holder.itemHeader.setText(item.getDisplayName());
                holder.selectButton.setVisibility(View.GONE);
                NetBankingDetail netBankingDetail = item.getNetBankingDetail();
                if (netBankingDetail != null) {
                    holder.primaryText.setText(netBankingDetail.getPrimaryText());
                    holder.secondaryText.setText(netBankingDetail.getSecondaryText());
                    holder.secondaryText.setVisibility(View.VISIBLE);
                    String bankIcon = netBankingDetail.getIcon();
                    if (bankIcon != null && !bankIcon.isEmpty()) {
                        RequestCreator bankImageRequest = Picasso.get().load(bankIcon);
                        bankImageRequest.placeholder(StringUtils2.getPlaceholderColor(0));
                        bankImageRequest.into(holder.itemImage, null);
                    }
                }
                // Taps on the whole row go to a listener that holds this item, the holder and this
                // adapter.
                holder.commonItemRoot.setOnClickListener(new PaymentOptionClickListener(item, holder, this));
                break;
            case 7:
            case 21:
                bindCodItem(holder, item);
                break;
            // Type 11 shows up to three optional texts; each is hidden when null or empty, and the
            // divider follows the third text only. getPaymentCoupons() must be non-null for this
            // type.
            case 11:
                PaymentCoupons paymentCoupons = item.getPaymentCoupons();
                if (paymentCoupons.getPrimaryText() != null && !paymentCoupons.getPrimaryText().isEmpty()) {
                    holder.primaryText.setText(paymentCoupons.getPrimaryText());
                    holder.primaryText.setVisibility(View.VISIBLE);
                } else {
                    holder.primaryText.setVisibility(View.GONE);
                }
                if (paymentCoupons.getSecondaryText() != null && !paymentCoupons.getSecondaryText().isEmpty()) {
                    holder.secondaryText.setText(paymentCoupons.getSecondaryText());
                    holder.secondaryText.setVisibility(View.VISIBLE);
                } else {
                    holder.secondaryText.setVisibility(View.GONE);
                }
                if (paymentCoupons.getTertiaryText() != null && !paymentCoupons.getTertiaryText().isEmpty()) {
                    holder.tertiaryText.setText(paymentCoupons.getTertiaryText());
                    holder.tertiaryText.setVisibility(View.VISIBLE);
                    holder.itemDivider.setVisibility(View.VISIBLE);
                } else {
                    holder.tertiaryText.setVisibility(View.GONE);
                    holder.itemDivider.setVisibility(View.GONE);
                }
                holder.payUsingOtherModesLayout.setOnClickListener(new PaymentOptionClickListener(item, holder, this));
                break;
            // Types 13 and 16 hide the header when the method list is empty; getMethods() must be
            // non-null because size() is called on it.
            case 13:
            case 16:
                bindAlert(holder, item);
                if (item.getMethods().size() == 0) {
                    holder.itemHeader.setVisibility(View.GONE);
                } else {
                    holder.itemHeader.setText(item.getDisplayName());
                }

                if (holder.innerAdapter == null) {
                    // The lazy-pay scan runs only on the first bind of a holder. Any exception
                    // inside it, such as a method with a null name, is caught and ends the scan,
                    // leaving lazyPayPosition at its previous value.
                    int childPosition = 0;

                    try {
                        for (childPosition = 0; childPosition < item.getMethods().size(); childPosition++) {
                            String methodName = item.getMethods().get(childPosition).getName();
                            if (methodName.equalsIgnoreCase(PurplleApplication.instance.getResources().getString(R.string.lazy_pay_small))) {
                                lazyPayPosition = holder.getAdapterPosition();
                            }
                        }
                    } catch (Exception ignore) {
                    }

                    // The adapter position found above is handed to the new inner adapter; later
                    // binds use updateState, which does not receive it.
                    PaymentItemTapListener paymentItemTapListener = new PaymentItemTapListener(this, holder);
                    holder.innerAdapter = new PaymentMethodsAdapter(activity, paymentItemTapListener, item.getMethods(), holder.getItemViewType(), selectedPosition, walletApplied, walletUsableAmount, orderAmount, lazyPayPosition);
                    holder.paymentOptionRecycler.setAdapter(holder.innerAdapter);
                } else {
                    holder.innerAdapter.updateState(item.getMethods(), holder.getItemViewType(), selectedPosition, walletApplied, walletUsableAmount, orderAmount);
                }
                break;
            case 14:
            case 20:
                bindAlert(holder, item);
                holder.itemHeader.setText(item.getDisplayName());
                if (holder.innerAdapter == null) {
                    PaymentItemClickListener methodListSelectListener = new PaymentItemClickListener(this, holder);
                    holder.innerAdapter = new PaymentMethodsAdapter(activity, methodListSelectListener, item.getMethods(), holder.getItemViewType(), selectedPosition, walletApplied, walletUsableAmount, orderAmount, -1);
                    holder.paymentOptionRecycler.setAdapter(holder.innerAdapter);
                } else {
                    holder.innerAdapter.updateState(item.getMethods(), holder.getItemViewType(), selectedPosition, walletApplied, walletUsableAmount, orderAmount);
                }
                break;
            // Type 23 splits its methods into two nested lists: a main list and a collect list
            // shown behind a view-all button.
            case 23:
                bindAlert(holder, item);
                holder.itemHeader.setText(item.getDisplayName());

                // Intent apps that are installed go to the main list, everything else to the collect list
                ArrayList<PaymentMethods> mainList = new ArrayList<>();
                // Example: A is an intent app that is installed, B an intent app that is not, C is
                // not an intent app and D has no details. The main list is [A], the collect list
                // is [C, D], and B appears in neither.
                ArrayList<PaymentMethods> hiddenList = new ArrayList<>();
                if (!item.getMethods().isEmpty()) {
                    for (int childIndex = 0; childIndex < item.getMethods().size(); childIndex++) {
                        if (item.getMethods().get(childIndex).getPaymentMethodsDetails() != null) {
                            int isIntent = item.getMethods().get(childIndex).getPaymentMethodsDetails().getIsIntent();
                            if (isIntent == 1) {
                                boolean isInstalled = StringUtils2.isAppInstalled(activity, item.getMethods().get(childIndex).getPaymentMethodsDetails().getPackageName());
                                if (isInstalled) {
                                    mainList.add(item.getMethods().get(childIndex));
                                }
                            } else {
                                hiddenList.add(item.getMethods().get(childIndex));
                            }

                        } else {
                            hiddenList.add(item.getMethods().get(childIndex));
                        }
                    }
                }

                ArrayList<PaymentMethods> fullList = new ArrayList<>();
                if (!mainList.isEmpty()) {
                    fullList.addAll(mainList);
                }

                if (!hiddenList.isEmpty()) {
                    fullList.addAll(hiddenList);
                }

                // The item's method list is replaced by main followed by collect entries, so on
                // the next bind B from the example above is already gone and the split is repeated
                // on the reduced list.
                item.setMethods(fullList);

                // The two adapters are built together, and each one's listener receives the other
                // list, so a tap in one list can reach the entries of the other.
                if (holder.innerAdapter == null && holder.secondaryAdapter == null) {
                    PaymentOptionSelectListener paymentOptionSelectListener = new PaymentOptionSelectListener(this, holder, hiddenList);
                    holder.innerAdapter = new PaymentMethodsAdapter(activity, paymentOptionSelectListener, mainList, holder.getItemViewType(), selectedPosition, walletApplied, walletUsableAmount, orderAmount, -1);
                    holder.paymentOptionRecycler.setAdapter(holder.innerAdapter);

                    PaymentSelectListener paymentSelectListener = new PaymentSelectListener(this, holder, mainList);
                    holder.secondaryAdapter = new PaymentMethodsAdapter(activity, paymentSelectListener, hiddenList, holder.getItemViewType(), selectedPosition, walletApplied, walletUsableAmount, orderAmount, -1);
                    holder.rvPaymentCollect.setAdapter(holder.secondaryAdapter);
                    // When no installed intent app is found the collect list is shown straight
                    // away and the view-all button is hidden; otherwise the collect list waits
                    // behind the button.
                    if (mainList.isEmpty()) {
                        holder.rvPaymentCollect.setVisibility(View.VISIBLE);
                        holder.viewAllButtonLayout.setVisibility(View.GONE);
                    } else {
                        holder.rvPaymentCollect.setVisibility(View.GONE);
                        holder.viewAllButtonLayout.setVisibility(View.VISIBLE);
                    }
                } else if (holder.innerAdapter != null && holder.secondaryAdapter != null) {
                    holder.innerAdapter.updateState(mainList, holder.getItemViewType(), selectedPosition, walletApplied, walletUsableAmount, orderAmount);
                    holder.secondaryAdapter.updateState(hiddenList, holder.getItemViewType(), selectedPosition, walletApplied, walletUsableAmount, orderAmount);
                }
                // The view-all text and arrow are shown on every bind, and the button's click
                // listener is set on every bind as well.
                holder.viewAllUpiOptions.setVisibility(View.VISIBLE);
                holder.downArrow.setVisibility(View.VISIBLE);
                holder.viewAllButtonLayout.setOnClickListener(new ExpandClickListener(this, holder));
                break;

            // Type 24 is one card holding an expandable net-banking section and an expandable
            // cash-on-delivery section, and only one of them is open at a time.
            case 24:

                holder.itemHeader.setText(item.getDisplayName());
                // Primary and secondary texts are set only when the detail and both strings are
                // non-null; otherwise the views keep their previous text.
                if (item.getNetBankingDetail() != null && item.getNetBankingDetail().getPrimaryText() != null && item.getNetBankingDetail().getSecondaryText() != null) {
                    holder.primaryText.setText(item.getNetBankingDetail().getPrimaryText());
                    holder.description.setText(item.getNetBankingDetail().getSecondaryText());
                }

                // Shows the net-banking alert when the item has a child alert with details. With
                // no child alert the alert is hidden and the net-banking option is enabled again.
                if (item.getChildPaymentAlerts() != null) {
                    PaymentAlertDetails details = null;
                    PaymentAlerts alert = item.getChildPaymentAlerts();
                    if (alert != null) {
                        details = alert.getPaymentAlertDetails();
                    }
                    if (null != details) {
                        holder.alertTextNb.setText(details.getMessage());
                        holder.alertLayoutNb.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.alertLayoutNb.setVisibility(View.GONE);
                    holder.netbankingSelectOption.setEnabled(true);
                }
                // The nested net-banking list is built from getTopMethods() and, as elsewhere,
                // created once per holder and refreshed afterwards.
                if (holder.innerAdapter == null) {
                    PaymentItemSelectListener paymentItemSelectListener = new PaymentItemSelectListener(this, holder);
                    holder.innerAdapter = new PaymentMethodsAdapter(activity, paymentItemSelectListener, item.getTopMethods(), holder.getItemViewType(), selectedPosition, walletApplied, walletUsableAmount, orderAmount, -1);
                    holder.paymentOptionRecycler.setAdapter(holder.innerAdapter);
                } else {
                    holder.innerAdapter.updateState(item.getTopMethods(), holder.getItemViewType(), selectedPosition, walletApplied, walletUsableAmount, orderAmount);
                }

                // Expanding shows the bank list with a 12dp bottom padding, turns the arrow 180
                // degrees, and collapses the COD details. Collapsing hides the list and goes back
                // to 16dp padding on all sides.
                if (item.isExpanded()) {

                    holder.paymentOptionRecycler.setVisibility(View.VISIBLE);
                    holder.netbankingSelectOption.setPadding(
                            (int) activity.getResources().getDimension(R.dimen._16dp),
                            (int) activity.getResources().getDimension(R.dimen._16dp),
                            (int) activity.getResources().getDimension(R.dimen._16dp),
                            (int) activity.getResources().getDimension(R.dimen._12dp));
                    holder.downArrowNb.setRotation(180);
                    holder.commonItemRoot.setVisibility(View.GONE);
                    holder.downArrowCod.setRotation(0);

                } else {

                    holder.paymentOptionRecycler.setVisibility(View.GONE);
                    holder.netbankingSelectOption.setPadding(
                            (int) activity.getResources().getDimension(R.dimen._16dp),
                            (int) activity.getResources().getDimension(R.dimen._16dp),
                            (int) activity.getResources().getDimension(R.dimen._16dp),
                            (int) activity.getResources().getDimension(R.dimen._16dp));
                    holder.downArrowNb.setRotation(0);

                }

                holder.netbankingSelectOption.setOnClickListener(new PaymentOptionClickListener2(item, holder, this));

                holder.payButtonNetBanking.setBackground(activity.getDrawable(R.drawable.purplle_border_filled_8dp));
                // Same wallet-adjusted amount as type 5, e.g. 1250 - 300 = 950, but formatted with
                // the pay_rs_amount string.
                double payableNetBankingAmount = orderAmount;
                if (walletApplied) {
                    payableNetBankingAmount = payableNetBankingAmount - walletUsableAmount;
                }
                String displayNetBankingAmount = String.format("%.0f", payableNetBankingAmount);
                holder.payButtonNetBanking.setText(String.format(activity.getString(R.string.pay_rs_amount), PurplleApplication.instance.getString(R.string.rupee_symbol) + displayNetBankingAmount));
                holder.payButtonNetBanking.setOnClickListener(new VariantClickListener(this, holder));
                // The pay button and wallet info follow the same rule as type 5: this view type
                // must be the selected one and the item must be flagged selected.
                if (selectedPosition != -1 && selectedPosition == holder.getItemViewType()) {
                    if (item.isSelected()) {
                        holder.payButtonNetBanking.setVisibility(View.VISIBLE);
                        if (walletApplied) {
                            String walletText = androidx.camera.video.g0.startBuilder(currencySymbol).append(StringUtils2.formatAmount(walletUsableAmount)).append(" ").append(activity.getString(R.string.qc_money_applied_text)).toString();
                            holder.walletAppliedInfo.setText(walletText);
                            holder.walletInfoLayout.setVisibility(View.VISIBLE);
                            holder.walletAppliedInfo.setVisibility(View.VISIBLE);
                        } else {
                            holder.walletInfoLayout.setVisibility(View.GONE);
                            holder.walletAppliedInfo.setVisibility(View.GONE);
                        }

                    } else {
                        holder.walletInfoLayout.setVisibility(View.GONE);
                        holder.payButtonNetBanking.setVisibility(View.GONE);
                    }
                } else {
                    holder.walletInfoLayout.setVisibility(View.GONE);
                    holder.payButtonNetBanking.setVisibility(View.GONE);
                }

                // Finds the first method whose name matches the cod string, ignoring case; null
                // entries are skipped. If none matches, codPosition stays -1 and the whole COD
                // section below is left untouched.
                int codPosition = -1;
                if (item.getMethods() != null && !item.getMethods().isEmpty()) {
                    for (int j = 0; j < item.getMethods().size(); j++) {
                        if (item.getMethods().get(j) != null) {
                            if (item.getMethods().get(j).getName().equalsIgnoreCase(activity.getString(R.string.cod))) {
                                codPosition = j;
                                break;
                            }
                        }
                    }
                }

                if (codPosition >= 0 && item.getMethods().get(codPosition) != null) {
                    PaymentMethods item1 = item.getMethods().get(codPosition);
                    PaymentMethods paymentMethods = item1;
                    if (paymentMethods != null) {

                        // The COD icon is loaded through Glide here, while the other row types
                        // load images through Picasso.
                        String icon = paymentMethods.getImageUrl();
                        if (icon != null && !icon.isEmpty()) {
                            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity)
                                    .load(icon)
                                    .placeholder(StringUtils2.getPlaceholderColor(0)))
                                    .into(holder.itemImageNew);
                        }
                        // Left padding of 62dp lines the COD info, helper text and pay area up
                        // under the title, to the right of the icon.
                        holder.codInfoLayout.setPadding(
                                (int) activity.getResources().getDimension(R.dimen._62dp),
                                (int) activity.getResources().getDimension(R.dimen._14dp),
                                0, 0);
                        holder.helperMessage.setPadding(
                                (int) activity.getResources().getDimension(R.dimen._62dp),
                                (int) activity.getResources().getDimension(R.dimen._5dp),
                                0, 0);
                        holder.payLayout.setPadding(
                                (int) activity.getResources().getDimension(R.dimen._62dp),
                                (int) activity.getResources().getDimension(R.dimen._10dp),
                                0, 0);
                        // The COD radio is always drawn in the selected glyph and colour; whether
                        // the section is open is shown by the arrow and the details visibility.
                        holder.selectButtonCod.setText(selectedIconId);
                        holder.selectButtonCod.setTextColor(selectedColor);

                        // Copies the adapter-wide wallet flag onto the method, because the checks
                        // below read the method's flag rather than walletApplied.
                        if (walletApplied) {
                            paymentMethods.setIsWalletApplied(1);
                        } else paymentMethods.setIsWalletApplied(0);

                        double orderTotal = orderAmount;
                        PaymentMethodsDetails paymentMethodsDetails = paymentMethods.getPaymentMethodsDetails();
                        // Stays 0 when the method has no details, which hides the extra-charge
                        // label and adds nothing to the COD total.
                        int additional_charges = 0;
                        if (paymentMethodsDetails != null) {
                            additional_charges = paymentMethodsDetails.getAdditionalCharges();
                        }

                        if (additional_charges > 0) {
                            String extraChargeText = String.format(activity.getString(R.string.extra_cod_charge), PurplleApplication.instance.getString(R.string.rupee_symbol) + additional_charges);
                            holder.extraChargeTextCod.setText(extraChargeText);
                            holder.extraChargeTextCod.setVisibility(View.VISIBLE);
                        } else {
                            holder.extraChargeTextCod.setVisibility(View.GONE);
                        }

                        // COD is disabled when the backend marks it disabled, or when a wallet is
                        // applied and walletMode is 0. Example: isDisable 0, wallet applied,
                        // walletMode 1 means the option stays enabled.
                        if (paymentMethods.getIsDisable() == 1 || ((paymentMethods.getIsWalletApplied() == 1) && (walletMode == 0))) {
                            holder.codSelectOption.setEnabled(false);
                            holder.itemImageNew.setAlpha(0.5f);
                            holder.primaryTextCod.setAlpha(0.5f);
                            holder.descriptionCod.setAlpha(0.5f);
                            holder.itemImageCod.setAlpha(0.5f);
                            holder.downArrowCod.setAlpha(0.5f);
                            holder.alertLayoutCod.setVisibility(View.VISIBLE);
                            // A disabled option dims its views and shows the alert layout, and the
                            // extra-charge label is hidden even when a charge exists.
                            holder.extraChargeTextCod.setVisibility(View.GONE);

                            if (paymentMethods.getPaymentMethodsDetails() != null) {
                                holder.notEligibleTextCod.setText(paymentMethods.getPaymentMethodsDetails().getDisplayNameDisablePurplleCredit());
                            }

                            // A method disabled only because of the wallet gets the
                            // wallet-specific description. Any other disabled case shows the
                            // strict HTML helper card, if one exists, and the plain disable
                            // message.
                            if (paymentMethods.getIsWalletApplied() == 1 && paymentMethods.getIsDisable() == 0 && paymentMethods.getPaymentMethodsDetails() != null) {
                                holder.notEligibleTextCod.setText(paymentMethods.getPaymentMethodsDetails().getDescriptionDisablePurplleCredit());
                            } else {
                                if ((paymentMethods.getDisableStrictMessage() != null) && !paymentMethods.getDisableStrictMessage().trim().isEmpty()) {
                                    holder.codHelperCard.setVisibility(View.VISIBLE);
                                    holder.codHelperMessage.setText(Html.fromHtml(paymentMethods.getDisableStrictMessage()));

                                    // The logo image falls back to new_elite_logo on a load error.
                                    // When the icon URL is blank the logo view is hidden instead.
                                    if ((paymentMethods.getDisableIconUrl() != null) && !paymentMethods.getDisableIconUrl().trim().isEmpty()) {
                                        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity)
                                                .load(paymentMethods.getDisableIconUrl())
                                                .error(R.drawable.new_elite_logo)).placeholder(R.color.placeholder_one))
                                                .into(holder.eliteLogo);
                                    } else {
                                        holder.eliteLogo.setVisibility(View.GONE);
                                    }
                                } else {
                                    holder.codHelperCard.setVisibility(View.GONE);
                                }
                                holder.notEligibleTextCod.setText(paymentMethods.getDisableMessage());
                            }
                        } else {
                            // Re-enabling restores full opacity and hides the alert. The
                            // extra-charge label is shown again only for a positive charge,
                            // because the disabled branch may have hidden it on an earlier bind.
                            holder.codSelectOption.setEnabled(true);
                            holder.itemImageNew.setAlpha(1f);
                            holder.primaryTextCod.setAlpha(1f);
                            holder.descriptionCod.setAlpha(1f);
                            holder.itemImageCod.setAlpha(1f);
                            holder.downArrowCod.setAlpha(1f);
                            holder.alertLayoutCod.setVisibility(View.GONE);

                            if (additional_charges > 0) {
                                holder.extraChargeTextCod.setVisibility(View.VISIBLE);
                            }

                            // With a wallet applied and walletMode 1, the COD description switches
                            // to its wallet wording.
                            if ((paymentMethods.getIsWalletApplied() == 1) && (walletMode == 1)) {
                                holder.descriptionCod.setText(paymentMethods.getDisplayNameWallet());
                            } else {
                                holder.descriptionCod.setText(paymentMethods.getDisplayName());
                            }

                            if (paymentMethods.getDescription() != null && !paymentMethods.getDescription().isEmpty()) {
                                holder.notEligibleTextCod.setText(paymentMethods.getDescription());
                                holder.notEligibleTextCod.setTextColor(ContextCompat.getColor(activity, R.color.metal_saurus_color));
                            }
                        }

                        // The COD details open only when selectedPosition equals 28 and the COD
                        // method is flagged selected. Opening them collapses the net-banking list
                        // and hides its pay button and wallet info.
                        if (selectedPosition != -1 && selectedPosition == 28 && paymentMethods.isSelected()) {
                            holder.paymentOptionRecycler.setVisibility(View.GONE);
                            holder.netbankingSelectOption.setPadding(
                                    (int) activity.getResources().getDimension(R.dimen._16dp),
                                    (int) activity.getResources().getDimension(R.dimen._16dp),
                                    (int) activity.getResources().getDimension(R.dimen._16dp),
                                    (int) activity.getResources().getDimension(R.dimen._16dp));
                            holder.payButtonNetBanking.setVisibility(View.GONE);
                            holder.downArrowNb.setRotation(0);
                            holder.walletInfoLayout.setVisibility(View.GONE);
                            holder.walletAppliedInfo.setVisibility(View.GONE);
                            holder.commonItemRoot.setVisibility(View.VISIBLE);
                            holder.downArrowCod.setRotation(180);
                            holder.descriptionCod.setText(activity.getString(R.string.pay_in_cash_or_online));

                        } else {
                            holder.commonItemRoot.setVisibility(View.GONE);
                            holder.downArrowCod.setRotation(0);
                            item.getMethods().get(codPosition).setSelected(false);
                        }
                        holder.codSelectOption.setOnClickListener(new PaymentMethodClickListener9(this, item, holder, paymentMethods));

                        holder.notEligibleTextCod.setVisibility(View.VISIBLE);
                        // Wallet applied with walletMode 1: the amount due is the cash part plus
                        // the charge, e.g. "400" + 49 = 449, and the credit line shows 1250 - 400
                        // as "-850". Otherwise the amount due is 1250 + 49 = 1299 and the credit
                        // line is hidden.
                        double codPayableAmount = orderTotal;
                        if ((paymentMethods.getIsWalletApplied() == 1) && (walletMode == 1)) {
                            codPayableAmount = (double) 0;
                            if (paymentMethodsDetails != null) {
                                try {
                                    double codAmount = Double.parseDouble(paymentMethodsDetails.getCodAmountPcEnable());
                                    codAmount = codAmount + (double) additional_charges;
                                    codPayableAmount = codAmount;
                                    holder.purplleCreditLabel.setVisibility(View.VISIBLE);
                                    holder.purplleCreditAmount.setVisibility(View.VISIBLE);
                                    double purplleCredit = orderAmount - Double.parseDouble(paymentMethodsDetails.getCodAmountPcEnable());
                                    holder.purplleCreditAmount.setText("-" + String.format("%.0f", purplleCredit));
                                } catch (Exception exception) {
                                    holder.purplleCreditLabel.setVisibility(View.GONE);
                                    holder.purplleCreditAmount.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            codPayableAmount = orderTotal + (double) additional_charges;
                            holder.purplleCreditLabel.setVisibility(View.GONE);
                            holder.purplleCreditAmount.setVisibility(View.GONE);

                        }

                        holder.helperMessage.setVisibility(View.VISIBLE);
                        holder.secondaryText.setVisibility(View.GONE);
                        // The order-total line always shows orderAmount without charges or wallet
                        // deduction, so it can differ from the payable total set further down.
                        String displayCodOrderTotalAmount = String.format("%.0f", orderTotal);
                        holder.orderTotalAmount.setText(androidx.camera.core.TextJoin.join(currencySymbol, displayCodOrderTotalAmount));
                        // The charge breakdown is the COD_CHARGE_WITH_GST entry of the pricing
                        // list, whose children hold COD_CHARGE_GST and COD_CHARGE. When the entry
                        // or its children are missing, only the GST views are hidden.
                        if (paymentOptionsResponse != null && paymentOptionsResponse.getOrderPricingList() != null) {
                            OrderPricing codChargeWithGst = UtilsHolder.findPricingByName("COD_CHARGE_WITH_GST", paymentOptionsResponse.getOrderPricingList());

                            if (codChargeWithGst != null && codChargeWithGst.getChildren() != null) {
                                OrderPricing codChargeGst = UtilsHolder.findPricingByName("COD_CHARGE_GST", codChargeWithGst.getChildren());
                                OrderPricing codCharge = UtilsHolder.findPricingByName("COD_CHARGE", codChargeWithGst.getChildren());

                                if (codChargeGst != null) {

                                    // The GST amount is shown only for a non-empty value; a
                                    // missing label keeps the layout's default text.
                                    if (codChargeGst.getValue() != null && !codChargeGst.getValue().isEmpty()) {
                                        if (codChargeGst.getLabel() != null && !codChargeGst.getLabel().isEmpty()) {
                                            holder.codGstLabel.setText(codChargeGst.getLabel());
                                        }

                                        holder.codGstLabel.setVisibility(View.VISIBLE);
                                        holder.codChargesGstAmount.setVisibility(View.VISIBLE);
                                        holder.codChargesGstAmount.setText(currencySymbol + codChargeGst.getValue());
                                    }

                                    if (codChargeGst.getMessage() != null && !codChargeGst.getMessage().isEmpty()) {
                                        holder.codChargesGstInfoIcon.setVisibility(View.VISIBLE);
                                        holder.codChargesGstInfoIcon.setOnClickListener(new CodChargesClickListener(this, codChargeGst));
                                    } else {
                                        holder.codChargesGstInfoIcon.setVisibility(View.GONE);
                                    }

                                } else {
                                    holder.codChargesGstInfoIcon.setVisibility(View.GONE);
                                    holder.codGstLabel.setVisibility(View.GONE);
                                    holder.codChargesGstAmount.setVisibility(View.GONE);
                                }

                                if (codCharge != null) {
                                    if (codCharge.getValue() != null && !codCharge.getValue().isEmpty()) {
                                        // A charge value of exactly "0" is shown with the free
                                        // label; any other non-empty value is shown after the
                                        // currency symbol as it is.
                                        if (codCharge.getValue().equalsIgnoreCase("0")) {
                                            holder.codChargesAmount.setText(activity.getString(R.string.free_uppercase));
                                        } else {
                                            holder.codChargesAmount.setText(androidx.camera.video.g0.startBuilder(currencySymbol).append(codCharge.getValue()).toString());
                                        }
                                    }
                                    if (codCharge.getLabel() != null && !codCharge.getLabel().isEmpty()) {
                                        holder.codChargesLabel.setText(codCharge.getLabel());
                                    }
                                    if (codCharge.getMessage() != null && !codCharge.getMessage().isEmpty()) {
                                        holder.codChargesInfoIcon.setVisibility(View.VISIBLE);
                                        holder.codChargesInfoIcon.setOnClickListener(new OrderPricingInfoClickListener(this, codCharge));
                                    } else {
                                        holder.codChargesInfoIcon.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                holder.codChargesGstInfoIcon.setVisibility(View.GONE);
                                holder.codGstLabel.setVisibility(View.GONE);
                                holder.codChargesGstAmount.setVisibility(View.GONE);
                            }
                        } else {
                            holder.codChargesGstInfoIcon.setVisibility(View.GONE);
                            holder.codGstLabel.setVisibility(View.GONE);
                            holder.codChargesGstAmount.setVisibility(View.GONE);
                        }
                        // The payable total and the pay-on-delivery button both use the
                        // wallet-adjusted amount computed above, formatted with %.0f.
                        String displayCodPayableAmount = String.format("%.0f", codPayableAmount);
                        String totalCodPayableAmount = androidx.camera.core.TextJoin.join(currencySymbol, displayCodPayableAmount);
                        holder.totalAmount.setText(totalCodPayableAmount);

                        String formattedAmount = activity.getString(R.string.pay_amount_on_delivery, totalCodPayableAmount);
                        holder.payButton.setText(formattedAmount);
                        holder.payLayout.setVisibility(View.VISIBLE);
                        // The pay button, its listener and the pay area are set up on every bind,
                        // whatever the selection state.
                        holder.payButton.setOnClickListener(new ListItemClickListener(this, holder));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return options.get(position).getDisplayViewType();
    }

    @Override
    public final int getItemCount() {
        if (options != null && !options.isEmpty()) {
            return options.size();
        } else {
            return 0;
        }
    }

    /**
     * Binds the wallet row from the first method only; with a null or empty list, or a null first
     * entry, nothing is bound. It rewrites walletApplied, walletUsableAmount and orderAmount,
     * which rows bound afterwards in the same pass read.
     */
    public final void bindWalletItem(PaymentViewHolder holder, PurpllePaymentOptions item) {
        bindAlert(holder, item);
        if (item.getMethods() != null && !item.getMethods().isEmpty()) {
            PaymentMethods paymentMethods = item.getMethods().get(0);
            if (paymentMethods != null) {

                holder.itemHeader.setText(item.getDisplayName());
                holder.primaryText.setText(paymentMethods.getDisplayName());
                if (paymentMethods.getDescription() != null && !paymentMethods.getDescription().isEmpty()) {
                    holder.secondaryText.setText(paymentMethods.getDescription());
                    holder.secondaryText.setVisibility(View.VISIBLE);
                } else holder.secondaryText.setVisibility(View.GONE);

                if (paymentMethods.getSecondaryDescription() != null && !paymentMethods.getSecondaryDescription().isEmpty()) {
                    holder.walletAlertText.setText(paymentMethods.getSecondaryDescription());
                    holder.walletAlertText.setVisibility(View.VISIBLE);
                } else holder.walletAlertText.setVisibility(View.GONE);

                // An image request is made only for a non-empty URL; otherwise the image view
                // keeps its previous content.
                String icon = paymentMethods.getImageUrl();
                if (icon != null && !icon.isEmpty()) {
                    RequestCreator imageRequest1 = Picasso.get().load(icon);
                    imageRequest1.placeholder(StringUtils2.getPlaceholderColor(0));
                    imageRequest1.into(holder.itemImage, null);
                }
                // Because && binds tighter than ||, the row counts as selected when a wallet is
                // already applied, or when this view type is the selected one and the item is
                // flagged selected.
                if (walletApplied || selectedPosition != -1 && selectedPosition == holder.getItemViewType() && item.isSelected()) {
                    holder.selectButton.setText(selectedIconId);
                    holder.selectButton.setTextColor(selectedColor);
                    holder.walletAlertText.setVisibility(View.VISIBLE);
                    // The result is written back, so the wallet flag for the rest of the pass
                    // follows this row's state: an unselected wallet row turns walletApplied off
                    // for every later row.
                    walletApplied = true;
                    item.setSelected(true);
                } else {
                    walletApplied = false;
                    holder.selectButton.setTextColor(selectedColor);
                    holder.selectButton.setText(unselectedIconId);
                    holder.walletAlertText.setVisibility(View.GONE);
                    item.setSelected(false);

                }
                // The activity receives the new wallet flag but the walletUsableAmount held before
                // this bind, since the field is only refreshed on the following lines.
                if (activity != null) {
                    activity.isWalletUsed = walletApplied;
                    activity.usableWalletAmount = walletUsableAmount;
                }
                PaymentMethodsDetails details = paymentMethods.getPaymentMethodsDetails();
                // getPaymentMethodsDetails() must be non-null here. Example: usable 300 and
                // required 950 give walletUsableAmount 300 and orderAmount 1250.
                walletUsableAmount = details.getUsableWalletAmount();
                orderAmount = details.getUsableWalletAmount() + details.getRequiredAmountForOrder();
                holder.commonItemRoot.setOnClickListener(new PaymentMethodClickListener(paymentMethods, holder, this));
            }
        }
    }

    /**
     * Binds the standalone cash-on-delivery row of types 7 and 21 with the same enable, amount and
     * charge rules as the COD section of type 24. Here, though, the open state follows
     * selectedPosition against this row's own view type, and images load through Picasso.
     */
    public final void bindCodItem(PaymentViewHolder holder, PurpllePaymentOptions item) {
        bindAlert(holder, item);
        // The alert sits 16dp below the preceding content in this layout.
        holder.childAlertLayout.setPadding(0, (int) activity.getResources().getDimension(R.dimen._16dp), 0, 0);
        if (item.getMethods() != null && !item.getMethods().isEmpty()) {
            PaymentMethods item1 = item.getMethods().get(0);
            PaymentMethods paymentMethods = item1;
            if (paymentMethods != null) {
                holder.itemHeader.setText(item.getDisplayName());

                String icon = paymentMethods.getImageUrl();

                if (icon != null && !icon.isEmpty()) {
                    RequestCreator imageRequest = Picasso.get().load(icon);
                    imageRequest.placeholder(StringUtils2.getPlaceholderColor(0));
                    imageRequest.into(holder.itemImage, null);
                }

                if (walletApplied) {
                    paymentMethods.setIsWalletApplied(1);
                } else paymentMethods.setIsWalletApplied(0);

                // Disabled when the backend flags it, or when a wallet is applied while walletMode
                // is 0; in both cases the icon and title are dimmed to half opacity.
                if (paymentMethods.getIsDisable() == 1 || ((paymentMethods.getIsWalletApplied() == 1) && (walletMode == 0))) {
                    holder.itemImage.setAlpha(0.5f);
                    holder.primaryText.setAlpha(0.5f);

                    if (paymentMethods.getPaymentMethodsDetails() != null) {
                        holder.primaryText.setText(paymentMethods.getPaymentMethodsDetails().getDisplayNameDisablePurplleCredit());
                    }

                    // A wallet-only disable shows the wallet description in red and reads the
                    // method details without a null check, so they must be present for this case.
                    if (paymentMethods.getIsWalletApplied() == 1 && paymentMethods.getIsDisable() == 0) {
                        holder.helperMessage.setText(paymentMethods.getPaymentMethodsDetails().getDescriptionDisablePurplleCredit());
                        holder.helperMessage.setTextColor(ContextCompat.getColor(activity, R.color.extra_charge_cod_red));
                    } else {
                        if ((paymentMethods.getDisableStrictMessage() != null) && !paymentMethods.getDisableStrictMessage().trim().isEmpty()) {
                            holder.codHelperCard.setVisibility(View.VISIBLE);
                            holder.codHelperMessage.setText(Html.fromHtml(paymentMethods.getDisableStrictMessage()));

                            if ((paymentMethods.getDisableIconUrl() != null) && !paymentMethods.getDisableIconUrl().trim().isEmpty()) {
                                RequestCreator imageRequest = Picasso.get().load(paymentMethods.getDisableIconUrl());
                                imageRequest.error(R.drawable.new_elite_logo);
                                imageRequest.placeholder(R.color.placeholder_one);
                                imageRequest.into(holder.eliteLogo, null);
                            } else {
                                holder.eliteLogo.setVisibility(View.GONE);
                            }
                        } else {
                            holder.codHelperCard.setVisibility(View.GONE);
                        }
                        // Any other disable shows the disable message in black, under the strict
                        // helper card when such a message exists.
                        holder.helperMessage.setText(paymentMethods.getDisableMessage());
                        holder.helperMessage.setTextColor(ContextCompat.getColor(activity, R.color.black));

                    }
                } else {
                    holder.itemImage.setAlpha(1f);
                    holder.primaryText.setAlpha(1f);

                    // In the enabled state the title switches to its wallet wording only for
                    // wallet applied with walletMode 1; a non-empty description replaces the
                    // helper text in grey.
                    if ((paymentMethods.getIsWalletApplied() == 1) && (walletMode == 1)) {
                        holder.primaryText.setText(paymentMethods.getDisplayNameWallet());
                    } else {
                        holder.primaryText.setText(paymentMethods.getDisplayName());
                    }

                    if (paymentMethods.getDescription() != null && !paymentMethods.getDescription().isEmpty()) {
                        holder.helperMessage.setText(paymentMethods.getDescription());
                        holder.helperMessage.setTextColor(ContextCompat.getColor(activity, R.color.metal_saurus_color));
                    }
                }
                holder.helperMessage.setVisibility(View.VISIBLE);
                double orderTotal = orderAmount;

                PaymentMethodsDetails paymentMethodsDetails = paymentMethods.getPaymentMethodsDetails();
                // The method's details must be non-null here. The charge is added to the cash
                // total in both branches below.
                int additional_charges = paymentMethodsDetails.getAdditionalCharges();
                double codPayableAmount;
                // Same amount rule as type 24: "400" cash part plus 49 gives 449, with a credit
                // line of orderAmount minus 400. A parse failure leaves 0 due and hides the credit
                // line.
                if ((paymentMethods.getIsWalletApplied() == 1) && (walletMode == 1)) {
                    codPayableAmount = 0;
                    try {
                        double codAmount = Double.parseDouble(paymentMethodsDetails.getCodAmountPcEnable());
                        codAmount = codAmount + (double) additional_charges;
                        codPayableAmount = codAmount;
                        holder.purplleCreditLabel.setVisibility(View.VISIBLE);
                        holder.purplleCreditAmount.setVisibility(View.VISIBLE);
                        double purplleCredit = orderAmount - Double.parseDouble(paymentMethodsDetails.getCodAmountPcEnable());
                        holder.purplleCreditAmount.setText("-" + String.format("%.0f", purplleCredit));
                    } catch (Exception exception) {
                        holder.purplleCreditLabel.setVisibility(View.GONE);
                        holder.purplleCreditAmount.setVisibility(View.GONE);
                    }
                } else {
                    codPayableAmount = orderTotal + additional_charges;
                    holder.purplleCreditLabel.setVisibility(View.GONE);
                    holder.purplleCreditAmount.setVisibility(View.GONE);
                }

                holder.secondaryText.setVisibility(View.GONE);
                String displayCodOrderTotalAmount = String.format("%.0f", orderTotal);
                holder.orderTotalAmount.setText(androidx.camera.core.TextJoin.join(currencySymbol, displayCodOrderTotalAmount));

                // Same pricing lookup as type 24: GST and charge children of COD_CHARGE_WITH_GST,
                // with the GST views hidden whenever any level is missing.
                if (paymentOptionsResponse != null && paymentOptionsResponse.getOrderPricingList() != null) {
                    OrderPricing codChargeWithGst = UtilsHolder.findPricingByName("COD_CHARGE_WITH_GST", paymentOptionsResponse.getOrderPricingList());

                    if (codChargeWithGst != null && codChargeWithGst.getChildren() != null) {
                        OrderPricing codChargeGst = UtilsHolder.findPricingByName("COD_CHARGE_GST", codChargeWithGst.getChildren());
                        OrderPricing codCharge = UtilsHolder.findPricingByName("COD_CHARGE", codChargeWithGst.getChildren());

                        if (codChargeGst != null) {

                            if (codChargeGst.getValue() != null && !codChargeGst.getValue().isEmpty()) {
                                if (codChargeGst.getLabel() != null && !codChargeGst.getLabel().isEmpty()) {
                                    holder.codGstLabel.setText(codChargeGst.getLabel());
                                }

                                holder.codGstLabel.setVisibility(View.VISIBLE);
                                holder.codChargesGstAmount.setVisibility(View.VISIBLE);
                                holder.codChargesGstAmount.setText(currencySymbol + codChargeGst.getValue());
                            }

                            if (codChargeGst.getMessage() != null && !codChargeGst.getMessage().isEmpty()) {
                                holder.codChargesGstInfoIcon.setVisibility(View.VISIBLE);
                                holder.codChargesGstInfoIcon.setOnClickListener(new CodChargesClickListener2(this, codChargeGst));
                            } else {
                                holder.codChargesGstInfoIcon.setVisibility(View.GONE);
                            }

                        } else {
                            holder.codChargesGstInfoIcon.setVisibility(View.GONE);
                            holder.codGstLabel.setVisibility(View.GONE);
                            holder.codChargesGstAmount.setVisibility(View.GONE);
                        }

                        if (codCharge != null) {
                            if (codCharge.getValue() != null && !codCharge.getValue().isEmpty()) {
                                // A charge value of exactly "0" is shown with the free label;
                                // other non-empty values get the currency symbol.
                                if (codCharge.getValue().equalsIgnoreCase("0")) {
                                    holder.codChargesAmount.setText(activity.getString(R.string.free_uppercase));
                                } else {
                                    holder.codChargesAmount.setText(androidx.camera.video.g0.startBuilder(currencySymbol).append(codCharge.getValue()).toString());
                                }
                            }
                            if (codCharge.getLabel() != null && !codCharge.getLabel().isEmpty()) {
                                holder.codChargesLabel.setText(codCharge.getLabel());
                            }
                            if (codCharge.getMessage() != null && !codCharge.getMessage().isEmpty()) {
                                holder.codChargesInfoIcon.setVisibility(View.VISIBLE);
                                holder.codChargesInfoIcon.setOnClickListener(new OrderPricingInfoClickListener(this, codCharge));
                            } else {
                                holder.codChargesInfoIcon.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder.codChargesGstInfoIcon.setVisibility(View.GONE);
                        holder.codGstLabel.setVisibility(View.GONE);
                        holder.codChargesGstAmount.setVisibility(View.GONE);
                    }
                } else {
                    holder.codChargesGstInfoIcon.setVisibility(View.GONE);
                    holder.codGstLabel.setVisibility(View.GONE);
                    holder.codChargesGstAmount.setVisibility(View.GONE);
                }

                String displayCodPayableAmount = String.format("%.0f", codPayableAmount);
                String totalCodPayableAmount = androidx.camera.core.TextJoin.join(currencySymbol, displayCodPayableAmount);
                holder.totalAmount.setText(totalCodPayableAmount);

                String formattedAmount = activity.getString(R.string.pay_on_delivery_amount, totalCodPayableAmount);
                holder.payButton.setText(formattedAmount);

                // The COD details and the pay button are shown only when this view type is
                // selected and the item is flagged selected; otherwise they are hidden and the
                // item's flag is cleared.
                if (selectedPosition != -1 && selectedPosition == holder.getItemViewType()) {
                    if (item.isSelected()) {
                        holder.codInfoLayout.setVisibility(View.VISIBLE);
                        holder.payLayout.setVisibility(View.VISIBLE);
                        holder.payButton.setVisibility(View.VISIBLE);
                        holder.selectButton.setText(selectedIconId);
                        holder.selectButton.setTextColor(selectedColor);

                    } else {
                        holder.selectButton.setTextColor(selectedColor);
                        holder.selectButton.setText(unselectedIconId);
                        holder.codInfoLayout.setVisibility(View.GONE);
                        holder.payLayout.setVisibility(View.GONE);
                        holder.payButton.setVisibility(View.GONE);
                        item.setSelected(false);
                    }
                } else {
                    holder.selectButton.setTextColor(selectedColor);
                    holder.selectButton.setText(unselectedIconId);
                    holder.codInfoLayout.setVisibility(View.GONE);
                    holder.payLayout.setVisibility(View.GONE);
                    holder.payButton.setVisibility(View.GONE);
                    item.setSelected(false);

                }
                // Row taps go to a listener holding the method, and pay taps go to a separate
                // listener holding the holder; both are replaced on every bind.
                holder.commonItemRoot.setOnClickListener(new PaymentMethodClickListener(paymentMethods, holder, this));
                holder.payButton.setOnClickListener(new AdapterItemClickListener(this, holder));
            }
        }
    }

    /**
     * Binds the stored-credit row from its first method and, like the wallet row, rewrites
     * walletApplied, walletUsableAmount and orderAmount for later rows. Unlike the other row types
     * it does not call bindAlert.
     */
    public final void bindPurplleCredit(PaymentViewHolder holder, PurpllePaymentOptions item) {

        if (item.getMethods() != null && !item.getMethods().isEmpty()) {
            PaymentMethods paymentMethods = item.getMethods().get(0);
            if (paymentMethods != null) {

                holder.itemHeader.setText(item.getDisplayName());
                holder.primaryText.setText(paymentMethods.getDisplayName());

                // Details must have a non-null available-balance title whenever details exist;
                // with no details, or an empty title, the balance pair is hidden.
                if (paymentMethods.getPaymentMethodsDetails() != null && !paymentMethods.getPaymentMethodsDetails().getAvailableBalanceTitle().isEmpty()) {
                    holder.balanceLabel.setText(paymentMethods.getPaymentMethodsDetails().getAvailableBalanceTitle());
                    androidx.camera.camera2.internal.JoinedLabel.set(currencySymbol, StringUtils2.formatAmount(paymentMethods.getPaymentMethodsDetails().getAvailableCredit()), holder.balance);
                } else {
                    holder.balanceLabel.setVisibility(View.GONE);
                    holder.balance.setVisibility(View.GONE);
                }
                PaymentActivity activity = this.activity;
                // Selected when a wallet is applied, or when this view type is selected and the
                // item is flagged selected, following the same precedence as the wallet row.
                if (walletApplied || selectedPosition != -1 && selectedPosition == holder.getItemViewType() && item.isSelected()) {
                    holder.purplleSelectButton.setText(selectedIconId);
                    holder.purplleSelectButton.setTextColor(selectedColor);
                    holder.balanceLabel.setText(paymentMethods.getPaymentMethodsDetails().getRemainingBalanceTitle());
                    androidx.camera.camera2.internal.JoinedLabel.set(currencySymbol, StringUtils2.formatAmount(paymentMethods.getPaymentMethodsDetails().getAvailableCredit()), holder.balance);
                    holder.youUsedLabel.setText(paymentMethods.getPaymentMethodsDetails().getDeductedBalanceTitle());
                    androidx.camera.camera2.internal.JoinedLabel.set(currencySymbol, StringUtils2.formatAmount(paymentMethods.getPaymentMethodsDetails().getUsableWalletAmount()), holder.youUsedValue);
                    holder.youUsedLabel.setVisibility(View.VISIBLE);
                    holder.youUsedValue.setVisibility(View.VISIBLE);
                    // A required amount of exactly 0.0 means the credit covers the whole order, so
                    // the row's own pay button appears with a centred grey note. Example: usable
                    // 1250 and required 0 show the button; usable 300 and required 950 show the
                    // red, left-aligned alert instead.
                    if (paymentMethods.getPaymentMethodsDetails().getRequiredAmountForOrder() == 0.0) {
                        holder.payButtonPurplleCredit.setVisibility(View.VISIBLE);
                        holder.creditAppliedInfoText.setText(paymentMethods.getSecondaryDescription());
                        holder.creditAppliedInfoText.setTextColor(activity.getResources().getColor(R.color.medium_gray_color));
                        holder.creditAppliedInfoText.setVisibility(View.VISIBLE);
                        holder.creditAppliedInfoText.setGravity(Gravity.CENTER);
                    } else {
                        holder.payButtonPurplleCredit.setVisibility(View.GONE);
                        holder.creditAppliedInfoText.setText(paymentMethods.getAlertMessage());
                        holder.creditAppliedInfoText.setTextColor(activity.getResources().getColor(R.color.extra_charge_cod_red));
                        holder.creditAppliedInfoText.setVisibility(View.VISIBLE);
                        holder.creditAppliedInfoText.setGravity(Gravity.LEFT);

                    }
                    walletApplied = true;
                    item.setSelected(true);
                } else {
                    // Unselected, the balance line switches to the wallet balance under the
                    // available-balance title, and the used-amount pair, pay button and note are
                    // hidden.
                    walletApplied = false;
                    holder.purplleSelectButton.setTextColor(selectedColor);
                    holder.purplleSelectButton.setText(unselectedIconId);
                    holder.youUsedLabel.setVisibility(View.GONE);
                    holder.youUsedValue.setVisibility(View.GONE);
                    holder.payButtonPurplleCredit.setVisibility(View.GONE);
                    holder.balanceLabel.setText(paymentMethods.getPaymentMethodsDetails().getAvailableBalanceTitle());
                    androidx.camera.camera2.internal.JoinedLabel.set(currencySymbol, StringUtils2.formatAmount(paymentMethods.getPaymentMethodsDetails().getWalletbalance()), holder.balance);
                    holder.creditAppliedInfoText.setVisibility(View.GONE);
                    item.setSelected(false);

                }
                PaymentMethodsDetails details = paymentMethods.getPaymentMethodsDetails();
                // As in the wallet row, the activity gets the new flag together with the
                // walletUsableAmount from before this bind.
                if (null != activity) {
                    activity.isWalletUsed = walletApplied;
                    activity.usableWalletAmount = walletUsableAmount;
                }
                // Example: usable 300 and required 950 give orderAmount 1250 for the rows bound
                // after this one.
                walletUsableAmount = details.getUsableWalletAmount();
                orderAmount = details.getUsableWalletAmount() + details.getRequiredAmountForOrder();
                // The row tap and the pay button each get their own listener holding the method,
                // the holder and this adapter.
                holder.purplleCreditLayout.setOnClickListener(new PaymentOptionClickListener4(paymentMethods, holder, this));
                holder.payButtonPurplleCredit.setOnClickListener(new PaymentMethodClickListener5(paymentMethods, holder, this));
            }
        }
    }


    /**
     * Shows the item's child alert message above the row, or hides the alert area when there is
     * none. The alert's details must be non-null whenever the alert exists, and the holder's alert
     * fields must have been looked up for this view type.
     */
    public static void bindAlert(PaymentViewHolder holder, PurpllePaymentOptions item) {
        if (item.getChildPaymentAlerts() != null) {
            PaymentAlerts paymentAlerts = item.getChildPaymentAlerts();
            PaymentAlertDetails details = paymentAlerts.getPaymentAlertDetails();
            holder.alertPrimaryText.setText(details.getMessage());
            holder.childAlertLayout.setVisibility(View.VISIBLE);
        } else {
            holder.childAlertLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            // Most row types share one general row layout and differ only in which of its sections
            // are hidden or looked up below.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 9:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                view = androidx.compose.ui.text.input.ItemViewInflater.inflate(parent, R.layout.payment_item_row_layout, parent, false);
                break;
            case 5:
                view = androidx.compose.ui.text.input.ItemViewInflater.inflate(parent, R.layout.payment_item_netbanking_default, parent, false);
                break;
            case 11:
                view = androidx.compose.ui.text.input.ItemViewInflater.inflate(parent, R.layout.pay_using_other_modes_layout, parent, false);
                break;
            // Type 12 gets its own layout with no view lookups, and onBindViewHolder has no branch
            // for it, so the row shows the layout as inflated.
            case 12:
                view = androidx.compose.ui.text.input.ItemViewInflater.inflate(parent, R.layout.safe_payments_layout, parent, false);
                break;
            case 24:
                view = androidx.compose.ui.text.input.ItemViewInflater.inflate(parent, R.layout.more_payment_options_revamp, parent, false);
                break;
            default:
                break;
        }

        var holder = new PaymentViewHolder(view);
        PaymentActivity activity = this.activity;
        switch (viewType) {
            // Type 0 keeps only the nested list and hides the rest of the shared row layout.
            case 0:
                view.findViewById(R.id.title_layout).setVisibility(View.GONE);
                view.findViewById(R.id.common_item_root).setVisibility(View.GONE);
                view.findViewById(R.id.button_text).setVisibility(View.GONE);
                view.findViewById(R.id.pay_button_net_banking).setVisibility(View.GONE);
                view.findViewById(R.id.purplle_wallet_info_layout).setVisibility(View.GONE);
                holder.paymentOptionRecycler = view.findViewById(R.id.payment_option_recycler);
                holder.paymentOptionRecycler.setLayoutManager(new LinearLayoutManager(activity));
                holder.paymentOptionRecycler.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                holder.paymentOptionRecycler.setVisibility(View.VISIBLE);
                break;
            // Wallet rows show the common item with radio, text and icon, and hide the nested
            // list, the COD info and the pay button.
            case 1:
            case 15:
                view.findViewById(R.id.more_layout_divider).setVisibility(View.GONE);
                view.findViewById(R.id.cod_info_layout).setVisibility(View.GONE);
                holder.itemImage = view.findViewById(R.id.item_image);
                holder.selectButton = view.findViewById(R.id.select_button);
                holder.primaryText = view.findViewById(R.id.primary_text);
                holder.payButton = view.findViewById(R.id.pay_button);
                holder.payButton.setVisibility(View.GONE);
                holder.secondaryText = view.findViewById(R.id.secondary_text);
                holder.secondaryText.setTextColor(ContextCompat.getColor(activity, R.color.dark_gray_color));
                holder.itemHeader = view.findViewById(R.id.item_header);
                holder.commonItemRoot = view.findViewById(R.id.common_item_root);
                holder.commonItemRoot.setVisibility(View.VISIBLE);
                holder.walletAlertText = view.findViewById(R.id.wallet_alert_text);
                view.findViewById(R.id.payment_option_recycler).setVisibility(View.GONE);
                view.findViewById(R.id.helper_message).setVisibility(View.GONE);
                view.findViewById(R.id.divider).setVisibility(View.GONE);
                holder.alertIcon = view.findViewById(R.id.alert_icon);
                holder.alertPrimaryText = view.findViewById(R.id.alert_primary_text);
                holder.childAlertLayout = view.findViewById(R.id.child_alert_layout);
                break;
            // The credit row uses its own credit layout inside the shared row; note its radio has
            // the id selectButton, unlike select_button used elsewhere.
            case 2:
                view.findViewById(R.id.more_layout_divider).setVisibility(View.GONE);
                view.findViewById(R.id.cod_info_layout).setVisibility(View.GONE);
                holder.purplleSelectButton = view.findViewById(R.id.selectButton);
                holder.primaryText = view.findViewById(R.id.primary_text);
                holder.payButtonPurplleCredit = view.findViewById(R.id.pay_button_purplle_credit);
                holder.payButtonPurplleCredit.setVisibility(View.GONE);
                holder.balanceLabel = view.findViewById(R.id.balance_label);
                holder.balance = view.findViewById(R.id.balance);
                holder.youUsedLabel = view.findViewById(R.id.you_used_label);
                holder.youUsedValue = view.findViewById(R.id.you_used_value);
                holder.itemHeader = view.findViewById(R.id.item_header);
                holder.commonItemRoot = view.findViewById(R.id.common_item_root);
                holder.commonItemRoot.setVisibility(View.GONE);
                holder.purplleCreditLayout = view.findViewById(R.id.purplle_credit_layout);
                holder.purplleCreditLayout.setVisibility(View.VISIBLE);
                view.findViewById(R.id.payment_option_recycler).setVisibility(View.GONE);
                holder.creditAppliedInfoText = view.findViewById(R.id.credit_applied_info_text);
                view.findViewById(R.id.divider).setVisibility(View.GONE);
                holder.alertIcon = view.findViewById(R.id.alert_icon);
                holder.alertPrimaryText = view.findViewById(R.id.alert_primary_text);
                holder.childAlertLayout = view.findViewById(R.id.child_alert_layout);
                holder.itemDivider = view.findViewById(R.id.item_divider);
                holder.itemDivider.setVisibility(View.GONE);
                break;

            // Titled vertical list rows. Type 22 is set up here while 9, 17 and 23 are set up in
            // the later group that also wires the view-all button and collect list.
            case 3:
            case 4:
            case 13:
            case 16:
            case 18:
            case 19:
            case 22:
                view.findViewById(R.id.more_layout_divider).setVisibility(View.GONE);
                holder.itemHeader = view.findViewById(R.id.item_header);
                holder.paymentOptionRecycler = view.findViewById(R.id.payment_option_recycler);
                holder.paymentOptionRecycler.setLayoutManager(new LinearLayoutManager(activity));
                holder.paymentOptionRecycler.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                view.findViewById(R.id.pay_button_net_banking).setVisibility(View.GONE);
                holder.paymentOptionRecycler.setVisibility(View.VISIBLE);
                view.findViewById(R.id.common_item_root).setVisibility(View.GONE);
                holder.alertIcon = view.findViewById(R.id.alert_icon);
                holder.alertPrimaryText = view.findViewById(R.id.alert_primary_text);
                holder.childAlertLayout = view.findViewById(R.id.child_alert_layout);
                break;

            // Type 5 lays its nested list out horizontally and keeps the title, button, offer and
            // wallet-info views that its bind toggles.
            case 5:
                holder.itemDivider = view.findViewById(R.id.more_layout_divider);
                holder.itemDivider.setVisibility(View.VISIBLE);
                holder.titleLayout = view.findViewById(R.id.title_layout);
                holder.itemHeader = view.findViewById(R.id.item_header);
                holder.paymentOptionRecycler = view.findViewById(R.id.payment_option_recycler);
                holder.paymentOptionRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                holder.paymentOptionRecycler.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                holder.buttonLayout = view.findViewById(R.id.button_layout);
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.buttonText = view.findViewById(R.id.button_text);
                holder.payButtonNetBanking = view.findViewById(R.id.pay_button_net_banking);
                holder.paymentOptionRecycler.setVisibility(View.VISIBLE);
                holder.buttonText.setVisibility(View.VISIBLE);
                holder.buttonText.setText(activity.getString(R.string.more_banks));
                holder.offerText = view.findViewById(R.id.offer_text);
                view.findViewById(R.id.common_item_root).setVisibility(View.GONE);
                holder.walletInfoLayout = view.findViewById(R.id.wallet_info_layout);
                holder.walletAppliedInfo = view.findViewById(R.id.wallet_applied_info);
                holder.alertIcon = view.findViewById(R.id.alert_icon);
                holder.walletIcon = view.findViewById(R.id.wallet_icon);
                holder.alertPrimaryText = view.findViewById(R.id.alert_primary_text);
                holder.childAlertLayout = view.findViewById(R.id.child_alert_layout);
                holder.icAlert = view.findViewById(R.id.ic_alert);
                // Saves the layout's default text colours so a bind can restore them after showing
                // the info line in red.
                holder.walletAppliedInfoColors = holder.walletAppliedInfo.getTextColors();
                break;

            // Single bank entry: only the common item is visible, with its grey secondary text.
            case 6:
                view.findViewById(R.id.more_layout_divider).setVisibility(View.GONE);
                holder.itemHeader = view.findViewById(R.id.item_header);
                holder.itemImage = view.findViewById(R.id.item_image);
                holder.secondaryText = view.findViewById(R.id.secondary_text);
                holder.secondaryText.setTextColor(ContextCompat.getColor(activity, R.color.ash_gray));
                holder.primaryText = view.findViewById(R.id.primary_text);
                holder.codInfoLayout = view.findViewById(R.id.cod_info_layout);
                holder.codInfoLayout.setVisibility(View.GONE);
                holder.commonItemRoot = view.findViewById(R.id.common_item_root);
                view.findViewById(R.id.button_text).setVisibility(View.GONE);
                view.findViewById(R.id.pay_button).setVisibility(View.GONE);
                view.findViewById(R.id.pay_button_net_banking).setVisibility(View.GONE);
                holder.commonItemRoot.setVisibility(View.VISIBLE);
                holder.selectButton = view.findViewById(R.id.select_button);
                view.findViewById(R.id.helper_message).setVisibility(View.GONE);
                view.findViewById(R.id.payment_option_recycler).setVisibility(View.GONE);
                holder.alertIcon = view.findViewById(R.id.alert_icon);
                holder.alertPrimaryText = view.findViewById(R.id.alert_primary_text);
                holder.childAlertLayout = view.findViewById(R.id.child_alert_layout);
                break;

            // Standalone COD rows look up every amount, charge, GST and helper view that
            // bindCodItem writes; the COD info starts hidden until the row is selected.
            case 7:
            case 21:
                view.findViewById(R.id.more_layout_divider).setVisibility(View.GONE);
                holder.itemHeader = view.findViewById(R.id.item_header);
                holder.itemImage = view.findViewById(R.id.item_image);
                holder.secondaryText = view.findViewById(R.id.secondary_text);
                holder.secondaryText.setTextColor(ContextCompat.getColor(activity, R.color.dark_gray_color));
                holder.primaryText = view.findViewById(R.id.primary_text);
                holder.codInfoLayout = view.findViewById(R.id.cod_info_layout);
                holder.codInfoLayout.setVisibility(View.GONE);
                holder.orderTotalAmount = view.findViewById(R.id.order_total_amount);
                holder.codChargesAmount = view.findViewById(R.id.cod_charges_amount);
                holder.codChargesLabel = view.findViewById(R.id.cod_charges_label);
                holder.purplleCreditLabel = view.findViewById(R.id.purplle_credit_label);
                holder.purplleCreditAmount = view.findViewById(R.id.purplle_credit_amount);
                holder.codChargesInfoIcon = view.findViewById(R.id.cod_charges_info_icon);
                holder.totalAmount = view.findViewById(R.id.total_amount);
                holder.payLayout = view.findViewById(R.id.pay_layout);
                holder.payButton = view.findViewById(R.id.pay_button);
                holder.helperMessage = view.findViewById(R.id.helper_message);
                holder.codHelperCard = view.findViewById(R.id.cod_helper_card);
                holder.codHelperMessage = view.findViewById(R.id.cod_helper_message);
                holder.eliteLogo = view.findViewById(R.id.elite_logo);
                holder.commonItemRoot = view.findViewById(R.id.common_item_root);
                holder.commonItemRoot.setVisibility(View.VISIBLE);
                holder.selectButton = view.findViewById(R.id.select_button);
                view.findViewById(R.id.payment_option_recycler).setVisibility(View.GONE);
                holder.alertIcon = view.findViewById(R.id.alert_icon);
                holder.alertPrimaryText = view.findViewById(R.id.alert_primary_text);
                holder.childAlertLayout = view.findViewById(R.id.child_alert_layout);
                holder.codGstLabel = view.findViewById(R.id.cod_gst_label);
                holder.codChargesGstAmount = view.findViewById(R.id.cod_charges_gst_amount);
                holder.codChargesGstInfoIcon = view.findViewById(R.id.cod_charges_gst_info_icon);
                break;

            // List rows with an optional view-all button and second list. The button text is set
            // to the add-card string but starts hidden, as does its layout.
            case 9:
            case 14:
            case 17:
            case 20:
            case 23:

                view.findViewById(R.id.more_layout_divider).setVisibility(View.GONE);
                holder.itemHeader = view.findViewById(R.id.item_header);
                holder.paymentOptionRecycler = view.findViewById(R.id.payment_option_recycler);
                holder.paymentOptionRecycler.setLayoutManager(new LinearLayoutManager(activity));
                holder.paymentOptionRecycler.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                holder.paymentOptionRecycler.setVisibility(View.VISIBLE);
                holder.viewAllButtonLayout = view.findViewById(R.id.ll_view_all_btn);
                holder.rvPaymentCollect = view.findViewById(R.id.rv_payment_collect);
                holder.rvPaymentCollect.setLayoutManager(new LinearLayoutManager(activity));
                holder.rvPaymentCollect.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                holder.viewAllUpiOptions = view.findViewById(R.id.view_all_upi_options);
                holder.downArrow = view.findViewById(R.id.down_arrow);
                holder.buttonText = view.findViewById(R.id.button_text);
                holder.buttonText.setVisibility(View.GONE);
                holder.buttonText.setText(activity.getString(R.string.add_new_card));
                holder.buttonLayout = view.findViewById(R.id.button_layout);
                holder.buttonLayout.setVisibility(View.GONE);
                view.findViewById(R.id.pay_button_net_banking).setVisibility(View.GONE);
                holder.alertIcon = view.findViewById(R.id.alert_icon);
                holder.alertPrimaryText = view.findViewById(R.id.alert_primary_text);
                holder.childAlertLayout = view.findViewById(R.id.child_alert_layout);
                break;

            // The other-modes row looks up its three texts, the divider and the tappable layout.
            case 11:
                holder.payUsingOtherModesLayout = view.findViewById(R.id.pay_using_other_modes_layout);
                holder.tertiaryText = view.findViewById(R.id.tertiary_text);
                holder.secondaryText = view.findViewById(R.id.secondary_text);
                holder.secondaryText.setTextColor(ContextCompat.getColor(activity, R.color.dark_gray_color));
                holder.primaryText = view.findViewById(R.id.primary_text);
                holder.itemDivider = view.findViewById(R.id.divider);
                break;

            // Type 24 hides the old top section and shows the new one, and it looks up both the
            // net-banking and the COD views. Its net-banking pay button comes from the revamp id
            // rather than the shared one.
            case 24:
                holder.itemHeader = view.findViewById(R.id.item_header);
                holder.netbankingSelectOption = view.findViewById(R.id.netbanking_select_option);
                holder.codSelectOption = view.findViewById(R.id.cod_select_option);
                holder.paymentOptionRecycler = view.findViewById(R.id.payment_option_recycler);
                holder.paymentOptionRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                holder.paymentOptionRecycler.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                holder.payButtonNetBanking = view.findViewById(R.id.pay_button_net_banking_revamp);
                holder.itemImage = view.findViewById(R.id.item_image_net_banking_revamp);
                holder.downArrowNb = view.findViewById(R.id.down_arrow_nb);
                holder.downArrowCod = view.findViewById(R.id.down_arrow_cod);
                holder.alertLayoutCod = view.findViewById(R.id.alert_layout_cod);
                holder.commonItemRoot = view.findViewById(R.id.common_item_root);
                holder.commonItemRoot.setVisibility(View.GONE);
                LinearLayout rowLayout = view.findViewById(R.id.row_layout);
                rowLayout.setPadding((int) activity.getResources().getDimension(R.dimen._16dp), 0, (int) activity.getResources().getDimension(R.dimen._16dp), (int) activity.getResources().getDimension(R.dimen._16dp));
                holder.walletInfoLayout = view.findViewById(R.id.wallet_info_layout);
                holder.walletAppliedInfo = view.findViewById(R.id.wallet_applied_info);
                holder.alertLayoutNb = view.findViewById(R.id.alert_layout_nb);
                holder.alertTextNb = view.findViewById(R.id.alert_text_nb);
                holder.primaryTextCod = view.findViewById(R.id.primary_text_cod);
                holder.description = view.findViewById(R.id.description);
                holder.descriptionCod = view.findViewById(R.id.description_cod);
                RelativeLayout topOld = view.findViewById(R.id.top_section_old);
                topOld.setVisibility(View.GONE);

                holder.topSectionNew = view.findViewById(R.id.top_section_new);
                holder.selectButtonCod = view.findViewById(R.id.select_button_cod);
                holder.topSectionNew.setVisibility(View.VISIBLE);
                holder.alertTriangleNb = view.findViewById(R.id.alert_triangle_nb);
                holder.itemImageNew = view.findViewById(R.id.item_image_new);
                holder.secondaryText = view.findViewById(R.id.secondary_text);
                holder.secondaryText.setTextColor(ContextCompat.getColor(activity, R.color.dark_gray_color));
                holder.primaryText = view.findViewById(R.id.primary_text);
                holder.codInfoLayout = view.findViewById(R.id.cod_info_layout);
                holder.orderTotalAmount = view.findViewById(R.id.order_total_amount);
                holder.codChargesAmount = view.findViewById(R.id.cod_charges_amount);
                holder.codChargesLabel = view.findViewById(R.id.cod_charges_label);
                holder.purplleCreditLabel = view.findViewById(R.id.purplle_credit_label);
                holder.purplleCreditAmount = view.findViewById(R.id.purplle_credit_amount);
                holder.codChargesInfoIcon = view.findViewById(R.id.cod_charges_info_icon);
                holder.totalAmount = view.findViewById(R.id.total_amount);
                holder.notEligibleTextCod = view.findViewById(R.id.not_eligible_text_cod);
                holder.payLayout = view.findViewById(R.id.pay_layout);
                holder.payButton = view.findViewById(R.id.pay_button);
                holder.helperMessage = view.findViewById(R.id.helper_message);
                holder.itemImageCod = view.findViewById(R.id.item_image_cod);
                holder.codHelperCard = view.findViewById(R.id.cod_helper_card);
                holder.codHelperMessage = view.findViewById(R.id.cod_helper_message);
                holder.eliteLogo = view.findViewById(R.id.elite_logo);
                holder.selectButton = view.findViewById(R.id.select_button);
                holder.codGstLabel = view.findViewById(R.id.cod_gst_label);
                holder.codChargesGstAmount = view.findViewById(R.id.cod_charges_gst_amount);
                holder.codChargesGstInfoIcon = view.findViewById(R.id.cod_charges_gst_info_icon);
                holder.extraChargeTextCod = view.findViewById(R.id.extra_charge_text_cod);
                break;

            default:
                break;
        }
        return holder;
    }


    /**
     * Holds direct references to the views of every row type. Each field is filled only by the
     * onCreateViewHolder case for its type, so most stay null on any one holder. It also keeps the
     * nested adapters so rebinding reuses them.
     */
    public final class PaymentViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;
        public TextView primaryText;
        public TextView secondaryText;
        public TextView itemHeader;
        public TextView alertPrimaryText;
        public TextView walletAppliedInfo;
        public TextView creditAppliedInfoText;
        public TextView balance;
        public TextView balanceLabel;
        public TextView youUsedLabel;
        public TextView youUsedValue;
        public TextView buttonText;
        public TextView tertiaryText;
        public TextView extraChargeTextCod;
        public Button payButton;
        public Button payButtonPurplleCredit;
        public TextView purplleCreditLabel;
        public TextView purplleCreditAmount;
        public Button payButtonNetBanking;
        public TextView purplleSelectButton;
        public TextView walletAlertText;
        public TextView selectButton;
        public TextView codChargesGstAmount;
        public TextView codChargesGstInfoIcon;
        public ImageView downArrow;
        public TextView selectButtonCod;
        public RecyclerView paymentOptionRecycler;
        public RecyclerView rvPaymentCollect;
        public TextView primaryTextCod;
        public TextView viewAllUpiOptions;
        public ImageView alertIcon;
        public ConstraintLayout alertLayoutCod;
        public View itemDivider;
        public TextView descriptionCod;
        public ImageView itemImageCod;
        public RelativeLayout commonItemRoot;
        public RelativeLayout childAlertLayout;
        public TextView description;
        public LinearLayout walletInfoLayout;
        public LinearLayout titleLayout;
        public LinearLayout viewAllButtonLayout;
        public RelativeLayout purplleCreditLayout;
        public ConstraintLayout netbankingSelectOption;
        public ConstraintLayout codSelectOption;

        public TextView notEligibleTextCod;
        public MaterialCardView codHelperCard;
        public TextView codHelperMessage;
        public ImageView eliteLogo;
        public RelativeLayout buttonLayout;
        public RelativeLayout codInfoLayout;
        public RelativeLayout topSectionNew;
        public RelativeLayout payLayout;
        public RelativeLayout payUsingOtherModesLayout;
        public TextView codGstLabel;
        public TextView codChargesLabel;
        public TextView codChargesInfoIcon;
        public TextView offerText;
        public TextView alertTextNb;
        public ImageView walletIcon;
        public ConstraintLayout alertLayoutNb;
        public ImageView downArrowCod;
        public ImageView downArrowNb;
        public ImageView itemImageNew;
        public TextView orderTotalAmount;
        public TextView helperMessage;
        public TextView codChargesAmount;
        public ImageView alertTriangleNb;
        public TextView totalAmount;
        public ImageView icAlert;
        /**
         * Default text colours of walletAppliedInfo, captured only for type 5.
         */
        public ColorStateList walletAppliedInfoColors;

        /**
         * Created on a holder's first bind and reused through updateState afterwards.
         * secondaryAdapter is used only by type 23, and childAdapter only by type 0.
         */
        public PaymentMethodsAdapter innerAdapter;
        public PaymentMethodsAdapter secondaryAdapter;
        public PaymentAlertAdapter childAdapter;

        public PaymentViewHolder(View view) {
            super(view);
        }
    }
}
