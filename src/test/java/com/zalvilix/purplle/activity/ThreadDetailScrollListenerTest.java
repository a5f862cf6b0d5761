/*
 * Tests ThreadDetailScrollListener on a ThreadDetailActivity built by hand rather than launched,
 * with only the fields the listener reads set: tabs, sections, the layout manager and the
 * chat-button layout. The layout manager reports fixed positions, so the listener's choice of tab
 * depends only on the scroll states fed to onScrollStateChanged. The test checks that a
 * click-started scroll keeps its tab when it settles, and that a following drag moves the tab by
 * the visible positions.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalvilix.purplle.model.threadDetail.Sections;
import com.zalvilix.purpllebase.helper.LinearLayoutManagerWithSmoothScroller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A thread's tabs: the list scrolled by a tab click keeps that tab when it settles; a user's drag then moves the tab with the list. */
@RunWith(RobolectricTestRunner.class)
public class ThreadDetailScrollListenerTest {

    @Test
    public void aClickedTabStaysSelectedWhenItsScrollSettles() {
        // TabLayout needs a Material Components theme on its context, so the application context
        // is wrapped in one.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light);
        ThreadDetailActivity activity = new ThreadDetailActivity();
        activity.tabs = new TabLayout(context);
        for (String title : new String[]{"Steps", "Products", "Tips"}) activity.tabs.addTab(activity.tabs.newTab().setText(title));
        activity.sections = new ArrayList<>();
        // Each section's tab position equals its index, so a section's list position maps straight
        // to a tab.
        for (int tab = 0; tab < 3; tab++) {
            Sections section = new Sections();
            section.setTabPosition(tab);
            activity.sections.add(section);
        }
        // The clicked section (tab 1) is short, so the next section's item is the last one on screen.
        activity.widgetLayoutManager = new LinearLayoutManagerWithSmoothScroller(context) {
            @Override public int findFirstVisibleItemPosition() { return 1; }
            @Override public int findLastVisibleItemPosition() { return 2; }
            @Override public int getItemCount() { return 4; }
        };
        activity.chatButtonLayout = new LinearLayout(context);
        ThreadDetailScrollListener listener = new ThreadDetailScrollListener(activity);

        activity.tabs.getTabAt(1).select();
        // The flag marks the coming scroll as one started by a tab click, which is what lets the
        // idle state keep tab 1.
        activity.tabClickPending = true;
        listener.onScrollStateChanged(null, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, activity.tabs.getSelectedTabPosition());

        // A drag is the user's own scroll, so the tab follows the visible positions and moves to
        // 2.
        listener.onScrollStateChanged(null, RecyclerView.SCROLL_STATE_DRAGGING);
        assertEquals(2, activity.tabs.getSelectedTabPosition());
    }
}
