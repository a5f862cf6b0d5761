/*
 * Shows a paged list of a user's followers or followings and lets the viewer follow or unfollow
 * the people in it. onCreateView reads the user id, profile type and origin flag from the
 * arguments, then calls loadFollowings or loadFollowers, which send a request tagged with the list
 * name and the current page. Results and failures come back through onResponse and reportEvent,
 * which branch on the tag text. A follow toggle uses the tag userfollow and carries the row
 * position as the tag's code. The users list is shared with the adapter, so it is changed in place
 * and the adapter is then notified.
 */
package com.zalvilix.purplle.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.activity.SocialProfileActivity;
import com.zalvilix.purplle.model.followers.FollowersResponse;
import com.zalvilix.purplle.model.followers.User;
import com.zalvilix.purplle.model.following.FollowingResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.ui.FollowersAdapter;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.helpers.ApiUtils;
import app.helpers.DividerItemDecoration;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import app.model2.ProductDetails2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SocialProfileFragment extends Fragment implements ResultCallback<TaggedString>, MessageCallback, ItemClickListener {
    public RecyclerView followersRecycler;
    public LinearLayout loaderLayout;
    public LinearLayout networkErrorContainer;
    public TextView tipsTextView;
    public Context context;
    /**
     * Backing list for the adapter. After the first page it is the same object the adapter shows,
     * so appends and removals go through it. It ends with a display type 2 loader row while more
     * pages exist.
     */
    public ArrayList<User> users;
    /**
     * One-based page number sent with each list request. It is reset to 1 when a list is reloaded
     * after a follow change.
     */
    public int page = 1;
    public String userId;
    /**
     * Null until the first successful page arrives. onResponse uses the null check to choose
     * between creating the adapter and appending to it.
     */
    public FollowersAdapter adapter;
    /**
     * True when the list belongs to another user's profile; in that case a follow change does not
     * reload the activity's tabs.
     */
    public boolean fromOthersProfile;
    /**
     * Compared case-insensitively with FOLLOWING. Any other value, including null, is treated as
     * the followers list.
     */
    public String profileType;
    /**
     * Page name passed to analytics and to the login screen. onCreateView sets it from
     * profileType.
     */
    public String pageType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept for later requests, toasts and dialogs. onCreateView depends on it being set here,
        // because it reads argument keys and builds the layout manager with it.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.social_profile_fragment, container, false);

        loaderLayout = (LinearLayout) rootView.findViewById(R.id.loader_layout);
        tipsTextView = (TextView) rootView.findViewById(R.id.tips_textview);
        followersRecycler = (RecyclerView) rootView.findViewById(R.id.followers_recycler);
        followersRecycler.setLayoutManager(new LinearLayoutManager(context));
        followersRecycler.addItemDecoration(new DividerItemDecoration(context));

        networkErrorContainer = (LinearLayout) rootView.findViewById(R.id.network_error_container);

        // Without arguments, userId and profileType stay null and the followers list is requested.
        if (getArguments() != null) {

            userId = getArguments().getString(context.getString(R.string.user_id));
            profileType = getArguments().getString(getString(R.string.profile_type));
            fromOthersProfile = getArguments().getBoolean(getString(R.string.is_from_others_profile), false);
        }


        // The loader hides the list and error views until onResponse or reportEvent hides it
        // again.
        showLoader();

        if ("FOLLOWING".equalsIgnoreCase(profileType)) {
            pageType = "PROFILE_FOLLOWING";
            loadFollowings();
        } else {
            pageType = "PROFILE_FOLLOWERS";
            loadFollowers();
        }

        return rootView;
    }

    /**
     * Hides the list and the error view, then shows the spinner with a tip from the application.
     * Callers run it before each load or reload.
     */
    public void showLoader() {
        followersRecycler.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        loaderLayout.setVisibility(View.VISIBLE);
        tipsTextView.setVisibility(View.VISIBLE);
        tipsTextView.setText(PurplleApplication.instance.getTip());
    }

    public void loadFollowers() {
        // When offline, the loader is hidden. If nothing is shown yet, a full error view appears
        // and its retry tag leads back here through onMessage. If rows are already shown, only a
        // toast appears, so the list stays visible.
        if (ApiUtils.isNetworkAvailable(context.getApplicationContext())) {
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.user_id), userId);
            params.put(getString(R.string.page), String.valueOf(page));
            app.api.ApiUtils.sendRequest(context, params, new TaggedString("followers"), null, this);
        } else {
            loaderLayout.setVisibility(View.GONE);
            if (users == null || users.isEmpty()) {
                StringUtils2.showErrorView(context, networkErrorContainer,
                        getString(R.string.network_failure_msg), "followers", this);
            } else {
                Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same flow as loadFollowers, but with the tag followings, so the response and any retry are
     * routed to this list.
     */
    public void loadFollowings() {
        if (ApiUtils.isNetworkAvailable(context.getApplicationContext())) {
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.user_id), userId);
            params.put(getString(R.string.page), String.valueOf(page));
            app.api.ApiUtils.sendRequest(context, params, new TaggedString("followings"), null, this);
        } else {
            loaderLayout.setVisibility(View.GONE);
            if (users == null || users.isEmpty()) {
                StringUtils2.showErrorView(context, networkErrorContainer,
                        getString(R.string.network_failure_msg), "followings", this);
            } else {
                Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called by reportEvent on status 406, and given the tags this class passes to showErrorView.
     * Any other tag shows the loader but sends no request.
     */
    @Override
    public void onMessage(String tag) {
        showLoader();
        switch (tag) {
            case "followers":
                loadFollowers();
                break;
            case "followings":
                loadFollowings();
                break;
        }
    }

    @Override
    public void onResponse(JSONObject response, TaggedString metaData) {
        TaggedString taggedString = metaData;
        // Results that arrive after the fragment is detached are dropped, since getString needs an
        // attached fragment.
        if (isAdded()) {
            loaderLayout.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);
            followersRecycler.setVisibility(View.VISIBLE);
            switch (taggedString.text) {
                case "followers":
                case "followings":
                    // Both lists use the FollowersResponse shape, so one branch parses either of
                    // them.
                    FollowersResponse followersResponse = new Gson().fromJson(response.toString(), FollowersResponse.class);
                    if (followersResponse != null) {
                        if (followersResponse.getStatus().equalsIgnoreCase(getString(R.string.success))
                                && followersResponse.getUsers() != null && followersResponse.getUsers().size() > 0) {
                            // Drop the trailing loader row before appending the next page
                            if (users != null && users.size() > 0 && users.get(users.size() - 1).getDisplayType() == 2) {
                                users.remove(users.size() - 1);
                            }

                            // When hasMore is "1", a User with display type 2 is added as a loader
                            // row. For example, 20 users with hasMore 1 give 21 rows, and that
                            // placeholder is removed when the next page arrives.
                            if (followersResponse.getHasMore() != null && followersResponse.getHasMore().equalsIgnoreCase("1")) {
                                User review = new User();
                                review.setDisplayType(2);
                                if (followersResponse.getUsers() != null) {
                                    followersResponse.getUsers().add(review);
                                }
                            }

                            // The first page takes the response list itself as users. Later pages
                            // are appended to that list, and the whole adapter is refreshed.
                            if (adapter == null) {
                                users = followersResponse.getUsers();
                                adapter = new FollowersAdapter(context, users, this);
                                followersRecycler.setAdapter(adapter);
                            } else {
                                users.addAll(followersResponse.getUsers());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An unsuccessful or empty page shows a toast when rows already exist.
                            // Otherwise it shows the no-followers error view, with a retry for the
                            // same tag.
                            if (users != null && users.size() >= 1) {
                                Toast.makeText(context.getApplicationContext(), followersResponse.getStatusMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                StringUtils2.showErrorView(context.getApplicationContext(), networkErrorContainer,
                                        getString(R.string.no_followers_error_msg), taggedString.text, this);
                            }
                        }
                    }
                    break;
                case "userfollow":
                    // Result of a follow toggle; taggedString.code holds the row position set in
                    // sendFollowRequest.
                    FollowingResponse followingResponse = new Gson().fromJson(response.toString(), FollowingResponse.class);
                    if (followingResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        String msg;
                        int isFollowing = 1;
                        // Any action type other than follow is treated as an unfollow.
                        if (followingResponse.getActionType().equalsIgnoreCase("follow")) {
                            isFollowing = 1;
                            msg = getString(R.string.you_are_following);
                        } else {
                            isFollowing = 0;
                            msg = getString(R.string.you_are_unfollowing);
                        }
                        int position = taggedString.code;

                        // The position is checked against the current size before the row is
                        // touched. The row is re-enabled here after being disabled when the
                        // request was sent.
                        if (position < users.size()) {
                            User comment = users.get(position);
                            comment.setFollowing(isFollowing);
                            comment.setEnabled(true);
                            msg += comment.getName();
                            adapter.notifyItemChanged(position);
                        }

                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                        //setting the user follow count
                        int following = Integer.parseInt(AppPreferences2.getInstance(context.getApplicationContext()).preferences
                                .getString("user_following_count", "0"));
                        // The stored count is a string parsed to an int, defaulting to "0". A
                        // follow adds one and an unfollow subtracts one; for example, 5 becomes 6
                        // or 4.
                        if (isFollowing == 1) {
                            following++;
                        } else {
                            following--;
                        }

                        AppPreferences2.getInstance(context.getApplicationContext()).preferences
                                .putString("user_following_count", String.valueOf(following));
                        if (getActivity() instanceof SocialProfileActivity) {
                            if (!fromOthersProfile) {
                                SocialProfileActivity activity = (SocialProfileActivity) getActivity();
                                // Reset and reload the list of the fragment shown in the selected tab
                                int tabIndex = "FOLLOWERS".equalsIgnoreCase(profileType) ? 1 : 0;
                                // If this fragment is the followers list, the fragment under tab 1
                                // is reloaded; otherwise the one under tab 0. That fragment can be
                                // this one.
                                if (activity.pagerAdapter != null) {
                                    SocialProfileFragment fragment = (SocialProfileFragment) activity.getSupportFragmentManager()
                                            .findFragmentByTag(activity.pagerAdapter.getFragmentTag(tabIndex));
                                    fragment.showLoader();
                                    fragment.page = 1;
                                    if (fragment.users != null) {
                                        fragment.users.clear();
                                    }
                                    // Clearing users and setting the adapter to null makes the
                                    // next onResponse build a new adapter from the first page
                                    // instead of appending.
                                    fragment.adapter = null;
                                    if ("FOLLOWING".equalsIgnoreCase(fragment.profileType)) {
                                        fragment.loadFollowings();
                                    } else {
                                        fragment.loadFollowers();
                                    }
                                }
                                // Notifying the pager adapter lets it refresh its pages after the
                                // reload.
                                PagerAdapter adapter = ((SocialProfileActivity) getActivity()).pagerAdapter;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }

                        }

                    } else {
                        // A failed toggle only re-enables the row and leaves its follow state
                        // unchanged, then shows the server's message.
                        int position = taggedString.code;

                        if (position < users.size()) {
                            User user = users.get(position);
                            user.setEnabled(true);
                            adapter.notifyItemChanged(position);
                        }

                        Toast.makeText(context.getApplicationContext(), followingResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Failure path for requests. It first hides the loader and the error view, then acts only on
     * the two list tags.
     */
    @Override
    public void reportEvent(String category, String action, String label, int statusCode, TaggedString userData,
                            String errorMessage) {
        TaggedString taggedString = userData;

        if (isAdded()) {
            networkErrorContainer.setVisibility(View.GONE);
            loaderLayout.setVisibility(View.GONE);

            switch (taggedString.text) {
                case "followings":
                case "followers":
                    // Status 406 reloads the same list through onMessage. A retryable status with
                    // nothing shown yet gets the full error view, using the generic message if
                    // none was given. In other cases, a non-empty message is shown as a toast.
                    if (statusCode == 406) {
                        onMessage(taggedString.text);
                    } else if (ApiUtils.isRetryableStatus(statusCode) && (users == null || users.isEmpty())) {
                        if (!StringUtils2.isNotEmpty(errorMessage)) {
                            errorMessage = getString(R.string.something_went_wrong);
                        }

                        StringUtils2.showErrorView(context, networkErrorContainer,
                                errorMessage, taggedString.text, this);
                    } else if (StringUtils2.isNotEmpty(errorMessage)) {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }
    }

    /**
     * Only clicks on a row's follow button are handled, and only when the device is online and the
     * position is inside the list.
     */
    @Override
    public void onItemClick(View view, int position, Object object) {

        if (!ApiUtils.isNetworkAvailable(context)) {
            HmacKeyFactory.showToast(context, R.string.network_failure_msg, context.getApplicationContext(), Toast.LENGTH_SHORT);
            return;
        }

        switch (view.getId()) {
            case R.id.follow_button:
                if (position < users.size()) {
                    User user = users.get(position);
                    if (AppPreferences.isUserLoggedIn(context.getApplicationContext())) {
                        // A value of 0 sends a follow at once and disables the row until
                        // onResponse re-enables it. Any other value opens a confirmation dialog,
                        // and UnfollowConfirmListener sends the unfollow.
                        if (user.isFollowing() == 0) {
                            user.setEnabled(false);
                            adapter.notifyItemChanged(position);
                            sendFollowRequest(position, getString(R.string.follow_untranslatable), user.getUserId(), user.getName());
                        } else {
                            KeyboardUtils.showAlertDialog(getActivity(), 2, getString(R.string.unfollow),
                                    context.getString(R.string.unfollow_msg) + " " + user.getName(), true,
                                    new UnfollowConfirmListener(this, user, position));
                        }

                    } else {
                        // A viewer who is not logged in is sent to AuthenticationActivity with the
                        // page type and request code 600, and the screen slides up over this one.
                        Intent loginIntent = new Intent(context.getApplicationContext(), AuthenticationActivity.class);
                        loginIntent.putExtra(getString(R.string.page_type), pageType);
                        startActivityForResult(loginIntent, 600);
                        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    }
                }
                break;
        }
    }

    /**
     * Sends the follow or unfollow for the row at position, using the logged-in user's id as
     * user_id. It also logs a click-stream event, user_follow or user_unfollow, chosen from the
     * action.
     */
    public void sendFollowRequest(int position, String action, String followingUserId, String userName) {
        if (ApiUtils.isNetworkAvailable(context.getApplicationContext())) {
            HashMap<String, String> params2 = new HashMap<>();
            params2.put(getString(R.string.action), action);
            params2.put(getString(R.string.user_id), AppPreferences.getUserId(context.getApplicationContext()));
            params2.put(getString(R.string.following_user_id), followingUserId);

            // The position travels in the tag's code so that onResponse can update the matching
            // row.
            app.api.ApiUtils.sendRequest(context, params2, new TaggedString("userfollow", position), null, this);

            String clickEvent;
            if (action.equalsIgnoreCase("follow"))
                clickEvent = "user_follow";
            else
                clickEvent = "user_unfollow";
            ProductDetails2 productDetails = AnalyticsTracker.newMetaTrackingEvent(followingUserId, userName, pageType, null, null,
                    clickEvent, null, null, null);
            AnalyticsTracker.dispatchEvent(context, productDetails, "CLICK_STREAM");
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
