/*
 * Shows the user's reviews in a tabbed ViewPager backed by ReviewPagerAdapter, opening on the tab
 * index passed in the intent and applying the app typeface to each tab label. onActivityResult
 * forwards results with request code 10 to the fragment the adapter tags for page 1, and the
 * options menu handles up navigation and, when online, opens search.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalvilix.purplle.R;

import app.ui.ReviewPagerAdapter;
import app.core2.FontUtils;
import app.helpers.ApiUtils;
import app.helpers.StringUtils2;

public class MyReviewsActivity extends AndroidBaseActivity implements View.OnClickListener
{

    public ViewPager pager;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // only the lower 16 bits hold the code used by the fragment
        int requestCodeId =(requestCode & 0xFFFF);
        // For example, a raw code of 0x0001000A masks to 10, and the masked value is what the
        // fragment receives.
        if (10 == requestCodeId)
        {
            // The fragment is looked up by the tag the adapter reports for page 1, so only that
            // page receives the result.
            Fragment f = getSupportFragmentManager().findFragmentByTag(((ReviewPagerAdapter) pager.getAdapter()).getFragmentTag(1));
            f.onActivityResult(requestCodeId,resultCode,data);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reviews);
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        StringUtils2.setToolbarTitle(this, "My Reviews");
        setPageInfo("my_profile_reviews","default","");

        findViewById(R.id.tool_bar_generic).setElevation(0);

        pager = (ViewPager) findViewById(R.id.view_pager);
        ReviewPagerAdapter adapter = new ReviewPagerAdapter(getSupportFragmentManager(),this.getClass().getName());
        // Titles are set before setAdapter and setupWithViewPager, so they are in place when the
        // tabs are built.
        adapter.titles = getResources().getStringArray(R.array.user_review_title_list);
        pager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(pager);

        // open the tab requested by the caller
         int position = getIntent().getIntExtra(getString(R.string.selected_tab_pos),0);
         // With no extra the screen opens on the first tab, index 0.
         pager.setCurrentItem(position);

        tabLayout.addOnTabSelectedListener(new MyReviewsTabListener(this));

        pager.addOnPageChangeListener(new EmptyPageChangeListener());

        // The TabLayout's first child is the strip holding one view group per tab; scanning each
        // tab's direct children finds its TextView label so the app typeface can be applied. The
        // scan runs after setupWithViewPager, once the tabs exist.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++)
        {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++)
            {
                View tabChild = vgTab.getChildAt(i);
                if (tabChild instanceof TextView)
                {
                    ((TextView) tabChild).setTypeface(FontUtils.getTypeface(getBaseContext()));
                }
            }
        }
        ActionBar actionBar = getSupportActionBar();
        // The title is cleared and the up arrow is shown; onOptionsItemSelected maps that arrow to
        // onBackPressed.
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        setupScreen(true, true, true, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Home returns true at once, while the search case and any other item fall through to the
        // superclass result; search starts only when the network is available.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.search:
                if(ApiUtils.isNetworkAvailable(this))
                {
                    startActivity(new Intent(this, SearchActivity.class));
                }
                else {
                    Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
