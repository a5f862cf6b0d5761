/*
 * Builds an account screen as a RecyclerView whose rows are chosen by a list of integer view
 * types. onCreateViewHolder inflates one layout per type and stores that layout's child views in
 * the shared AccountViewHolder. onBindViewHolder then attaches click listeners, arrow or lock
 * icons, version text and language state to those views. The language row keeps the adapter's
 * mutable language state: on every bind it creates a fresh LanguageAdapter, restores the scroll
 * position that onViewRecycled saved, and shows caution and continue text from selectedLanguage.
 * updateLanguageSelection redraws through that LanguageAdapter, so the language row must have been
 * bound at least once before it is called.
 */
package app.ui;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.translate.LanguageItem;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.model2.ProductDetails2;
import app.prefs.AppPreferences;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import language.LanguagePrefs;

import java.util.ArrayList;
import java.util.List;

public final class AccountAdapter extends RecyclerView.Adapter {
    /**
     * These constants are the values expected in viewTypes, because getItemViewType returns the
     * list entry unchanged. A value outside 1 to 7 leaves the inflated view null, and the
     * RecyclerView.ViewHolder constructor rejects a null itemView.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_STANDARD = 2;
    private static final int VIEW_TYPE_SETTINGS = 3;
    private static final int VIEW_TYPE_NEED_HELP = 4;
    private static final int VIEW_TYPE_APP_VERSION = 5;
    private static final int VIEW_TYPE_LANGUAGE_LIST = 6;
    /**
     * This type is inflated, but no child views are looked up for it and onBindViewHolder has no
     * case for it, so the layout shows as inflated.
     */
    private static final int VIEW_TYPE_LANGUAGE_LOADING = 7;

    public final Context context;
    /**
     * Holds one entry per row, in display order, so getItemCount is its size and the same type may
     * appear more than once.
     */
    public final List<Integer> viewTypes;
    public final LayoutInflater inflater;
    /**
     * Only setArrowIcon reads this, during a bind. Changing it shows new icons only after the
     * affected rows are rebound.
     */
    public boolean isUnlocked;
    public final ItemClickListener helper;
    /**
     * When true, the language row shows the progress indicator and a blank continue button with no
     * click listener.
     */
    public Boolean languageExpanded = false;
    public final List<LanguageItem> languages;
    /**
     * Stays null until the language-list row is first bound, and is replaced on each later bind of
     * that row.
     */
    public LanguageAdapter languageAdapter ;
    /**
     * Set only by updateLanguageSelection when an item is clicked, and compared with the current
     * app language when the language row is bound while collapsed.
     */
    public LanguageItem selectedLanguage;
    /**
     * Written when the language holder is recycled and read on the next bind of that row. Nothing
     * here clears it, so each later bind restores the most recently saved state.
     */
    public Parcelable savedLayoutState;

    /**
     * Keeps references to the given lists without copying them, so later changes to viewTypes or
     * languages made by the caller show up in this adapter.
     */
    public AccountAdapter(ArrayList<Integer> viewTypes, FragmentActivity context, boolean isUnlocked, ItemClickListener helper,List<LanguageItem> languages) {
        this.viewTypes = viewTypes;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isUnlocked = isUnlocked;
        this.helper = helper;
        this.languages = languages;
    }

    /**
     * Builds a tracking event from fixed strings plus slotValue and dispatches it with the
     * application context, so it needs no adapter instance.
     */
    public static void trackListItemClick(String slotValue) {
        ProductDetails2 params =
                AnalyticsTracker.newMetaTrackingEvent(
                        null,
                        null,
                        "my_profile",
                        null,
                        null,
                        "list_item_click",
                        slotValue,
                        null,
                        null);
        AnalyticsTracker.dispatchEvent(PurplleApplication.appContext, params, "CLICK_STREAM");
    }

    /**
     * Only a click (isClicked true) replaces selectedLanguage. An unclick clears that item's flag
     * but leaves selectedLanguage unchanged. For example, calling (2, true) and then (2, false)
     * leaves item 2 selected. Only that one item is redrawn, through languageAdapter.
     */
    public void updateLanguageSelection(int selectedPosition, boolean isClicked){
        if (isClicked)
            selectedLanguage = languages.get(selectedPosition);
        languages.get(selectedPosition).setClicked(isClicked);
        languageAdapter.notifyItemChanged(selectedPosition);
    }

    /**
     * All arrow views bound in the header, standard and settings rows go through here, so
     * isUnlocked decides whether each of them shows a right arrow or a lock.
     */
    public void setArrowIcon(ImageView imageView) {
        if (isUnlocked) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_arrow_right));
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lock));
        }
    }

    @Override
    public int getItemCount() {
        return viewTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Every row uses this one holder class, and each case touches only the fields that
        // onCreateViewHolder filled for its type. The locals read below may be null for other
        // types and are used only in their own case.
        AccountViewHolder accountViewHolder = (AccountViewHolder) viewHolder;
        int type = accountViewHolder.getItemViewType();
        TextView appUpdateTextView = accountViewHolder.appUpdateText;
        View appUpdateButtonView = accountViewHolder.appUpdateButton;
        CircularProgressIndicator progressBar = accountViewHolder.translatingProgress;
        ConstraintLayout languageLayout = accountViewHolder.chooseLanguageLayout;
        TextView tvLanguageDescription = accountViewHolder.languageDescriptionText;
        RecyclerView rvLanguages = accountViewHolder.languagesList;
        TextView tvContinue = accountViewHolder.continueText;

        switch (type) {
            case VIEW_TYPE_HEADER:
                accountViewHolder.orderLayout.setOnClickListener(new ActionClickListener3(this, 0));

                setArrowIcon(accountViewHolder.orderArrow);

                accountViewHolder.customerSupportLayout.setOnClickListener(new SupportClickListener(this, 0));

                accountViewHolder.eliteMemberLayout.setOnClickListener(new DialogClickListener(this, 0));

                accountViewHolder.exploreText.setOnClickListener(new MembershipClickListener(this));
                break;

            case VIEW_TYPE_STANDARD:
                accountViewHolder.wishlistLayout.setOnClickListener(new SwitchingClickListener(this, 0));

                setArrowIcon(accountViewHolder.viewAccessArrow);

                accountViewHolder.reviewsLayout.setOnClickListener(new MyReviewsClickListener(this));

                setArrowIcon(accountViewHolder.reviewsArrow);

                accountViewHolder.beautyProfileLayout.setOnClickListener(new BeautyQuizClickListener(this));

                setArrowIcon(accountViewHolder.beautyProfileArrow);

                // The payment, address and settings listeners capture the position at bind time,
                // while the header listeners receive 0.
                accountViewHolder.paymentLayout.setOnClickListener(new SavedPaymentClickListener(this, position));

                setArrowIcon(accountViewHolder.paymentArrow);

                accountViewHolder.addressLayout.setOnClickListener(new AddressClickListener6(this, position));

                setArrowIcon(accountViewHolder.addressArrow);
                break;

            case VIEW_TYPE_SETTINGS:
                accountViewHolder.purplleCreditLayout.setOnClickListener(new WalletClickListener2(this, position));

                setArrowIcon(accountViewHolder.purplleCreditArrow);

                accountViewHolder.bankDetailsLayout.setOnClickListener(new BankDetailsClickListener(this, position));

                setArrowIcon(accountViewHolder.bankDetailsArrow);

                accountViewHolder.deleteAccountLayout.setOnClickListener(new DeleteAccountClickListener(this, position));

                setArrowIcon(accountViewHolder.deleteAccountArrow);

                // The language entry is shown and made clickable only when AppPreferences reports
                // the user as eligible. Otherwise it is hidden.
                if (AppPreferences.getUserVernacularEligible()) {
                    languageLayout.setVisibility(View.VISIBLE);
                    languageLayout.setOnClickListener(new LanguageClickListener(this, position));

                } else {
                    languageLayout.setVisibility(View.GONE);
                }

                break;

            case VIEW_TYPE_NEED_HELP:
                accountViewHolder.rateUsText.setOnClickListener(new com.zalvilix.purplle.fragment.RateUsOrVideoClickListener(this, 1));

                accountViewHolder.referEarnText.setOnClickListener(new ReferEarnClickListener(this));

                accountViewHolder.feedbackText.setOnClickListener(new FeedbackClickListener(this));

                accountViewHolder.termsText.setOnClickListener(new com.zalvilix.purplle.fragment.OnboardingClickListener(this, 1));

                accountViewHolder.privacyPolicyText.setOnClickListener(new com.zalvilix.purplle.fragment.PaymentSheetClickListener(this, 1));

                accountViewHolder.aboutUsText.setOnClickListener(new PaymentActionClickListener(this, 0));
                break;

            case VIEW_TYPE_APP_VERSION:
                // The latest version is a remote-config string whose key comes from a string
                // resource, so the value depends on the last fetched config.
                String latestVersion = FirebaseRemoteConfig.getInstance().getString(PurplleApplication.appContext.getString(R.string.latest_app_version));

                // The remote value is parsed as an integer and compared with 615. For example,
                // "616" shows the update button and "615" shows up to date. A non-empty value that
                // is not a number shows up to date.
                boolean updateAvailable = false;
                try {
                    updateAvailable = !latestVersion.isEmpty() && Integer.parseInt(latestVersion) > 615;
                } catch (NumberFormatException e) {
                    updateAvailable = false;
                }
                if (updateAvailable) {
                    appUpdateButtonView.setVisibility(View.VISIBLE);
                    appUpdateTextView.setText(context.getString(R.string.app_update_available));
                } else {
                    appUpdateTextView.setText(context.getString(R.string.app_up_to_date));
                }

                // The version shown is a fixed string, not one read from the installed package.
                accountViewHolder.appVersionText.setText("3.1.0");

                // The update button's listener is attached whether or not an update was detected.
                appUpdateButtonView.setOnClickListener(new UpdateClickListener(this, 0));
                break;

            case VIEW_TYPE_LANGUAGE_LIST:
                ItemClickListener languageItemClickListener = helper;

                // A new LanguageAdapter is built over the shared languages list on every bind, so
                // updateLanguageSelection always notifies the one currently attached.
                languageAdapter = new LanguageAdapter(languages, languageItemClickListener, 101);
                rvLanguages.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                rvLanguages.setAdapter(languageAdapter);

                // Restores the horizontal scroll position saved when a language holder was
                // recycled. Without one, the list starts at its first item.
                if (savedLayoutState != null) {
                    rvLanguages.getLayoutManager().onRestoreInstanceState(savedLayoutState);
                } else
                    rvLanguages.scrollToPosition(0);

                accountViewHolder.viewAllText.setOnClickListener(new ItemClickListener3(this, accountViewHolder));

                tvContinue.setOnClickListener(new UpsellItemClickListener(this, accountViewHolder));


                // While collapsed, the caution text and continue button appear only when the
                // selected language's code differs from the one in LanguagePrefs. For example,
                // current "en" with "hi" selected shows them, and selecting "en" hides them.
                if(!languageExpanded){
                    progressBar.setVisibility(View.GONE);
                    if (selectedLanguage != null && !selectedLanguage.getLangCode().equals(LanguagePrefs.getLanguage(context))) {
                        tvLanguageDescription.setText(selectedLanguage.getLanguageCautionText());
                        tvLanguageDescription.setVisibility(View.VISIBLE);
                        tvContinue.setVisibility(View.VISIBLE);
                        tvContinue.setText(selectedLanguage.getQuickContinueButtonText());

                    } else {
                        tvLanguageDescription.setVisibility(View.GONE);
                        tvContinue.setVisibility(View.GONE);
                    }
                }else {
                    // The listener set just above is removed here, so the continue button does
                    // nothing while the progress indicator is visible.
                    tvContinue.setVisibility(View.VISIBLE);
                    tvLanguageDescription.setVisibility(View.VISIBLE);
                    tvContinue.setText("");
                    tvContinue.setOnClickListener(null);
                    progressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Starts as null and stays null for an unknown view type.
        View view = null;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                view = inflater.inflate(R.layout.myaccount_list_section_primary, parent, false);
                break;
            case VIEW_TYPE_STANDARD:
                view = inflater.inflate(R.layout.myaccount_list_section_secondary, parent, false);
                break;
            case VIEW_TYPE_SETTINGS:
                view = inflater.inflate(R.layout.myaccount_list_section_tertiary, parent, false);
                break;
            case VIEW_TYPE_NEED_HELP:
                view = inflater.inflate(R.layout.myaccount_footer_options, parent, false);
                break;
            case VIEW_TYPE_APP_VERSION:
                view = inflater.inflate(R.layout.myaccount_app_version_layout, parent, false);
                break;
            case VIEW_TYPE_LANGUAGE_LIST:
                view = inflater.inflate(R.layout.myaccount_list_language_selection_top, parent, false);
                break;
            case VIEW_TYPE_LANGUAGE_LOADING:
                view = inflater.inflate(R.layout.my_account_list_language_loading, parent, false);
                break;
        }
        // The holder is created before any lookups, and fields that belong to other row types stay
        // null.
        AccountViewHolder viewHolder = new AccountViewHolder(view);

        switch (viewType) {
            case VIEW_TYPE_HEADER:
                viewHolder.orderLayout = view.findViewById(R.id.order_cl);
                viewHolder.customerSupportLayout = view.findViewById(R.id.customer_support_cl);
                viewHolder.eliteMemberLayout = view.findViewById(R.id.elite_mem_cl);
                viewHolder.orderArrow = view.findViewById(R.id.order_right_iv);
                viewHolder.exploreText = view.findViewById(R.id.explore_tv);
                break;

            case VIEW_TYPE_STANDARD:
                viewHolder.wishlistLayout = view.findViewById(R.id.my_wishlist_cl);
                viewHolder.reviewsLayout = view.findViewById(R.id.my_reviews_cl);
                viewHolder.beautyProfileLayout = view.findViewById(R.id.beauty_profile_cl);
                viewHolder.paymentLayout = view.findViewById(R.id.my_payment_cl);
                viewHolder.addressLayout = view.findViewById(R.id.my_address_cl);
                viewHolder.viewAccessArrow = view.findViewById(R.id.view_access_iv);
                viewHolder.reviewsArrow = view.findViewById(R.id.my_reviews_right_iv);
                viewHolder.beautyProfileArrow = view.findViewById(R.id.beauty_profile_right_iv);
                viewHolder.paymentArrow = view.findViewById(R.id.payment_right_iv);
                viewHolder.addressArrow = view.findViewById(R.id.address_right_iv);
                break;

            case VIEW_TYPE_SETTINGS:
                viewHolder.purplleCreditLayout = view.findViewById(R.id.purplle_credit_cl);
                viewHolder.purplleCreditArrow = view.findViewById(R.id.purplle_credit_right_iv);
                viewHolder.bankDetailsLayout = view.findViewById(R.id.bank_details_cl);
                viewHolder.bankDetailsArrow = view.findViewById(R.id.bank_details_right_iv);
                viewHolder.deleteAccountLayout = view.findViewById(R.id.delete_account_cl);
                viewHolder.deleteAccountArrow = view.findViewById(R.id.delete_account_right_iv);
                viewHolder.chooseLanguageLayout = view.findViewById(R.id.choose_language_cl);
                break;

            case VIEW_TYPE_NEED_HELP:
                viewHolder.rateUsText = view.findViewById(R.id.rate_us_tv);
                viewHolder.referEarnText = view.findViewById(R.id.refer_earn_tv);
                viewHolder.aboutUsText = view.findViewById(R.id.about_us_tv);
                viewHolder.privacyPolicyText = view.findViewById(R.id.privacy_policy_tv);
                viewHolder.termsText = view.findViewById(R.id.tnc_tv);
                viewHolder.feedbackText = view.findViewById(R.id.feedack_tv);
                break;

            case VIEW_TYPE_APP_VERSION:
                viewHolder.appUpdateText = view.findViewById(R.id.app_update_tv);
                viewHolder.appVersionText = view.findViewById(R.id.app_version_tv);
                viewHolder.appUpdateButton = view.findViewById(R.id.app_update_btn);
                break;

            case VIEW_TYPE_LANGUAGE_LIST:
                viewHolder.languagesList = view.findViewById(R.id.rv_languages);
                TextView language = view.findViewById(R.id.tv_use_purplle_in_your_language);
                viewHolder.languageDescriptionText = view.findViewById(R.id.tv_description);
                viewHolder.viewAllText = view.findViewById(R.id.tv_view_all);
                viewHolder.continueText = view.findViewById(R.id.tv_continue);
                viewHolder.translatingProgress = view.findViewById(R.id.pb_translating);
                break;
        }
        return viewHolder;
    }

    /**
     * Saves the language list's scroll state before its holder is reused, so the next bind can
     * restore it.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        AccountViewHolder viewHolder = (AccountViewHolder) holder;
        super.onViewRecycled(viewHolder);
        // Only language-list holders have continueText set, which also guarantees that
        // languagesList and its layout manager exist.
        if(viewHolder.continueText != null){
            savedLayoutState = viewHolder.languagesList.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * A single holder class for all row types: each instance fills only the fields that its layout
     * provides.
     */
    public static final class AccountViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout orderLayout;
        public ConstraintLayout customerSupportLayout;
        public ConstraintLayout eliteMemberLayout;
        public ImageView orderArrow;
        public TextView exploreText;
        public ConstraintLayout wishlistLayout;
        public ConstraintLayout reviewsLayout;
        public ConstraintLayout beautyProfileLayout;
        public ConstraintLayout paymentLayout;
        public ConstraintLayout addressLayout;
        public ImageView viewAccessArrow;
        public ImageView reviewsArrow;
        public ImageView beautyProfileArrow;
        public ImageView paymentArrow;
        public ImageView addressArrow;
        public ConstraintLayout purplleCreditLayout;
        public ImageView purplleCreditArrow;
        public ConstraintLayout bankDetailsLayout;
        public ImageView bankDetailsArrow;
        public ConstraintLayout deleteAccountLayout;
        public ImageView deleteAccountArrow;
        public ConstraintLayout chooseLanguageLayout;
        public TextView rateUsText;
        public TextView referEarnText;
        public TextView aboutUsText;
        public TextView privacyPolicyText;
        public TextView termsText;
        public TextView feedbackText;
        public TextView appUpdateText;
        public TextView appVersionText;
        public TextView appUpdateButton;
        public RecyclerView languagesList;
        public TextView viewAllText;
        public TextView continueText;
        public TextView languageDescriptionText;
        public CircularProgressIndicator translatingProgress;

        public AccountViewHolder(View itemView) {
            super(itemView);
        }
    }
}
