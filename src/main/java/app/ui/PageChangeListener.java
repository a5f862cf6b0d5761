/*
 * Reports impressions for a VideoListAdapter's pages. When scrolling settles, it sends them for
 * the page recorded by the last onPageSelected. While page 0 is the scroll position, it sends them
 * for page 0 on each scroll callback.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final VideoListAdapter owner;

    public final List pages;

    public PageChangeListener(VideoListAdapter owner, List pages) {
        this.owner = owner;
        this.pages = pages;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            List pages = this.pages;
            VideoListAdapter owner = this.owner;
            // highlightIndex is read only once scrolling is idle, so it holds the page the last
            // onPageSelected stored.
            VideoListAdapter.sendImpressions(owner, pages, owner.highlightIndex);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == 0) {
            // onPageScrolled fires on each scroll callback, so this can send impressions for page
            // 0 several times during one drag.
            VideoListAdapter.sendImpressions(this.owner, this.pages, position);
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Stored as the selected page; for example, selecting page 3 saves 3.
        owner.highlightIndex = i;
    }
}
