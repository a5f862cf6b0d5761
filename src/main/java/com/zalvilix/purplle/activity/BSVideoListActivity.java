/*
 * Shows a scrollable list of video page sections in a RecyclerView, with the bottom navigation bar
 * and toolbar icon tinted for the current dark or light theme. onCreate takes one of two paths. If
 * the intent carries a section list under "video_list", that list is shown directly. Otherwise
 * fixed empty placeholder sections are shown and loadVideos requests page details for the intent's
 * module and module value. A successful response updates the page title, page type and id fields,
 * then rebuilds the adapter through showVideos. Error views receive this activity as their message
 * callback, and onMessage reloads. The options menu adds a theme-switch dialog and a cart badge,
 * which updateCartCount refreshes when the menu is created and on resume.
 */
package com.zalvilix.purplle.activity;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purplle.model.videoCom.VideoViewItem;
import com.zalvilix.purplle.model.videoCom.VideoViews;
import com.zalvilix.purplle.repository.VideoViewTypeResolver;
import com.zalvilix.purplle.repository.VideoViewsMapper;
import com.zalvilix.purplle.repository.VideoViewsRequest;
import com.zalvilix.purpllebase.helper.LinearLayoutManagerWithSmoothScroller;

import app.callbacks.MessageCallback;
import app.helpers.TaggedString;
import app.helpers.ApiUtils;
import app.helpers.StringUtils2;
import app.helpers.ThemeConfig;
import app.prefs.AppPreferences;
import app.ui.VideoListAdapter;
import app.viewmodels.AppViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BSVideoListActivity extends NavigationBaseActivity implements MessageCallback {
    /**
     * Used both as the adapter's highlight index and as the index handed to the cart icon's click
     * listener.
     */
    public static final int DEFAULT_INDEX = 0;
    public VideoListAdapter adapter;
    public AppViewModel viewModel;
    public LinearLayout networkErrorContainer;
    public RecyclerView videoRecycler;
    public String moduleValue;
    public String module;
    /**
     * Holds the sections last shown, from the intent or the server; it is replaced whole, never
     * appended to.
     */
    public List<VideoViewItem> videoItems = new ArrayList<>();
    public TextView cartCountView;
    /**
     * onCreate overwrites this default with the page_title extra, which can be null; the "Beauty
     * Studio" fallback is applied again only when a load succeeds without a title.
     */
    public String pageTitle = "Beauty Studio";
    public String pageTypeValue = "";
    public BottomNavigationView bottomNavigation;
    /**
     * A new dialog is built on every ellipsis tap and stored here so onPause can dismiss the
     * latest one.
     */
    public Dialog themeDialog;
    public SwitchCompat themeSwitch;
    public TextView darkThemeText;
    public TextView interestText;
    /**
     * Filled from the response's xID, or left empty when that is null, and passed to page-view
     * tracking.
     */
    public String pageXId = "";

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_video;
    }

    @Override
    public final int getSelectedMenuId() {
        return R.id.action_studio;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that views created from then on use the dark
        // or light style.
        if (ThemeConfig.isDarkMode) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.LightTheme);
        }
        super.onCreate(savedInstanceState);
        bottomNavigation = findViewById(R.id.navigation);
        StringUtils2.setupToolbar(this);
        ActionBar actionBar = getSupportActionBar();
        // The action bar's own title is blanked and home/up is hidden; the visible title is the
        // toolbar_title view, padded 20 pixels on the left.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            TextView toolbarTitle = findViewById(R.id.toolbar_title);
            toolbarTitle.setPadding(20, 0, 0, 0);
            actionBar.setTitle("");
        }

        // The ViewModel is scoped to this activity and created with AndroidViewModelFactory so it
        // gets the Application instance.
        viewModel = new ViewModelProvider(BSVideoListActivity.this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication())).get(AppViewModel.class);
        networkErrorContainer = findViewById(R.id.network_error_container);
        videoRecycler = findViewById(R.id.rv_video_list);
        videoRecycler.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
        // Each extra is read with a key taken from a string resource; a missing extra leaves the
        // field null, and that null then goes into the request parameters or the title.
        moduleValue = getIntent().getStringExtra(getString(R.string.module_value));
        module = getIntent().getStringExtra(getString(R.string.module));
        pageTitle = getIntent().getStringExtra(getString(R.string.page_title));
        pageTypeValue = getIntent().getStringExtra(getString(R.string.page_value));
        StringUtils2.setToolbarTitle(this, pageTitle);
        // A non-null, non-empty "video_list" is shown as is and no network request is made; a null
        // or empty list falls through to placeholders plus loadVideos.
        if (getIntent() != null && getIntent().getParcelableArrayListExtra("video_list") != null &&
                getIntent().getParcelableArrayListExtra("video_list").size() > 0) {
            videoItems = getIntent().getParcelableArrayListExtra("video_list");
            showVideos(videoItems);
        } else {
            // Placeholder sections shown until the page details are loaded
            ArrayList<VideoViewItem> placeholderItems = new ArrayList<>();

            // Each placeholder section sets only a view type, a style or style variant, and a
            // number of blank Item objects, here five; no content fields are filled.
            VideoViewItem slider = new VideoViewItem();
            slider.setViewType(5);
            slider.setStyle("option_s");
            ArrayList<Item> sliderItems = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                Item item = new Item();
                sliderItems.add(item);
            }
            slider.setItems(sliderItems);
            placeholderItems.add(slider);


            VideoViewItem latestVideos = new VideoViewItem();
            latestVideos.setViewType(16);
            latestVideos.setStyle("bg_shade_s");

            ArrayList<Item> allVideos = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                Item item = new Item();
                allVideos.add(item);
            }
            latestVideos.setItems(allVideos);
            placeholderItems.add(latestVideos);

            // This banner section gets no items list at all.
            VideoViewItem bannerSlider = new VideoViewItem();
            bannerSlider.setViewType(9);
            bannerSlider.setStyle("full_slider");
            placeholderItems.add(bannerSlider);

            VideoViewItem findSimilarStyle = new VideoViewItem();
            findSimilarStyle.setViewType(16);
            findSimilarStyle.setStyle("bg_shade_s");
            ArrayList<Item> items1 = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                Item item = new Item();
                items1.add(item);
            }
            findSimilarStyle.setItems(items1);
            placeholderItems.add(findSimilarStyle);

            // The topics placeholder uses six blank items and style variant "2".
            VideoViewItem topics = new VideoViewItem();
            topics.setViewType(7);
            topics.setStyle("topic_s");
            topics.setStyleVariant("2");
            ArrayList<Item> topicsItem = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                Item item = new Item();
                topicsItem.add(item);
            }
            topics.setItems(topicsItem);
            placeholderItems.add(topics);

            VideoViewItem associatedliggedin = new VideoViewItem();
            associatedliggedin.setViewType(16);
            associatedliggedin.setStyle("horizontal_listing_s");

            ArrayList<Item> allVideos1 = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                Item item = new Item();
                allVideos1.add(item);
            }
            associatedliggedin.setItems(items1);
            placeholderItems.add(associatedliggedin);

            // This section sets a style variant but no style, and holds a single blank item.
            VideoViewItem associatedliggedout = new VideoViewItem();
            associatedliggedout.setViewType(13);
            associatedliggedout.setStyleVariant("text_below_s");
            ArrayList<Item> brands = new ArrayList<>();
            brands.add(new Item());
            associatedliggedout.setItems(brands);
            placeholderItems.add(associatedliggedout);

            VideoViewItem venturer = new VideoViewItem();
            venturer.setViewType(16);
            venturer.setStyle("category_s");

            ArrayList<Item> allVideos3 = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                Item item = new Item();
                allVideos3.add(item);
            }
            venturer.setItems(allVideos3);
            placeholderItems.add(venturer);

            // Three blank items for this last placeholder section.
            VideoViewItem proTips = new VideoViewItem();
            proTips.setViewType(10);
            proTips.setStyle("vertical_listing_s");
            ArrayList<Item> topicsItem22 = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                Item item = new Item();
                topicsItem22.add(item);
            }
            proTips.setItems(topicsItem22);
            placeholderItems.add(proTips);
            // Placeholders are shown before the request starts, so the list is not empty while
            // loading; a successful response replaces the whole adapter.
            showVideos(placeholderItems);
            loadVideos();
        }

        Toolbar mToolbar = findViewById(R.id.tool_bar_generic);

        // ColorStateList matches state sets in order, so index 0 of each color array applies to
        // unchecked items (the negated attribute) and index 1 applies to checked ones, which all
        // use the purple color.
        final int[][] states = {
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        final int[] darkColors = new int[]{
                Color.WHITE, getResources().getColor(R.color.primary_purple_color_revamp)
        };

        final int[] lightTextcolors = new int[]{
                getResources().getColor(R.color.bottom_nav_nonactive_text_color), getResources().getColor(R.color.primary_purple_color_revamp)
        };

        final int[] lightIconcolors = new int[]{
                getResources().getColor(R.color.bottom_nav_nonactive_color), getResources().getColor(R.color.primary_purple_color_revamp)
        };
        // In dark mode, text and icons share one list: white when unchecked and purple when
        // checked. Light mode uses separate grey shades for unchecked text and icons.
        if (ThemeConfig.isDarkMode) {
            bottomNavigation.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            ColorStateList navigationViewColorStateList = new ColorStateList(states, darkColors);
            bottomNavigation.setItemTextColor(navigationViewColorStateList);
            bottomNavigation.setItemIconTintList(navigationViewColorStateList);
        } else {
            bottomNavigation.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            ColorStateList navigationViewColorStateList = new ColorStateList(states, lightTextcolors);
            bottomNavigation.setItemTextColor(navigationViewColorStateList);
            ColorStateList navigationViewColorStateList2 = new ColorStateList(states, lightIconcolors);
            bottomNavigation.setItemIconTintList(navigationViewColorStateList2);
        }
        // The toolbar may have no navigation icon. When it has one, SRC_ATOP paints the icon's own
        // shape white in dark mode or black in light mode.
        if (mToolbar.getNavigationIcon() != null) {
            if (ThemeConfig.isDarkMode) {
                mToolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            } else {
                mToolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(getBaseContext());
        inflater.inflate(R.menu.ellipse_menu, menu);
        // The ellipsis item uses a RelativeLayout action view, so clicks are handled by a listener
        // on that view instead of by onOptionsItemSelected.
        MenuItem menuItem = menu.findItem(R.id.vertical_ellipsis);
        View view = menuItem.getActionView();
        TextView ellipsisV = view.findViewById(R.id.ellipsis_v);
        ellipsisV.setText(getString(R.string.vertical_ellipsis));
        RelativeLayout relellipsis = (RelativeLayout) menuItem.getActionView();
        relellipsis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                themeDialog = new Dialog(BSVideoListActivity.this);
                themeDialog.setContentView(R.layout.switch_layout);
                final int[][] states = {
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                };

                // The thumb is white when unchecked and black when checked; the track is light
                // grey in both states.
                final int[] colors = new int[]{
                        Color.WHITE, Color.BLACK
                };
                final int[] colorsEmpty = new int[]{
                        Color.LTGRAY, Color.LTGRAY
                };
                themeSwitch = themeDialog.findViewById(R.id.toogleSwitch);
                darkThemeText = themeDialog.findViewById(R.id.dark_theme_tv);
                interestText = themeDialog.findViewById(R.id.interest_text);

                // DrawableCompat.wrap returns a drawable that accepts tint lists on older platform
                // versions; the tint is applied to that wrapped drawable.
                Drawable thumb_drawable = themeSwitch.getThumbDrawable();
                thumb_drawable = DrawableCompat.wrap(thumb_drawable);
                DrawableCompat.setTintList(thumb_drawable, new ColorStateList(states, colors));

                Drawable track_drawable = themeSwitch.getTrackDrawable();
                track_drawable = DrawableCompat.wrap(track_drawable);
                DrawableCompat.setTintList(track_drawable, new ColorStateList(states, colorsEmpty));
                // The switch is set to match ThemeConfig.isDarkMode before its change listener is
                // attached, so this setChecked call does not trigger the toggle listener.
                if (ThemeConfig.isDarkMode) {
                    themeSwitch.setChecked(true);
                    darkThemeText.setText(getString(R.string.dark_theme));
                } else {
                    themeSwitch.setChecked(false);
                    darkThemeText.setText(getString(R.string.choose_dark_theme));
                }
                interestText.setOnClickListener(new BsVideoInterestClickListener(BSVideoListActivity.this));
                themeSwitch.setOnCheckedChangeListener(new BsVideoListToggleListener(BSVideoListActivity.this));
                Window window = themeDialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();

                // Anchors the dialog window at the top-right corner of the screen.
                wlp.gravity = Gravity.TOP | Gravity.RIGHT;

                window.setAttributes(wlp);
                themeDialog.show();
            }

        });
        // The cart badge starts hidden; updateCartCount then decides whether it is shown.
        RelativeLayout notifIcon = (RelativeLayout) menu.findItem(R.id.shop_cart).getActionView();
        cartCountView = notifIcon.findViewById(R.id.cart_counts);
        cartCountView.setVisibility(View.INVISIBLE);
        notifIcon.setOnClickListener(new ActivityClickListener(this, DEFAULT_INDEX));
        // cartCountView is null until this point, so updateCartCount calls made before the menu
        // exists do nothing; this call fills in the badge once it does.
        updateCartCount();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home/up id is mapped to back navigation, even though onCreate hides that button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // themeDialog stays null until the first ellipsis tap.
        if (themeDialog != null) {
            themeDialog.dismiss();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The count is re-read from AppPreferences on every resume, so the badge reflects changes
        // made on other screens.
        updateCartCount();
    }

    @Override
    public final void onMessage(String message) {
        // The message text is ignored; any message triggers a full reload.
        loadVideos();
    }

    public final void loadVideos() {
        // When offline, only a toast is shown; the current list, whether placeholders or earlier
        // data, stays on screen.
        boolean isConnectionAvailable = ApiUtils.isNetworkAvailable(getApplicationContext());

        if (isConnectionAvailable) {
            final HashMap<String, String> sendParamMap = new HashMap<>();
            // Hides an error view left from an earlier attempt before the new request.
            networkErrorContainer.setVisibility(View.GONE);

            // Either value may be null if the intent lacked the extra; HashMap accepts null
            // values.
            sendParamMap.put("module", module);
            sendParamMap.put("module_value", moduleValue);

            TaggedString endpoint = new TaggedString("/api/pages/details");
            VideoViewTypeResolver repository = viewModel.videoViewTypeResolver;
            // The request is a "get" against the page-details endpoint, with the two module
            // parameters, and its body is parsed as VideoViews.
            VideoViewsRequest request = new VideoViewsRequest("get", repository.application.getApplicationContext(), sendParamMap,
                    endpoint, VideoViews.class);
            VideoViewsMapper transformer = new VideoViewsMapper(repository, request);

            // switchMap passes each value of request.liveData through the mapper, and observe ties
            // delivery to this activity's lifecycle.
            Transformations.switchMap(request.liveData, transformer).observe(this, new Observer<Resource<VideoViews>>() {
                @Override
                public void onChanged(Resource<VideoViews> response) {
                    switch (response.status) {
                        case LOADING:
                            // LOADING changes nothing, so the placeholders or the earlier list
                            // stay visible.
                            break;
                        case SUCCESS:
                            if (response.data != null && response.data.getViews() != null) {
                                // Null fields fall back to "Beauty Studio", "default" and "".
                                // These values feed setPageInfo, page-view tracking and the
                                // adapter.
                                pageTitle = response.data.getPageTitle() != null ? response.data.getPageTitle() : "Beauty Studio";
                                pageTypeValue = response.data.getPageTypeValue() != null ? response.data.getPageTypeValue() : "default";
                                pageXId = response.data.getxID() != null ? response.data.getxID() : "";
                                setPageInfo("video_listing", pageTypeValue, pageTitle);
                                AnalyticsTracker.trackPageView(BSVideoListActivity.this, "video_listing", pageTypeValue, pageTitle, "page", pageXId);

                                // Success is decided by getViews being non-null, while the rows
                                // shown come from getMyList.
                                videoItems = response.data.getMyList();
                                StringUtils2.setToolbarTitle(BSVideoListActivity.this, pageTitle);
                                // The title and type fields are updated before this call because
                                // showVideos copies them into the adapter's screen and section
                                // names.
                                showVideos(videoItems);
                            } else {
                                // A success with no views is shown as the no-videos error.
                                StringUtils2.showErrorView(BSVideoListActivity.this, networkErrorContainer, getString(R.string.no_videos_error_msg), "/api/pages/details", BSVideoListActivity.this);
                            }
                            break;
                        case ERROR:
                            String uiErrorMsg;
                            // The server's UI message is used when its message is non-empty;
                            // otherwise the generic something-went-wrong string is shown.
                            if (StringUtils2.isNotEmpty(response.getMessage()))
                                uiErrorMsg = response.getUiMessage();
                            else
                                uiErrorMsg = getString(R.string.something_went_wrong);

                            StringUtils2.showErrorView(BSVideoListActivity.this, networkErrorContainer, uiErrorMsg, "/api/pages/details", BSVideoListActivity.this);
                            break;
                    }
                }
            });

        } else {
            Toast.makeText(getBaseContext().getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    public final void showVideos(List<VideoViewItem> items) {
        // A new adapter is built on every call, and the title, type, width and density are read at
        // this moment. Fields changed later reach the list only through the next showVideos call.
        adapter = new VideoListAdapter();
        adapter.highlightIndex = DEFAULT_INDEX;
        adapter.activity = BSVideoListActivity.this;
        adapter.items = items;
        adapter.screenWidth = getResources().getDisplayMetrics().widthPixels;
        adapter.screenName = pageTitle;
        adapter.sectionName = pageTypeValue;
        adapter.density = getResources().getDisplayMetrics().density;
        videoRecycler.setAdapter(adapter);
    }

    @Override
    public final void updateCartCount() {
        // Skipped until onCreateOptionsMenu has found the badge view.
        if (cartCountView != null) {
            cartCountView.setVisibility(View.INVISIBLE);
            String count = AppPreferences.getCartCount(getApplicationContext());
            // TextUtils.equals handles null, so only the exact string "0" hides the badge; for
            // example "3" is shown with the pop animation, and a null count also makes the badge
            // visible.
            if (TextUtils.equals(count, "0")) {
                cartCountView.setVisibility(View.INVISIBLE);
            } else {
                cartCountView.setVisibility(View.VISIBLE);
                cartCountView.setText(count);

                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_anim);
                // setAnimation attaches the pop animation so it runs when the badge is next drawn.
                cartCountView.setAnimation(anim);
            }
        }

    }
}
