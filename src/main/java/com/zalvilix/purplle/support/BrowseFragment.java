/*
 * Hosts a tabbed pager of browse categories under a collapsing app bar, with a chat assistant
 * button and a greeting banner that depends on the time of day. Tabs come from the fragment
 * arguments when present, otherwise from the "threadcategories" API. Either path builds a
 * TabPagerAdapter, tracks the first tab and restyles the tabs. The app bar offset listener keeps
 * appBarMoving current; it controls paging and the chat button, and onPageSelected uses it to
 * decide whether to collapse the bar. The public methods let the host read the chat button,
 * suppress it, or re-read whether chat is enabled.
 */
package com.zalvilix.purplle.support;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.model.AnalyticsEvent;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapters.TabPagerAdapter;
import com.zalvilix.purplle.bean.model.browse.TabCategories;
import com.zalvilix.purplle.bean.model.browse.ThreadCategories;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purpllebase.prefs.UserSession;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.views.NonSwappableViewPager;
import com.zalvilix.purpllechatbot.activity.ChatBotActivity;

import java.util.Calendar;
import java.util.List;

public class BrowseFragment extends Fragment
        implements ViewPager.OnPageChangeListener, View.OnClickListener,
        ApiCallback<String>, RetryListener {
    /**
     * Hour-of-day boundaries: morning is 1–11, afternoon is 12–15, and evening is 16–23 plus hour
     * 0.
     */
    private static final int MORNING_SLOT = 1;
    private static final int AFTERNOON_SLOT = 12;
    private static final int EVENING_SLOT = 16;
    private NonSwappableViewPager viewPager;

    private Context context;
    private TabLayout tabLayout;
    private LinearLayout errorContainer;
    private ImageView chatAssistantButton;
    private AppBarLayout appBarLayout;
    /**
     * True whenever the app bar is not fully collapsed, as computed by the offset listener.
     */
    private boolean appBarMoving;
    private RelativeLayout headerLayout;
    private TextView greetingText;

    private List<TabCategories> tabCategories;
    private TextView imageText;
    /**
     * Set by the host through setChatHidden and consulted only when the app bar reaches full
     * collapse.
     */
    private boolean chatHidden;
    /**
     * Cached result of NetworkErrorHelper.isChatEnabled, read in onCreateView and again in
     * updateChatVisibility.
     */
    private boolean chatEnabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.browser_fragment, container, false);
        // chatEnabled is read before bindViews because bindViews decides the chat, banner and
        // image visibilities from it.
        context = getActivity();
        chatEnabled = NetworkErrorHelper.isChatEnabled(context);
        bindViews(rootView);
        setupTabs();
        return rootView;
    }

    private void bindViews(View rootView) {
        chatAssistantButton = (ImageView) rootView.findViewById(R.id.chat_assistant_button);
        viewPager = (NonSwappableViewPager) rootView.findViewById(R.id.browse_pager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.browse_tab_layout);
        errorContainer = (LinearLayout) rootView.findViewById(R.id.network_error_container);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar);
        imageText = (TextView) rootView.findViewById(R.id.image);
        viewPager.a(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: with a total scroll range of 200, an offset of -200 means fully
                // collapsed, so appBarMoving is false, paging is enabled, and the chat button
                // returns unless hidden or disabled. An offset of -50 hides the button and locks
                // paging.
                appBarMoving = (Math.abs(verticalOffset) != appBarLayout.getTotalScrollRange());
                if (appBarMoving) {
                    chatAssistantButton.setVisibility(View.GONE);
                    viewPager.setPagingEnabled(false);
                } else {
                    if (!chatHidden && chatEnabled) {
                        chatAssistantButton.setVisibility(View.VISIBLE);
                    }
                    viewPager.setPagingEnabled(true);
                }
            }
        });
        chatAssistantButton.setOnClickListener(this);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.header_layout);
        headerLayout.setOnClickListener(this);
        greetingText = (TextView) rootView.findViewById(R.id.chat_header_title);
        // Without chat, the banner and button are hidden and the image text takes their place.
        if(chatEnabled) {
            chatAssistantButton.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
        }else{
            chatAssistantButton.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            imageText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: at 13:00 the text is "Good Afternoon," on one line and the name on the next; at
        // 00:30 the hour is 0, which falls in the evening branch. A missing or blank user name
        // becomes "Stranger". The greeting is rebuilt on every resume, so it follows the clock.
        Calendar c = Calendar.getInstance();
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        String greetingsMessage = "";
        String userName = UserSession.getUserName(context);
        if(userName==null || userName.trim().isEmpty())
            userName = "Stranger";
        if (timeOfDay >= MORNING_SLOT && timeOfDay < AFTERNOON_SLOT) {
            greetingsMessage = "Good Morning,\n" + userName;
        } else if (timeOfDay >= AFTERNOON_SLOT && timeOfDay < EVENING_SLOT) {
            greetingsMessage = "Good Afternoon,\n" + userName;
        } else if ((timeOfDay >= EVENING_SLOT && timeOfDay < 24) || timeOfDay >= 0 && timeOfDay < MORNING_SLOT) {
            greetingsMessage = "Good Evening,\n" + userName;
        }
        greetingText.setText(greetingsMessage);
    }

    private void openChatBot(int id) {
        Intent intent = new Intent(context, ChatBotActivity.class);
        intent.putExtra(getString(R.string.module_key), getString(R.string.home));
        intent.putExtra(getString(R.string.intent_action), getString(R.string.product_search_key));
        intent.putExtra(getString(R.string.module_name_key), "Welcome");
        intent.putExtra(getString(R.string.previous_page_key), "LISTING_THREAD");
        // Brings an existing chat activity to the front instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        // Called after startActivity so the slide-from-above animation applies to that transition.
        getActivity().overridePendingTransition(R.anim.slide_from_above, R.anim.no_change);
        String aec = "beauty_assistant_button";
        // The click label distinguishes banner taps from button taps.
        if(id==R.id.header_layout){
            aec = "beauty_assistant_banner";
        }
        AnalyticsEvent event = AnalyticsTracker.createClickEvent(
                null,
                null,
                null,
                "LISTING_THREAD",
                null,
                null,
                aec,
                null,
                null, null);
        AnalyticsTracker.track(context, "CLICK_STREAM",
                event, "SHOP");
    }

    private void setupTabs() {
        // Requires an arguments bundle; a list stored under the browse_tab_title key lets the
        // fragment skip the network request.
        tabCategories = getArguments()
                .getParcelableArrayList(getString(R.string.browse_tab_title));

        if (tabCategories != null) {
            viewPager.setAdapter(new TabPagerAdapter(
                    getChildFragmentManager(), tabCategories));
            // Keeps every other tab's page alive. The list must be non-empty, as get(0) below also
            // assumes.
            viewPager.setOffscreenPageLimit(tabCategories.size() - 1);
            tabLayout.setupWithViewPager(viewPager);

            // fire page event for first tab
            trackTab(tabCategories.get(0));
            styleTabs();
        } else {
            loadTabCategories();
        }
    }


    private void loadTabCategories() {
        if (NetworkUtils.isConnected(context)) {
            // The "threadcategories" tag is passed back to onResponse and onError as apiName.
            ApiClient.request(context, null, "threadcategories", this);
        } else {
            // Without a connection, the error view gets this fragment as its retry listener, which
            // leads back here through onRetry.
            NetworkErrorHelper.showErrorView(context, errorContainer,
                    getString(R.string.network_failure_msg), "threadcategories", this);
        }
    }

    @Override
    public void onResponse(Object response, String apiName) {
        // Responses that arrive after the fragment is detached are ignored.
        if (isAdded()) {
            errorContainer.setVisibility(View.GONE);
            Gson gson = new Gson();
            ThreadCategories threadCategories
                    = gson.fromJson(response.toString(), ThreadCategories.class);
            // The status must match the success string, ignoring case. A null parse or any other
            // status shows the retryable error view.
            if (threadCategories != null
                    && threadCategories.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                tabCategories = threadCategories.getTabsCategories();
                UserSession.setBeautyProfilePercentage(context, threadCategories.getBeautyProfilePercentage());
                // The adapter is built with the child fragment manager, as in setupTabs.
                viewPager.setAdapter(new TabPagerAdapter(
                        getChildFragmentManager(), tabCategories));
                tabLayout.setupWithViewPager(viewPager);
                // fire page event for first tab
                trackTab(tabCategories.get(0));
                styleTabs();
            } else {
                NetworkErrorHelper.showErrorView(context, errorContainer,
                        getString(R.string.something_went_wrong),
                        apiName, this);
            }
        }
    }

    @Override
    public void onError(String errorMsg, int errorCode, String apiName) {
        if (isAdded()) {
            // The helper decides from the error code whether to show the full error view or only a
            // toast.
            if (NetworkErrorHelper.shouldShowErrorView(errorCode)) {
                NetworkErrorHelper.showErrorView(context, errorContainer, errorMsg, apiName, this);
            } else {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRetry(String apiName) {
        // Hides the error view and requests again, whatever apiName is.
        errorContainer.setVisibility(View.GONE);
        loadTabCategories();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // not implemented
    }

    @Override
    public void onPageSelected(int position) {
        // The bounds check skips positions beyond the loaded categories.
        if (tabCategories != null && position < tabCategories.size()) {
            TabCategories category = tabCategories.get(position);
            trackTab(category);
            // Changing tabs also collapses the app bar when it is not already fully collapsed.
            animateAppBarExpand();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // not implemented
    }

    private void trackTab(TabCategories category) {
        // Logs the tab's id and name as a LISTING_THREAD page view.
        AnalyticsTracker.track(context.getApplicationContext(), "PAGE_SCREEN_VIEW",
                AnalyticsTracker.createPageEvent("LISTING_THREAD",
                        category.getId(),
                        category.getName()), "SHOP");
    }

    /**
     * Animates the app bar to its collapsed position if it is not fully collapsed.
     */
    private void animateAppBarExpand() {
        if (appBarMoving) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) (
                    (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            if (behavior != null) {
                ValueAnimator valueAnimator = ValueAnimator.ofInt();
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each animated value moves the bar through its behavior, and
                        // requestLayout applies the new offset.
                        behavior.setTopAndBottomOffset((Integer) animation.getAnimatedValue());
                        appBarLayout.requestLayout();
                    }
                });
                // Runs from offset 0 rather than the current offset; for example, a range of 180
                // animates 0 to -180 over 300 ms.
                valueAnimator.setIntValues(0, -appBarLayout.getTotalScrollRange());
                valueAnimator.setDuration(300);
                valueAnimator.start();
            }
        }
    }

    private void styleTabs() {
        LayoutInflater inflater = LayoutInflater.from(context);
        int tabs = tabLayout.getTabCount();
        for (int i = 0; i < tabs; i++) {
            // This local tabLayout is the inflated custom tab view; it shadows the field, which is
            // reached as this.tabLayout.
            LinearLayout tabLayout = (LinearLayout) inflater
                    .inflate(R.layout.browe_custom_tab_layout, this.tabLayout, false);
            TabLayout.Tab tab = this.tabLayout.getTabAt(i);
            TextView tabTitle = (TextView) tabLayout.findViewById(R.id.tab_title);
            tabTitle.setText(tab.e());
            // Only the first tab view is marked selected, matching the initial page.
            if (i == 0) {
                tabLayout.setSelected(true);
            }
            tab.a(tabLayout);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The button and the banner share one handler; the view id picks the analytics label.
        if (id == R.id.chat_assistant_button || id == R.id.header_layout) {
            openChatBot(id);
        }
    }

    public ImageView getChatButton() {
        return chatAssistantButton;
    }

    /**
     * Only records the flag; the button's visibility changes at the next app bar offset callback.
     */
    public void setChatHidden(boolean chatHidden) {
        this.chatHidden = chatHidden;
    }

    /**
     * Re-reads the chat flag and resets the button, banner and image text. chatHidden is not
     * consulted here, so the button shows whenever chat is enabled.
     */
    public void updateChatVisibility() {
        this.chatEnabled = NetworkErrorHelper.isChatEnabled(context);
        if(chatEnabled) {
            chatAssistantButton.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
            imageText.setVisibility(View.GONE);
        }else{
            chatAssistantButton.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            // imageText is shown when chat is off and hidden again when chat is switched back on.
            imageText.setVisibility(View.VISIBLE);
        }
    }
}
