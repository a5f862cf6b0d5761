/*
 * Robolectric tests of the beauty-video page, each opened by the same deep link and settled before
 * it is read. The first test follows a tap from the feed's nested recommendation list into
 * GalbeNixActivity and checks the opened video's id and products on its current fragment. The
 * second test goes from the toolbar menu's dialog to the interest picker, taps two topics and
 * submits. It then launches the intent that settle returns, and checks that the reopened page's
 * rows follow the picked topics.
 */
package com.zalvilix.purplle.activity;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.BSVideoFragment;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purplle.model.videoCom.VideoViewItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import start.AppTest;
import start.StartRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The beauty-video page lists the stand-in's videos; a video opens the video pager with its products; the
 * interests picked from the page's menu are saved, and the page then shows a row for each.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest extends AppTest {

    /**
     * Runs before each test, so both pages are opened and settled under StartRun.framesWithClock.
     */
    @Before
    public void frames() {
        StartRun.framesWithClock();
    }

    @Test
    public void feedOpensAVideoWithItsProducts() throws Exception {
        BSVideoListActivity list = (BSVideoListActivity) open("shop.example://videoListing?module=video&module_value=studio", BSVideoListActivity.class);
        StartRun.settle(app);
        String screen = StartRun.screenText(list);
        assertTrue(screen, screen.contains("LATEST VIDEOS") && screen.contains("60-second glow routine") && screen.contains("Kavya"));

        // The feed's first row holds a nested recycler of videos, and its first child is the video
        // tapped next.
        RecyclerView videos = list.videoRecycler.getChildAt(0).findViewById(R.id.video_recommendation_recycler);
        videos.getChildAt(0).performClick();
        GalbeNixActivity page = (GalbeNixActivity) StartRun.launch(StartRun.settle(app));
        StartRun.settle(app);
        // The pager's fragment controller holds the fragment showing the opened video, and its
        // model carries the id and the products.
        BSVideoFragment video = page.fragmentController.currentFragment;
        assertEquals("801", video.getVideoDetail().getDetails().getTypeId());
        screen = StartRun.screenText(page);
        assertTrue(screen, screen.contains("60-second glow routine"));
        List<String> products = new ArrayList<>();
        for (Item item : video.getVideoDetail().getDetails().getProductDetails().getItems()) products.add(item.getName());
        // The products are read from the video's model in order, not from the screen.
        assertEquals(List.of("Vitamin C Serum", "SPF 50 Sunscreen"), products);
    }

    @Test
    public void pickedInterestsAreSaved() throws Exception {
        BSVideoListActivity list = (BSVideoListActivity) open("shop.example://videoListing?module=video&module_value=studio", BSVideoListActivity.class);
        StartRun.settle(app);
        Toolbar bar = list.findViewById(R.id.tool_bar_generic);
        // The menu item uses an action view, so the click goes to that view rather than to the
        // menu item.
        bar.getMenu().findItem(R.id.vertical_ellipsis).getActionView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.interest_text).performClick();
        ChooseYourInterestActivity picker = (ChooseYourInterestActivity) StartRun.launch(StartRun.settle(app));
        StartRun.settle(app);
        assertTrue(StartRun.screenText(picker).contains("Skin Care"));
        // Nothing picked yet: the button stays off.
        assertTrue(!picker.submitButton.isEnabled());
        RecyclerView topics = picker.interestRecyclerView;
        // The first two topics are picked, which should enable the submit button.
        topics.getChildAt(0).findViewById(R.id.interest_container_ll).performClick();
        topics.getChildAt(1).findViewById(R.id.interest_container_ll).performClick();
        picker.submitButton.performClick();
        // Submitting starts the video page again, and settle returns its intent for launch.
        BSVideoListActivity again = (BSVideoListActivity) StartRun.launch(StartRun.settle(app));
        StartRun.settle(app);
        List<String> rows = new ArrayList<>();
        for (VideoViewItem row : again.videoItems) rows.add(row.getTitle());
        // The reopened page has one row per picked interest, in picking order, followed by the
        // latest-videos row.
        assertEquals(List.of("Skin care", "Lips", "Latest videos"), rows);
    }
}
