package com.zalvilix.purplle.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.bean.model.findMyFit.FindMyFitItem;
import com.zalvilix.purplle.support.FindMyFitItemFragment;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.ArrayList;

/**
 * The find-my-fit pages: one FindMyFitItemFragment per item, handed its rows, question and answers in
 * the arguments it reads; the tab titles are the items' headings. The pages stay attached (a
 * FragmentPagerAdapter), so the screen finds each by the tag getItemTag gives.
 */
public class FindMyFitPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<FindMyFitItem> items;
    private int containerId;

    public FindMyFitPagerAdapter(FragmentManager fragmentManager, ArrayList<FindMyFitItem> items) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = items;
    }

    public ArrayList<FindMyFitItem> getItems() {
        return items;
    }

    /** The tag under which the fragment manager holds the page at this position. */
    public String getItemTag(int position) {
        return "android:switcher:" + containerId + ":" + getItemId(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        containerId = container.getId();
        return super.instantiateItem(container, position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Context context = PurplleApplication.appContext;
        FindMyFitItem item = items.get(position);
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", item.getFindMyList());
        args.putString(context.getString(R.string.question_id), item.getQuestionId());
        args.putString(context.getString(R.string.question_title), item.getQuestionTitle());
        args.putStringArrayList(context.getString(R.string.answered_list), item.getAnsweredList());
        args.putInt(context.getString(R.string.position), position);
        args.putInt(context.getString(R.string.question_list_index), item.getQuestionListStartIndex());
        FindMyFitItemFragment fragment = new FindMyFitItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTabTitle();
    }
}
