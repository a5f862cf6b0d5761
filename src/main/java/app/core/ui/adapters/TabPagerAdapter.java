/*
 * Feeds a ViewPager and its tabs from one list of categories. getCount sets the number of pages,
 * getPageTitle names each tab, and getItem builds a new fragment per page. Each fragment's
 * arguments carry the category's name, id, position and the category itself.
 * FragmentStatePagerAdapter saves and drops the fragments of pages that go off screen, then calls
 * getItem again when they come back.
 */
package app.core.ui.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.BrowsePagerItemFragment;
import com.zalvilix.purplle.model.browse.TabCategories;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.List;

/** One BrowsePagerItemFragment per magazine category tab, titled with the category name. */
public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    public final List<TabCategories> categories;

    public TabPagerAdapter(FragmentManager fm, List<TabCategories> categories) {
        // Only the page on screen is moved to RESUMED; the other pages stay at most STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        TabCategories category = categories.get(position);
        PurplleApplication app = PurplleApplication.instance;
        Bundle args = new Bundle();
        // The argument keys come from string resources, except "item", so the fragment must read
        // them with the same resources.
        args.putString(app.getString(R.string.tab_title), category.getName());
        // thread_type is always "category", and thread_type_value holds that category's id.
        args.putString(app.getString(R.string.thread_type), "category");
        args.putString(app.getString(R.string.thread_type_value), category.getId());
        args.putInt(app.getString(R.string.tab_position_key), position);
        args.putParcelable("item", category);
        BrowsePagerItemFragment fragment = new BrowsePagerItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem and getPageTitle are never called on it.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
