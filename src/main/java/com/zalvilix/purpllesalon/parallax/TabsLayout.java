/*
 * A horizontally scrolling strip of text tabs bound to a ViewPager. setViewPager reads the pager's
 * adapter once, inflates one tab per page titled by getPageTitle, and links the two both ways:
 * tapping a tab moves the pager, and a page change marks the matching tab selected and scrolls the
 * strip toward it. All tabs sit in a single horizontal LinearLayout that every constructor creates
 * before any other call. Tabs are built only at bind time, so later adapter changes are not
 * reflected until setViewPager is called again.
 */
package com.zalvilix.purpllesalon.parallax;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilix.purpllesalon.R;

public class TabsLayout extends HorizontalScrollView {

	private ViewGroup tabContainer;
	private ViewPager viewPager;
	private PagerAdapter adapter;
	private LayoutInflater inflater;
	private final Rect hitRect = new Rect();

	public TabsLayout(Context context) {
		super(context);
		initViews(context, null);
	}

	public TabsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public TabsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context, attrs);
	}

	private void initViews(final Context context, final AttributeSet attrs) {
		inflater = LayoutInflater.from(context);

		tabContainer = new LinearLayout(context);
		((LinearLayout)tabContainer).setOrientation(LinearLayout.HORIZONTAL);
		// WRAP_CONTENT width lets the row grow wider than this view, which is what gives the strip
		// room to scroll.
		tabContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// Animates tabs as they are added and removed.
		tabContainer.setLayoutTransition(new LayoutTransition());

		addView(tabContainer);
	}

	public void setViewPager(final ViewPager viewPager) {

		// important to remove all views, don't show previous items
		if (adapter != null) {
			tabContainer.removeAllViews();
		}

		this.viewPager = viewPager;
		this.adapter = viewPager.getAdapter();

		populateTabs();

		// Marks the first tab selected whatever page the pager currently shows.
		setItemSelected(0);

		// This setter keeps one listener, so it replaces any listener set earlier through the same
		// method on this pager.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) { }

			@Override
			public void onPageSelected(int i) {
				setItemSelected(i);
				// Reads the tab's bounds in the container's coordinates into the shared rect,
				// which the posted runnable reads when it runs.
				tabContainer.getChildAt(i).getHitRect(hitRect);
				post(new Runnable() {
					@Override
					public void run() {
						// Scrolls so the tab's left edge meets the strip's left edge; a tab at
						// x=300 gives a scroll of 300, which HorizontalScrollView clamps to its
						// maximum near the end of the row.
						smoothScrollTo(hitRect.left, 0);
					}
				});
			}

			@Override
			public void onPageScrollStateChanged(int i) { }
		});
	}

	private void populateTabs() {
		int count = adapter != null ? adapter.getCount() : 0;
		if (count >= 0) {
			for (int i = 0; i < count; i++) {
				final TextView view = createTabView();
				view.setText(adapter.getPageTitle(i));
				// Copied into a final local so each anonymous click listener keeps its own page
				// index.
				final int position = i;
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						viewPager.setCurrentItem(position);
					}
				});
				tabContainer.addView(view, i);
			}
		}
	}

	private TextView createTabView() {
		// Passing the container without attaching produces layout params of the container's type;
		// the cast requires view_tab_item's root element to be a TextView.
		return (TextView) inflater.inflate(R.layout.view_tab_item, tabContainer, false);
	}

	private void setItemSelected(int position) {
		// Clears selection on every other tab, so exactly one tab is selected when the position is
		// in range and none when it is not.
		for (int i = 0, count = tabContainer.getChildCount(); i < count; i ++) {
			tabContainer.getChildAt(i).setSelected(i == position);
		}
	}
}
