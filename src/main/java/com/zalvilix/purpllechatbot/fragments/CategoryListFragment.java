/*
 * Shows a plain white list of the category names passed in as arguments; a tap hands the chosen
 * name to the hosting activity and pops the back stack to close the list.
 */
package com.zalvilix.purpllechatbot.fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalvilix.purpllechatbot.R;
import com.zalvilix.purpllechatbot.activity.TutorialOverlayActivity;

/**
 * The category list of the chat onboarding: the names handed in under category_names; a picked
 * one goes to TutorialOverlayActivity.onCategorySelected and the list closes.
 */
public class CategoryListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must carry a string array under the category_names key; an index into this
        // array is the same as the list position.
        final String[] categoryNames = getArguments().getStringArray(getString(R.string.category_names));
        ListView listView = new ListView(getActivity());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, categoryNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((TutorialOverlayActivity) getActivity()).onCategorySelected(categoryNames[position]);
                // The host must be a TutorialOverlayActivity for the cast to hold; popping
                // afterwards closes this list only if it was added to the back stack.
                getFragmentManager().popBackStack();
            }
        });
        return listView;
    }
}
