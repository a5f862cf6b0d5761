/*
 * Shows a multi-page questionnaire. onCreate reads a slug from the intent, fetchFindMyFit posts it
 * to the "findmyfit" API, and onResponse turns the returned questions into one pager page per
 * question plus a final "start over" tab. buildItems walks the questions in order and carries a
 * growing list of earlier answers into later pages. It also moves selectedIndex forward past
 * answered questions, which sets the page shown first. The public methods onOptionSelected,
 * refreshFragments, showTab and selectTab reach the page fragments through the adapter's tags, and
 * startOver rebuilds every page with all answers cleared.
 */
package com.zalvilix.purplle.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.FindMyFitPagerAdapter;
import com.zalvilix.purplle.bean.model.findMyFit.AnswerItem;
import com.zalvilix.purplle.bean.model.findMyFit.Banner;
import com.zalvilix.purplle.bean.model.findMyFit.Common;
import com.zalvilix.purplle.bean.model.findMyFit.FindMyFitItem;
import com.zalvilix.purplle.bean.model.findMyFit.FindMyFitResponse;
import com.zalvilix.purplle.bean.model.findMyFit.Options;
import com.zalvilix.purplle.bean.model.findMyFit.Questions;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.support.FindMyFitItemFragment;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.RetryListener;
import app.helpers.StringUtils2;
import com.zalvilix.purpllebase.activity.BaseActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import app.helpers.ApiUtils;
import app.prefs.AppPreferences;
import helpers.NetworkUtils;
import java.util.ArrayList;
import java.util.HashMap;

public class FindMyFitActivity extends BaseActivity implements View.OnClickListener, ApiCallback<String>, RetryListener {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AppBarLayout appBar;
    private ImageView bannerImage;
    private TextView bannerTitle;
    private MaterialProgressBar progressBar;

    private FindMyFitPagerAdapter pagerAdapter;
    /**
     * Question set from the last successful response; buildItems reads it, so it must be set
     * before buildItems runs, including when called from startOver.
     */
    private Questions questions;
    /**
     * Static, so it holds whatever the latest onCreate read from the intent; this screen reads its
     * own copy from pageSlug.
     */
    public static String slug;
    private String pageSlug;
    /**
     * Once true, buildItems clears each option's answered flag and leaves out the earlier-answer
     * summaries; startOver sets it.
     */
    private boolean startingOver;
    /**
     * Page to open after loading; it starts at 0, and buildItems only increments it while it is
     * below the last question index, so it can reach the last question page but not the start-over
     * page.
     */
    private int selectedIndex;
    /**
     * Kept current by the offset listener in bindViews; collapseAppBar does nothing while it is
     * false.
     */
    private boolean appBarNotCollapsed;
    /**
     * Null until the options menu is built; updateCartCount does nothing until then.
     */
    private TextView cartCountView;
    private LinearLayout networkErrorContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_my_fit);
        bindViews();
        StringUtils2.setupToolbar(this);
        StringUtils2.setupWindow((Activity) this);
        setupActionBar();
        // The extra is keyed by the same string resource that fetchFindMyFit uses as the request
        // parameter name.
        slug = getIntent().getStringExtra(getString(R.string.slug));
        pageSlug = slug;
        fetchFindMyFit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume rather than once in onCreate, so it is set again whenever this screen
        // returns to the front.
        PurplleApplication.getInstance().currentPageType = "PAGE_FIND_MY_FIT";
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.find_my_fit_view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        bannerImage = (ImageView) findViewById(R.id.image);
        bannerTitle = (TextView) findViewById(R.id.title);
        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);
        appBar = (AppBarLayout) findViewById(R.id.app_bar);
        networkErrorContainer = (LinearLayout) findViewById(R.id.network_error_container);
        // Keeps up to four pages on each side of the current one alive, so more page fragments can
        // be found by tag in onOptionSelected and refreshFragments.
        viewPager.setOffscreenPageLimit(4);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // True unless the bar is fully scrolled away: with a total scroll range of 300, an
                // offset of -300 gives false and -120 gives true.
                appBarNotCollapsed = Math.abs(verticalOffset) != appBarLayout.getTotalScrollRange();
            }
        });
    }

    private void fetchFindMyFit() {
        // Without a network no request is made; the error view's retry goes through
        // onRetry("findmyfit") back to this method.
        if (NetworkUtils.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.slug), pageSlug);
            // The result comes back to onResponse or onError with apiUrl "findmyfit".
            ApiClient.sendRequest(this, params, "findmyfit", this);
        } else {
            StringUtils2.showErrorView(this, networkErrorContainer,getString(R.string.network_failure_msg),
                    "findmyfit", this::onRetry);
        }
    }

    @Override
    public void onResponse(Object object, String apiUrl) {
        progressBar.setVisibility(View.GONE);
        // Both are hidden before the apiUrl check, so a retry that succeeds also removes an
        // earlier error view.
        networkErrorContainer.setVisibility(View.GONE);
        switch (apiUrl) {
            case "findmyfit":
                Gson gson = new Gson();
                FindMyFitResponse findMyFitResponse = gson.fromJson(object.toString(), FindMyFitResponse.class);
                // A null parse result, or any status other than the success string compared
                // without case, shows the error view with retry instead of pages.
                if (findMyFitResponse != null && findMyFitResponse.getStatus().
                        equalsIgnoreCase(getString(R.string.success))) {
                    showBanner(findMyFitResponse.getBanner());
                    this.questions = findMyFitResponse.getQuestions();
                    ArrayList<FindMyFitItem> items = buildItems();
                    // A new adapter for each successful response; buildItems must run first
                    // because it also moves selectedIndex.
                    pagerAdapter = new FindMyFitPagerAdapter(getSupportFragmentManager(), items);
                    viewPager.setAdapter(pagerAdapter);
                    // This creates the tabs from the adapter's pages, which buildTabs then
                    // restyles, so buildTabs has to come after it.
                    tabLayout.setupWithViewPager(viewPager);
                    buildTabs();
                    // Posted so it runs after the pager has taken the new adapter; the app bar
                    // collapses only when a page after the first is opened.
                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            if (selectedIndex > 0) {
                                collapseAppBar();
                            }
                            selectTab(selectedIndex);
                        }
                    });
                } else {
                    StringUtils2.showErrorView(this, networkErrorContainer,getString(R.string.something_went_wrong),
                            apiUrl, this::onRetry);
                }
                break;
        }
    }

    private void buildTabs() {
        LayoutInflater inflater = LayoutInflater.from(this);
        int count = tabLayout.getTabCount();
        int titleColor = ContextCompat.getColor(this, R.color.white);
        int backGroundColor = ContextCompat.getColor(this, R.color.dark_gray_color);
        for (int position = 0; position < count; position++) {
            RelativeLayout tabView = (RelativeLayout) inflater.inflate(R.layout.find_my_fit_tab_layout, tabLayout, false);
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            TextView tabTitle = (TextView) tabView.findViewById(R.id.tab_title);
            // Copies the title the tab already has before the custom view replaces the default
            // one.
            tabTitle.setText(tab.getText());
            tab.setCustomView(tabView);
            // Hides the divider on the last two tabs: with 5 tabs, on positions 3 and 4.
            if (position >= count - 2) {
                tabView.findViewById(R.id.divider).setVisibility(View.GONE);
            }
            // The last tab is the start-over entry and gets white text on dark grey.
            if (position == tabLayout.getTabCount() - 1) {
                tabTitle.setTextColor(titleColor);
                tabView.setBackgroundColor(backGroundColor);
            }
            // Marks the page that onResponse will open, using the selectedIndex that buildItems
            // computed.
            if (position == selectedIndex) {
                tabView.setSelected(true);
            }
            // The position tag is what the click listener reads back.
            tabView.setTag(position);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The start-over tab never shows its own empty page; it resets the answers,
                    // moves to page 0 and tracks the first question's id.
                    if ((int) v.getTag() == tabLayout.getTabCount() - 1) {
                        startOver();
                        trackPageView(pagerAdapter.getItems().get(0).getQuestionId());
                    } else {
                        viewPager.setCurrentItem((int) v.getTag());
                        trackPageView(pagerAdapter.getItems().get((int) v.getTag()).getQuestionId());
                    }
                }
            });
        }
    }

    private void trackPageView(String questionId) {
        // Reports a page view for this slug and one question id; the start-over item never has a
        // question id set.
        AnalyticsTracker.trackPageView(getApplicationContext(), "PAGE_FIND_MY_FIT", pageSlug, questionId, "page", null);
    }

    private void showBanner(Banner banner) {
        String image = banner.getImage();
        bannerTitle.setVisibility(View.GONE);
        // The image is loaded only when its path is non-blank, through StringUtils2.buildImageUrl,
        // with an app-grey placeholder while it loads.
        if (image != null && !image.trim().isEmpty()) {
            bannerTitle.setVisibility(View.VISIBLE);
            Picasso.get().load(StringUtils2.buildImageUrl(this, image))
                    .placeholder(R.color.app_grey).into(bannerImage);
        }
        String title = banner.getText();
        if (title != null && !title.trim().isEmpty()) {
            bannerTitle.setVisibility(View.VISIBLE);
            bannerTitle.setText(title);
        }
    }

    /**
     * Builds the pager items from the loaded questions.
     */
    private ArrayList<FindMyFitItem> buildItems() {
        boolean endOfAnswer;
        // Index of the current question; it is stored on every AnswerItem made for that question.
        int position = 0;
        ArrayList<FindMyFitItem> items = new ArrayList<>();
        // Running list of answer entries across all questions so far; a page may show a copy of
        // it.
        ArrayList<AnswerItem> answers = new ArrayList<>();
        Common progressItem;
        Common answersItem;
        for (Common common : questions.getCommon()) {
            progressItem = null;
            answersItem = null;
            ArrayList<Common> items2 = new ArrayList<>();
            // A page whose head count is above 1 gets, as its first entry, a type-3 item listing
            // the answers from earlier questions.
            if (!startingOver && common.getHeadCount() > 1 && answers.size() > 0) {
                answersItem = new Common();
                answersItem.setType(3);
                // A copy, so entries added for later questions do not appear on this page.
                answersItem.setAnsweredList(new ArrayList<>(answers.subList(0, answers.size())));
                items2.add(answersItem);
            }

            // An answered question first adds a type-1 entry holding its own question text to the
            // running list.
            if (!startingOver && common.getAnswers() != null && common.getAnswers().size() > 0) {
                AnswerItem answerItem = createQuestionItem(common, position);
                answers.add(answerItem);
                // Three questions with head counts 1, 2 and 3, the first two answered:
                // selectedIndex goes 0 to 1 at the first and 1 to 2 at the second, so page 2
                // opens; the upper bound keeps it at the last question page.
                if (selectedIndex >= common.getHeadCount() - 1 && selectedIndex < questions.getCommon().size() - 1) {
                    selectedIndex++;
                }
            }

            endOfAnswer = false;
            int questionIndex = 0;
            // Index of the last option flagged as answered, or -1 when none is.
            int answeredSelectedPosition = -1;
            for (Options item : common.getOptions()) {
                if (!startingOver) {
                    // Each answered option adds a type-2 entry holding its value.
                    if (item.getIfAnswer() == 1) {
                        AnswerItem answerItem = new AnswerItem();
                        answerItem.setType(2);
                        answerItem.setTitle(item.getOptionValue());
                        answerItem.setPosition(position);
                        answers.add(answerItem);
                        endOfAnswer = true;
                        answeredSelectedPosition = questionIndex;
                    }

                    // After the last option of a question that has an answered option, a type-3
                    // entry closes that question's group; options A, B, C with B answered give
                    // type-2 B, then type-3 once C is reached.
                    if (endOfAnswer && questionIndex == common.getOptions().size() - 1) {
                        AnswerItem answerItem = new AnswerItem();
                        answerItem.setPosition(position);
                        answerItem.setType(3);
                        answers.add(answerItem);
                    }
                } else {
                    // On start over, each option's answered flag is cleared.
                    item.setIfAnswer(0);
                }
                questionIndex++;
            }
            // Each page lists the question summary, then the question itself with its answered
            // option, then, for types other than "radio" (compared without case), a progress item.
            items2.add(createQuestionSummary(common));
            items2.add(markAnswered(common, answeredSelectedPosition));
            if (!common.getQuestionType().equalsIgnoreCase("radio")) {
                progressItem = createProgressItem(common, questions.getCommon().size());
                items2.add(progressItem);
            }
            position++;
            FindMyFitItem findMyFitItem = new FindMyFitItem();
            findMyFitItem.setFindMyList(items2);
            findMyFitItem.setTabTitle(common.getqHeading());
            findMyFitItem.setQuestionId(common.getQuestionId());
            findMyFitItem.setAnsweredList(common.getAnswers());
            findMyFitItem.setQuestionTitle(common.getQuestion());
            // 1 when the page starts with the earlier-answers entry, else 0.
            findMyFitItem.setQuestionListStartIndex(
                    answersItem == null || answersItem.getAnsweredList().size() <= 0 ? 0 : 1);
            items.add(findMyFitItem);
        }
        // The trailing start-over page has only a tab title, so the item count is the number of
        // questions plus one; other methods subtract one from it to reach the question pages only.
        FindMyFitItem findMyFitItem = new FindMyFitItem();
        findMyFitItem.setTabTitle(getString(R.string.start_over));
        items.add(findMyFitItem);
        return items;
    }

    private AnswerItem createQuestionItem(Common common, int position) {
        AnswerItem answerItem = new AnswerItem();
        answerItem.setType(1);
        answerItem.setTitle(common.getQuestion());
        answerItem.setPosition(position);
        return answerItem;
    }

    private Common createProgressItem(Common common, int count) {
        Common progressItem = new Common();
        // Type 6 when the head count equals the number of questions, type 5 otherwise: with 4
        // questions, a head count of 4 gives 6. The head count is also stored as the position.
        if (count == common.getHeadCount()) {
            progressItem.setType(6);
        } else {
            progressItem.setType(5);
        }
        progressItem.setPosition(common.getHeadCount());
        return progressItem;
    }

    private Common markAnswered(Common common, int position) {
        // Changes and returns the question object itself, not a new one, so its type and answered
        // position stay set on the loaded questions.
        common.setType(2);
        common.setAnsweredPosition(position);
        return common;
    }

    private Common createQuestionSummary(Common common) {
        Common summary = new Common();
        summary.setType(1);
        summary.setQuestion(common.getQuestion());
        summary.setAdditionalInfo(common.getAdditionalInfo());
        return summary;
    }

    public void selectTab(int position) {
        // Also tracks a page view for that page's question; the position must be within the
        // adapter's items.
        viewPager.setCurrentItem(position);
        trackPageView(pagerAdapter.getItems().get(position).getQuestionId());
    }

    @Override
    public void onError(String errorMsg, int errorCode, String apiUrl) {
        switch (apiUrl) {
            case "findmyfit":
                // Status codes that ApiUtils counts as retryable get the error view with retry;
                // others get only a short toast.
                if (ApiUtils.isRetryableStatus(errorCode)) {
                    StringUtils2.showErrorView(this, networkErrorContainer,errorMsg, apiUrl, this::onRetry);
                } else {
                    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated from main_menu, and then its action views are wired.
        MenuInflater menuInflater = new MenuInflater(getBaseContext());
        menuInflater.inflate(R.menu.main_menu, menu);
        setupMenuItems(menu);
        return true;
    }

    private void setupMenuItems(Menu menu) {
        MenuItem itemCart = menu.findItem(R.id.shop_cart);
        // The cart, offers and search entries use custom action views, so their clicks go to
        // onClick through these layouts rather than to onOptionsItemSelected.
        RelativeLayout cartLayout = (RelativeLayout) itemCart.getActionView();
        MenuItem offerItem = menu.findItem(R.id.my_offers);
        RelativeLayout offerLayout = (RelativeLayout) offerItem.getActionView();
        cartCountView = (TextView) cartLayout.findViewById(R.id.cart_counts);
        MenuItem itemSearch = menu.findItem(R.id.search);
        RelativeLayout searchLayout = (RelativeLayout) itemSearch.getActionView();
        cartLayout.setOnClickListener(this);
        offerLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        // Runs after cartCountView is set, so the badge is correct as soon as the menu appears.
        updateCartCount();
    }

    public void updateCartCount() {
        if (cartCountView != null) {
            // Hidden first; only a stored count other than exactly "0" shows it again, with a pop
            // animation.
            cartCountView.setVisibility(View.INVISIBLE);
            String cartCount = AppPreferences.getCartCount(this);
            if (TextUtils.equals(cartCount, "0")) {
                cartCountView.setVisibility(View.INVISIBLE);
            } else {
                cartCountView.setVisibility(View.VISIBLE);
                cartCountView.setText(cartCount);
                Animation pop_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_anim);
                cartCountView.setAnimation(pop_anim);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean selected;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like the back key.
                onBackPressed();
                selected = true;
                break;
            default:
                selected = super.onOptionsItemSelected(item);
                break;
        }
        return selected;
    }

    @Override
    public void onRetry(String apiUrl) {
        switch (apiUrl) {
            // Only the "findmyfit" request is retried here.
            case "findmyfit": {
                fetchFindMyFit();
                break;
            }
        }
    }

    /**
     * Collapses the app bar for an answered "rl" option and passes the selection on to the following pages.
     *
     * @param questionIndex index of the page the option belongs to
     * @param selectedItem  answer chosen
     */
    public void onOptionSelected(int questionIndex, Options selectedItem, String questionId) {
        FindMyFitItemFragment currentFragment;
        if (selectedItem.getIfAnswer() == 1 && selectedItem.getDisplayType().equalsIgnoreCase("rl")) {
            collapseAppBar();
        }
        // Pages after questionIndex receive the new answer. The bound is the number of question
        // pages, and pages whose fragment is not found are skipped.
        int fragmentSize = pagerAdapter.getItems().size() - 1;
        // 4 questions give 5 items and a bound of 4, so an answer on page 1 reaches pages 2 and 3.
        for (int i = questionIndex + 1; i < fragmentSize; i++) {
            currentFragment = (FindMyFitItemFragment) getSupportFragmentManager().
                    findFragmentByTag(pagerAdapter.getItemTag(i));
            if (currentFragment != null) {
                currentFragment.updateAnswers(questionIndex, selectedItem, questionId);
            }
        }
    }

    /**
     * Hands each page fragment its rebuilt list.
     *
     * @param items  list of findMyFit items to update all fragments
     */
    public void refreshFragments(ArrayList<FindMyFitItem> items) {
        FindMyFitItemFragment currentFragment;
        // Skips the start-over page; items needs at least as many entries as there are question
        // pages, which buildItems gives for the same questions.
        for (int i = 0; i < pagerAdapter.getItems().size() - 1; i++) {
            currentFragment = (FindMyFitItemFragment) getSupportFragmentManager().
                    findFragmentByTag(pagerAdapter.getItemTag(i));
            if (currentFragment != null) {
                currentFragment.setCommonList(items.get(i).getFindMyList());
            }
        }
    }

    /**
     * start over with all questions resetting chosen answers
     */
    public void startOver() {
        // Must be set before buildItems so the rebuild clears the answered flags and leaves out
        // the answer summaries.
        startingOver = true;
        viewPager.setCurrentItem(0);
        // The adapter keeps its earlier items; only the fragments' lists are replaced.
        refreshFragments(buildItems());
        // Start over is logged as a click-stream event for this page and slug.
        AnalyticsTracker.dispatchEvent(this, AnalyticsTracker.buildClickStreamEvent(
                null, null, "PAGE_FIND_MY_FIT", pageSlug, null, "start_over", null, null, null),
                "CLICK_STREAM");
    }

    @Override
    public void onClick(View view) {
        // Receives the clicks from the menu action views wired in setupMenuItems.
        switch (view.getId()) {
            case R.id.search: {
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.my_offers:
                openOffers();
                break;
            case R.id.menu_cart_bag:
                openShopBag();
                break;
        }
    }

    private void openShopBag() {
        startActivity(new Intent(this, ShopBagActivity.class));
        // The new screen slides up while this one stays in place.
        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

    private void openOffers() {
        Intent offerIntent = new Intent(this, FragmentLauncherActivity.class);
        offerIntent.putExtra(getString(R.string.start_activity), "Offers");
        offerIntent.putExtra(getString(R.string.slide_down), true);
        startActivity(offerIntent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

    private void collapseAppBar() {
        // Skipped when the bar is already fully collapsed.
        if (appBarNotCollapsed) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
            final AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
            if (behavior != null) {
                ValueAnimator valueAnimator = ValueAnimator.ofInt();
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        // Each frame moves the behavior's offset and requests layout so the bar is
                        // laid out at the new position.
                        behavior.setTopAndBottomOffset((int) animator.getAnimatedValue());
                        appBar.requestLayout();
                    }
                });
                // Runs from 0, fully open, to minus the scroll range: with a range of 300 the
                // offset goes from 0 to -300 over 400 ms, slowing toward the end.
                valueAnimator.setIntValues(0, -appBar.getTotalScrollRange());
                valueAnimator.setDuration(400);
                valueAnimator.start();
            }
        }
    }

    /**
     * view tab and call item fragment to scroll to top
     *
     * @param position tab position
     */
    public void showTab(int position) {
        viewPager.setCurrentItem(position);
        FindMyFitItemFragment fragment = (FindMyFitItemFragment) getSupportFragmentManager().
                findFragmentByTag(pagerAdapter.getItemTag(position));
        // The page's fragment must already exist under the adapter's tag for this call.
        fragment.scrollToTop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child screen that returns RESULT_OK sends the pager back to the first page; other
        // results leave it where it is.
        if (resultCode == RESULT_OK) {
            viewPager.setCurrentItem(0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
