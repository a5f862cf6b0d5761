package com.zalvilix.purplle.activity;

import android.content.Intent;

import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.threadDetail.Sections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.AppTest;
import start.StartRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The magazine link shows the stand-in's thread categories as tabs and the first category's threads; a
 * thread's link shows its page with the products of its product widget; a thread the stand-in doesn't have shows
 * its message in the retry view.
 */
@RunWith(RobolectricTestRunner.class)
public class MagazineTest extends AppTest {

    @Before
    public void frames() {
        StartRun.framesWithClock();
    }

    @Test
    public void categoriesThreadsAndAThreadsProducts() throws Exception {
        MagazineActivity magazine = (MagazineActivity) open("shop.example://magazine", MagazineActivity.class);
        StartRun.settle(app);
        assertEquals(2, magazine.tabLayout.getTabCount());
        String screen = StartRun.screenText(magazine);
        assertTrue(screen, screen.contains("\"Skin Talk\"") && screen.contains("\"Makeup Looks\""));
        // The first category's threads, and the next tab's, which the pager keeps ready.
        assertTrue(screen, screen.contains("Winter skin routine") && screen.contains("Sun care basics"));
        assertTrue(screen, screen.contains("Everyday nude lips"));

        ThreadDetailActivity thread = (ThreadDetailActivity) open("shop.example://threaddetail?type_id=601", ThreadDetailActivity.class);
        StartRun.settle(app);
        screen = StartRun.screenText(thread);
        assertTrue(screen, screen.contains("Winter skin routine"));
        // The product widget loads its products through the url the page gives: the first shows, all three are bound.
        assertTrue(screen, screen.contains("Gentle Face Wash"));
        List<String> names = new ArrayList<>();
        for (Sections section : thread.sections) {
            if (section.getWidget() != null && section.getWidget().getProductList() != null) {
                for (ListingItem item : section.getWidget().getProductList()) names.add(item.getName());
            }
        }
        assertEquals(List.of("Gentle Face Wash", "Vitamin C Serum", "SPF 50 Sunscreen"), names);
    }

    @Test
    public void aThreadNoLongerThereShowsItsMessage() throws Exception {
        ThreadDetailActivity thread = (ThreadDetailActivity) open("shop.example://threaddetail?type_id=999", ThreadDetailActivity.class);
        Intent next = StartRun.settle(app);
        assertEquals(null, next);
        String screen = StartRun.screenText(thread);
        assertTrue(screen, screen.contains("This thread is no longer available"));
    }
}
