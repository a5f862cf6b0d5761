/*
 * Runs the account screen. View creation binds the required views by id and throws if any is
 * missing, then reads the login flag to pick one of two states. The logged-in state fills the
 * profile header and requests the wishlist (only when the network is available) and
 * recommendations. The logged-out state requests recommendations only. Responses arrive in
 * onResponse or reportEvent, keyed by the request-type string. These fill horizontal lists and set
 * per-list load states, so the shared container hides once both lists come back empty. Adapter
 * clicks reach onItemClick, which adds to cart, opens authentication with request codes 1 to 3
 * (answered in onActivityResult), or drives language selection.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AddressListActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.ChooseLanguageActivity;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.activity.SavedPaymentActivity;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.common.RecommendationResponse;
import com.zalvilix.purplle.model.translate.LanguageItem;
import com.zalvilix.purplle.presentation.screens.bank_details.bank_details_listing.BankDetailsListingActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.views.CircleImageView;
import com.zalvilix.purpllebase.views.PurplleTextView;

import app.ui.AccountAdapter;
import app.ui.InnerProductAdapter;
import app.api.ApiUtils;
import app.callbacks.ResultCallback;
import app.core2.CartManager;
import app.ui.binding.HomeContentBinding;
import app.ui.binding.ProfileCardBinding;
import app.ui.binding.TwoCardBinding;
import app.model2.ProductDetails2;
import com.zalvilix.analytics.utils.EventDataValue;
import language.LanguagePrefs;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import analytics2.EventDataBuilder;
import helpers.NetworkUtils;
import app.viewmodels.ChooseLanguageViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BlushMyAccountFragment extends BlushMyAccountFragmentBase implements ResultCallback<String>, ItemClickListener {

    /**
     * Created in onCreate and scoped to this fragment. It holds the language list result, the
     * selected index and the three save statuses used by onItemClick and handleLanguageSelection.
     */
    public ChooseLanguageViewModel viewModel;
    public AccountAdapter languageAdapter;
    /**
     * Indexed directly by adapter click positions and by viewModel.selectedLanguageIndex, so both
     * must be in range for its size.
     */
    public List<LanguageItem> languageItems = new ArrayList<>();
    /**
     * Read from preferences in onCreateView. LOGIN_SUCCESS and LOGOUT messages flip it, and it is
     * copied into languageAdapter.isUnlocked.
     */
    public boolean isLoggedIn;
    /**
     * Set in onCreate to the stored language code. It is sent as an analytics value when the
     * language chooser is opened from either slot.
     */
    public String pageSource;
    /**
     * View type put at index 0 of sectionOrder for vernacular-eligible users. That is why language
     * updates refresh adapter position 0.
     */
    private final static int LANGUAGE_ITEM_VIEW_TYPE = 7;
    /**
     * Set from the last successful reco_by_type response. openViewAll forwards these four fields
     * to the shop screen.
     */
    public List<Items> recoItems;
    public String recoTitle;
    public String recoExperimentalId;
    public String recoWidgetId;
    public InnerProductAdapter<Items> recoAdapter;
    /**
     * Recorded when an add-to-cart button is tapped, so the later response can add that product to
     * CartManager and redraw that row. Only one pending tap is remembered, so a second tap before
     * the answer overwrites both values.
     */
    public String clickedProductId;
    public int clickedPosition;
    /**
     * Stored in onAttach, which runs before onCreate, so onCreate can read the language code from
     * it. It is also the context used to start most activities.
     */
    public Context hostContext;

    /**
     * Section view types handed to AccountAdapter, in display order. It lives on the fragment
     * rather than the view, so it survives view recreation.
     */
    public final ArrayList sectionOrder = new ArrayList();

    public InnerProductAdapter wishlistAdapter;
    public ArrayList wishlistItems;
    public String wishlistExperimentalId;
    public String wishlistWidgetId;
    /**
     * -1 means no answer yet, 0 means empty or failed, 1 means shown. recoLoadState uses the same
     * scale. updateRecoVisibility hides the shared container only when both are 0.
     */
    public int wishlistLoadState = -1;
    public int recoLoadState = -1;
    /**
     * Assigned in onCreateView and cleared in onDestroyView. Code that can run without a view,
     * such as onMessageEvent, must check it for null.
     */
    public HomeContentBinding binding;

    public BlushMyAccountFragment() {
    }

    /**
     * Builds the display name as first name, two spaces, then last name. A missing last name
     * becomes "", and the first name defaults to "" when there is no application context. With
     * only a first name stored, the text is that name plus two trailing spaces. The phone line is
     * the country-code string followed by the stored number.
     */
    public final void updateProfileHeader() {
        String lastName = AppPreferences.getUserLastName(PurplleApplication.appContext) == null ? "" : AppPreferences.getUserLastName(PurplleApplication.appContext);

        Context appContext = PurplleApplication.appContext;
        String firstName = appContext != null ? AppPreferences2.getInstance(appContext).userStore.getString("user_first_name_key", "") : "";
        binding.header.phoneText.setText(firstName + "  " + lastName);
        binding.header.statusText.setText(getString(R.string.country_code_dash) + AppPreferences.getUserPhone(PurplleApplication.appContext));

        String userEmail = AppPreferences.getEmail(PurplleApplication.appContext);
        // An email that is null or only whitespace hides both the divider and the email text, so
        // the divider never shows without an email under it.
        if (userEmail != null && !userEmail.trim().isEmpty()) {
            binding.header.topDivider.setVisibility(View.VISIBLE);
            binding.header.emailText.setVisibility(View.VISIBLE);
            binding.header.emailText.setText(userEmail);
        } else {
            binding.header.topDivider.setVisibility(View.GONE);
            binding.header.emailText.setVisibility(View.GONE);
        }

        updateProfileImage();

        // Listeners are set again on every call, replacing those set by earlier calls.
        binding.header.badgeIcon.setOnClickListener(new ClickActionListener(this, 0));
        binding.header.avatar.setOnClickListener(new ClickActionListener2(this, 0));
    }

    /**
     * With a non-blank stored image URL, Glide loads it into the avatar, showing a placeholder
     * colour while loading and a skeleton drawable on error, and the badge is hidden. Otherwise
     * the avatar becomes INVISIBLE, keeping its layout space, and the badge shows in its place.
     */
    public final void updateProfileImage() {
        String profileImage = AppPreferences.getProfileImage(PurplleApplication.appContext);

        if (profileImage != null && !profileImage.trim().isEmpty()) {
            Glide.with(this)
                    .load(profileImage)
                    .placeholder(R.color.placeholder_color)
                    .error(R.drawable.ic_skeleton_profile_image)
                    .into(binding.header.avatar);
            binding.header.badgeIcon.setVisibility(View.GONE);
            binding.header.avatar.setVisibility(View.VISIBLE);
        } else {
            binding.header.avatar.setVisibility(View.INVISIBLE);
            binding.header.badgeIcon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * userData is the request-type string passed to ApiUtils.sendRequest. Results that arrive
     * after the fragment is detached are dropped, because the handling below needs resources and
     * the views.
     */
    @Override
    public void onResponse(JSONObject jsonObject, String userData) {
        String requestType = userData;
        if (!isAdded()) {
            return;
        }

        switch (requestType) {
            case "neo/reco/product":
                // A wishlist counts as a success only if its status matches the success string
                // ignoring case. An empty item list is then handled like a failure.
                RecommendationResponse wishlistResponse = new Gson().fromJson(jsonObject.toString(), RecommendationResponse.class);
                if (wishlistResponse != null && wishlistResponse.getStatus().equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.success))) {
                    if (wishlistResponse.getItems() != null && !wishlistResponse.getItems().isEmpty()) {
                        // Items are copied into a fresh list on each response, so the adapter
                        // built below gets only this response's items.
                        wishlistItems = new ArrayList<>();
                        wishlistItems.addAll(wishlistResponse.getItems());
                        binding.subtitleText.setText(getString(R.string.items_from_ur_wishlist));

                        // The view-all link appears only above three items. For example, 4 items
                        // show it and 3 items hide it.
                        if (wishlistResponse.getItems().size() > 3) {
                            binding.actionText.setVisibility(View.VISIBLE);
                            binding.actionText.setOnClickListener(new BlushMyAccountClickListener(this, requestType));
                        } else {
                            binding.actionText.setVisibility(View.GONE);
                        }

                        wishlistWidgetId = wishlistResponse.getWidgetId();
                        wishlistExperimentalId = wishlistResponse.getExperimentalId();
                        binding.bottomList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                        wishlistAdapter = new InnerProductAdapter(getContext(), wishlistItems, 0, this, 45, getString(R.string.default_str), "My Account", false, "my_profile", wishlistWidgetId, wishlistExperimentalId, null);
                        binding.bottomList.setAdapter(wishlistAdapter);
                        // Marking the wishlist as shown keeps updateRecoVisibility from hiding the
                        // shared container later.
                        wishlistLoadState = 1;
                        binding.emptyContainer.setVisibility(View.VISIBLE);
                        binding.bottomContainer.setVisibility(View.VISIBLE);
                    } else {
                        wishlistLoadState = 0;
                        binding.bottomContainer.setVisibility(View.GONE);
                        updateRecoVisibility();
                    }
                } else {
                    wishlistLoadState = 0;
                    binding.bottomContainer.setVisibility(View.GONE);
                    updateRecoVisibility();
                }
                break;
            case "reco_by_type":
                RecommendationResponse recoResponse = new Gson().fromJson(jsonObject.toString(), RecommendationResponse.class);
                // A null response, null items or zero items all count as empty. The reco section
                // hides and its state becomes 0.
                if (recoResponse != null && recoResponse.getItems() != null && recoResponse.getItems().size() > 0) {
                    recoTitle = recoResponse.getTitle();
                    recoExperimentalId = recoResponse.getExperimentalId();
                    recoWidgetId = recoResponse.getWidgetId();

                    // As with the wishlist, titleText acts as the view-all link only when there
                    // are more than three items.
                    if (recoResponse.getItems().size() > 3) {
                        binding.titleText.setVisibility(View.VISIBLE);
                        binding.titleText.setOnClickListener(new ClickDispatcher(0, this, requestType));
                    } else {
                        binding.titleText.setVisibility(View.GONE);
                    }

                    recoItems = recoResponse.getItems();
                    binding.secondaryList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    recoAdapter = new InnerProductAdapter<>(getContext(), recoItems, 0, this, 45, getString(R.string.default_str), "My Account", false, "my_profile", recoResponse.getWidgetId(), recoResponse.getExperimentalId(), null);
                    binding.secondaryList.setAdapter(recoAdapter);
                    recoLoadState = 1;
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                } else {
                    recoLoadState = 0;
                    binding.contentContainer.setVisibility(View.GONE);
                    // The shared container hides only once the wishlist has also answered empty or
                    // failed. A wishlist that is still pending (-1) or shown keeps it visible.
                    if (recoLoadState == 0 && wishlistLoadState == 0) {
                        binding.emptyContainer.setVisibility(View.GONE);
                    }
                }
                break;
            // The product is recorded in CartManager only after the server accepts it. The same
            // position is then redrawn in both adapters, because the tap may have come from either
            // list.
            case "add-to-cart":
                CartManager.getInstance().addToCart(clickedProductId);
                if (recoAdapter != null) {
                    recoAdapter.notifyItemChanged(clickedPosition);
                }
                if (wishlistAdapter != null) {
                    wishlistAdapter.notifyItemChanged(clickedPosition);
                }
                break;
        }
    }

    /**
     * Failure callback for the same request types. Failed lists are treated exactly like empty
     * ones.
     */
    @Override
    public void reportEvent(
            String event,
            String arg,
            String arg2,
            int arg3,
            String userData,
            String message) {

        String requestType = userData;
        if (!isAdded()) return;

        switch (requestType) {

            case "neo/reco/product":
                wishlistLoadState = 0;
                binding.bottomContainer.setVisibility(View.GONE);
                updateRecoVisibility();
                break;

            case "reco_by_type":
                recoLoadState = 0;
                binding.contentContainer.setVisibility(View.GONE);
                updateRecoVisibility();
                break;

            // A failed add-to-cart redraws the tapped row without touching CartManager.
            case "add-to-cart":
                if (recoAdapter != null) {
                    recoAdapter.notifyItemChanged(clickedPosition);
                }
                if (wishlistAdapter != null) {
                    wishlistAdapter.notifyItemChanged(clickedPosition);
                }
                break;
        }
    }

    /**
     * Called after either list ends up empty. For example, wishlist 0 with reco 1 leaves the
     * container visible, while 0 and 0 hide it.
     */
    public final void updateRecoVisibility() {
        if (recoLoadState == 0 && wishlistLoadState == 0) {
            binding.emptyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Request codes used by onItemClick are 1 for payments, 2 for addresses and 3 for bank
     * details. onActivityResult maps them back to those screens after login.
     */
    public final void openAuthentication(int requestCode) {
        Intent intent = new Intent(hostContext, AuthenticationActivity.class);
        intent.putExtra(PurplleApplication.appContext.getString(R.string.page_type), "deeplink_my_account");
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 400 with an OK result only refreshes the avatar, then returns before the
        // login-gated branches.
        if (requestCode == 400 && resultCode == android.app.Activity.RESULT_OK) {
            updateProfileImage();
            return;
        }

        if (requestCode == 1 && resultCode == android.app.Activity.RESULT_OK) {
            if (data != null) {
                // The follow-up screen opens only when the result is OK, data is present and the
                // login extra does not equal the cancel string (ignoring case).
                if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel))) {
                    Intent intent1 = new Intent(hostContext, SavedPaymentActivity.class);
                    hostContext.startActivity(intent1);
                }
            }
        } else if (requestCode == 3 && resultCode == android.app.Activity.RESULT_OK) {
            if (data != null) {
                if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel))) {
                    Intent refundAcIntent = new Intent(hostContext, BankDetailsListingActivity.class);
                    // The extra uses the same string resource as both key and value.
                    refundAcIntent.putExtra(hostContext.getString(R.string.bank_details_for_refund_untranslatable), PurplleApplication.appContext.getString(R.string.bank_details_for_refund_untranslatable));
                    hostContext.startActivity(refundAcIntent);
                    ((Activity) hostContext).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                }
            }
        } else if (requestCode == 2 && resultCode == android.app.Activity.RESULT_OK) {
            if (data != null) {
                if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel))) {
                    Intent addressIntent;
                    // The address screen depends on the lat-long preference flag: true opens the
                    // address list, false opens the map-based screen.
                    if (AppPreferences.isLatLongAbControl()) {
                        addressIntent = new Intent(hostContext, AddressListActivity.class);
                    } else {
                        addressIntent = new Intent(hostContext, NewLatLongActivity.class);
                    }
                    hostContext.startActivity(addressIntent);
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Storing the context before calling super makes it available as soon as attachment
        // begins.
        hostContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) ties the view model to this fragment, so it outlives view
        // recreation and configuration changes.
        viewModel = new ViewModelProvider(this).get(ChooseLanguageViewModel.class);
        pageSource = LanguagePrefs.getLanguageCode(hostContext);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each lookup first sets missingId, and missingParent when the parent changes, then breaks
        // out of the labelled block on null. The throw after the block can then name the exact
        // missing view. For example, a missing email_tv leaves missingParent as headerView and
        // missingId as email_tv.
        View rootView = inflater.inflate(R.layout.blush_my_account_fragment, container, false);

        // Id of the first required view that is missing, and the view it was looked up in
        int missingId;
        View missingParent = rootView;
        bindViews:
        {
            missingId = R.id.account_options_rv;
            RecyclerView accountOptionsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.account_options_rv);
            if (accountOptionsRv == null) break bindViews;

            missingId = R.id.logout_mcv;
            MaterialCardView logoutMcv = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.logout_mcv);
            if (logoutMcv == null) break bindViews;

            missingId = R.id.my_account_header_login;
            View headerView = ViewBindings.findChildViewById(rootView, R.id.my_account_header_login);
            if (headerView == null) break bindViews;

            // The following ids are looked up inside the logged-in header, not the whole layout.
            missingParent = headerView;
            missingId = R.id.circular_profile_image;
            CircleImageView circularProfileImage = (CircleImageView) ViewBindings.findChildViewById(headerView, R.id.circular_profile_image);
            if (circularProfileImage == null) break bindViews;

            missingId = R.id.edit_profile_tv;
            PurplleTextView editProfileTv = (PurplleTextView) ViewBindings.findChildViewById(headerView, R.id.edit_profile_tv);
            if (editProfileTv == null) break bindViews;

            missingId = R.id.email_tv;
            PurplleTextView emailTv = (PurplleTextView) ViewBindings.findChildViewById(headerView, R.id.email_tv);
            if (emailTv == null) break bindViews;

            missingId = R.id.full_name_tv;
            PurplleTextView fullNameTv = (PurplleTextView) ViewBindings.findChildViewById(headerView, R.id.full_name_tv);
            if (fullNameTv == null) break bindViews;

            missingId = R.id.mobile_no_tv;
            PurplleTextView mobileNoTv = (PurplleTextView) ViewBindings.findChildViewById(headerView, R.id.mobile_no_tv);
            if (mobileNoTv == null) break bindViews;

            // The header's root is itself the card, so it is cast rather than looked up.
            MaterialCardView headerCard = (MaterialCardView) headerView;

            missingId = R.id.skeleton_image;
            ImageView skeletonImage = (ImageView) ViewBindings.findChildViewById(headerView, R.id.skeleton_image);
            if (skeletonImage == null) break bindViews;

            missingId = R.id.view1;
            View headerDivider1 = ViewBindings.findChildViewById(headerView, R.id.view1);
            if (headerDivider1 == null) break bindViews;

            missingId = R.id.view2;
            View headerDivider2 = ViewBindings.findChildViewById(headerView, R.id.view2);
            if (headerDivider2 == null) break bindViews;

            ProfileCardBinding headerBinding = new ProfileCardBinding(headerCard, circularProfileImage, editProfileTv, emailTv,
                    fullNameTv, mobileNoTv, skeletonImage, headerDivider1, headerDivider2);

            // Lookups return to the root layout before the logout header is searched.
            missingParent = rootView;
            missingId = R.id.my_account_header_logout;
            View logoutHeaderView = ViewBindings.findChildViewById(rootView, R.id.my_account_header_logout);
            if (logoutHeaderView == null) break bindViews;

            missingParent = logoutHeaderView;
            missingId = R.id.login_signup_mcv;
            MaterialCardView loginSignupMcv = (MaterialCardView) ViewBindings.findChildViewById(logoutHeaderView, R.id.login_signup_mcv);
            if (loginSignupMcv == null) break bindViews;

            TwoCardBinding footerBinding = new TwoCardBinding((MaterialCardView) logoutHeaderView, loginSignupMcv);

            missingParent = rootView;
            missingId = R.id.reco_cl;
            ConstraintLayout recoCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.reco_cl);
            if (recoCl == null) break bindViews;

            missingId = R.id.reco_ll;
            LinearLayout recoLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.reco_ll);
            if (recoLl == null) break bindViews;

            missingId = R.id.reco_rv;
            RecyclerView recoRv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.reco_rv);
            if (recoRv == null) break bindViews;

            missingId = R.id.reco_title_tv;
            // reco_title_tv must exist but is not kept in the binding.
            if ((PurplleTextView) ViewBindings.findChildViewById(rootView, R.id.reco_title_tv) == null) break bindViews;

            missingId = R.id.reco_view_all_tv;
            PurplleTextView recoViewAllTv = (PurplleTextView) ViewBindings.findChildViewById(rootView, R.id.reco_view_all_tv);
            if (recoViewAllTv == null) break bindViews;

            missingId = R.id.wishlist_cl;
            ConstraintLayout wishlistCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.wishlist_cl);
            if (wishlistCl == null) break bindViews;

            missingId = R.id.wishlist_rv;
            RecyclerView wishlistRv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.wishlist_rv);
            if (wishlistRv == null) break bindViews;

            missingId = R.id.wishlist_title_tv;
            PurplleTextView wishlistTitleTv = (PurplleTextView) ViewBindings.findChildViewById(rootView, R.id.wishlist_title_tv);
            if (wishlistTitleTv == null) break bindViews;

            missingId = R.id.wishlist_view_all_tv;
            PurplleTextView wishlistViewAllTv = (PurplleTextView) ViewBindings.findChildViewById(rootView, R.id.wishlist_view_all_tv);
            if (wishlistViewAllTv == null) break bindViews;

            // The layout root must be a NestedScrollView for this cast to succeed.
            binding = new HomeContentBinding((NestedScrollView) rootView, accountOptionsRv, logoutMcv, headerBinding,
                    footerBinding, recoCl, recoLl, recoRv, recoViewAllTv, wishlistCl, wishlistRv, wishlistTitleTv,
                    wishlistViewAllTv);

            // The state choice comes after binding is assigned, because both state methods write
            // to binding.
            isLoggedIn = AppPreferences.isUserLoggedIn(PurplleApplication.appContext);

            if (!isLoggedIn) {
                showLoggedOutState();
            } else {
                showLoggedInState();
            }

            binding.header.nameText.setOnClickListener(new FragmentClickListener(this, 0));

            // Clearing first stops a recreated view, for example one returning from the back
            // stack, from appending the same sections again. The resulting order is 1, 2, 3, 5, 4.
            sectionOrder.clear();
            sectionOrder.add(1);
            sectionOrder.add(2);
            sectionOrder.add(3);
            sectionOrder.add(5);
            sectionOrder.add(4);

            binding.list.setLayoutManager(new LinearLayoutManager(getContext()));

            // For eligible users the language type is put at index 0, so the language row leads
            // the list. Languages are then fetched and observed.
            if (AppPreferences.getUserVernacularEligible()) {
                languageAdapter = new AccountAdapter(sectionOrder, getActivity(), isLoggedIn, this, languageItems);
                sectionOrder.add(0, LANGUAGE_ITEM_VIEW_TYPE);
                binding.list.setAdapter(languageAdapter);

                viewModel.fetchLanguages();

                // Results are observed with the view lifecycle as owner, so updates stop when
                // the view is destroyed.
                viewModel.languageListResult.observe(getViewLifecycleOwner(), new LanguageObserver(this));
            } else {
                languageAdapter = new AccountAdapter(sectionOrder, getActivity(), isLoggedIn, this, languageItems);
                binding.list.setAdapter(languageAdapter);
            }

            // A page view is tracked every time the view is created, not only on first display.
            AnalyticsTracker.trackPageView(getContext(), "my_profile", getString(R.string.default_str), "",
                    getString(R.string.page), "b");

            return rootView;
        }
        // Reached only through a break. The resource name is resolved through the view that was
        // being searched.
        String resourceName = missingParent.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // Registration happens in onStart and removal in onDestroy. The isRegistered checks keep
        // repeated onStart calls from registering twice, which EventBus rejects with an exception.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the views. Later event or callback code must not assume it
        // is set.
        binding = null;
    }

    /**
     * Delivered on the main thread because it touches views. It does nothing while the view is
     * gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        if (binding == null) return;
        EventBusMessage.MessageType type = event.getType();
        if (type == EventBusMessage.MessageType.PROFILE_UPDATED) {
            updateProfileHeader();
        } else if (type == EventBusMessage.MessageType.LOGOUT) {
            isLoggedIn = false;
            showLoggedOutState();

            if (languageAdapter != null) {
                languageAdapter.isUnlocked = isLoggedIn;
                languageAdapter.notifyDataSetChanged();
            }
        } else if (type == EventBusMessage.MessageType.LOGIN_SUCCESS) {
            isLoggedIn = true;
            showLoggedInState();

            if (languageAdapter != null) {
                languageAdapter.isUnlocked = isLoggedIn;
                languageAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * The fetched language data is passed under "extraData" only when the result and its data are
     * present. Otherwise the chooser opens without it.
     */
    public final void openLanguageChooser() {
        Intent chooseLanguage = new Intent(getContext(), ChooseLanguageActivity.class);
        if (viewModel.languageListResult != null && viewModel.languageListResult.getValue() != null && viewModel.languageListResult.getValue().data != null) {
            Bundle args = new Bundle();
            args.putParcelable("extraData", viewModel.languageListResult.getValue().data);
            chooseLanguage.putExtra("extraData", args);
        }
        startActivity(chooseLanguage);
    }

    /**
     * The wishlist key opens the favourite products screen through FragmentLauncherActivity for
     * result 500. Any other key opens ShopActivity with the last recommendation items, title and
     * ids.
     */
    public final void openViewAll(String key) {

        if (key.equalsIgnoreCase("neo/reco/product")) {
            Intent intent = new Intent(getContext(), FragmentLauncherActivity.class);
            intent.putExtra(PurplleApplication.appContext.getString(R.string.start_activity), "Favorite Products");
            intent.putExtra(getString(R.string.header_title), getString(R.string.favourite_products));
            intent.putExtra(PurplleApplication.appContext.getString(R.string.user_name), AppPreferences.getUserName(getActivity()));
            intent.putExtra(PurplleApplication.appContext.getString(R.string.user_id), AppPreferences.getUserId(getActivity()));
            intent.putExtra(PurplleApplication.appContext.getString(R.string.from_others_profile_key), false);
            intent.putExtra(PurplleApplication.appContext.getString(R.string.is_send_page_screen_view), true);
            startActivityForResult(intent, 500);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        } else {

            Bundle bundle = new Bundle();
            Intent intent = new Intent(getContext(), ShopActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Requires recoItems to be an ArrayList at runtime, because of this cast.
            bundle.putParcelableArrayList(PurplleApplication.appContext.getString(R.string.items_untranslatable), (ArrayList) recoItems);
            intent.putExtra(PurplleApplication.appContext.getString(R.string.list_title), this.recoTitle);
            bundle.putString(PurplleApplication.appContext.getString(R.string.experimental_id), this.recoExperimentalId);
            bundle.putString(PurplleApplication.appContext.getString(R.string.widget_id), this.recoWidgetId);
            bundle.putString(PurplleApplication.appContext.getString(R.string.list_type), "my_profile");
            bundle.putBoolean(PurplleApplication.appContext.getString(R.string.is_recommendation), true);
            bundle.putString(PurplleApplication.appContext.getString(R.string.view_type), "item");
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        }

    }

    /**
     * Each of the three status observers calls this. A language-status ERROR collapses the
     * language row at position 0. Only when all three statuses read SUCCESS is the app relaunched
     * with the selected language code.
     */
    public final void handleLanguageSelection() {
        if (viewModel.languageStatus.getValue() == Status.ERROR) {
            languageAdapter.languageExpanded = false;
            languageAdapter.notifyItemChanged(0);
        }
        if (viewModel.bottomNavStatus.getValue() == Status.SUCCESS && viewModel.headerMenuStatus.getValue() == Status.SUCCESS && viewModel.languageStatus.getValue() == Status.SUCCESS) {
            // selectedLanguageIndex must be a valid index here. The host must be a
            // FragmentLauncherActivity for the cast to succeed.
            LanguageItem item = languageItems.get(viewModel.selectedLanguageIndex.getValue());
            ((FragmentLauncherActivity) getActivity()).launchRoute((AppCompatActivity) getActivity(), item.getLangCode(), false);
        }
    }

    /**
     * Hides the login card and shows the header. The shared list container starts hidden and
     * reappears when a list response fills it.
     */
    public final void showLoggedInState() {
        binding.footer.firstCard.setVisibility(View.GONE);
        binding.header.root.setVisibility(View.VISIBLE);
        binding.emptyContainer.setVisibility(View.GONE);

        updateProfileHeader();

        // The wishlist request is skipped offline, leaving wishlistLoadState at -1. The
        // recommendation request below is sent either way.
        if (NetworkUtils.isNetworkAvailable(PurplleApplication.appContext)) {

            // wishlist call
            HashMap wishlistParams = new HashMap();
            wishlistParams.put(PurplleApplication.appContext.getString(R.string.page), "1");
            wishlistParams.put(PurplleApplication.appContext.getString(R.string.name), PurplleApplication.appContext.getString(R.string.product));
            wishlistParams.put(PurplleApplication.appContext.getString(R.string.pagination), "1");
            wishlistParams.put(PurplleApplication.appContext.getString(R.string.type), PurplleApplication.appContext.getString(R.string.wl));
            wishlistParams.put("show_oos","0");
            // The third argument is the request-type tag that onResponse and reportEvent switch
            // on.
            ApiUtils.sendRequest(PurplleApplication.appContext, wishlistParams, "neo/reco/product", null, this);
        }

        HashMap recoParams = new HashMap();
        recoParams.put(PurplleApplication.appContext.getString(R.string.type), "ca");
        ApiUtils.sendRequest(PurplleApplication.appContext, recoParams, "reco_by_type", null, this);

        // The extra account card is shown only in the logged-in state.
        binding.card.setVisibility(View.VISIBLE);
        binding.card.setOnClickListener(new BlushAccountClickListener( this, 0));
    }

    /**
     * Updates the avatar, hides every logged-in section, shows the login card and requests
     * recommendations only.
     */
    public final void showLoggedOutState() {
        updateProfileImage();
        binding.emptyContainer.setVisibility(View.GONE);
        binding.bottomContainer.setVisibility(View.GONE);
        binding.card.setVisibility(View.GONE);
        binding.footer.firstCard.setVisibility(View.VISIBLE);
        binding.header.root.setVisibility(View.GONE);
        binding.footer.secondCard.setOnClickListener(new MyProfileLoginClickListener(this));

        // reco call
        HashMap recoParams = new HashMap();
        recoParams.put(PurplleApplication.appContext.getString(R.string.type), "ca");
        ApiUtils.sendRequest(PurplleApplication.appContext, recoParams, "reco_by_type", null, this);
    }

    @Override
    public void onItemClick(View view, int position, Object extraData) {
        // Add-to-cart taps carry the Items row in extraData. The id and position are stored before
        // any request, so the response handlers can find the row.
        if (view.getId() == R.id.add_to_cart) {
            String productId = ((Items) extraData).getId();
            clickedProductId = productId;
            clickedPosition = position;

            // When the button text already reads as in the cart, the bag screen opens instead of
            // sending a request. Otherwise one unit is requested.
            if (((TextView) view).getText().toString().equalsIgnoreCase(getString(R.string.in_your_cart))) {
                Intent shopBagIntent = new Intent(hostContext, ShopBagActivity.class);
                hostContext.startActivity(shopBagIntent);
            } else {
                final String addCart = "add-to-cart";
                HashMap<String, String> params = new HashMap<>();
                params.put(getString(R.string.product_id), productId);
                params.put(getString(R.string.quantity), "1");
                params.put(getString(R.string.version), getString(R.string.v3));
                ApiUtils.sendRequest(PurplleApplication.appContext, params, addCart, null, this);
            }
        } else if (view.getId() == R.id.my_payment_cl) {
            openAuthentication(1);
        } else if (view.getId() == R.id.my_address_cl) {
            openAuthentication(2);
        } else if (view.getId() == R.id.bank_details_cl) {
            openAuthentication(3);
        } else if (view.getId() == R.id.choose_language_cl) {
            // Tracks the chooser being opened from the bottom slot before starting the chooser.
            ProductDetails2 contentProduct = AnalyticsTracker.buildInteractionEvent("my_profile",
                    "", recoTitle, wishlistExperimentalId,
                    String.valueOf(EventDataValue.CLICK).toLowerCase(), getString(R.string.language_selection),
                    getString(R.string.bottom_slot), pageSource,
                    getString(R.string.default_str), String.valueOf(EventDataValue.PAGE).toLowerCase());
            EventDataBuilder.trackEvent(getContext(), "interaction", contentProduct);

            openLanguageChooser();
        } else if (view.getId() == R.id.cl_lang_selection_root) {
            // Items marked coming soon with 1 ignore taps. Any other value lets the selection
            // move.
            int comingSoon = languageItems.get(position).isComingSoon();

            if (comingSoon != 1) {
                // -1 means nothing is selected yet. Otherwise the previous item is unmarked in
                // both the list and the adapter before the new one is marked.
                if (viewModel.selectedLanguageIndex.getValue() != -1) {
                    languageItems.get(viewModel.selectedLanguageIndex.getValue()).setClicked(false);
                    languageAdapter.updateLanguageSelection(viewModel.selectedLanguageIndex.getValue(), false);
                }

                languageItems.get(position).setClicked(true);
                languageAdapter.updateLanguageSelection(position, true);
                // postValue applies the new index later on the main thread. Code that runs right
                // after this still reads the old index.
                viewModel.selectedLanguageIndex.postValue(position);
                languageAdapter.notifyItemChanged(0);
            }
        } else if (view.getId() == R.id.tv_continue) {
            // Reads the currently selected language, so a selection must exist before continue is
            // tapped.
            ProductDetails2 contentProduct = AnalyticsTracker.buildInteractionEvent("my_profile",
                    "", recoTitle, wishlistExperimentalId,
                    String.valueOf(EventDataValue.CLICK).toLowerCase(),
                    getString(R.string.language_selection), getString(R.string.quick_selection),
                    languageItems.get(viewModel.selectedLanguageIndex.getValue()).getLangCode(),
                    getString(R.string.default_str), String.valueOf(EventDataValue.PAGE).toLowerCase());
            EventDataBuilder.trackEvent(getContext(), "interaction", contentProduct);

            // The row is marked expanded and redrawn, then the save is started.
            languageAdapter.languageExpanded = true;
            languageAdapter.notifyItemChanged(0);
            viewModel.saveLanguage(null);

            // Old observers are removed before new ones are added, so repeated continue taps do
            // not stack duplicate callbacks on the fragment lifecycle.
            viewModel.bottomNavStatus.removeObservers(this);
            viewModel.headerMenuStatus.removeObservers(this);
            viewModel.languageStatus.removeObservers(this);
            viewModel.bottomNavStatus.observe(this, bottomNavStatus -> {
                handleLanguageSelection();
            });

            viewModel.headerMenuStatus.observe(this, headerMenuStatus -> {
                handleLanguageSelection();
            });

            viewModel.languageStatus.observe(this, languageStatus -> {
                handleLanguageSelection();
            });

        } else if (view.getId() == R.id.tv_view_all) {
            // Same tracking as the bottom-slot chooser click, but tagged with the top slot.
            ProductDetails2 contentProduct = AnalyticsTracker.buildInteractionEvent("my_profile", "",
                    recoTitle, wishlistExperimentalId,
                    String.valueOf(EventDataValue.CLICK).toLowerCase(), getString(R.string.language_selection),
                    getString(R.string.top_slot), pageSource,
                    getString(R.string.default_str), String.valueOf(EventDataValue.PAGE).toLowerCase());
            EventDataBuilder.trackEvent(getContext(), "interaction", contentProduct);

            openLanguageChooser();
        } else {
            // Any other row is expected to pass its deeplink string in extraData. That string is
            // handed to AuthenticationActivity with the my-account page type.
            String deeplinkUrl = (String) extraData;
            Intent intent = new Intent(hostContext, AuthenticationActivity.class);
            intent.putExtra(PurplleApplication.appContext.getString(R.string.deeplink_url), deeplinkUrl);
            intent.putExtra(PurplleApplication.appContext.getString(R.string.page_type), "deeplink_my_account");
            hostContext.startActivity(intent);
        }
    }
}
