/*
 * Shows one list menu in one of three modes, picked from the start-activity argument: the app's
 * navigation drawer, a settings list or a my-account list. The rows come from string-array
 * resources, and in drawer mode also from a mega-menu JSON cached in preferences, which is fetched
 * when missing. A tap is matched by its title: it opens a screen after a short delay, records a
 * click event, or starts logout. Network results come back through onResponse and onError, keyed
 * by the RequestTag name ("generate", "categories", "beauty_percent"). In drawer mode an
 * "updateDrawer" broadcast, which a successful logout also sends, rebuilds or refreshes the rows.
 */
package com.zalvilix.purplle.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.device.AppInfo;
import com.zalvilix.analytics.model.AnalyticsEvent;
import com.zalvilix.analytics.session.SessionHelper;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.NavigationDrawerAdapter;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.ContactUsActivity;
import com.zalvilix.purplle.activity.FavoritesActivity;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purplle.activity.MegaMenuActivity;
import com.zalvilix.purplle.activity.PhoneVerificationActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purplle.activity.ResetPasswordActivity;
import com.zalvilix.purplle.activity.SearchActivity;
import com.zalvilix.purplle.activity.ShareActivity;
import com.zalvilix.purplle.activity.SplashActivity;
import com.zalvilix.purplle.activity.WebViewActivity;
import com.zalvilix.purplle.bean.model.category.CategoryDetails;
import com.zalvilix.purplle.bean.model.drawer.NavigationDrawerItem;
import com.zalvilix.purplle.bean.model.megaMenu.MegaMenuResponse;
import com.zalvilix.purplle.bean.model.megaMenu.MenuItem;
import com.zalvilix.purplle.bean.model.token.TokenResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RequestTag;
import com.zalvilix.purpllebase.preferences.UserSession;
import com.zalvilix.purpllebase.preferences.AppPreferences;
import com.zalvilix.purpllebase.preferences.PrefKeys;
import com.zalvilix.purpllebase.utils.KeyboardUtils;
import com.zalvilix.purpllebase.utils.DialogCallback;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.model.EventMessage;
import com.zalvilix.purpllebase.model.EventMessage.EventType;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purpllesalon.activity.ChangeDetailsActivity;
import com.zalvilix.purpllesalon.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.honorato.multistatetogglebutton.MultiStateToggleButton;
import org.honorato.multistatetogglebutton.ToggleButton;
import org.json.JSONObject;

/**
 * Acts as the network callback for its own requests and as the adapter's click listener, so the
 * request paths and the tap paths both end in methods of this class.
 */
public class NavigationDrawerFragment extends Fragment implements ApiCallback<RequestTag>, ItemClickListener {

    /**
     * Cached in onCreateView; every later method uses it, so none of them should run before the
     * view is created.
     */
    private Context context;
    /**
     * Supplied by the host through setDrawerLayout; stays null in the settings and account modes,
     * and every use is guarded by a null check.
     */
    private DrawerLayout drawerLayout;
    /**
     * Found in setupRecyclerView; shown while the logout request runs and hidden again by
     * onResponse or onError.
     */
    private MaterialProgressBar progressBar;
    private NavigationDrawerAdapter adapter;
    /**
     * Created and registered only in drawer mode, so onDestroy unregisters it only when it exists.
     */
    private DrawerUpdateReceiver receiver;
    /**
     * startSource picks the mode for building rows, for tracking and for what happens after
     * logout; screenName is the label that click events carry.
     */
    private String screenName, startSource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.navigation_drawer_fragment, container, false);
        context = getContext();
        // With no arguments, or no start-activity entry, the fragment falls back to drawer mode.
        startSource = getArguments() != null ?
                getArguments().getString(getString(R.string.start_activity), getString(R.string.navigation_drawer)) :
                getString(R.string.navigation_drawer);
        setScreenName(startSource);
        // Only the drawer listens for "updateDrawer"; the null check keeps a recreated view from
        // registering the same receiver twice.
        if (startSource.equalsIgnoreCase(getString(R.string.navigation_drawer))) {
            if (receiver == null) {
                receiver = new DrawerUpdateReceiver();
                context.registerReceiver(receiver, new IntentFilter("updateDrawer"));
            }
        }
        // The build type switch is only offered outside release builds
        if (!UserSession.getBuildTypeName(context).equalsIgnoreCase("release") && startSource.equalsIgnoreCase(getString(R.string.navigation_drawer))) {
            setupBuildTypeSwitch(rootView);
        }
        setupRecyclerView(rootView);
        // Takes effect only if setDrawerLayout was called before the view was created; otherwise
        // this step is skipped.
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        // Drawer mode records no screen view here; only the settings and account lists do.
        if (startSource.equalsIgnoreCase(getString(R.string.setting))) {
            AnalyticsTracker.trackEvent(context
                    , "PAGE_SCREEN_VIEW"
                    , AnalyticsTracker.buildScreenEvent("SETTINGS", null, null)
                    , "SHOP");
        } else if (startSource.equalsIgnoreCase(getString(R.string.my_account))) {
            AnalyticsTracker.trackEvent(context
                    , "PAGE_SCREEN_VIEW"
                    , AnalyticsTracker.buildScreenEvent("MY_ACCOUNTS", null, null)
                    , "SHOP");
        }
        return rootView;
    }

    /**
     * Wires the list to an adapter filled from buildMenuItems, with this fragment as the click
     * listener.
     */
    private void setupRecyclerView(View rootView) {
        RecyclerView drawerRecyclerView = (RecyclerView) rootView.findViewById(R.id.drawerList);
        drawerRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        View divider = rootView.findViewById(R.id.footer_divider);
        // Assigned before buildMenuItems runs, because building the drawer rows can start a
        // category request whose callbacks hide this bar.
        progressBar = (MaterialProgressBar) rootView.findViewById(R.id.progress_bar);
        divider.setVisibility(View.GONE);
        adapter = new NavigationDrawerAdapter(context, buildMenuItems(), this);
        drawerRecyclerView.setAdapter(adapter);
    }

    /**
     * Turns the array for the current mode into rows, one row per title, except in the expansions
     * noted below. Each row gets a numeric type for the adapter, which this code sets but never
     * reads.
     */
    private ArrayList<NavigationDrawerItem> buildMenuItems() {
        ArrayList<NavigationDrawerItem> listItems = new ArrayList<>();
        // In settings mode the logout title gets type 5, "notification" gets type 6, and every
        // other title gets type 2.
        if (startSource.equalsIgnoreCase(getString(R.string.setting))) {
            String[] settingArray = context.getResources().getStringArray(R.array.setting_list);
            NavigationDrawerItem item;
            for (String Title : settingArray) {
                item = new NavigationDrawerItem();
                if (Title.equalsIgnoreCase(getString(R.string.logout))) {
                    item.setType(5);
                } else if (Title.equalsIgnoreCase("notification")) {
                    item.setType(6);
                } else {
                    item.setType(2);
                }
                item.setTitle(Title);
                listItems.add(item);
            }
        } else if (startSource.equalsIgnoreCase(getString(R.string.my_account))) {
            String[] accountArray = context.getResources().getStringArray(R.array.my_account_items);
            NavigationDrawerItem item;
            for (String Title : accountArray) {
                item = new NavigationDrawerItem();
                item.setType(2);
                item.setTitle(Title);
                listItems.add(item);
            }
        } else {
            String[] drawerContent;
            // The drawer array depends on login state, so the receiver calls this again after a
            // login or logout to swap the set of rows.
            if (UserSession.isLoggedIn(context)) {
                drawerContent = getResources().getStringArray(R.array.navigation_drawer_item_login);
            } else {
                drawerContent = getResources().getStringArray(R.array.navigation_drawer_item_logout);
            }
            NavigationDrawerItem item;
            for (String Title : drawerContent) {
                item = new NavigationDrawerItem();
                // "header" and "Line" entries become rows with no title (types 4 and 3).
                if (Title.equalsIgnoreCase("header")) {
                    item.setType(4);
                    listItems.add(item);
                } else if (Title.equalsIgnoreCase("Line")) {
                    item.setType(3);
                    listItems.add(item);
                } else if (Title.equalsIgnoreCase(getString(R.string.mega_menu_items))) {
                    String menuItems = AppPreferences.getInstance(context.getApplicationContext()).preferences.getString(PrefKeys.MEGA_MENU, null);
                    if (menuItems != null) {
                        MegaMenuResponse response = new Gson().fromJson(menuItems, MegaMenuResponse.class);
                        // If the cache parses but has no menus, no rows are added and no fetch is
                        // started.
                        if (response != null && response.getMenus() != null) {
                            NavigationDrawerItem malItem = new NavigationDrawerItem();
                            malItem.setTitle("Brand");
                            malItem.setType(7);
                            listItems.add(malItem);
                            for (MenuItem menuItem : response.getMenus()) {
                                NavigationDrawerItem megaItem = new NavigationDrawerItem();
                                megaItem.setType(7);
                                megaItem.setId(menuItem.getId());
                                megaItem.setSlug(menuItem.getSlug());
                                megaItem.setTitle(menuItem.getName());
                                megaItem.setIcon(menuItem.getIconCode());
                                listItems.add(megaItem);
                            }
                        }
                    } else {
                        loadCategories();
                    }
                } else {
                    item.setType(7);
                    item.setTitle(Title);
                    listItems.add(item);
                }
            }
        }
        return listItems;
    }

    /**
     * Requests the categories with parent id "0"; the result reaches onResponse under the name
     * "categories".
     */
    private void loadCategories() {
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.parent_id), "0");
        ApiClient.sendRequest(context, params, new RequestTag("categories"), this);
    }

    /**
     * Must be called before onCreateView for the lock mode to apply; onItemClick and the logout
     * success path also close this layout.
     */
    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    /**
     * Asks for confirmation before logging out and shows a toast instead when offline. A dialog
     * result of 0 counts as confirm; any other result does nothing.
     */
    private void confirmLogout() {
        if (NetworkUtils.isConnected(context)) {
            KeyboardUtils.showAlertDialog(context, 2, getString(R.string.confirm_logout),
                    getString(R.string.logout_confirm_text), new DialogCallback() {
                        @Override
                        public void onDialogResult(int result) {
                            if (result == 0) {
                                requestLogout();
                                trackClick("logout", null);
                            }
                        }
                    });
        } else {
            Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    // Lets the drawer close before the next screen opens
    private void startActivityDelayed(final Intent intent) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_right_to_left, R.anim.no_change);
            }
        }, 250);
    }

    /**
     * Starts FragmentLauncherActivity with the beauty-profile entry as its start-activity value.
     */
    private void openBeautyProfile() {
        Intent profileIntent = new Intent(context, FragmentLauncherActivity.class);
        profileIntent.putExtra(context.getString(R.string.start_activity), getString(R.string.beauty_profile));
        startActivityDelayed(profileIntent);
    }

    /**
     * Passes the stored user name and id, a favorites request type and the transition flag to
     * FavoritesActivity.
     */
    private void openFavorites() {
        Intent favoriteIntent = new Intent(context, FavoritesActivity.class);
        favoriteIntent.putExtra(context.getString(R.string.user_name), UserSession.getUserName(context));
        favoriteIntent.putExtra(context.getString(R.string.user_id), UserSession.getUserId(context));
        favoriteIntent.putExtra(context.getString(R.string.type_of_request), context.getString(R.string.favorites));
        favoriteIntent.putExtra(context.getString(R.string.is_transition_required), true);
        startActivityDelayed(favoriteIntent);
    }

    /**
     * Starts FragmentLauncherActivity with a fixed literal as its start-activity value rather than
     * a string resource.
     */
    private void openWallet() {
        Intent walletIntent = new Intent(context, FragmentLauncherActivity.class);
        walletIntent.putExtra(getString(R.string.start_activity), "Purplle Wallet");
        startActivityDelayed(walletIntent);
    }

    /**
     * Opens a mailto chooser whose subject carries the installed version name taken from AppInfo.
     */
    private void sendFeedback() {
        Intent Email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "support@shop.example", null));
        Email.putExtra(Intent.EXTRA_SUBJECT, "We would love to hear from you! - Example Android APP (version "
                + AppInfo.getInstance(context).versionName + ")");
        startActivity(Intent.createChooser(Email, "Send feedback..."));
    }

    /**
     * Shows a three-state toggle for the build type and selects the stored type at start. The
     * stored value must be 0, 1 or 2 to index the states array.
     */
    private void setupBuildTypeSwitch(View rootView) {
        rootView.findViewById(R.id.build_type_layout).setVisibility(View.VISIBLE);
        final MultiStateToggleButton buildTypeSwitch =
                (MultiStateToggleButton) rootView.findViewById(R.id.build_type_switch);
        final int buildType = UserSession.getBuildType(context);
        final boolean states[] = new boolean[3];
        states[buildType] = true;
        buildTypeSwitch.setStates(states);
        buildTypeSwitch.setOnValueChangedListener(new ToggleButton.OnValueChangedListener() {
            @Override
            public void onValueChanged(final int value) {
                // Tapping the state already stored does nothing; any other state asks for
                // confirmation first. Value 0 is labelled Dev, 1 Sandbox and 2 Production.
                if (buildType != value) {
                    String type = value == 0 ? "Dev?" : (value == 1) ? "Sandbox?" : "Production?";
                    KeyboardUtils.showAlertDialog(context, 2, "Switch to " + type,
                            "All application data will be cleared and app will be restarted.", new DialogCallback() {
                                @Override
                                public void onDialogResult(int result) {
                                    // On confirm, app data is cleared first and the chosen type is
                                    // written next, so the new type is not wiped, and then the
                                    // process restarts.
                                    if (result == 0) {
                                        PurplleApplication.getInstance().clearApplicationData();
                                        AppPreferences.getInstance(context.getApplicationContext()).preferences.putInt(PrefKeys.BUILD_TYPE, value);
                                        restartApp();
                                    } else {
                                        // On cancel, the toggle is reset to the state saved at
                                        // setup, so it goes back to showing the stored type.
                                        buildTypeSwitch.setStates(states);
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Starts the splash screen in a fresh, cleared task from the application context, then ends
     * the process, so the next launch begins with new state.
     */
    private void restartApp() {
        Intent mStartActivity = new Intent(context.getApplicationContext(), SplashActivity.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.getApplicationContext().startActivity(mStartActivity);
        System.exit(0);
    }

    @Override
    public void onResponse(Object response, RequestTag tag) {
        // Results that arrive after the fragment is detached are dropped, because the handling
        // below needs resources and the host activity.
        if (isAdded()) {
            switch (tag.getName()) {
                // Logout result. A status matching the generated string ends the local session;
                // any other status shows a retry toast; a null response only hides the progress
                // bar.
                case "generate":
                    progressBar.setVisibility(View.GONE);
                    if (response != null) {
                        TokenResponse tokenResponse = new Gson().fromJson(response.toString(), TokenResponse.class);
                        if (tokenResponse.getStatus().equalsIgnoreCase(getString(R.string.generated))) {
                            // The session is cleared before the broadcast, so the receiver's login
                            // check sees the user as logged out and rebuilds the logged-out drawer
                            // rows.
                            SessionHelper.clearSession(context);
                            context.sendBroadcast(new Intent("updateDrawer"));
                            MainActivity.refreshRequired = true;
                            EventBus.getDefault().post(EventType.LOGOUT);
                            // The token from the response is saved only after the old session is
                            // cleared.
                            UserSession.saveToken(context.getApplicationContext(), tokenResponse.getToken());
                            Toast.makeText(context, getString(R.string.logout_success_message), Toast.LENGTH_SHORT).show();
                            // Fetches the profile percentage again for the logged-out state; the
                            // result comes back under "beauty_percent".
                            ApiClient.sendRequest(context, null, new RequestTag("beauty_percent"), this);
                            NetworkErrorHelper.clearCache(context, "shop.example//offers");
                            // In the settings or account screens the host activity is closed. In
                            // the drawer, the drawer closes here instead, since a logout tap
                            // leaves it open.
                            if (!startSource.equalsIgnoreCase(getString(R.string.navigation_drawer))) {
                                getActivity().finish();
                            } else if (drawerLayout != null) {
                                drawerLayout.closeDrawers();
                            }
                        } else {
                            Toast.makeText(context, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // Stores the raw response as the mega-menu cache only when the status is success
                // and the category list is non-empty, then rebuilds the rows from it. If nothing
                // is stored, the next build fetches again.
                case "categories":
                    CategoryDetails categoryDetails = new Gson().fromJson(response.toString(), CategoryDetails.class);
                    if (categoryDetails != null && categoryDetails.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        if (categoryDetails.getCategories() != null && !categoryDetails.getCategories().isEmpty()) {
                            AppPreferences.getInstance(context.getApplicationContext()).preferences.putString(PrefKeys.MEGA_MENU, response.toString());
                            adapter.setItems(buildMenuItems());
                        }
                    }
                    break;
                // org.json's optString returns an empty string, not null, for a missing key, so
                // the null check never changes the result; optInt gives 0 when profile_percent is
                // missing.
                case "beauty_percent":
                    String status = ((JSONObject) response).optString("status");
                    if (status != null && status.equalsIgnoreCase(getString(R.string.success))) {
                        int percent = ((JSONObject) response).optInt("profile_percent");
                        UserSession.saveBeautyPercent(context, percent);
                        EventBus.getDefault().post(new EventMessage(EventType.BEAUTY_PERCENTAGE));
                    }
                    break;
            }
        }
    }

    /**
     * Every request failure hides the progress bar, even when no progress bar was shown for that
     * request; a toast appears only when the message has visible text.
     */
    @Override
    public void onError(String errorMsg, int priority, RequestTag tag) {
        if (isAdded()) {
            progressBar.setVisibility(View.GONE);
            if (errorMsg != null && !errorMsg.trim().isEmpty()) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only in drawer mode, so the other modes skip unregistering.
        if (context != null && receiver != null)
            context.unregisterReceiver(receiver);
    }

    /**
     * Offline taps show a toast and do nothing else. Online taps are matched by title, ignoring
     * case, in the order below; the first match wins.
     */
    @Override
    public void onItemClick(View view, int position, Object object) {
        if (NetworkUtils.isConnected(context)) {
            if (object != null) {
                NavigationDrawerItem item = (NavigationDrawerItem) object;
                String title = item.getTitle();
                // The drawer stays open for logout, so the confirmation dialog and progress bar
                // appear over it; onResponse closes it once logout succeeds.
                if (drawerLayout != null && !title.equalsIgnoreCase(getString(R.string.logout))) {
                    drawerLayout.closeDrawers();
                }
                // Stays null for logout, and for the about and terms rows when no URL is stored,
                // so trackClick records nothing for those taps.
                String action = null;
                if (title.equalsIgnoreCase(getString(R.string.Offers))) {
                    action = "user_offers";
                    Intent offerIntent = new Intent(context, FragmentLauncherActivity.class);
                    offerIntent.putExtra(getString(R.string.start_activity), getString(R.string.Offers));
                    startActivityDelayed(offerIntent);
                } else if (title.equalsIgnoreCase(getString(R.string.my_orders))) {
                    action = "my_orders";
                    Intent myOrdersIntent = new Intent(context, FragmentLauncherActivity.class);
                    myOrdersIntent.putExtra(getString(R.string.start_activity), getString(R.string.my_orders));
                    startActivityDelayed(myOrdersIntent);
                } else if (title.equalsIgnoreCase(getString(R.string.my_wallet))) {
                    action = "purplle_wallet";
                    openWallet();
                } else if (title.equalsIgnoreCase(getString(R.string.my_favorite))) {
                    action = "my_favorites";
                    openFavorites();
                } else if (title.equalsIgnoreCase(getString(R.string.beauty_profile))) {
                    action = "my_beauty_profile";
                    openBeautyProfile();
                } else if (title.equalsIgnoreCase(getString(R.string.my_reviews))) {
                    action = "my_reviews";
                    Intent reviewIntent = new Intent(context, FragmentLauncherActivity.class);
                    reviewIntent.putExtra(getString(R.string.start_activity), getString(R.string.my_reviews));
                    startActivityDelayed(reviewIntent);
                } else if (title.equalsIgnoreCase(getString(R.string.refer_earn))) {
                    action = "refer_earn";
                    Intent shareIntent = new Intent(context, ShareActivity.class);
                    startActivityDelayed(shareIntent);
                } else if (title.equalsIgnoreCase(getString(R.string.setting))) {
                    action = "setting";
                    Intent settingIntent = new Intent(context, FragmentLauncherActivity.class);
                    settingIntent.putExtra(getString(R.string.start_activity), getString(R.string.setting));
                    startActivityDelayed(settingIntent);
                } else if (title.equalsIgnoreCase(getString(R.string.about_purplle))) {
                    // The about and terms rows open only when a URL is stored; otherwise the tap
                    // does nothing beyond closing the drawer.
                    String aboutUrl = UserSession.getAboutUrl(context);
                    if (aboutUrl != null) {
                        action = "about_purplle";
                        Intent aboutIntent = new Intent(context, WebViewActivity.class);
                        aboutIntent.putExtra(getString(R.string.weburl), aboutUrl);
                        startActivityDelayed(aboutIntent);
                    }
                } else if (title.equalsIgnoreCase(getString(R.string.terms_conditions))) {
                    String webUrl = UserSession.getTermsUrl(context);
                    if (webUrl != null) {
                        action = "terms_conditions";
                        Intent termsIntent = new Intent(context, WebViewActivity.class);
                        termsIntent.putExtra(getString(R.string.weburl), webUrl);
                        startActivityDelayed(termsIntent);
                    }
                } else if (title.equalsIgnoreCase("Contact Us")) {
                    action = "contact_us";
                    openContactUs();
                } else if (title.equalsIgnoreCase(getString(R.string.feedback))) {
                    action = "feedback";
                    sendFeedback();
                } else if (title.equalsIgnoreCase(getString(R.string.logout))) {
                    confirmLogout();
                } else if (title.equalsIgnoreCase(context.getString(R.string.edit_profile))) {
                    action = "edit_profile";
                    openEditProfile();
                } else if (title.equalsIgnoreCase(context.getString(R.string.change_password))) {
                    action = "change_password";
                    Intent resetIntent = new Intent(context, ResetPasswordActivity.class);
                    startActivityDelayed(resetIntent);
                } else if (title.equalsIgnoreCase(context.getString(R.string.my_addresses))) {
                    action = "my_addresses";
                    openMyAddresses();
                } else if (title.equalsIgnoreCase(getString(R.string.login))) {
                    action = "login";
                    Intent loginIntent = new Intent(context, AuthenticationActivity.class);
                    loginIntent.putExtra(getString(R.string.is_transition_required), true);
                    startActivityDelayed(loginIntent);
                } else if (title.equalsIgnoreCase(getString(R.string.brand))) {
                    action = "brand";
                    Intent brandIntent = new Intent(context, SearchActivity.class);
                    brandIntent.putExtra(getString(R.string.from_drawer_brand), true);
                    startActivityDelayed(brandIntent);
                } else if (title.equalsIgnoreCase("home")) {
                    action = "home";
                    Intent homeIntent = new Intent(context, MainActivity.class);
                    homeIntent.putExtra(context.getString(R.string.selected_tab_pos), 0);
                    startActivityDelayed(homeIntent);
                } else {
                    action = item.getSlug();
                    Intent megaMenuIntent = new Intent(context, MegaMenuActivity.class);
                    megaMenuIntent.putExtra(getString(R.string.fields), item.getSlug());
                    megaMenuIntent.putExtra(getString(R.string.cat_id), item.getId());
                    startActivityDelayed(megaMenuIntent);
                }
                trackClick("list_item_click", action);
            }
        } else {
            Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens PhoneVerificationActivity with the edit-profile flag and the transition flag set.
     */
    private void openEditProfile() {
        Intent editIntent = new Intent(context, PhoneVerificationActivity.class);
        editIntent.putExtra(getString(R.string.edit_profile_key), true);
        editIntent.putExtra(getString(R.string.is_transition_required), true);
        startActivityDelayed(editIntent);
    }

    /**
     * Opens ChangeDetailsActivity flagged as coming from the shop and from my-addresses, and
     * passes the stored email.
     */
    private void openMyAddresses() {
        Intent otpIntent = new Intent(context, ChangeDetailsActivity.class);
        otpIntent.putExtra(getString(R.string.from_shop), true);
        otpIntent.putExtra(getString(R.string.is_from_my_address), true);
        otpIntent.putExtra(getString(R.string.email), UserSession.getEmail(context));
        otpIntent.putExtra(getString(R.string.is_transition_required), true);
        startActivityDelayed(otpIntent);
    }

    private void openContactUs() {
        Intent contactIntent = new Intent(context, ContactUsActivity.class);
        startActivityDelayed(contactIntent);
    }

    /**
     * Handles the "updateDrawer" broadcast. When the is_drawer_update extra is true and the
     * adapter exists, it only refreshes the current rows. In every other case it posts a LOG_IN or
     * LOGOUT event based on the session, then rebuilds the rows.
     */
    private class DrawerUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra(getString(R.string.is_drawer_update), false)
                    && adapter != null) {
                adapter.refresh();
            } else {
                // The outer class's context is used for the session check, because the context
                // parameter hides that field.
                if (UserSession.isLoggedIn(NavigationDrawerFragment.this.context)) {
                    EventBus.getDefault().post(new EventMessage(EventType.LOG_IN));
                } else {
                    EventBus.getDefault().post(new EventMessage(EventType.LOGOUT));
                }
                if (adapter != null) {
                    adapter.setItems(buildMenuItems());
                    // The host's drawer is updated only when the delivering context is a
                    // MainActivity.
                    if (context instanceof MainActivity) {
                        ((MainActivity) context).updateDrawer();
                    }
                }
            }
        }
    }

    /**
     * Sends the device id, MAC id and version with the request tag "generate" and priority 1. The
     * connectivity check is repeated here because the dialog may stay open while the network
     * drops.
     */
    private void requestLogout() {
        if (NetworkUtils.isConnected(context)) {
            progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.device_id), UserSession.getDeviceId(context));
            params.put(getString(R.string.mac_id), AppInfo.getInstance(context).macId);
            params.put(getString(R.string.version), AppInfo.getInstance(context).versionName);
            ApiClient.sendRequest(context, params, new RequestTag("generate", 1), this);
        }
    }

    /**
     * An event is sent only when name is non-null. It is a CLICK_STREAM event for the shop,
     * carrying screenName, the action and the name.
     */
    private void trackClick(String action, String name) {
        if (name != null) {
            AnalyticsEvent event = AnalyticsTracker.buildClickEvent(null, null, null, screenName, null, null, action, name, null, null);
            AnalyticsTracker.trackEvent(context, "CLICK_STREAM", event, "SHOP");
        }

    }

    /**
     * Matches exact literals, with case: "navigation drawer", "My Account" and "Settings". Any
     * other value leaves screenName unchanged, which is null on the first view.
     */
    private void setScreenName(String action) {
        switch (action) {
            case "navigation drawer":
                screenName = "NAVIGATION_DRAWER";
                break;
            case "My Account":
                screenName = "MY_ACCOUNTS";
                break;
            case "Settings":
                screenName = "SETTINGS";
                break;
        }
    }
}
