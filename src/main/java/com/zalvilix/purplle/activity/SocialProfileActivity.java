/*
 * Shows a user's followers and following as two swipeable tabs, each holding a
 * SocialProfileFragment. onCreate reads the starting tab, whether the profile belongs to someone
 * else, and the two counts from the intent, then builds the pager, labels the tabs and sets their
 * font. Labels use the intent counts for another user's profile and the stored preference counts
 * for the user's own profile; getPageTitle repeats the same rule. onActivityResult refreshes the
 * list adapter of both tab fragments after any returning activity.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.SocialProfileFragment;
import com.zalvilix.purpllebase.views.BaseFragmentPagerAdapter;

import app.core2.FontUtils;
import app.helpers.StringUtils2;
import app.prefs.AppPreferences2;

/**
 * Activity is used for showing Followers and Following tabs
 */
public class SocialProfileActivity extends AndroidBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    /**
     * Created in onCreate; onActivityResult uses it to look up each tab's fragment tag.
     */
    public SocialPagerAdapter pagerAdapter;
    public boolean isFromOthersProfile;
    /**
     * These counts come from the intent extras and are only used to label another user's profile.
     */
    public String followingCount;
    public String followerCount;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (pagerAdapter != null) {

            // Both tabs are refreshed whatever the request or result code, so changes made on
            // another screen show up in either list.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {

                // Fragments are looked up by the tag the pager adapter reports for each position,
                // not kept as fields.
                SocialProfileFragment fragment = (SocialProfileFragment) getSupportFragmentManager().findFragmentByTag(pagerAdapter.getFragmentTag(i));

                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_profile);
        // The starting tab defaults to 0, the followers tab, when the extra is absent.
        int selectedTabPos = getIntent().getIntExtra(getString(R.string.selected_tab_pos), 0);
        isFromOthersProfile = getIntent().getBooleanExtra(getString(R.string.is_from_others_profile), false);
        // getExtras is called without a null check, so the launching intent must carry extras.
        followingCount = getIntent().getExtras().getString("user_following_count");
        followerCount = getIntent().getExtras().getString("user_follower_count");


        StringUtils2.setupToolbar(this);
        StringUtils2.setupTheme(this);
        final ActionBar ab = getSupportActionBar();

        if (null != ab) {

            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("");
        }


        final TabLayout tabLayout = findViewById(R.id.social_tabs);
        final ViewPager viewPager = findViewById(R.id.social_pager);
        pagerAdapter = new SocialPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
        // The starting tab is selected after setupWithViewPager, so the tab strip follows the
        // pager.
        viewPager.setCurrentItem(selectedTabPos);

        String followersText;
        String followingText;

        if (isFromOthersProfile) {
            followersText = getString(R.string.Followers) + " (" + followerCount + ")";
            followingText = getString(R.string.following) + " (" + followingCount + ")";
        } else {
            Context context = getApplicationContext();
            // Counts missing from preferences become empty strings, which gives labels such as
            // "Followers ()"; a stored value of 12 gives "Followers (12)".
            String followerCountValue = context == null ? "" : AppPreferences2.getInstance(context).preferences.getString("user_follower_count", "");
            followersText = getString(R.string.Followers) + " (" + followerCountValue + ")";
            context = getApplicationContext();
            String followingCountValue = context == null ? "" : AppPreferences2.getInstance(context).preferences.getString("user_following_count", "");
            followingText = getString(R.string.following) + " (" + followingCountValue + ")";
        }

        // Two tabs always exist here, because getCount returns 2 and the tabs are built from the
        // pager.
        tabLayout.getTabAt(0).setText(followersText);
        tabLayout.getTabAt(1).setText(followingText);

        // Apply the tab font to every TextView inside the tab strip
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    TextViewCompat.setTextAppearance((TextView) tabViewChild, R.style.font_tab_text);
                    Typeface faceRegular = FontUtils.getRegularTypeface(getBaseContext());
                    ((TextView) tabViewChild).setTypeface(faceRegular);
                }
            }
        }

        // The page name comes only from the starting tab; swiping later does not change it, since
        // onPageSelected does nothing.
        String pageName = "default";
        if (selectedTabPos == 0) {
            pageName = "PROFILE_FOLLOWERS";
        } else if (selectedTabPos == 1) {
            pageName = "PROFILE_FOLLOWING";
        }
        setPageInfo(pageName, null, null);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public final void onPageSelected(int arg0) {

    }

    @Override
    public final void onResume() {
        // The cart count is refreshed before the base onResume runs.
        updateCartCount();
        super.onResume();
    }

    /**
     * Inner class, so getPageTitle and getItem read the outer activity's fields and intent
     * directly.
     */
    public final class SocialPagerAdapter extends BaseFragmentPagerAdapter {

        public final SocialProfileActivity activity;

        public SocialPagerAdapter(SocialProfileActivity activity, FragmentManager fm) {
            super(fm, "SocialPagerAdapter");
            this.activity = activity;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            String title;
            // Builds the same labels that onCreate applies to the tabs.
            if (isFromOthersProfile) {
                if (position == 0) {
                    title = getString(R.string.Followers) + " (" + followerCount + ")";
                } else {
                    title = getString(R.string.following) + " (" + followingCount + ")";
                }
            } else {
                if (position == 0) {
                    Context context = getApplicationContext();
                    String followerCount = context == null ? "" : AppPreferences2.getInstance(context).preferences.getString("user_follower_count", "");
                    title = getString(R.string.Followers) + " (" + followerCount + ")";
                } else {
                    Context context = getApplicationContext();
                    String followingCount = context == null ? "" : AppPreferences2.getInstance(context).preferences.getString("user_following_count", "");
                    title = getString(R.string.following) + " (" + followingCount + ")";
                }
            }

            return title;
        }

        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final Fragment getItem(int arg0) {
            Fragment fragment = null;
            // Each fragment gets the launching intent's extras plus a profile_type of FOLLOWERS or
            // FOLLOWING. Positions outside 0 and 1 return null, which cannot happen while getCount
            // is 2.
            Bundle arguments = getIntent().getExtras();
            switch (arg0) {
                case 0:
                    fragment = new SocialProfileFragment();
                    arguments.putString(activity.getString(R.string.profile_type), "FOLLOWERS");
                    fragment.setArguments(arguments);
                    break;
                case 1:
                    fragment = new SocialProfileFragment();
                    arguments.putString(activity.getString(R.string.profile_type), "FOLLOWING");
                    fragment.setArguments(arguments);
                    break;
                default:
                    break;
            }
            return fragment;
        }
    }

}
