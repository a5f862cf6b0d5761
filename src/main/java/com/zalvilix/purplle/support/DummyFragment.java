/*
 * Fragment that only inflates create_story_tutorial_layout and adds no behavior of its own.
 */
package com.zalvilix.purplle.support;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvilix.purplle.R;

public class DummyFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_story_tutorial_layout, container, false);
        return view;
    }

}
