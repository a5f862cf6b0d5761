package com.zalvilix.purpllebase.views;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A fragment pager that remembers the tag under which each page's fragment was added, so that the
 * owning screen (named by ownerName) can find a page's fragment again, for example to hand it an
 * activity result.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    public final String ownerName;
    private final SparseArray<String> fragmentTags = new SparseArray<>();

    public BaseFragmentPagerAdapter(@NonNull FragmentManager fragmentManager, String ownerName) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.ownerName = ownerName;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentTags.put(position, fragment.getTag());
        return fragment;
    }

    /** The tag of the fragment at position, or null while that page has not been built. */
    public String getFragmentTag(int position) {
        return fragmentTags.get(position);
    }
}
