/*
 * Builds the list shown in a navigation drawer or in one of the account screens, and acts on taps
 * in it. The start_activity argument picks the mode. Settings and Account Options rows come from
 * string arrays. The default drawer comes from a menu JSON cached in preferences; on first use
 * that menu is fetched from the server and cached, and then the adapter's list is rebuilt.
 * ApiUtils calls back into onResponse or reportEvent with the TaggedString given to the request,
 * and that tag's text decides which branch runs. Taps open screens after a short delay, expand or
 * collapse the drop-down's children in place, or start the logout flow, which ends by requesting a
 * fresh session token.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ProgressRequestParams;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AddressListActivity;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.EditProfileActivity;
import com.zalvilix.purplle.activity.FavoritesActivity;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purplle.activity.MyReviewsActivity;
import com.zalvilix.purplle.activity.PathBuilderUtils;
import com.zalvilix.purplle.activity.SavedPaymentActivity;
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity;
import com.zalvilix.purplle.model.drawer.DrawerItem;
import com.zalvilix.purplle.model.drawer.DrawerResponse;
import com.zalvilix.purplle.model.token.TokenResponse;
import com.zalvilix.purplle.presentation.screens.bank_details.bank_details_listing.BankDetailsListingActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import app.ui.DrawerAdapter;
import app.api.ApiUtils;
import app.callbacks.ResultCallback;
import app.helpers.DeepLinkNavigator;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import app.viewmodels.PincodeViewModel;
import app.viewmodels.ViewModelFactory;
import app.model2.ProductDetails2;
import analytics2.EventDataBuilder;
import device.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import app.helpers.StringUtils2;

public class NavigationDrawerFragment extends Fragment implements ResultCallback<TaggedString>, ItemClickListener {
    public Context context;
    /**
     * Its items list is replaced by onResponse and edited in place by onItemClick, and each such
     * change is followed by the matching notify call.
     */
    public DrawerAdapter adapter;
    public MaterialProgressBar progressBar;
    /**
     * Position in the adapter list where the drop-down's children start; buildDrawerItems sets it
     * to one past the drop-down row.
     */
    public int dropDownIndex = 0;
    /**
     * Starts true because buildDrawerItems inserts the children already expanded; each tap on the
     * drop-down row flips it.
     */
    public boolean isDropDownExpanded = true;
    /**
     * Children of the drop-down row. It stays null in the Settings and Account Options modes, and
     * it is an empty list when the cached menu has no drop-down.
     */
    public List<DrawerItem> items;
    /**
     * activity holds the mode read from the arguments, and pageName is the analytics page name
     * derived from it.
     */
    public String activity, pageName;
    public NavigationDrawerFragment() {
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.navigation_drawer_fragment, container, false);
        context = getContext();
        // Without arguments, or without the start_activity key, the fragment falls back to the
        // navigation drawer mode.
        if (getArguments() != null) {
            activity = getArguments().getString(getString(R.string.start_activity),
                    getString(R.string.navigation_drawer));
        } else {
            activity = getString(R.string.navigation_drawer);
        }
        // Maps the mode to its page name with an exact, case-sensitive match, and any unmatched
        // mode keeps pageName null.
        switch (activity) {
            case "My Account":
                pageName = "my_accounts";
                break;
            case "navigation drawer":
                pageName = "shop_home";
                break;
            case "Account Options":
                pageName = "account_options";
                break;
            case "Settings":
                pageName = "settings";
                break;
            default:
        }
        RecyclerView recyclerView = view.findViewById(R.id.drawerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        View footerDiv = view.findViewById(R.id.footer_divider);
        progressBar = view.findViewById(R.id.progress_bar);
        footerDiv.setVisibility(View.GONE);
        // buildDrawerItems needs activity, context and progressBar, which are set above. In drawer
        // mode with no cached menu it returns an empty list, and onResponse fills the adapter
        // later.
        adapter = new DrawerAdapter(context, buildDrawerItems(), this);
        recyclerView.setAdapter(adapter);
        // The shop drawer itself reports no page view here; only the account and settings screens
        // set the host's page info and log one.
        if (!activity.equalsIgnoreCase("navigation drawer")) {
            if (getActivity() instanceof AndroidBaseActivity) {
                ((AndroidBaseActivity) getActivity()).setPageInfo(pageName, "default", "");
            }
            AnalyticsTracker.trackPageView(context, pageName, "default", "", "page", "");
        }
        return view;
    }


    /**
     * Returns a new list on each call, which is what lets onResponse rebuild the adapter once the
     * menu JSON is cached.
     */
    public final List<DrawerItem> buildDrawerItems() {
        List<DrawerItem> drawerItems = new ArrayList<>();
        if (activity.equalsIgnoreCase("Settings")) {
            String[] settingList = context.getResources().getStringArray(R.array.setting_list);
            for (String setting : settingList) {
                DrawerItem drawerItem = new DrawerItem();
                drawerItem.setName(setting);
                // Logout and notification rows take their own name as view type, while every other
                // setting uses account_item.
                if (setting.equalsIgnoreCase(context.getString(R.string.logout))) {
                    drawerItem.setViewType(setting);
                } else if (setting.equalsIgnoreCase(context.getString(R.string.notification))) {
                    drawerItem.setViewType(setting);
                } else {
                    drawerItem.setViewType("account_item");
                }
                drawerItems.add(drawerItem);
            }
        } else if (activity.equalsIgnoreCase("Account Options")) {
            String[] accountList = context.getResources().getStringArray(R.array.my_account_items);
            for (String account : accountList) {
                DrawerItem drawerItem = new DrawerItem();
                drawerItem.setViewType("account_item");
                drawerItem.setName(account);
                drawerItems.add(drawerItem);
            }
        } else {
            // Drawer mode reads its menu from the JSON cached under drawer_menu_items, which
            // onResponse writes after a successful header_menu call.
            AppPreferences2 pref = AppPreferences2.getInstance(context.getApplicationContext());
            String savedDrawer = pref.preferences.getString("drawer_menu_items", null);
            if (savedDrawer != null) {
                DrawerResponse drawerResponse = PathBuilderUtils.parseJson(DrawerResponse.class, savedDrawer);
                drawerItems = drawerResponse.getDrawerItems();
                // An explicit iterator is used so that rows with isDrawer 0 can be removed while
                // walking the list.
                Iterator<DrawerItem> iterator = drawerItems.iterator();
                items = new ArrayList<>();
                dropDownIndex = 0;
                while (iterator.hasNext()) {
                    DrawerItem item = iterator.next();
                    // A drop-down's index is looked up after earlier hidden rows are removed, so
                    // it matches its place in the final list, and if there are several drop-downs
                    // the last one wins. For example, with rows A, hidden B and drop-down C with
                    // two children, B is removed, C is found at index 1, and the children are
                    // inserted at 2 and 3.
                    if (item.getIsDrawer() == 0) {
                        iterator.remove();
                    } else if (item.getViewType().equalsIgnoreCase("drop_down")) {
                        items = item.getChild();
                        dropDownIndex = drawerItems.indexOf(item);
                    }
                }
                // Children of the drop-down are shown right after it; the index now points at the first child
                drawerItems.addAll(++dropDownIndex, items);
                // A version row is always appended last, after the expanded children.
                DrawerItem version = new DrawerItem();
                version.setViewType("version");
                drawerItems.add(version);
            } else {
                // With no cached menu, an empty list is returned now while the menu is requested
                // under the header_menu tag. The header map comes from
                // ProgressRequestParams.start, which is given the progress bar.
                HashMap<String, String> headerMap = ProgressRequestParams.start(progressBar, 0);
                headerMap.put(getString(R.string.fields), "menus");
                headerMap.put(getString(R.string.mode_device), "AndroidApp");
                headerMap.put(getString(R.string.vernacular_enable), AppPreferences.getUserVernacularEligible().toString());
                ApiUtils.sendRequest(context, headerMap, new TaggedString("header_menu"),
                        null, this);
            }
        }
        return drawerItems;
    }

    @Override
    public final void onResponse(JSONObject response, TaggedString tag) {
        TaggedString taggedString = tag;
        // Responses that arrive after the fragment is detached are dropped, because every branch
        // uses the context, resources or views.
        if (isAdded()) {
            switch (taggedString.text) {
                // Handles the token fetched by requestLogout. Local user data is cleared, Firebase
                // signs out and the updateDrawer broadcast goes out. Then the new token is stored
                // as the session token and the pincode is re-derived with the LOGOUT message.
                case "/neo/auth/get/v1":
                    progressBar.setVisibility(View.GONE);
                    if (response != null) {
                        Gson gson = new Gson();
                        TokenResponse responseObj = gson.fromJson(response.toString(), TokenResponse.class);
                        StringUtils2.clearUserData(context, pageName);
                        FirebaseAuth instance = FirebaseAuth.getInstance();
                        if (instance != null) {
                            instance.signOut();
                        }
                        context.sendBroadcast(new Intent("updateDrawer"));

                        AppPreferences.setSessionToken(context.getApplicationContext(), responseObj.getToken());

                        // getActivity is non-null here because isAdded was checked above.
                        ViewModelFactory factory = new ViewModelFactory(getActivity().getApplication(), getContext());
                        PincodeViewModel pincodeViewModel = new ViewModelProvider(this, factory).get(PincodeViewModel.class);
                        pincodeViewModel.fetchDerivedPincode(EventBusMessage.MessageType.LOGOUT, getString(R.string.logout_event_str));

                        Toast.makeText(context, getString(R.string.logout_success_message), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Handles the session deletion result. Only a status of exactly success goes on to
                // requestLogout; any other status, or a JSON error, ends the flow without a new
                // token.
                case "/neo/auth/delete/v1":
                    try {
                        if (response.has("status")) {
                            String status = response.getString("status");
                            if (status.equals("success")) {
                                requestLogout();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Caches the raw response only when its status matches the success string and it
                // holds at least one drawer item. The list is then rebuilt from that cache, so
                // hidden rows and the drop-down are handled the same way as on later launches.
                case "header_menu":
                    progressBar.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    DrawerResponse drawerResponse = gson.fromJson(response.toString(), DrawerResponse.class);
                    if (drawerResponse != null && drawerResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        if (drawerResponse.getDrawerItems() != null && !drawerResponse.getDrawerItems().isEmpty()) {
                            AppPreferences2 pref = AppPreferences2.getInstance(context.getApplicationContext());
                            pref.preferences.putString("drawer_menu_items", response.toString());
                            // The adapter's whole list is replaced, so a full notifyDataSetChanged
                            // is used rather than ranged updates.
                            adapter.items = buildDrawerItems();
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public final void reportEvent(String errorKey, String errorValue, String message, int taskId, TaggedString tag, String url) {
        TaggedString taggedString = tag;
        // Failure callback for every request sent here: it hides the spinner and shows the server
        // message if there is one, and the drawer keeps its current rows.
        if (isAdded()) {
            progressBar.setVisibility(View.GONE);
            if (StringUtils2.isNotEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Requests a new token for this device once the session has been deleted
    public final void requestLogout() {
        // With no network nothing is sent and the logout stops without any message.
        if ((NetworkUtils.isNetworkAvailable(context))) {
            // Sends the device id, MAC address and app version, and the reply comes back to
            // onResponse under the /neo/auth/get/v1 tag.
            HashMap<String, String> headerMap = ProgressRequestParams.start(progressBar, 0);
            headerMap.put(getString(R.string.device_id), AppPreferences.getDeviceId(context));
            headerMap.put(getString(R.string.mac_id), DeviceInfo.getInstance(context).macAddress);
            headerMap.put(getString(R.string.version), DeviceInfo.getInstance(context).versionName);
            ApiUtils.sendRequest(context, headerMap, new TaggedString("/neo/auth/get/v1",
                    1), null, this);

        }
    }

    @Override
    public final void onItemClick(View view, int position, Object object) {
        String eventName = null;
        // Every tap, including a drop-down toggle, needs a network; when offline only a toast is
        // shown and nothing is tracked.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (object != null) {
                DrawerItem item = (DrawerItem) object;
                // Rows are matched by name against string resources, ignoring case and in this
                // order, so the first match wins. The drop-down row is matched by view type only
                // when its name matched none of the names checked before it.
                if (item.getName().equalsIgnoreCase(context.getString(R.string.edit_profile))) {
                    Intent intent = new Intent(context, EditProfileActivity.class);
                    intent.putExtra(getString(R.string.is_transition_required), true);
                    startActivityDelayed(intent);
                    eventName = "edit_profile";
                } else if (item.getName().equalsIgnoreCase(getString(R.string.my_favorite))) {
                    Intent intent = new Intent(context, FavoritesActivity.class);
                    intent.putExtra(context.getString(R.string.user_name), AppPreferences.getUserName(context));
                    intent.putExtra(context.getString(R.string.user_id), AppPreferences.getUserId(context));
                    intent.putExtra(context.getString(R.string.type_of_request), context.getString(R.string.favorites));
                    intent.putExtra(context.getString(R.string.is_transition_required), true);
                    startActivityDelayed(intent);
                    eventName = "my_favorites";
                } else if (item.getName().equalsIgnoreCase(getString(R.string.beauty_profile))) {
                    Intent intent = new Intent(context, FragmentLauncherActivity.class);
                    intent.putExtra(context.getString(R.string.start_activity), "Beauty Profile");
                    intent.putExtra(context.getString(R.string.header_title), context.getString(R.string.beauty_profile));
                    startActivityDelayed(intent);
                    eventName = "my_beauty_profile";
                } else if (item.getName().equalsIgnoreCase(getString(R.string.my_reviews))) {
                    Intent intent = new Intent(context, MyReviewsActivity.class);
                    startActivityDelayed(intent);
                    eventName = "my_reviews";
                } else if (item.getName().equalsIgnoreCase(context.getString(R.string.my_addresses))) {
                    Intent intent;
                    // The isLatLongAbControl flag chooses between the two address screens, and
                    // both receive the same extras.
                    if (AppPreferences.isLatLongAbControl()) {
                        intent = new Intent(context, AddressListActivity.class);
                    } else {
                        intent = new Intent(context, NewLatLongActivity.class);
                    }
                    intent.putExtra(getString(R.string.from_shop), true);
                    intent.putExtra(getString(R.string.is_from_my_address), true);
                    intent.putExtra(getString(R.string.email), AppPreferences.getEmail(context));
                    intent.putExtra(getString(R.string.is_transition_required), true);
                    startActivityDelayed(intent);
                    eventName = "my_addresses";
                } else if (item.getName().equalsIgnoreCase("home")) {
                    Intent homeIntent = new Intent(context, MainActivity.class);
                    startActivityDelayed(homeIntent);
                    eventName = "home";
                } else if (item.getName().equalsIgnoreCase(getString(R.string.logout))) {
                    if ((NetworkUtils.isNetworkAvailable(context))) {
                        // Logout asks for confirmation first, and the dialog's
                        // NavigationDrawerCallback is given this fragment.
                        KeyboardUtils.showAlertDialog(context, 2, getString(R.string.confirm_logout),
                                getString(R.string.logout_confirm_text), true,
                                new NavigationDrawerCallback(this));
                    } else {
                        Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                    }
                    eventName = item.getName();
                } else if (item.getViewType().equalsIgnoreCase(getString(R.string.drop_down))) {
                    // Expand or collapse the drop-down children
                    isDropDownExpanded = !isDropDownExpanded;
                    // Uses dropDownIndex, which already points at the first child slot. For
                    // example, a drop-down at position 3 with two children gives dropDownIndex 4,
                    // so expanding inserts rows 4 and 5 and notifies the range starting at 4 with
                    // size 2, and collapsing removes the same rows.
                    if (isDropDownExpanded)
                        adapter.items.addAll(dropDownIndex, items);
                    else
                        adapter.items.removeAll(items);
                    if (isDropDownExpanded)
                        adapter.notifyItemRangeInserted(dropDownIndex, items.size());
                    else
                        adapter.notifyItemRangeRemoved(dropDownIndex, items.size());
                    eventName = item.getName();
                } else if (item.getName().equalsIgnoreCase(getString(R.string.payments))) {
                    Intent intent = new Intent(context, SavedPaymentActivity.class);
                    startActivityDelayed(intent);
                    eventName = "payments";
                } else if (item.getName().equalsIgnoreCase(context.getString(R.string.bank_details_for_refund))) {
                    // Bank details start at once instead of through startActivityDelayed, and the
                    // slide-up transition is applied through a cast that needs context to be an
                    // Activity.
                    eventName = context.getString(R.string.bank_details_for_refund_untranslatable);
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        Intent intent = new Intent(context, BankDetailsListingActivity.class);
                        intent.putExtra(context.getString(R.string.bank_details_for_refund_untranslatable),
                                getString(R.string.bank_details_for_refund_untranslatable));
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    } else
                        HmacKeyFactory.showToast(context, R.string.network_failure_msg,
                                PurplleApplication.T, Toast.LENGTH_SHORT);
                } else {
                    // Any other row is a server-driven entry: it is tracked by its name and opened
                    // through its deep link when one is set.
                    eventName = item.getName();
                    String url = item.getDeepLinkUrl();
                    if (url != null && !url.isEmpty()) {
                        DeepLinkNavigator.navigate(context, url);
                    }
                }
                // Sends a click-stream event with the row's event name as its value.
                if (eventName != null) {
                    ProductDetails2 PD = AnalyticsTracker.newMetaTrackingEvent(null, null, pageName,
                            null, null,
                            "list_item_click", eventName,
                            null, null);
                    AnalyticsTracker.dispatchEvent(context, PD, "CLICK_STREAM");
                }
                // A second interaction event is sent for every tapped item. position + 1 makes the
                // slot 1-based, so the top row reports 1.
                ProductDetails2 pd = AnalyticsTracker.newShopHomeEvent(pageName,
                        "default", "", "", "click",
                        "drawer_mega_menu", item.getName(), "default",
                        String.valueOf(position + 1), "fragment");
                EventDataBuilder.trackEvent(context.getApplicationContext(), "interaction",
                        pd);
            }
        } else {
            Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marks the intent as coming from the drawer and starts it 250 ms later on the main thread.
     * Nothing is started if the fragment is no longer added by then.
     */
    public final void startActivityDelayed(final Intent intent) {
        intent.putExtra(getString(R.string.is_from_navigation_drawer), true);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded())
                    return;
                startActivity(intent);
                if (getActivity() != null)
                    getActivity().overridePendingTransition(R.anim.slide_right_to_left, R.anim.no_change);
            }
        }, 250);
    }
}
