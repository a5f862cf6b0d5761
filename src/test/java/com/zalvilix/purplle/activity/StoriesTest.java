package com.zalvilix.purplle.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.StoryFragment;
import com.zalvilix.purplle.model.common.Items;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppPreferences2;
import start.AppTest;
import start.StartRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J43: the story listing shows the stand-in's stories, a story's link its detail with the tagged products; a
 * signed-in user follows a story's creator and unfollows after the confirmation the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest extends AppTest {

    @Before
    public void frames() {
        StartRun.framesWithClock();
    }

    @Test
    public void listAndDetail() throws Exception {
        StoryActivity list = (StoryActivity) open("shop.example://storylisting", StoryActivity.class);
        StartRun.settle(app);
        String screen = StartRun.screenText(list);
        assertTrue(screen, screen.contains("My glow routine"));
        ((StoryFragment) list.getSupportFragmentManager().getFragments().get(0)).recyclerView.scrollToPosition(1);
        StartRun.settle(app);
        screen = StartRun.screenText(list);
        assertTrue(screen, screen.contains("Red for the evening"));

        StoryDetailActivity detail = (StoryDetailActivity) open("shop.example://storydetail?type_id=701", StoryDetailActivity.class);
        StartRun.settle(app);
        screen = StartRun.screenText(detail);
        assertTrue(screen, screen.contains("My glow routine"));
        detail.detailFragment.recyclerView.scrollToPosition(1);
        StartRun.settle(app);
        screen = StartRun.screenText(detail);
        // The tagged products' row: its title, the first product on screen, both products bound.
        assertTrue(screen, screen.contains("2 Products") && screen.contains("Vitamin C Serum"));
        List<String> tagged = new ArrayList<>();
        for (Items item : detail.detailFragment.storyWidgets.getProductWidgets().getRecItems()) tagged.add(item.getName());
        assertEquals(List.of("Vitamin C Serum", "SPF 50 Sunscreen"), tagged);
    }

    @Test
    public void followAndUnfollowACreator() throws Exception {
        // A user who signed in earlier: the splash confirms the stored user with the stand-in (aboutme).
        AppPreferences2.getInstance(app).userStore.putString("user_id", "9001");
        home();
        StoryActivity list = (StoryActivity) open("shop.example://storylisting", StoryActivity.class);
        StartRun.settle(app);
        StoryFragment stories = (StoryFragment) list.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = stories.recyclerView;
        View follow = rows.getChildAt(0).findViewById(R.id.follow_user_button);
        follow.performClick();
        StartRun.settle(app);
        assertTrue(backend.state().tokens.values().stream().anyMatch(s -> "9001".equals(s.userId)));
        assertEquals("1", stories.widgets.get(0).getCreationDetails().getIs_follow());

        // Unfollowing asks first; the positive button unfollows.
        rows.getChildAt(0).findViewById(R.id.follow_user_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        StartRun.settle(app);
        assertEquals("0", stories.widgets.get(0).getCreationDetails().getIs_follow());
    }
}
