/*
 * Hosts an onboarding fragment and leads on to the main screen. On a fresh start with no saved
 * state it adds the fragment once, passing along the launching intent's extras; after recreation
 * the fragment manager restores the existing fragment instead of adding a second one. Both the
 * back key and the skip button open the same confirmation dialog through SkipQuizDialogListener.
 * finishOnboarding clears the first-onboard preference, forwards the skipped flag, starts the main
 * activity with a slide animation and finishes this one so it leaves the back stack.
 */
package com.zalvilix.purplle.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.BeautyProfileOnboardFragment;

import app.core.ui.listeners.SkipQuizDialogListener;
import app.prefs.AppPreferences2;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public class BeautyOnboardActivity extends AndroidBaseActivity implements View.OnClickListener {

	public boolean skipped;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beauty_onboard);
		((TextView)findViewById(R.id.skip_onboard_btn)).setOnClickListener(this);
		if(savedInstanceState==null){
			Fragment fragment = new BeautyProfileOnboardFragment();
			if(getIntent()!=null){
				fragment.setArguments(getIntent().getExtras());
			}
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_place_holder,fragment).commit();
		}
	}

	public void finishOnboarding(){
		Intent intent = new Intent(BeautyOnboardActivity.this,MainActivity.class);
		AppPreferences2.getInstance(getApplicationContext()).preferenceStore.edit().putBoolean("is_first_onboard", false).commit();
		// The extra carries whatever skipped holds when this runs; nothing in this class sets it,
		// so it stays false unless set from outside.
		intent.putExtra(getString(R.string.is_skipped),skipped);
		startActivity(intent, ActivityOptions.makeCustomAnimation(BeautyOnboardActivity.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
		finish();
	}

	@Override
	public void onBackPressed() {
		KeyboardUtils.showAlertDialog(this, 2, "Alert", "Do you want to skip the quiz?", true, new SkipQuizDialogListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.skip_onboard_btn:
				KeyboardUtils.showAlertDialog(this, 2, "Alert", "Do you want to skip the quiz?", true, new SkipQuizDialogListener(this));
				break;
		}
	}
}
