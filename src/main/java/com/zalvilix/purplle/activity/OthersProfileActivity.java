/*
 * Shows another user's public profile and lets the signed-in viewer follow or unfollow them.
 * onCreate binds the views and calls loadProfile, which sends a "public_profile" request.
 * onResponse fills the screen from that reply and handles the "userfollow" reply that
 * sendFollowRequest triggers. reportEvent and onMessage route failures and error-view retries back
 * into loadProfile or toggleFollow by the same string tags. The follow button's current label is
 * the shared state that decides whether the next request follows or unfollows. followState records
 * the last successful change so that onBackPressed can hand it back when the screen was opened
 * from a story.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.accountDetails.UserAccountDetails;
import com.zalvilix.purplle.model.following.FollowingResponse;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;

import java.net.HttpURLConnection;
import java.util.HashMap;

import org.apache.commons.lang.WordUtils;
import org.json.JSONObject;

import app.api.ApiUtils;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.core2.DataChangeNotifier;
import app.core2.FontUtils;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import com.squareup.picasso.Picasso;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;

public class OthersProfileActivity extends AndroidBaseActivity implements View.OnClickListener, ResultCallback, MessageCallback {

    public RelativeLayout followingLayout;
    public RelativeLayout followersLayout;
    public RelativeLayout storyCountLayout;
    public RelativeLayout favoritesLayout;
    public TextView followingText;
    public TextView followersText;
    public TextView profileName;
    public TextView storyCountText;
    public TextView storiesLabel;
    public TextView followersLabel;
    public TextView followButton;
    public TextView profileTag;
    /**
     * Id of the profile being viewed, read from the launching intent; it is compared with the
     * viewer's stored id to detect the viewer's own profile.
     */
    public String userId;
    /**
     * Display name taken from the profile reply, fully capitalised; it stays null until a profile
     * reply arrives.
     */
    public String userName;
    public ImageView profileImage;

    /**
     * Request parameters shared by both requests: loadProfile adds the user id, while
     * sendFollowRequest clears the map before filling it.
     */
    public final HashMap<String, String> params = new HashMap<>();

    public LinearLayout progressBarLayout;
    /**
     * Assigned on every "public_profile" reply, whatever its status; onClick ignores all taps
     * while it is still null.
     */
    public UserAccountDetails accountDetails;
    public boolean fromStory;
    /**
     * Becomes "1" after a successful follow and "0" after a successful unfollow; it stays null if
     * no follow change succeeded during this visit.
     */
    public String followState;
    public LinearLayout profileLayout;
    public LinearLayout networkErrorContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.others_profile);
        StringUtils2.setupWindow(this);
        userId = getIntent().getStringExtra(getString(R.string.user_id));
        fromStory = getIntent().getBooleanExtra(getString(R.string.from_story), false);
        storyCountLayout = findViewById(R.id.collection);
        progressBarLayout = findViewById(R.id.progress_bar_layout);
        favoritesLayout = findViewById(R.id.user_favourites);
        followingLayout = findViewById(R.id.following);
        followersLayout = findViewById(R.id.followers);
        profileName = findViewById(R.id.profile_name);
        followersText = findViewById(R.id.profile_followers);
        followingText = findViewById(R.id.profile_following);
        profileImage = findViewById(R.id.profile_img);
        storyCountText = findViewById(R.id.profile_collections);
        storiesLabel = findViewById(R.id.profile_collections_text);
        followersLabel = findViewById(R.id.followers_count);
        followButton = findViewById(R.id.follow_button);
        profileTag = findViewById(R.id.profile_tag);
        profileLayout = findViewById(R.id.others_profile_layout);
        networkErrorContainer = findViewById(R.id.network_error_container);
        LinearLayout storyCountView = findViewById(R.id.story_count_layout);
        LinearLayout followersCountLayout = findViewById(R.id.followers_count_layout);
        LinearLayout followingCountLayout = findViewById(R.id.following_count_layout);
        storyCountView.setOnClickListener(this);
        followersCountLayout.setOnClickListener(this);
        followingCountLayout.setOnClickListener(this);
        StringUtils2.setupToolbar(this);
        followersLayout.setOnClickListener(this);
        this.storyCountLayout.setOnClickListener(this);
        favoritesLayout.setOnClickListener(this);
        followingLayout.setOnClickListener(this);
        followButton.setOnClickListener(this);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The whole title gets the app typeface, an 18dp size (the true flag makes the size
            // density-independent) and a medium-gray colour.
            SpannableString s = new SpannableString(getString(R.string.purplle_screen_name));
            s.setSpan(new PurplleTypefaceSpan(FontUtils.getTypeface(getBaseContext())), 0, s.length(), 0);
            s.setSpan(new AbsoluteSizeSpan(18, true), 0, s.length(), 0);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(OthersProfileActivity.this, R.color.medium_gray_color)), 0, s.length(), 0);
            actionBar.setTitle(s);
        }
        loadProfile();
        // The profile layout starts hidden; onResponse makes it visible only when the profile
        // reply reports success.
        profileLayout.setVisibility(View.GONE);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow goes through onBackPressed, so the story result is also delivered
        // on this path.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Without a network, every tap only shows a toast; with a network, taps do nothing until a
        // profile reply has set accountDetails.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (accountDetails != null) {
                switch (v.getId()) {
                    case R.id.following_count_layout:
                    case R.id.following:
                        // Tab index 1 of the social profile screen is the following list;
                        // followers use index 0 below.
                        openSocialProfile(1);
                        break;
                    case R.id.story_count_layout:
                    case R.id.collection: {
                        Intent intent = new Intent(getApplicationContext(), StoryActivity.class);
                        // A blank or missing name falls back to the generic stories title instead
                        // of producing a title such as " 's Stories".
                        if (userName != null && !userName.trim().isEmpty()) {
                            intent.putExtra(getString(R.string.story_title), userName + "'s Stories");
                        } else {
                            intent.putExtra(getString(R.string.story_title), getString(R.string.stories));
                        }

                        intent.putExtra(getString(R.string.user_id), userId);
                        intent.putExtra(getString(R.string.is_from_others_profile), true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                        break;
                    }
                    case R.id.followers_count_layout:
                    case R.id.followers:
                        openSocialProfile(0);
                        break;
                    case R.id.user_favourites: {
                        Intent intent = new Intent(getApplicationContext(), FavoritesActivity.class);
                        intent.putExtra(getString(R.string.user_name), userName);
                        intent.putExtra(getString(R.string.user_id), userId);
                        // The favourites screen is told it is not another person's profile only
                        // when the viewer is signed in and the ids match, ignoring case.
                        if (AppPreferences.isUserLoggedIn(getApplicationContext()) && userId.equalsIgnoreCase(AppPreferences.getUserId(getApplicationContext()))) {
                            intent.putExtra(getString(R.string.from_others_profile_key), false);
                        } else {
                            intent.putExtra(getString(R.string.from_others_profile_key), true);
                        }
                        intent.putExtra(getString(R.string.type_of_request), getString(R.string.favorites));
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                        break;
                    }
                    case R.id.follow_button:
                        toggleFollow();
                        break;
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chooses the action from the button's current text, compared case-insensitively because
     * onResponse sets the label in upper case; for example, "FOLLOW" matches the follow string. If
     * the label matches neither string, nothing is sent. A signed-out viewer is sent to sign in
     * with request code 1 instead.
     */
    public final void toggleFollow() {
        if (AppPreferences.isUserLoggedIn(getApplicationContext())) {
            String label = followButton.getText().toString();
            if (label.equalsIgnoreCase(getString(R.string.follow))) {
                sendFollowRequest(getString(R.string.follow_untranslatable));
            } else if (label.equalsIgnoreCase(getString(R.string.unfollow))) {
                sendFollowRequest(getString(R.string.unfollow_untranslatable));
            }
        } else {
            Intent loginIntent = new Intent(getApplicationContext(), AuthenticationActivity.class);
            startActivityForResult(loginIntent, 1);
            overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        }

    }

    /**
     * Resumes the follow action after a successful sign-in: only request code 1 with RESULT_OK,
     * data present and a login value other than the cancel string calls toggleFollow again.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                String loginStatus = data.getStringExtra(getString(R.string.login));
                if (!loginStatus.equalsIgnoreCase(getString(R.string.cancel))) {
                    toggleFollow();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With a network, this shows the progress bar and sends the profile request. Without one, it
     * hides the profile and shows the error view tagged "public_profile", so a retry comes back
     * through onMessage to this method.
     */
    public final void loadProfile() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            progressBarLayout.setVisibility(View.VISIBLE);
            networkErrorContainer.setVisibility(View.GONE);
            params.put(getString(R.string.user_id), userId);
            ApiUtils.sendRequest(this, params, "public_profile", null, this);
        } else {
            progressBarLayout.setVisibility(View.GONE);
            profileLayout.setVisibility(View.GONE);
            StringUtils2.showErrorView(this, networkErrorContainer, getString(R.string.network_failure_msg), "public_profile", this);
        }

    }

    @Override
    public final void onBackPressed() {
        // When opened from a story, the caller gets followState as the result, which may be null.
        // The change notifier is told only when a follow change actually succeeded.
        if (fromStory) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(getString(R.string.is_follow), followState);
            setResult(RESULT_OK, resultIntent);
            if (followState != null) {
                DataChangeNotifier.getInstance().notifyDataChanged(followState, userId, 1);
            }
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onMessage(String tag) {
        switch (tag) {
            case "public_profile":
                loadProfile();
                break;
            case "userfollow":
                networkErrorContainer.setVisibility(View.GONE);
                toggleFollow();
                break;
        }
    }

    @Override
    public final void onResponse(JSONObject response, Object tag) {
        String requestTag = (String) tag;
        // The progress bar is hidden for every reply before the tag is examined.
        progressBarLayout.setVisibility(View.GONE);
        Gson gson = new Gson();
        switch (requestTag) {
            case "public_profile":
                accountDetails = gson.fromJson(response.toString(), UserAccountDetails.class);
                String accountStatus = accountDetails.getStatus();
                if (accountStatus.equalsIgnoreCase(getString(R.string.success))) {
                    String isFollow = accountDetails.getIsFollow();
                    // A user cannot follow their own profile
                    if (AppPreferences.isUserLoggedIn(getApplicationContext()) && userId != null && userId.trim().equalsIgnoreCase(AppPreferences.getUserId(getApplicationContext()))) {
                        followButton.setEnabled(false);
                        followButton.setBackgroundColor(Color.GRAY);
                    } else if (isFollow.trim().equalsIgnoreCase("1")) {
                        followButton.setText(getString(R.string.unfollow).toUpperCase());
                    } else {
                        followButton.setText(getString(R.string.follow).toUpperCase());
                    }
                    userName = accountDetails.getUserDetails().getName();
                    userName = WordUtils.capitalizeFully(userName);
                    profileName.setText(userName);
                    String tag1 = accountDetails.getProfileTag();
                    profileTag.setText(WordUtils.capitalizeFully(tag1));
                    followingText.setText(accountDetails.getProfileStats().getCountFollowing());
                    followersText.setText(accountDetails.getProfileStats().getCountFollowers());
                    storyCountText.setText(accountDetails.getProfileStats().getCountStory());
                    // Singular captions are used only for a count of exactly 1: "1" shows the
                    // singular story caption, while "0" or "12" shows the plural. A null count
                    // leaves the label as laid out.
                    if (accountDetails.getProfileStats().getCountStory() != null) {
                        if(Integer.parseInt(accountDetails.getProfileStats().getCountStory()) != 1) {
                            storiesLabel.setText(getString(R.string.stories));
                        }
                        else {
                            storiesLabel.setText(getString(R.string.story_caption_text));
                        }
                    }
                    if (accountDetails.getProfileStats().getCountFollowers() != null) {
                        if(Integer.parseInt(accountDetails.getProfileStats().getCountFollowers()) != 1) {
                            followersLabel.setText(getString(R.string.Followers));
                        }
                        else {
                            followersLabel.setText(getString(R.string.Follower));
                        }
                    }
                    String image = accountDetails.getUserDetails().getImage();
                    // The picture is loaded only for a non-blank image value, which buildImageUrl
                    // turns into a full URL; otherwise the layout's default image stays.
                    if (image != null && !image.trim().isEmpty()) {
                        Picasso.get()
                                .load(StringUtils2.buildImageUrl(getApplicationContext(), image))
                                .into(profileImage, null);
                    }
                    profileLayout.setVisibility(View.VISIBLE);
                } else {
                    profileLayout.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), accountDetails.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "userfollow":
                FollowingResponse followingResponse = gson.fromJson(response.toString(), FollowingResponse.class);
                String statusCode = followingResponse.getStatus();
                if (statusCode.equalsIgnoreCase(getString(R.string.success))) {
                    // The button is flipped according to the label it had when the request was
                    // sent: a "follow" label becomes UNFOLLOW with followState "1", and any other
                    // label becomes FOLLOW with followState "0".
                    if (followButton.getText().toString().equalsIgnoreCase(getString(R.string.follow))) {
                        followState = "1";
                        followButton.setText(getString(R.string.unfollow).toUpperCase());

                    } else {
                        followState = "0";
                        followButton.setText(getString(R.string.follow).toUpperCase());
                    }

                    // Keeps the viewer's stored following count in step, with "0" as the default.
                    // For example, a stored "5" becomes "6" after a follow and "4" after an
                    // unfollow.
                    int followingCount = Integer.parseInt(AppPreferences2.get(getApplicationContext()).appPrefs.getString("user_following_count", "0"));
                    if (followState.equalsIgnoreCase("1")) {
                        followingCount = followingCount + 1;
                    } else {
                        followingCount = followingCount - 1;
                    }

                    AppPreferences2.get(getApplicationContext()).appPrefs.putString("user_following_count", String.valueOf(followingCount));
                    Intent data = new Intent();
                    // RESULT_OK with an empty intent tells the caller that a follow change
                    // happened.
                    setResult(RESULT_OK, data);
                } else {
                    Toast.makeText(getApplicationContext(), followingResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public final void reportEvent(String url, String method, String requestBody, int statusCode, Object requestTag, String msg) {
        String tag = (String) requestTag;
        progressBarLayout.setVisibility(View.GONE);
        switch (tag) {
            case "public_profile":
            case "userfollow":
                // An HTTP 406 (not acceptable) status on either request reloads the profile rather
                // than showing an error.
                if (statusCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                    loadProfile();
                } else {
                    // Retryable statuses show the error view with the request's tag, substituting
                    // a generic message when msg is blank. Other statuses only show a toast, and
                    // only when a message exists.
                    if (app.helpers.ApiUtils.isRetryableStatus(statusCode)) {
                        if (!StringUtils2.isNotBlank(msg)) {
                            msg = getString(R.string.something_went_wrong);
                        }
                        StringUtils2.showErrorView(this, networkErrorContainer, msg, tag, this);
                    } else {
                        if (StringUtils2.isNotBlank(msg)) {
                            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sends "userfollow" with the action string, the viewer's own id as user id and the viewed
     * profile's id as the user to follow. The reply is handled in onResponse under the same tag.
     */
    public final void sendFollowRequest(String action) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            params.clear();
            String url;
            url = "userfollow";
            progressBarLayout.setVisibility(View.VISIBLE);
            params.put(getString(R.string.action), action);
            params.put(getString(R.string.user_id), AppPreferences.getUserId(getApplicationContext()));
            params.put(getString(R.string.following_user_id), "" + userId);
            ApiUtils.sendRequest(this, params, url, null, this);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    public final void openSocialProfile(int pos) {
        Intent socialProfileIntent = new Intent(getApplicationContext(), SocialProfileActivity.class);
        socialProfileIntent.putExtra(getString(R.string.selected_tab_pos), pos);
        socialProfileIntent.putExtra(getString(R.string.user_id), userId);
        socialProfileIntent.putExtra(getString(R.string.is_from_others_profile), true);
        // The counts passed on are the texts currently on screen, so they reflect the last profile
        // reply and not the locally adjusted stored count.
        socialProfileIntent.putExtra("user_following_count", followingText.getText());
        socialProfileIntent.putExtra(getString(R.string.user_follower_count_key), followersText.getText());
        socialProfileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(socialProfileIntent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
