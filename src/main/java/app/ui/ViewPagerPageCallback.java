/*
 * Page callback that sends impressions for a video list through VideoListAdapter.sendImpressions
 * while the pager is scrolled at page 0.
 */
package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public final class ViewPagerPageCallback extends ViewPager2.OnPageChangeCallback
{
    public final VideoListAdapter controller;

    public final List items;

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int i11, float f11, int i12)
    {
        // Only page index 0 triggers sending; ViewPager2 calls onPageScrolled repeatedly during a
        // scroll, so this can run many times while page 0 is showing.
        if (i11 == 0) {
            VideoListAdapter.sendImpressions(this.controller, this.items, i11);
        }
    }

    public ViewPagerPageCallback(VideoListAdapter videoListAdapter, List list)
    {
        super();
        this.controller = videoListAdapter;
        this.items = list;
    }
}
