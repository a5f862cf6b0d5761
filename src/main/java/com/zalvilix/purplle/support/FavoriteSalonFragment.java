/*
 * Shows a paged list of a user's favourite salons and lets the viewer open, share, like or unlike
 * each one. Every network call goes through ApiClient with this fragment as the callback, and
 * onResponse and onError branch on the request id string ("my_favourite", "add_to_fav",
 * "venue_share"). The error view's retry button reuses those same ids through onRetry. onItemClick
 * stores selectedPosition and selectedSalon before any action, and toggleFavorite, shareVenue,
 * onActivityResult and the add_to_fav reply read them later, so they must still point at the
 * tapped row when the reply arrives. Scrolling to the end raises page and sets isLoading, after
 * which my_favourite replies are appended instead of replacing the list.
 */
package com.zalvilix.purplle.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.logging.ErrorReporter;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.FavoriteSalonAdapter;
import com.zalvilix.purplle.adapter.ShareChooserAdapter;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.bean.model.share.ShareResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purpllebase.session.UserSession;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import helpers.NetworkUtils;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllesalon.activity.VenueDetailActivity;
import com.zalvilix.purpllesalon.activity.VenueMenuActivity;
import com.zalvilix.purpllesalon.model.VenueDetails.Favorite;
import com.zalvilix.purpllesalon.model.VenueDetails.SalonWishList;
import com.zalvilix.purpllesalon.model.listing.SalonDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * One instance serves as the adapter's row listener, the remove dialog's button listener, the API
 * callback and the retry target, so every event for this screen comes back here.
 */
public class FavoriteSalonFragment extends Fragment implements View.OnClickListener, FavoriteSalonAdapter.OnItemClickListener,
        ApiCallback<String>, RetryListener {

    private Context context;
    private RecyclerView recyclerView;
    private LinearLayout progressBarLayout;
    private LinearLayout networkErrorContainer;
    private LinearLayoutManager layoutManager;
    private FavoriteSalonAdapter adapter;
    private List<SalonDetails> salonList;
    /**
     * Index into salonList of the last tapped row. It is used again when the toggle or share reply
     * comes back, so it must not change while a request is in flight.
     */
    private int selectedPosition;
    private String userId;
    /**
     * True when the list belongs to another user. In that case the heart adds or clears a like in
     * place and never removes the row, and the adapter receives the same flag.
     */
    private boolean fromOthersProfile = false;
    private SalonDetails selectedSalon;
    /**
     * Kept so onClick can dismiss the remove confirmation after either button is pressed.
     */
    private Dialog alertDialog;

    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Copied from each my_favourite reply. A nonzero value allows the scroll listener to request
     * one more page.
     */
    private int hasMore;
    /**
     * Once the scroll listener sets this, it stays true, so every later my_favourite reply is
     * appended to salonList and does not rebuild the adapter.
     */
    private boolean isLoading;
    /**
     * Page number sent with my_favourite. It starts at 1 and is incremented before each further
     * load.
     */
    private int page = 1;
    /**
     * Like state of the selected row, captured when the toggle request is sent. The add_to_fav
     * reply uses it to tell whether that request was an add or a remove.
     */
    private boolean isLiked;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Kept for views, resources and API calls. Some of those run from callbacks, where the
        // fragment may no longer be added.
        this.context = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments are read before initViews, so userId is already set when loadFavorites
            // sends the first request.
            userId = bundle.getString(getString(R.string.user_id));
            fromOthersProfile = bundle.getBoolean(getString(R.string.from_others_profile_key));
        }
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        bindViews(view);
        // The scroll listener is attached before the first load, so it can react as soon as rows
        // appear.
        setupScrollListener();
        loadFavorites();
    }

    private void bindViews(View view) {
        progressBarLayout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
        networkErrorContainer = (LinearLayout) view.findViewById(R.id.network_error_container);
        recyclerView = (RecyclerView) view.findViewById(R.id.favourites_item_list);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void loadFavorites() {
        // When offline, the progress bar is hidden and the error view is shown with id
        // my_favourite. Its retry button calls loadFavorites again for the same page.
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            progressBarLayout.setVisibility(View.VISIBLE);
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.user), userId);
            params.put(getString(R.string.page), String.valueOf(page));
            // The reply arrives in onResponse or onError tagged "my_favourite". The progress bar
            // stays visible until then.
            ApiClient.fetch(context, params, "my_favourite", this);
        } else {
            progressBarLayout.setVisibility(View.GONE);
            NetworkErrorHelper.showErrorView(context, networkErrorContainer,
                    getString(R.string.network_failure_msg), "my_favourite", this);
        }
    }

    @Override
    public void onResponse(Object obj, String requestId) {
        // Replies can arrive after the fragment is detached. Skipping them avoids touching views
        // or calling getString without a host.
        if (this.isAdded()) {
            progressBarLayout.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            JSONObject jsonObject = (JSONObject) obj;
            if (requestId.equalsIgnoreCase("my_favourite")) {
                if (jsonObject != null) {
                    SalonWishList mSalonWishList = new Gson().fromJson(jsonObject.toString(), SalonWishList.class);
                    hasMore = mSalonWishList.getHasMore();
                    // First page: the list and the adapter are replaced. An empty or missing list
                    // shows the no-salon message, whose retry reloads.
                    if (!isLoading) {
                        salonList = mSalonWishList.getVenueDetailsList();
                        if (salonList != null && !salonList.isEmpty()) {
                            adapter = new FavoriteSalonAdapter(context, salonList, this, fromOthersProfile);
                            recyclerView.setAdapter(adapter);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            NetworkErrorHelper.showErrorView(context, networkErrorContainer,
                                    getString(R.string.no_salon_error_msg), "my_favourite", this);
                        }
                    } else {
                        // Paging: the new rows are appended to the existing list and the adapter
                        // is refreshed. This assumes the first page created salonList and adapter.
                        if (mSalonWishList.getVenueDetailsList() != null)
                            salonList.addAll(mSalonWishList.getVenueDetailsList());
                        adapter.notifyDataSetChanged();
                    }
                } else if (!isLoading) {
                    recyclerView.setVisibility(View.GONE);
                    NetworkErrorHelper.showErrorView(context, networkErrorContainer,
                            getString(R.string.no_salon_error_msg), "my_favourite", this);
                }
            } else if (requestId.equalsIgnoreCase("add_to_fav")) {
                if (jsonObject != null) {
                    Favorite mFavorite = new Gson().fromJson(jsonObject.toString(), Favorite.class);
                    if (mFavorite != null) {
                        Toast.makeText(context.getApplicationContext(), mFavorite.getUserAction(), Toast.LENGTH_SHORT).show();
                        // isLiked false means the request was an add, which only happens from
                        // another user's profile, so the row is marked liked.
                        if (!isLiked)
                            salonList.get(selectedPosition).setIsLiked(true);
                        else {
                            // A remove on the user's own list deletes the row. On another user's
                            // list it only clears the like, so the row stays visible there.
                            if (!fromOthersProfile && adapter != null) {
                                salonList.remove(selectedPosition);
                            } else
                                salonList.get(selectedPosition).setIsLiked(false);
                        }
                        // Removing the last row swaps the list for the empty-state view, and that
                        // view's retry is tied to add_to_fav.
                        if (!salonList.isEmpty()) {
                            adapter.updateList(salonList);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            NetworkErrorHelper.showErrorView(context, networkErrorContainer, getString(R.string.no_salon_error_msg), "add_to_fav", this);
                        }
                    }
                } else if (salonList == null || salonList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    NetworkErrorHelper.showErrorView(context, networkErrorContainer,
                            getString(R.string.no_salon_error_msg), "add_to_fav", this);
                }
            } else if (requestId.equalsIgnoreCase("venue_share")) {
                // Parsed from obj.toString(), not through the JSONObject cast above, so the share
                // reply is read from its string form.
                ShareResponse shareResponse = new Gson().fromJson(obj.toString(), ShareResponse.class);
                if (shareResponse != null) {
                    // Only a success status opens the chooser. Failures there are logged and not
                    // shown, and a non-success status shows the server's message, if any, as a
                    // toast.
                    if (shareResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        try {
                            showShareDialog(shareResponse);
                        } catch (Exception e) {
                            ErrorReporter.logException(e, context);
                        }
                    } else {
                        if (shareResponse.getStatusMessage() != null) {
                            Toast.makeText(getActivity().getApplicationContext(), shareResponse.getStatusMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(String errorMessage, int errorCode, String requestId) {
        if (this.isAdded()) {
            progressBarLayout.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);
            switch (requestId) {
                case "my_favourite":
                    // A 406 for the list calls onRetry, which reloads at once with the same page
                    // and parameters.
                    if (errorCode == 406) {
                        onRetry(requestId);
                    } else if (NetworkErrorHelper.shouldShowErrorView(errorCode)) {
                        NetworkErrorHelper.showErrorView(context, networkErrorContainer, errorMessage, "my_favourite", this);
                    } else if (errorMessage != null && !errorMessage.trim().isEmpty()) {
                        Toast.makeText(context.getApplicationContext(), errorMessage,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Share and toggle failures only show a toast and leave the list as it is.
                case "venue_share":
                case "add_to_fav":
                    if (errorMessage != null && !errorMessage.trim().isEmpty()) {
                        Toast.makeText(context.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onRetry(String requestCode) {
        if (this.isAdded()) {
            switch (requestCode) {
                case "my_favourite":
                    loadFavorites();
                    break;
                case "add_to_fav":
                    // The row may have been removed since it was tapped, so the retry checks that
                    // the stored index is still inside the list.
                    if (selectedSalon != null && salonList != null && selectedPosition < salonList.size()) {
                        toggleFavorite(selectedSalon);
                    }
                    break;
            }
        }
    }

    private void setupScrollListener() {
        recyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: firstVisibleItem 15, visibleItemCount 5 and totalItemCount 20 give 20
                // >= 20, so page 2 is requested.
                firstVisibleItem = layoutManager.v();
                totalItemCount = layoutManager.B();
                visibleItemCount = layoutManager.l();
                if (hasMore != 0) {
                    if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                        // hasMore is zeroed before the request, so further scroll events cannot
                        // trigger another load until a reply restores it.
                        hasMore = 0;
                        isLoading = true;
                        page++;
                        loadFavorites();
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The network is checked before every action, including the ones that only open another
        // screen.
        if (NetworkUtils.isNetworkAvailable(context)) {
            this.selectedPosition = position;
            // Stored before the switch, because dialogs, login and network replies act on it
            // later.
            selectedSalon = salonList.get(selectedPosition);
            switch (view.getId()) {
                case R.id.wish_list_upper_layout:
                    openVenueDetails(selectedSalon);
                    break;
                // Remove icon and heart behave the same. The user's own list asks for confirmation
                // first. Another user's list toggles directly, or first opens login with request
                // code 221, which onActivityResult continues.
                case R.id.remove_salon:
                    if (!fromOthersProfile) {
                        showRemoveDialog();
                    } else {
                        if (UserSession.isLoggedIn(context)) {
                            toggleFavorite(selectedSalon);
                        } else {
                            startActivityForResult(new Intent(context, AuthenticationActivity.class), 221);
                        }
                    }
                    break;
                case R.id.share_icon:
                    salonList.get(selectedPosition).getId();
                    shareVenue();
                    break;
                case R.id.wish_list_heart_layout:
                    if (!fromOthersProfile) {
                        showRemoveDialog();
                    } else {
                        if (UserSession.isLoggedIn(context)) {
                            toggleFavorite(selectedSalon);
                        } else {
                            startActivityForResult(new Intent(context, AuthenticationActivity.class), 221);
                        }
                    }
                    break;
                case R.id.favorites_action:
                    openVenueMenu(selectedSalon);
                    break;
            }
        } else {
            Toast.makeText(context.getApplicationContext(),
                    context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The progress bar shows while the share link is fetched. onResponse or onError hides it
     * again.
     */
    private void shareVenue() {
        progressBarLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.type), "venue");
        params.put(getString(R.string.type_id), salonList.get(selectedPosition).getId());
        ApiClient.fetch(context, params, "venue_share", this);
    }

    private void openVenueDetails(SalonDetails salonDetails) {
        Intent detailIntent = new Intent(context, VenueDetailActivity.class);
        detailIntent.putExtra(getString(R.string.venue_id_key), salonDetails.getId());
        startActivity(detailIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful login, the toggle resumes for the salon stored before login started.
        if (requestCode == 221 && resultCode == Activity.RESULT_OK) {
            String loginStatus = data.getStringExtra(getString(R.string.login));
            if (loginStatus.equalsIgnoreCase(getString(R.string.ok))) {
                toggleFavorite(selectedSalon);
            }
        }

    }

    private void openVenueMenu(SalonDetails salonDetails) {
        Intent menuIntent = new Intent(context, VenueMenuActivity.class);
        menuIntent.putExtra(getString(R.string.venue_id_key), salonDetails.getId());
        startActivity(menuIntent);
    }

    /**
     * Only another user's profile with an unliked row sends "add". The user's own list and liked
     * rows always send "remove". Example: own list, liked row gives remove; other profile, unliked
     * row gives add.
     */
    private void toggleFavorite(SalonDetails salonDetails) {
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            progressBarLayout.setVisibility(View.VISIBLE);
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.user_id), UserSession.getUserId(context));
            params.put(getString(R.string.module_key), "location");
            params.put(getString(R.string.module_id_key), salonDetails.getId());
            // Captured at send time, so the reply does not depend on the row's state changing
            // meanwhile.
            isLiked = salonList.get(selectedPosition).isLiked();
            if (fromOthersProfile && !isLiked) {
                params.put(getString(R.string.action_key), "add");
            } else {
                params.put(getString(R.string.action_key), "remove");
            }
            ApiClient.submit(context, params, "add_to_fav", this);
        } else {
            progressBarLayout.setVisibility(View.GONE);
            NetworkErrorHelper.showErrorView(context, networkErrorContainer, getString(R.string.network_failure_msg), "add_to_fav", this);
        }
    }

    /**
     * A new untitled dialog is built on each call. Both buttons go to this fragment's onClick.
     */
    private void showRemoveDialog() {
        alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.custom_alert_dialog_layout);
        TextView yesButton = (TextView) alertDialog.findViewById(R.id.remove_yes_button);
        TextView noButton = (TextView) alertDialog.findViewById(R.id.remove_no_button);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remove_yes_button:
                // A logged-in user toggles at once. Otherwise login is opened with code 221 when
                // online, or a toast is shown when offline.
                if (UserSession.isLoggedIn(context)) {
                    toggleFavorite(selectedSalon);
                } else {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        startActivityForResult(new Intent(context, AuthenticationActivity.class), 221);
                    } else {
                        Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                    }
                }
                // The dialog is closed in every branch, including the login one.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                break;
            case R.id.remove_no_button:
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Lists the activities that accept ACTION_SEND of plain text and keeps one per package, only
     * for packages named in share_actions. It shows them in a chooser dialog styled with the app
     * font.
     */
    private void showShareDialog(final ShareResponse response) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        final List<ResolveInfo> list = getActivity().getPackageManager().queryIntentActivities(shareIntent, 0);
        Set<String> set = new HashSet<>();
        final List<ResolveInfo> filteredList = new ArrayList<>();
        if (!list.isEmpty()) {
            for (ResolveInfo resolveInfo : list) {
                String packageName = resolveInfo.activityInfo.packageName;
                // set.add returns false for a repeated package, so only the first activity of each
                // package is kept. The whitelist is checked after that.
                if (set.add(packageName) && isShareAction(packageName)) {
                    filteredList.add(resolveInfo);
                }
            }
        }
        final ShareChooserAdapter chooser = new ShareChooserAdapter(getActivity().getApplicationContext(),
                filteredList.toArray());
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        SpannableString s = new SpannableString(getString(R.string.Share_via));
        s.setSpan(new PurplleTypefaceSpan(FontUtils.getTypeface(context)), 0, s.length(), 0);
        builder.setTitle(s);
        // The tapped entry becomes an explicit send intent. Known packages get the response title
        // plus that package's share URL; any other package gets no text.
        builder.setAdapter(chooser, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ResolveInfo info = (ResolveInfo) chooser.getItem(which);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                shareIntent.setType("text/plain");
                if (isShareAction(info.activityInfo.packageName)) {
                    if (getString(R.string.twitter_package).equals(info.activityInfo.packageName)) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, response.getTitle() + " " + response.getUrl().getTwitterShareUrl());
                    } else if (getString(R.string.google_plus_package).equalsIgnoreCase(info.activityInfo.packageName)) {
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, response.getTitle());
                        shareIntent.putExtra(Intent.EXTRA_TEXT, response.getTitle() + "\n" + response.getUrl().getGplusShareUrl());
                    } else if (getString(R.string.gmail_package).equalsIgnoreCase(info.activityInfo.packageName)) {
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, response.getTitle());
                        shareIntent.putExtra(Intent.EXTRA_TEXT, response.getTitle() + "\n" + response.getUrl().getGplusShareUrl());
                    } else if (getString(R.string.facebook_package).equals(info.activityInfo.packageName)) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, response.getTitle() + " " + response.getUrl().getFbShareUrl());
                    } else if (getString(R.string.watsapp_package).equals(info.activityInfo.packageName)) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, response.getTitle() + " " + response.getUrl().getWhatsappShareUrl());
                    } else if (getString(R.string.pinterest_package).equals(info.activityInfo.packageName)) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, response.getTitle() + " " + response.getUrl().getWhatsappShareUrl());
                    }
                }
                // Started through the stored context, not the dialog.
                context.startActivity(shareIntent);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown only while the host activity is alive and not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
            KeyboardUtils.hideKeyboard(context, dialog);
        }
    }

    /**
     * Reads the share_actions resource array on every call and checks it by linear search.
     */
    private boolean isShareAction(String packageName) {
        return Arrays.asList(getResources().getStringArray(R.array.share_actions)).contains(packageName);
    }
}
