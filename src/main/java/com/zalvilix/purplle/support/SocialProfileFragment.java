/*
 * Shows a paged list of either the users a profile follows or its followers, and lets the viewer
 * follow or unfollow entries. profileType picks which endpoint is queried, and both replies share
 * one parser in onResponse. That parser appends each page to users and ends the list with a marker
 * row of display type 2 while more pages exist. page, users and adapter are shared state: refresh
 * resets all three, loadNextPage advances page and onError can move it back. Follow taps go
 * through toggleFollow and sendFollowRequest, which disable the row until the "userfollow" reply
 * or error re-enables it; a successful reply also updates the stored following count.
 */
package com.zalvilix.purplle.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.model.HitData;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purplle.activity.SocialProfileActivity;
import com.zalvilix.purplle.adapters.FollowersAdapter;
import com.zalvilix.purplle.bean.model.followers.FollowersResponse;
import com.zalvilix.purplle.bean.model.followers.User;
import com.zalvilix.purplle.bean.model.following.FollowingResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.ListDividerDecoration;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RequestTag;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purpllebase.prefs.AppPreferences;
import com.zalvilix.purpllebase.prefs.PrefKeys;
import com.zalvilix.purpllebase.prefs.UserSession;
import com.zalvilix.purpllebase.utils.DialogCallback;
import com.zalvilix.purpllebase.utils.KeyboardUtils;
import helpers.NetworkUtils;
import com.zalvilix.purpllesalon.listeners.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ApiClient callbacks carry a RequestTag whose name selects the handling branch; "userfollow" tags
 * also carry the row index the request was made for.
 */
public class SocialProfileFragment extends Fragment implements ApiCallback<RequestTag>,
        RetryListener, ItemClickListener {

    /**
     * authRequestCode marks the AuthenticationActivity start in toggleFollow for logged-out users.
     */
    private final int authRequestCode = 600, fallbackRequestCode = 800;
    private LinearLayout loaderLayout, networkErrorContainer;
    private RecyclerView recyclerView;
    /**
     * Set in onAttach, so it is available when onCreateView reads arguments through it.
     */
    private Context context;
    private FollowersAdapter adapter;
    /**
     * Page number sent with every list request, starting at 1; refresh resets it to 1.
     */
    private int page = 1;
    /**
     * When true, a successful follow change does not ask SocialProfileActivity to refresh its tab
     * and counts.
     */
    private boolean isFromOthersProfile;
    /**
     * trackingScreen is set from profileType in onCreateView and sent with each follow click hit.
     */
    private String userId, profileType, trackingScreen;
    /**
     * Backing list shared with the adapter. It is the first page's reply list, and later pages are
     * appended to it in place.
     */
    private ArrayList<User> users;
    private TextView tipsTextView;

    public SocialProfileFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.social_profile_fragment, container, false);
        initViews(view);
        if (getArguments() != null) {
            userId = getArguments().getString(context.getString(R.string.user_id));
            profileType = getArguments().getString(getString(R.string.profile_type));
            isFromOthersProfile = getArguments().getBoolean(getString(R.string.is_from_others_profile), false);
        }
        resetViews();
        // Any profileType other than "FOLLOWING", ignoring case and including a missing value,
        // loads followers.
        if ("FOLLOWING".equalsIgnoreCase(profileType)) {
            trackingScreen = "PROFILE_FOLLOWING";
            loadFollowings();
        } else {
            trackingScreen = "PROFILE_FOLLOWERS";
            loadFollowers();
        }

        return view;
    }

    // notify adapter to update list
    public void notifyAdapter() {
        // Before the first page arrives adapter is null, and the call does nothing.
        if (adapter != null) {
            adapter.e();
        }
    }

    // initiate screen data again
    public void refresh() {
        // Setting adapter to null makes the next reply build a new adapter over its own list
        // instead of appending to the old one.
        resetViews();
        page = 1;

        if (users != null) {
            users.clear();
        }

        adapter = null;

        if ("FOLLOWING".equalsIgnoreCase(profileType)) {
            loadFollowings();
        } else {
            loadFollowers();
        }
    }

    private void resetViews() {
        recyclerView.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        loaderLayout.setVisibility(View.VISIBLE);
        // A tip from the application is shown beside the loader while a page loads.
        tipsTextView.setVisibility(View.VISIBLE);
        tipsTextView.setText(PurplleApplication.getInstance().getTip());
    }

    private void loadFollowings() {
        // Offline with rows already shown, only a toast appears; with no rows, the error container
        // offers a retry that returns through onRetry as "followings".
        if (NetworkUtils.isConnected(context.getApplicationContext())) {
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.user_id), userId);
            params.put(getString(R.string.page), String.valueOf(page));
            ApiClient.getRequest(context, params, new RequestTag("followings"), this);
        } else {
            loaderLayout.setVisibility(View.GONE);
            if (users != null && !users.isEmpty()) {
                Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            } else {
                NetworkErrorHelper.showError(context, networkErrorContainer, getString(R.string.network_failure_msg), "followings", this);
            }
        }
    }

    private void loadFollowers() {
        // Same offline handling as loadFollowings, with the retry type "followers".
        if (!NetworkUtils.isConnected(context.getApplicationContext())) {
            loaderLayout.setVisibility(View.GONE);
            if (users != null && !users.isEmpty()) {
                Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            } else {
                NetworkErrorHelper.showError(context, networkErrorContainer, getString(R.string.network_failure_msg), "followers", this);
            }
        } else {
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.user_id), userId);
            params.put(getString(R.string.page), String.valueOf(page));
            ApiClient.getRequest(context, params, new RequestTag("followers"), this);
        }
    }

    // load next page
    public void loadNextPage() {
        // The page number advances before the request is sent, only when online. A failed
        // request moves it back in onError.
        if (NetworkUtils.isConnected(context.getApplicationContext())) {
            // For example, page 2 becomes 3 when online; offline, page stays 2 and the load shows
            // the offline toast or error.
            page = page + 1;
        }
        if ("FOLLOWING".equalsIgnoreCase(profileType)) {
            loadFollowings();
        } else {
            loadFollowers();
        }
    }

    private void initViews(View view) {
        loaderLayout = (LinearLayout) view.findViewById(R.id.loader_layout);
        tipsTextView = (TextView) view.findViewById(R.id.tips_textview);
        recyclerView = (RecyclerView) view.findViewById(R.id.followers_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.a(new ListDividerDecoration(context, 1));
        networkErrorContainer = (LinearLayout) view.findViewById(R.id.network_error_container);
    }

    @Override
    public void onResponse(Object response, RequestTag requestTag) {
        // Replies that arrive after detach are dropped.
        if (isAdded()) {
            loaderLayout.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            switch (requestTag.getName()) {
                case "followers":
                case "followings":
                    // parsing data into model
                    FollowersResponse followers = (new Gson()).fromJson(response.toString(), FollowersResponse.class);

                    if (followers != null) {
                        // if success occurs
                        if (followers.getStatus().equalsIgnoreCase(getString(R.string.success)) &&
                                followers.getUsers() != null && followers.getUsers().size() > 0) {
                            // Before appending, the trailing marker row of display type 2 from the
                            // previous page is removed, so only the newest page's marker remains.
                            if (users != null && users.size() > 0) {
                                if (users.get(users.size() - 1).getDisplayType() == 2) {
                                    users.remove(users.size() - 1);
                                }
                            }

                            // Load more button is shown if has more is true
                            if (followers.getHasMore() != null && followers.getHasMore().equalsIgnoreCase("1")) {
                                User btnUser = new User();
                                btnUser.setDisplayType(2);
                                if (followers.getUsers() != null) {
                                    followers.getUsers().add(btnUser);
                                }
                            }

                            // On the first page the reply's list becomes users and the adapter's
                            // data; later pages are appended and the adapter is notified.
                            if (adapter == null) {
                                users = followers.getUsers();
                                adapter = new FollowersAdapter(context, users, this);
                                recyclerView.setAdapter(adapter);
                            } else {
                                users.addAll(followers.getUsers());
                                adapter.e();
                            }
                        } else {
                            // A failure status or an empty page toasts the server message when
                            // rows already exist; otherwise it shows the no-followers error with a
                            // retry.
                            if (users != null && users.size() >= 1) {
                                Toast.makeText(context.getApplicationContext(),
                                        followers.getStatusMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                NetworkErrorHelper.showError(context.getApplicationContext(), networkErrorContainer,
                                        getString(R.string.no_followers_error_msg),
                                        requestTag.getName(), this);
                            }
                        }
                    }
                    break;
                case "userfollow":
                    // parsing data obtained into model
                    FollowingResponse following = (new Gson()).fromJson(response.toString(), FollowingResponse.class);

                    if (following.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        int isFollowing;
                        String successMessage;
                        // Any actionType other than "follow" is treated as an unfollow.
                        if (following.getActionType().equalsIgnoreCase("follow")) {
                            successMessage = "You are following ";
                            isFollowing = 1;
                        } else {
                            successMessage = "You are unfollowing  ";
                            isFollowing = 0;
                        }

                        int index = requestTag.getPosition();
                        // The index comes from the request tag; the check skips a list that has
                        // shrunk since then, for example after refresh.
                        if (index < users.size()) {
                            User u = users.get(index);
                            u.setFollowing(isFollowing);
                            u.setEnabled(true);
                            successMessage += u.getName();
                            adapter.c(index);
                        }
                        Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show();

                        // The count is stored as a string with default "0"; a follow adds one and
                        // an unfollow subtracts one, so "5" becomes "6" after a follow.
                        int count = Integer.parseInt(AppPreferences.getInstance(context.getApplicationContext()).userStore
                                .get(PrefKeys.FOLLOWING_COUNT, "0"));
                        if (isFollowing == 1) {
                            count++;
                        } else {

                            count--;
                        }
                        AppPreferences.getInstance(context.getApplicationContext()).userStore
                                .put(PrefKeys.FOLLOWING_COUNT,
                                        String.valueOf(count));
                        // Tab and counts are refreshed only when the viewer's own profile is shown
                        // inside SocialProfileActivity.
                        if (getActivity() instanceof SocialProfileActivity && !isFromOthersProfile) {
                            ((SocialProfileActivity) getActivity()).refreshTab(profileType);
                            ((SocialProfileActivity) getActivity()).refreshCounts();
                        }

                    } else {
                        // A failure status re-enables the row without changing its follow state.
                        int index = requestTag.getPosition();
                        if (index < users.size()) {
                            User user = users.get(index);
                            user.setEnabled(true);
                            adapter.c(index);
                        }
                        Toast.makeText(context.getApplicationContext(), following.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }


    @Override
    public void onError(String errorMessage, int errorCode, RequestTag requestTag) {
        if (isAdded()) {
            networkErrorContainer.setVisibility(View.GONE);
            loaderLayout.setVisibility(View.GONE);
            switch (requestTag.getName()) {
                case "followers":
                case "followings":
                    // Error 406 retries at once at the same page. Any other error on page 2 or
                    // later steps page back, so a failure on page 3 returns it to 2 and the next
                    // loadNextPage asks for 3 again.
                    if (errorCode != 406 && page > 1) {
                        page = page - 1;
                    }
                    if (errorCode == 406) {
                        onRetry(requestTag.getName());
                    } else if (NetworkErrorHelper.isNetworkError(errorCode) && (users == null || users.isEmpty())) {
                        NetworkErrorHelper.showError(context, networkErrorContainer, errorMessage, requestTag.getName(), this);
                    } else if (errorMessage != null && !errorMessage.trim().isEmpty()) {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "userfollow":
                    // The row disabled in toggleFollow is re-enabled so it can be tapped again.
                    int index = requestTag.getPosition();
                    if (users != null && adapter != null && index < users.size()) {
                        users.get(index).setEnabled(true);
                        adapter.c(index);
                    }
                    if (errorMessage != null && !errorMessage.trim().isEmpty()) {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onRetry(String requestType) {
        // Retry shows the loader and tip again before reloading the same page.
        resetViews();
        switch (requestType) {
            case "followers":
                loadFollowers();
                break;
            case "followings":
                loadFollowings();
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position, Object dataObj) {
        // Offline taps are rejected before any row is disabled.
        if (!NetworkUtils.isConnected(context)) {
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        switch (v.getId()) {
            case R.id.follow_button:
                toggleFollow(position);
                break;
        }
    }

    private void toggleFollow(final int index) {
        // An index past the end of the list is ignored.
        if (index < users.size()) {
            final User user = users.get(index);
            if (UserSession.isLoggedIn(context.getApplicationContext())) {
                String displayMsg;
                // A following value of 0 follows at once. Any other value asks for confirmation,
                // and only dialog choice 0 sends the unfollow.
                if (user.isFollowing() == 0) {
                    // Disabling the row first blocks repeated taps until the reply or error
                    // re-enables it.
                    user.setEnabled(false);
                    adapter.c(index);
                    sendFollowRequest(getString(R.string.follow),
                            user.getUserId(), index, user.getName());
                } else {
                    displayMsg = context.getString(R.string.unfollow_msg) + " " + user.getName();
                    KeyboardUtils.showAlertDialog(getActivity(), 2, "Unfollow",
                            displayMsg, new DialogCallback() {
                                @Override
                                public void onClick(int which) {
                                    if (which == 0) {
                                        user.setEnabled(false);
                                        adapter.c(index);
                                        sendFollowRequest(getString(R.string.unfollow),
                                                user.getUserId(), index, user.getName());
                                    }
                                }
                            });
                }
            } else {
                // Logged-out users are sent to AuthenticationActivity with authRequestCode instead
                // of following.
                startActivityForResult(new Intent(context.getApplicationContext(), AuthenticationActivity.class),
                        authRequestCode);
            }

        }
    }

    private void sendFollowRequest(String followType, String id, int index, String userName) {
        if (NetworkUtils.isConnected(context.getApplicationContext())) {
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.action), followType);
            params.put(getString(R.string.user_id),
                    UserSession.getUserId(context.getApplicationContext()));
            params.put(getString(R.string.following_user_id), id);
            // The tag carries index so that the reply or error updates the same row.
            ApiClient.getRequest(context, params,
                    new RequestTag("userfollow", index), this);

            // click-stream tracking
            String trackHitType = followType.equalsIgnoreCase("follow") ? "user_follow" : "user_unfollow";
            HitData hitData =
                    AnalyticsTracker.buildHit("USER", id, userName, trackingScreen,
                            null, null, trackHitType, null, null, null);
            AnalyticsTracker.trackHit(context, "CLICK_STREAM", hitData, "SHOP");
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
