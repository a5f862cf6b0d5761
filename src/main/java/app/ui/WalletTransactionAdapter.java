/*
 * RecyclerView adapter for the wallet passbook, where each WalletTransaction's display type picks
 * one of four rows: a plain transaction (0), a load-more row (1), the balance header (2) or the
 * no-transactions card with referral and coupon (3). Colours, icon strings and labels are resolved
 * once in the constructor and reused on every bind. The adapter shares state with
 * PurplleWalletFragment: binding the load-more row advances the fragment's page and calls
 * loadPassbook, the coupon row reads couponApplied, and the share and apply buttons read refer and
 * write pendingTag on the fragment.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.fragment.PurplleWalletFragment;
import com.zalvilix.purplle.fragment.VerifyMobileNumberFragment;
import com.zalvilix.purplle.fragment.WalletOtpVerifyListener;
import com.zalvilix.purplle.model.purplleWallet.WalletTransaction;
import com.zalvilix.purpllebase.PurplleApplication;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import app.core2.FontUtils;

import java.util.ArrayList;

public final class WalletTransactionAdapter extends RecyclerView.Adapter {
    /**
     * View type codes equal the transaction display type values 1 to 3; any other display type
     * falls back to 0, the plain transaction row.
     */
    private static final int MORE_ITEMS_VIEW = 1;
    private static final int SHOW_WALLET_BALANCE = 2;
    private static final int NO_TRANSACTIONS_VIEW = 3;
    public final Context context;
    public final LayoutInflater layoutInflater;
    public final ArrayList<WalletTransaction> transactions;
    /**
     * Colours and strings below are looked up once per adapter instead of on each bind.
     */
    public final int positiveColor;
    public final int negativeColor;
    public final int goldColor;
    public final int grayColor;
    public final String applyCouponText;
    public final String removeCouponText;
    public final String noCashbackMessage;
    /**
     * Icon values are strings set as the text of the icon TextView and tinted through its text
     * colour.
     */
    public final String receivedArrowIcon;
    public final String paidArrowIcon;
    public final String refreshIcon;
    /**
     * Adapter position of the last load-more row that started a page fetch, or -1 if none has. It
     * stops repeated binds of the same row from requesting the next page again.
     */
    public int lastShownPosition = -1;
    public final PurplleWalletFragment walletFragment;
    /**
     * When true, the balance header hides its transactions label during bind; no bind path makes
     * the label visible again, so a hidden header stays hidden.
     */
    public boolean hideMyTransactionsHeader;


    /**
     * The given list is kept by reference, so items the fragment adds to it later appear once the
     * adapter is notified.
     */
    public WalletTransactionAdapter(final Context context,
                             ArrayList<WalletTransaction> transactionArrayList,
                             PurplleWalletFragment walletFragment) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.walletFragment = walletFragment;
        this.transactions = transactionArrayList;
        this.positiveColor = ContextCompat.getColor(context, R.color.dark_pastel_green);
        this.negativeColor = ContextCompat.getColor(context, R.color.cg_red);
        this.goldColor = ContextCompat.getColor(context, R.color.UCLA_Gold);
        this.grayColor = ContextCompat.getColor(context, R.color.lavender_gray);
        this.applyCouponText = context.getString(R.string.tap_to_apply);
        this.removeCouponText = context.getString(R.string.tap_to_remove);
        this.noCashbackMessage = context.getString(R.string.no_cashback_message);
        this.receivedArrowIcon = context.getString(R.string.received_arrow_icon);
        this.paidArrowIcon = context.getString(R.string.paid_arrow_icon);
        this.refreshIcon = context.getString(R.string.refresh_icon);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is shown.
        return this.transactions == null ? 0 : this.transactions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: display type 2 gives SHOW_WALLET_BALANCE, which onCreateViewHolder inflates as
        // the passbook header; display types 0, 4 and -1 all give 0.
        int displayType = this.transactions.get(position).getDisplayType();
        if (displayType == 1) {
            return MORE_ITEMS_VIEW;
        } else if (displayType == 2) {
            return SHOW_WALLET_BALANCE;
        } else if (displayType == 3) {
            return NO_TRANSACTIONS_VIEW;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int _position) {
        TransactionViewHolder viewHolder = (TransactionViewHolder) holder;
        // Uses the position passed in for this bind; the load-more check below compares against
        // the holder's adapter position.
        final int position = _position;
        TextView transactionIcon = viewHolder.transactionIconView;
        TextView noCouponTextView = viewHolder.couponCodeView;
        TextView noCouponMessageTextView = viewHolder.tipsTextView;
        TextView applyCouponButton = viewHolder.applyCouponButton;
        // A null entry returns early without touching any of the row's views.
        final WalletTransaction transaction = this.transactions.get(position);
        if (transaction == null) {
            return;
        }
        // Row type 0 is chosen by the holder's view type; the other branches test the display type
        // directly, which gives the same result because getItemViewType maps 1, 2 and 3
        // one-to-one.
        if (viewHolder.getItemViewType() == 0) {
            SpannableString amountText;
            // Only the type debit, ignoring case, gets the minus sign and negative colour; every
            // other type is shown as a credit. getType must not return null here.
            if (transaction.getType().equalsIgnoreCase("debit")) {
                amountText = new SpannableString("- " + this.context.getString(R.string.rupee_symbol) + transaction.getAmount());
                // The span runs from index 0 to 1, so only the sign is coloured; the currency
                // symbol and amount keep the view's own text colour.
                amountText.setSpan(new ForegroundColorSpan(this.negativeColor), 0, 1, 0);
                transactionIcon.setTextColor(this.negativeColor);
                transactionIcon.setText(this.paidArrowIcon);
            } else {
                amountText = new SpannableString("+ " + this.context.getString(R.string.rupee_symbol) + transaction.getAmount());
                amountText.setSpan(new ForegroundColorSpan(this.positiveColor), 0, 1, 0);
                transactionIcon.setTextColor(this.positiveColor);
                transactionIcon.setText(this.receivedArrowIcon);
                String transactionReason = transaction.getReason();
                if (transactionReason != null && !transactionReason.trim().isEmpty()) {
                    // Refunds and reversals stay credits but replace the received arrow with the
                    // refresh icon; a null or blank reason keeps the arrow.
                    if (transactionReason.equalsIgnoreCase("refund") ||
                            transactionReason.equalsIgnoreCase("reversal")) {
                        transactionIcon.setText(this.refreshIcon);
                    }
                }
            }
            TextView transactionAmount = viewHolder.transactionAmountView;
            TextView extraInfo = viewHolder.extraInfoView;
            transactionAmount.setText(amountText);
            viewHolder.transactionTitleView.setText(transaction.getTitle());
            String orderIdText = this.context.getString(R.string
                    .transaction_order_id_text) + transaction.getOrderId();
            viewHolder.orderIdView.setText(orderIdText);
            viewHolder.orderDateView.setText(transaction.getCreatedOn());
            String expiryText = transaction.getExpiry();
            // Hidden first so a recycled row that showed an expiry does not keep it when this
            // transaction has none.
            extraInfo.setVisibility(View.GONE);

            if (expiryText != null && !expiryText.trim().isEmpty()) {
                extraInfo.setVisibility(View.VISIBLE);
                Drawable drawable;
                // An isExpired of 1 draws the grey border and grey text; any other value uses the
                // yellow border and gold text.
                if (transaction.getIsExpired() == 1) {
                    drawable = ContextCompat.getDrawable(this.context, R.drawable.light_gary_border_rectangle);
                    extraInfo.setTextColor(this.grayColor);
                } else {
                    drawable = ContextCompat.getDrawable(this.context, R.drawable.yellow_border);
                    extraInfo.setTextColor(this.goldColor);
                }

                extraInfo.setBackground(drawable);
                extraInfo.setText(expiryText);
            }
        } else if (transaction.getDisplayType() == 2) {

            String rupeeSymbol = this.context.getString(R.string.rupee_symbol);
            String currentBalance;
            // A null or blank balance shows as the currency symbol followed by 0.0.
            if(transaction.getCurrentBalance() != null && !transaction.getCurrentBalance().trim().isEmpty()) {
                 currentBalance = new StringBuilder(rupeeSymbol).append(transaction.getCurrentBalance()).toString();
            } else {
                 currentBalance = rupeeSymbol + "0.0";
            }

            SpannableString finalBalance = new SpannableString(currentBalance);
            // Superscript covers index 0 only, and the 24 size, in dip because of true, covers the
            // rest; a balance of 150.5 shows a raised symbol and then 150.5 at 24dp. The split at
            // index 1 matches a one-character symbol.
            finalBalance.setSpan(new SuperscriptSpan(), 0,1, 0);
            finalBalance.setSpan(new AbsoluteSizeSpan(24, true), 1, currentBalance.length(), 0);

            TextView currentBalanceTextView = viewHolder.walletBalanceView;
            TextView walletMessageTextView = viewHolder.walletMessageView;
            currentBalanceTextView.setText(finalBalance);
            String walletMessage = transaction.getTitle();
            // Hidden by default, so a header without a title collapses the message line.
            walletMessageTextView.setVisibility(View.GONE);
            if (walletMessage != null && !walletMessage.trim().isEmpty()) {
                walletMessageTextView.setVisibility(View.VISIBLE);
                walletMessageTextView.setText(walletMessage);
            }

            if(hideMyTransactionsHeader) {
                viewHolder.transactionsHeaderView.setVisibility(View.GONE);
            }

        } else if (transaction.getDisplayType() == 3) {

            if(transaction.getRefer() != null) {
                // The referral display text is parsed as HTML, so its markup is shown as styled
                // text.
                viewHolder.shareMessageView.setText(Html.fromHtml(transaction.getRefer().getDisplay_text()));
                viewHolder.shareCodeView.setText(transaction.getRefer().getCode());
            }

            // With a coupon, the code and apply button show and the empty-coupon icon hides; the
            // code is also stored as the button's tag, which the apply click handler reads.
            if( transaction.getUserCoupon() != null && !transaction.getUserCoupon().isEmpty()) {
                noCouponTextView.setVisibility(View.VISIBLE);
                applyCouponButton.setVisibility(View.VISIBLE);
                viewHolder.noCouponIcon.setVisibility(View.GONE);
                noCouponTextView.setText(transaction.getUserCoupon());
                applyCouponButton.setTag(transaction.getUserCoupon());
                // The button label follows the fragment's couponApplied flag at bind time, so it
                // only changes when the row is rebound.
                if(this.walletFragment.couponApplied){
                    applyCouponButton.setText(this.removeCouponText);
                }else{
                    applyCouponButton.setText(this.applyCouponText);
                }
            } else {
                noCouponTextView.setVisibility(View.GONE);
                applyCouponButton.setVisibility(View.GONE);
                viewHolder.noCouponIcon.setVisibility(View.VISIBLE);
                viewHolder.shopEarnMessageView.setText(this.noCashbackMessage);
            }

        } else if (transaction.getDisplayType() == 1) {
            // The load-more row doubles as the paging trigger: binding it shows a tip and, at most
            // once per adapter position, asks the fragment for the next passbook page.
            noCouponMessageTextView.setVisibility(View.VISIBLE);
            noCouponMessageTextView.setText(PurplleApplication.instance.getTip());
            // Skips the fetch when this position already started one, for example when the row
            // scrolls off and back before new items arrive.
            if (this.lastShownPosition == viewHolder.getAdapterPosition()) {
                return;
            }
            Context appContext = context.getApplicationContext();
            // When offline a toast is shown and lastShownPosition is left unchanged, so the next
            // bind of this row tries the fetch again.
            if (!app.helpers.ApiUtils.isNetworkAvailable(appContext)) {
                HmacKeyFactory.showToast(context, R.string.network_failure_msg, context, Toast.LENGTH_SHORT);
                return;
            }
            // The page is incremented before loadPassbook is called, and the position is recorded
            // only after the call returns.
            ++this.walletFragment.page;
            this.walletFragment.loadPassbook();
            this.lastShownPosition = viewHolder.getAdapterPosition();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View stays null for an unknown type, which RecyclerView.ViewHolder rejects;
        // getItemViewType only returns 0 to 3, so every type here is covered.
        View view = null;
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            view = layoutInflater.inflate(R.layout.purplle_wallet_transaction_item, parent, false);
        } else if (viewType == MORE_ITEMS_VIEW) {
            view = layoutInflater.inflate(R.layout.more_loading_layout, parent, false);
        } else if (viewType == SHOW_WALLET_BALANCE) {
            view = layoutInflater.inflate(R.layout.wallet_passbook_header, parent, false);
        } else if (viewType == NO_TRANSACTIONS_VIEW) {
            view = layoutInflater.inflate(R.layout.purplle_wallet_no_transaction, parent, false);
        }

        return new TransactionViewHolder(view, viewType);
    }


    /**
     * Each holder looks up only the views of its own row type and leaves the other fields null, so
     * each bind branch may use only its own type's views.
     */
    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public TextView tipsTextView;
        public TextView walletBalanceView;
        public TextView walletMessageView ;
        public TextView transactionTitleView;
        public TextView transactionsHeaderView;
        public TextView transactionAmountView;
        public TextView orderIdView;
        public TextView orderDateView;
        public TextView extraInfoView;
        public TextView transactionIconView;
        public TextView couponCodeView;
        public TextView applyCouponButton;
        public TextView shareMessageView;
        public TextView shareCodeView;
        public TextView noCouponIcon;
        public TextView shopEarnMessageView;


        public TransactionViewHolder(final View view, int view_type) {
            super(view);
            if (view_type == 0) {
                this.transactionIconView = view.findViewById(R.id.transaction_icon);
                this.transactionTitleView = view.findViewById(R.id.transaction_title);
                this.orderIdView = view.findViewById(R.id.order_id);
                this.orderDateView = view.findViewById(R.id.order_date);
                this.extraInfoView = view.findViewById(R.id.extra_info);
                this.transactionAmountView = view.findViewById(R.id.transaction_amount);
            } else if (view_type == MORE_ITEMS_VIEW) {
                // itemView is the view just passed to super, so this lookup is the same as using
                // view.
                this.tipsTextView = itemView.findViewById(R.id.tips_textview);
            } else if (view_type == SHOW_WALLET_BALANCE) {
                this.walletBalanceView = view.findViewById(R.id.wallet_balance);
                // The balance font is set once when the holder is created rather than on every
                // bind.
                this.walletBalanceView.setTypeface(FontUtils.getTypeface(context));
                this.walletMessageView = view.findViewById(R.id.wallet_message);
                this.transactionsHeaderView = view.findViewById(R.id.my_transactions_header);
            } else if(view_type == NO_TRANSACTIONS_VIEW) {

                this.shareMessageView = view.findViewById(R.id.share_message);
                this.shareCodeView = view.findViewById(R.id.share_code_text);
                TextView shareButton = view.findViewById(R.id.share_button);
                // Tapping share logs a click-stream analytics event carrying the referral code,
                // then opens the system chooser with a share title, plain text and HTML text. The
                // share content comes from the fragment's refer field, not from the bound
                // transaction.
                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PurplleWalletFragment fragment = walletFragment;
                        // The session id is read from stored preferences with null as the default,
                        // so it is null when none was saved.
                        ProductDetails2 event = AnalyticsTracker.newMetaTrackingEvent(AppPreferences.getUserId(fragment.context),
                                AppPreferences2.getInstance(fragment.context).store.getString("session_id", null), "wallet_passbook", null, null, "share",
                                fragment.refer.getCode(), null, null);
                        AnalyticsTracker.dispatchEvent(fragment.context, event, "CLICK_STREAM");
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, fragment.refer.getShareTitle());
                        intent.putExtra(Intent.EXTRA_TEXT, fragment.refer.getShareText());
                        intent.putExtra(Intent.EXTRA_HTML_TEXT, fragment.refer.getShareTextHtml());
                        fragment.context.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_via)));
                    }
                });
                this.couponCodeView = view.findViewById(R.id.offer_coupon_code);
                this.shopEarnMessageView = view.findViewById(R.id.shop_earn_message);
                this.applyCouponButton = view.findViewById(R.id.apply_coupon_button);
                this.noCouponIcon = view.findViewById(R.id.no_coupon_icon);
                applyCouponButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PurplleWalletFragment fragment = walletFragment;
                        // The coupon code comes from the tag set in onBindViewHolder and is stored
                        // on the fragment as pendingTag before either branch runs.
                        String couponCode = (String) v.getTag();
                        fragment.pendingTag = couponCode;
                        // Verified users have the coupon applied at once, and the handler returns.
                        if (AppPreferences.isUserVerified(fragment.context)) {
                            fragment.applyCoupon(couponCode);
                            return;
                        }
                        // Mobile number has to be verified before the coupon is applied
                        VerifyMobileNumberFragment verifyFragment = new VerifyMobileNumberFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString(fragment.getString(R.string.page_type), "wallet_passbook");
                        // The arguments give the verification fragment the page type, the action
                        // code 30 and the apply-coupon flag, and fill in the stored phone number.
                        bundle.putInt(fragment.context.getString(R.string.action), 30);
                        bundle.putBoolean(fragment.context.getString(R.string.apply_coupon_untranslatable), true);
                        bundle.putString(fragment.context.getString(R.string.phone),
                                AppPreferences.getUserPhone(fragment.context.getApplicationContext()));
                        // The verification result is delivered to a WalletOtpVerifyListener
                        // wrapping this fragment.
                        verifyFragment.resultListener = new WalletOtpVerifyListener(fragment);
                        verifyFragment.setArguments(bundle);
                        // The fragment is added with no container and no tag, and committing while
                        // allowing state loss keeps the commit from throwing if the fragment's
                        // state is already saved.
                        fragment.getChildFragmentManager().beginTransaction().add(verifyFragment, null)
                                .commitAllowingStateLoss();
                    }
                });

            }
        }
    }
}
