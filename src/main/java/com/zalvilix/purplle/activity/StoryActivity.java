package com.zalvilix.purplle.activity;

import android.os.Bundle;

import com.zalvilix.purplle.fragment.StoryFragment;

/**
 * The story listing screen that the router opens ("storylisting"): it shows StoryFragment, which
 * reads the type, type id and title from the intent's extras as its arguments.
 */
public class StoryActivity extends AndroidBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            StoryFragment fragment = new StoryFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
