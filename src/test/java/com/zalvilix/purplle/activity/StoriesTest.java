/*
 * Robolectric tests that drive the story screens through deep links opened with open(), and
 * through activities started with StartRun.launch. After each tap or load they call
 * StartRun.settle(app), and only then read the screen text or the models, so each check sees the
 * finished result of the step before it. The follow tests store user id "9001" and call home()
 * before anything else, which signs that user in. They then check the follow state three ways: in
 * the listing's widget models, in the backend's state, and on the creator's profile. The followers
 * page is reached by keeping the intent that settle returns and launching it, and the offline test
 * switches the network off before launching it and back on before tapping retry.
 */
package com.zalvilix.purplle.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.SocialProfileFragment;
import com.zalvilix.purplle.fragment.StoryFragment;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.search.Suggestion;
import com.zalvilix.purplle.model.story.UserStoryWidgets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.http.VolleyClient;
import app.prefs.AppPreferences2;
import start.AppTest;
import start.StartRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The story listing shows the stand-in's stories, a story's link its detail with the tagged products; a
 * signed-in user follows a story's creator and unfollows after the confirmation the app asks for; the creator's
 * profile counts that follower and its followers tab lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest extends AppTest {

    /**
     * Runs before each test, so every screen below is opened and settled under
     * StartRun.framesWithClock.
     */
    @Before
    public void frames() {
        StartRun.framesWithClock();
    }

    @Test
    public void listAndDetail() throws Exception {
        // The deep link resolves to StoryActivity, and open returns the started activity, which is
        // cast to reach its fragments.
        StoryActivity list = (StoryActivity) open("shop.example://storylisting", StoryActivity.class);
        // The screen is read only after settling, once the listing's response has been bound to
        // rows.
        StartRun.settle(app);
        String screen = StartRun.screenText(list);
        assertTrue(screen, screen.contains("My glow routine"));
        ((StoryFragment) list.getSupportFragmentManager().getFragments().get(0)).recyclerView.scrollToPosition(1);
        StartRun.settle(app);
        screen = StartRun.screenText(list);
        assertTrue(screen, screen.contains("Red for the evening"));

        // type_id=701 picks the story whose title is also the listing's first, "My glow routine".
        StoryDetailActivity detail = (StoryDetailActivity) open("shop.example://storydetail?type_id=701", StoryDetailActivity.class);
        StartRun.settle(app);
        screen = StartRun.screenText(detail);
        assertTrue(screen, screen.contains("My glow routine"));
        // The tagged-products row sits at adapter position 1 of the detail's list, so it has to be
        // scrolled into view before it is bound.
        detail.detailFragment.recyclerView.scrollToPosition(1);
        StartRun.settle(app);
        screen = StartRun.screenText(detail);
        // The tagged products' row: its title, the first product on screen, both products bound.
        assertTrue(screen, screen.contains("2 Products") && screen.contains("Vitamin C Serum"));
        List<String> tagged = new ArrayList<>();
        // The names are read from the detail's widget model rather than the screen, so every
        // tagged product is checked in order, including one that is off screen.
        for (Items item : detail.detailFragment.storyWidgets.getProductWidgets().getRecItems()) tagged.add(item.getName());
        assertEquals(List.of("Vitamin C Serum", "SPF 50 Sunscreen"), tagged);
    }

    @Test
    public void followAndUnfollowACreator() throws Exception {
        // A user who signed in earlier: the splash confirms the stored user with the stand-in (aboutme).
        AppPreferences2.getInstance(app).userStore.putString("user_id", "9001");
        // home() comes after the stored user id, so the sign-in step sees user 9001.
        home();
        StoryActivity list = (StoryActivity) open("shop.example://storylisting", StoryActivity.class);
        StartRun.settle(app);
        StoryFragment stories = (StoryFragment) list.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = stories.recyclerView;
        // Row 0 is the first story, and its button follows that story's creator.
        View follow = rows.getChildAt(0).findViewById(R.id.follow_user_button);
        follow.performClick();
        StartRun.settle(app);
        // A backend session owned by user 9001 shows that the sign-in reached the backend before
        // the follow.
        assertTrue(backend.state().tokens.values().stream().anyMatch(s -> "9001".equals(s.userId)));
        // The follow flag is kept as a string in the fragment's widget model: "1" once followed.
        assertEquals("1", stories.widgets.get(0).getCreationDetails().getIs_follow());

        // Unfollowing asks first; the positive button unfollows.
        rows.getChildAt(0).findViewById(R.id.follow_user_button).performClick();
        // android.R.id.button1 is the positive button of the confirmation dialog the second tap
        // opens.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        StartRun.settle(app);
        // After the confirmed unfollow, the same widget's flag is back to "0".
        assertEquals("0", stories.widgets.get(0).getCreationDetails().getIs_follow());
    }

    @Test
    public void aCreatorsProfileListsWhoFollowsThem() throws Exception {
        // The same signed-in start as the follow test, so that the creator has exactly one
        // follower before their profile opens.
        AppPreferences2.getInstance(app).userStore.putString("user_id", "9001");
        home();
        StoryActivity list = (StoryActivity) open("shop.example://storylisting", StoryActivity.class);
        StartRun.settle(app);
        StoryFragment stories = (StoryFragment) list.getSupportFragmentManager().getFragments().get(0);
        stories.recyclerView.getChildAt(0).findViewById(R.id.follow_user_button).performClick();
        StartRun.settle(app);

        // The story's author's profile, with the extras a story passes (nothing built opens it).
        OthersProfileActivity profile = (OthersProfileActivity) StartRun.launch(new Intent(app, OthersProfileActivity.class)
                .putExtra(app.getString(R.string.user_id), stories.widgets.get(0).getCreationDetails().getCreator_id())
                .putExtra(app.getString(R.string.from_story), true));
        StartRun.settle(app);
        // The profile's name comes from the creator id of the first story.
        assertEquals("Kavya", profile.profileName.getText().toString());
        // The counts are read in the order stories, following, followers: the creator has 1 story,
        // follows nobody, and has the single follower added at 109.
        assertEquals(List.of("1", "0", "1"), List.of(profile.storyCountText.getText().toString(),
                profile.followingText.getText().toString(), profile.followersText.getText().toString()));

        profile.findViewById(R.id.followers_count_layout).performClick();
        // The tap starts an activity; settle returns its intent and launch opens it as
        // SocialProfileActivity.
        SocialProfileActivity followers = (SocialProfileActivity) StartRun.launch(StartRun.settle(app));
        StartRun.settle(app);
        String screen = StartRun.screenText(followers);
        // The followers tab's title carries the count, 1, and the list shows that follower's name.
        assertTrue(screen, screen.contains("Followers (1)") && screen.contains("Anita"));
    }

    @Test
    public void followACreatorFromTheirProfile() throws Exception {
        AppPreferences2.getInstance(app).userStore.putString("user_id", "9001");
        home();
        OthersProfileActivity profile = (OthersProfileActivity) StartRun.launch(new Intent(app, OthersProfileActivity.class)
                .putExtra(app.getString(R.string.user_id), "9002"));
        StartRun.settle(app);
        // The button reads FOLLOW because user 9001 does not yet follow 9002.
        assertEquals("FOLLOW", profile.followButton.getText().toString());
        profile.followButton.performClick();
        StartRun.settle(app);
        // follows maps a follower id to the ids that user follows; getOrDefault with an empty set
        // makes a missing entry fail the assertion instead of throwing.
        assertTrue(backend.state().content.follows.getOrDefault("9001", java.util.Set.of()).contains("9002"));
    }

    @Test
    public void followersOpenedOfflineLoadOnRetry() throws Exception {
        AppPreferences2.getInstance(app).userStore.putString("user_id", "9001");
        home();
        StoryActivity list = (StoryActivity) open("shop.example://storylisting", StoryActivity.class);
        StartRun.settle(app);
        StoryFragment stories = (StoryFragment) list.getSupportFragmentManager().getFragments().get(0);
        stories.recyclerView.getChildAt(0).findViewById(R.id.follow_user_button).performClick();
        StartRun.settle(app);
        OthersProfileActivity profile = (OthersProfileActivity) StartRun.launch(new Intent(app, OthersProfileActivity.class)
                .putExtra(app.getString(R.string.user_id), stories.widgets.get(0).getCreationDetails().getCreator_id())
                .putExtra(app.getString(R.string.from_story), true));
        StartRun.settle(app);
        profile.findViewById(R.id.followers_count_layout).performClick();
        // The followers intent is kept rather than launched, so the network can be switched off
        // before the activity starts.
        Intent opened = StartRun.settle(app);

        // The followers list opens offline, then the retry on its error view runs online.
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // The current network info is saved so it can be put back at 167.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network makes the app see itself as offline when the followers page loads.
        shadowOf(manager).setActiveNetworkInfo(null);
        SocialProfileActivity followers = (SocialProfileActivity) StartRun.launch(opened);
        StartRun.settle(app);
        SocialProfileFragment page = null;
        // The followers page is found by its profileType among the activity's fragments; if none
        // matched, page would stay null and the retry tap below would throw.
        for (Fragment f : followers.getSupportFragmentManager().getFragments()) {
            if (f instanceof SocialProfileFragment && "FOLLOWERS".equals(((SocialProfileFragment) f).profileType)) page = (SocialProfileFragment) f;
        }
        // The network comes back before retry, so the retried load succeeds.
        shadowOf(manager).setActiveNetworkInfo(online);
        page.networkErrorContainer.findViewById(R.id.retry_button).performClick();
        StartRun.settle(app);
        String screen = StartRun.screenText(followers);
        assertTrue(screen, screen.contains("Anita"));
    }

    @Test
    public void postAVideoStoryWithATaggedProduct() throws Exception {
        AppPreferences2.getInstance(app).userStore.putString("user_id", "9001");
        home();
        // The media-read permissions are granted before the create screen opens, so its gallery
        // grid is filled.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        CreateStoryActivity create = (CreateStoryActivity) open("shop.example://createstory", CreateStoryActivity.class);
        StartRun.settle(app);
        // The gallery's second tile posts a video by its link.
        create.imageGrid.getChildAt(1).findViewById(R.id.camera_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText link = dialog.findViewById(R.id.enter_url_edit_text);
        // A link without a scheme is refused with the toast, and the dialog stays open for a
        // second try.
        link.setText("www.store.example");
        dialog.findViewById(R.id.next).performClick();
        assertEquals("Enter valid URL", ShadowToast.getTextOfLatestToast());
        // A youtu.be link passes the check, and the next tap moves on to posting.
        link.setText("https://youtu.be/Ab3dEf6hIj9");
        dialog.findViewById(R.id.next).performClick();

        // The accepted link starts PostStoryActivity, which settle returns and launch opens.
        PostStoryActivity post = (PostStoryActivity) StartRun.launch(StartRun.settle(app));
        post.titleInput.setText("Smoky eyes in five minutes");
        // Each products request the app makes for the text, counted as Volley finishes it.
        AtomicInteger sent = new AtomicInteger();
        // The listener counts finished requests tagged with the typed text, so the check at 201
        // shows that typing "kajal" sent exactly one products request.
        VolleyClient.getInstance(app).getRequestQueue().addRequestFinishedListener(r -> {
            if ("kajal".equals(r.getTag())) sent.incrementAndGet();
        });
        post.productSearchView.setText("kajal");
        StartRun.settle(app);
        assertEquals("Kajal Pencil", ((Suggestion) post.productSearchAdapter.getItem(0)).getText());
        assertEquals(1, sent.get());
        // The adapter builds the first suggestion's row so it can be handed to the item-click
        // listener the way a real tap would.
        View suggestion = post.productSearchAdapter.getView(0, null, post.addedProductsLayout);
        // Position 0 selects "Kajal Pencil" as the story's tagged product before posting.
        post.productSearchView.getOnItemClickListener().onItemClick(null, suggestion, 0, 0);
        post.findViewById(R.id.post_story_button).performClick();
        StartRun.settle(app);

        StoryActivity list = (StoryActivity) open("shop.example://storylisting", StoryActivity.class);
        StartRun.settle(app);
        StoryFragment stories = (StoryFragment) list.getSupportFragmentManager().getFragments().get(0);
        // The newly posted story comes first in the reopened listing.
        UserStoryWidgets posted = stories.widgets.get(0);
        assertEquals("Smoky eyes in five minutes", posted.getTitle());
    }
}
