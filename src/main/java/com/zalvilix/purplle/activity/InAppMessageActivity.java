package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalvilix.purplle.R;

/**
 * Only inflates activity_in_app; no views are wired and no data is loaded.
 */
public class InAppMessageActivity extends AndroidBaseActivity {
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_in_app);
	}
}
