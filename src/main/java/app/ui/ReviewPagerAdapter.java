/*
 * Supplies the review tabs to a fragment pager: index 0 builds a rate-and-write fragment, index 1
 * a previous reviews fragment, and each page title comes from the titles array.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalvilix.purplle.fragment.PreviousReviewsFragment;
import com.zalvilix.purplle.fragment.RateAndWriteReviewsFragment;
import com.zalvilix.purpllebase.views.BaseFragmentPagerAdapter;

public final class ReviewPagerAdapter extends BaseFragmentPagerAdapter {
    public String[] titles;

    public ReviewPagerAdapter(FragmentManager fragmentManager, String str) {
        super(fragmentManager, str);
    }

    @Override
    public final int getCount() {
        // titles must be assigned before the pager asks for the count; its length sets the number
        // of pages.
        return this.titles.length;
    }

    @Override
    public final Fragment getItem(int i) {
        if (i == 0) {
            return new RateAndWriteReviewsFragment();
        }
        if (i != 1) {
            return null;
        }
        return new PreviousReviewsFragment();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return this.titles[i];
    }
}
