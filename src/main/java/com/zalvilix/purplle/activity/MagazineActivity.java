/*
 * Shows a tabbed list of thread categories under a header image. onCreate wires the pager, tab
 * strip, header and toolbar, then calls loadThreadCategories, which either shows the progress bar
 * and sends the "threadcategories" request with this activity as callback or, when offline, shows
 * the error view. onResponse parses the reply with Gson and, on a success status, stores
 * tabCategories, builds the pager adapter and gives each tab a custom view; any other result shows
 * the error view. Failures reach reportEvent, which hides the progress bar and shows either the
 * error view or a toast, and onMessage hides the error view and repeats the load.
 */
package com.zalvilix.purplle.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.browse.TabCategories;
import com.zalvilix.purplle.model.browse.ThreadCategories;
import com.zalvilix.purplle.utils.Util;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.squareup.picasso.Picasso;

import com.google.gson.Gson;
import app.core.ui.listeners.AppBarOffsetListener;
import app.core.ui.listeners.HeaderAnimationListener;
import app.core.ui.listeners.HeaderClickListener;
import app.core.ui.listeners.TabClickListener;
import app.core.ui.adapters.TabPagerAdapter;
import app.api.ApiUtils;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.prefs.AppPreferences;
import org.json.JSONObject;
import helpers.NetworkUtils;
import com.squareup.picasso.RequestCreator;

import java.util.List;
import java.util.Set;

public class MagazineActivity extends AndroidBaseActivity implements ResultCallback<Object>, MessageCallback, ViewPager.OnPageChangeListener {

	public ViewPager viewPager;
	public TabLayout tabLayout;
	public LinearLayout networkErrorContainer;
	public AppBarLayout appBar;
	public MaterialProgressBar progressBar;
	/**
	 * Set only from a successful response; it stays null until then, which onPageSelected checks
	 * before using it.
	 */
	public List<TabCategories> tabCategories;
	public static final int defaultValue = 0;
	/**
	 * Nothing in this class sets it; it starts false, which skips the header collapse in
	 * onPageSelected until something else sets it.
	 */
	public boolean headerAnimationEnabled;

	@Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_magazine);
		viewPager = (ViewPager) findViewById(R.id.browse_pager);
		tabLayout = (TabLayout) findViewById(R.id.browse_tab_layout);
		networkErrorContainer = (LinearLayout) findViewById(R.id.network_error_container);
		appBar = (AppBarLayout) findViewById(R.id.app_bar);
		progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);
		viewPager.addOnPageChangeListener(this);
		// Shares this same bar through the inherited baseProgressBar field.
		baseProgressBar = progressBar;
		appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));

		ImageView imageView = (ImageView) findViewById(R.id.header_layout);
		RequestCreator requestCreator = Picasso.get().load("https://media.shop.example/mediafiles/ecomm/misc/1509605385_chat_banner.jpg");
		requestCreator.placeholder(R.color.smokey_white);
		// The image loads asynchronously; the placeholder colour shows until it arrives, and null
		// means no completion callback is run.
		requestCreator.into(imageView,null);
		imageView.setOnClickListener(new HeaderClickListener(this));
		imageView.setVisibility(View.VISIBLE);
		Set<String> deepLinks = Util.categoryDeeplinks;
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar_generic);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar can return null, so the up button and title are set only when an
		// action bar exists.
		if (null != actionBar) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			Util.setToolbarTitle(this, "Magazine");
		}
		setupScreen(true, true, true, false);
		setPageInfo("listing_thread", "default", "");
		// The load starts last, after every view that onResponse and the error paths touch has
		// been looked up.
		loadThreadCategories();
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The bounds check keeps a page change from acting before categories arrive or beyond the
		// end of the list.
		if(tabCategories != null && position < tabCategories.size()) {
			if (headerAnimationEnabled) {
				// The cast requires the app bar to sit inside a CoordinatorLayout; getBehavior can
				// still return null, hence the check below.
				AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
				if (behavior != null) {
					ValueAnimator valueAnimator = ValueAnimator.ofInt();
					valueAnimator.setInterpolator(new DecelerateInterpolator());
					valueAnimator.addUpdateListener(new HeaderAnimationListener(this, behavior));
					// Values run from 0 down to minus the total scroll range, so a range of 200 px
					// animates 0 to -200 over 300 ms, each step passed to HeaderAnimationListener
					// with the behaviour.
					valueAnimator.setIntValues(0, -appBar.getTotalScrollRange());
					valueAnimator.setDuration(300);
					valueAnimator.start();
				}
			}
		}
	}

	@Override
	public void onResponse(JSONObject responseObject, Object networkRequestValue) {
		// The request tag must be a String; it is kept as the payload handed to the error view.
		String afterResponsePayload = (String)networkRequestValue;
		networkErrorContainer.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		Gson jsonParser = new Gson();
		// getStatus must not return null for a parsed reply, or the comparison below throws; the
		// status is matched without regard to case.
		ThreadCategories threadCategories = jsonParser.fromJson(responseObject.toString(), ThreadCategories.class);
		if (threadCategories != null && threadCategories.getStatus().equalsIgnoreCase(getString(R.string.success))) {
			tabLayout.setVisibility(View.VISIBLE);
			tabCategories = threadCategories.getTabsCategories();
			AppPreferences.setBeautyProfilePercent(threadCategories.getBeautyProfilePercentage(), this);
			// setupWithViewPager then creates one tab per adapter page, titled from the adapter,
			// which the loop below restyles.
			TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabCategories);
			viewPager.setAdapter(pagerAdapter);
			tabLayout.setupWithViewPager(viewPager);
			LayoutInflater inflater = LayoutInflater.from(this);
			for (int i = 0, count = tabLayout.getTabCount(); i < count; i++) {
				// Each custom view is inflated without attaching it to the tab strip and tagged
				// with its index.
				LinearLayout tabHost = (LinearLayout) inflater.inflate(R.layout.browe_custom_tab_layout, tabLayout, false);
				tabHost.setTag(i);
				TabLayout.Tab tab = tabLayout.getTabAt(i);
				TextView title = (TextView) tabHost.findViewById(R.id.tab_title);
				title.setText(tab.getText());
				// Only the first tab starts marked selected, matching the pager's initial page 0.
				if (i == 0) {
					tabHost.setSelected(true);
				}

				tab.setCustomView(tabHost);
				tabHost.setOnClickListener(new TabClickListener(this));
			}

		}else {
			// Covers both a null parse and a non-success status; the error view receives the
			// request tag as its payload.
			Util.showErrorView(this, networkErrorContainer, getString(R.string.something_went_wrong), afterResponsePayload, this);
		}
	}

	@Override
	public void onMessage(String payload) {
		// Hiding first lets loadThreadCategories show the error view again if the device is still
		// offline.
		networkErrorContainer.setVisibility(View.GONE);
		loadThreadCategories();
	}

	/**
	 * Hides the progress bar, then shows the error view for codes Util.isRetryableErrorCode
	 * accepts and a short toast for all others.
	 */
	public void showError(String message, int serverId, String afterResponsePayload) {
		progressBar.setVisibility(View.GONE);
		if (Util.isRetryableErrorCode(serverId)) {
			Util.showErrorView(this, networkErrorContainer, message, afterResponsePayload, this);
		} else {
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
		}

	}

	public final void loadThreadCategories() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			progressBar.setVisibility(View.VISIBLE);
			ApiUtils.sendRequest(this, null, "threadcategories", null, this);
		} else {
			// Offline, no request is sent and the error view receives "threadcategories" as its
			// payload.
			Util.showErrorView(this, networkErrorContainer, getString(R.string.network_failure_msg), "threadcategories", this);
		}
	}

	/**
	 * Only message, errorCode and requestTag are used; response, detail and type are ignored.
	 */
	@Override
    public void reportEvent(String response, String message, String detail, int errorCode, Object requestTag, String type) {
		// The request tag is cast to String and passed on as the retry payload.
		showError(message, errorCode, (String) requestTag);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The exit animation depends on the launching intent: slide right when opened from the
		// navigation drawer, slide down otherwise; it is set after super, which finishes the
		// activity.
		if (getIntent().getBooleanExtra(this.getString(R.string.is_from_navigation_drawer), false))
			overridePendingTransition(R.anim.no_change, android.R.anim.slide_out_right);
		else
			overridePendingTransition(R.anim.no_change, R.anim.slide_down);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home (up) item runs the same back path so the custom exit animation applies, while
		// the result still comes from the superclass.
		if (id == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

}
