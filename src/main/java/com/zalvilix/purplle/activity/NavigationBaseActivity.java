/*
 * Runs a base screen with a bottom navigation bar built from a list of navigation items, plus a
 * separate For You card over the third slot. onCreate takes the items from the shared
 * NavigationDrawable holder and builds the menu at once with buildMenu. When that list is empty,
 * or the language has changed, it parses saved bottom_nav_menu JSON or a bundled raw resource and
 * hands the result to NavMenuLoadTask on a background thread. Menu item ids equal list positions,
 * so getSelectedMenuId, selectedPosition, cartIndex and the fixed index 2 all address tabs by
 * position. onResume, EventBus messages and a cart broadcast receiver refresh the For You card,
 * the cart badge and the impression event; onDestroy releases the receiver and the EventBus
 * registration.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.bottomNavigation.BottomNavResponse;
import com.zalvilix.purplle.model.bottomNavigation.NavigationDrawable;
import com.zalvilix.purplle.model.bottomNavigation.NavigationItem;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.model.EventBusMessage;

import analytics2.EventDataBuilder;
import app.core2.FontUtils;
import app.helpers.DeepLinkNavigator;
import app.helpers.StringUtils2;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import validation.ColorValidator;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply a layout that must contain every view looked up in onCreate, and the menu id
 * (list position) of the tab their screen stands for.
 */
public abstract class NavigationBaseActivity extends AndroidBaseActivity implements NavigationBarView.OnItemSelectedListener {

    /**
     * Screen name sent with both analytics events. onCreate sets it from the stored preference, or
     * from the default string resource when that is missing or blank.
     */
    public String screenName = "";
    public static final int defaultIndex = 0;
    /**
     * Tab definitions in display order; an item's index is also its menu item id and the index
     * styleMenuTitle uses to read its name.
     */
    public List<NavigationItem> navigationItems = new ArrayList<>();
    public BottomNavigationView bottomNav;
    /**
     * Menu id of the checked tab; the value 2 means the For You slot, which updateForYou turns
     * into forYouActive.
     */
    public int selectedPosition;
    public Handler handler;
    public LottieAnimationView lottieAnimView;
    public LottieAnimationView lottieAnimView2;
    public LottieAnimationView forYouAnimView;
    public FrameLayout forYouAnimsFrame;
    public FrameLayout forYouImageFrame;
    public MaterialCardView forYouCard;
    public LinearLayout skeletonLayout;
    /**
     * Lets updateForYou draw the card even when NavigationDrawable reports For You hidden; the
     * item list must still have more than two entries.
     */
    public boolean forceForYou;
    public boolean forYouActive = false;
    public ImageView forYouImage;
    /**
     * Set by buildMenu when an item of type "cart" is found; while hasCartItem is false,
     * updateCartBadge never shows a count.
     */
    public int cartIndex;
    public boolean hasCartItem = false;
    public CartUpdateReceiver cartUpdateReceiver;
    /**
     * True only between onResume and onPause; maybeSendImpression requires it, so the impression
     * is scheduled only for a resumed screen.
     */
    public boolean isResumed;
    public BadgeDrawable cartBadge;
    public boolean isFirstLoad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they return null.
        setContentView(getLayoutResId());
        AppPreferences2.getInstance(getApplicationContext());

        // A whitespace-only stored name counts as missing, e.g. "  " falls back to the default
        // string.
        if (AppPreferences.getScreenName() != null && !AppPreferences.getScreenName().trim().isEmpty()) {
            screenName = AppPreferences.getScreenName();
        } else {
            screenName = PurplleApplication.appContext.getString(R.string.default_str);
        }
        bottomNav = findViewById(R.id.navigation);
        skeletonLayout = findViewById(R.id.bottom_nav_skeleton);
        forYouCard = findViewById(R.id.for_you_mcv);
        // The activity itself receives the card tap in onClick below.
        forYouCard.setOnClickListener(this);
        forYouAnimView = findViewById(R.id.for_you_anim_view);
        forYouImage = findViewById(R.id.for_you_image);
        forYouAnimsFrame = findViewById(R.id.for_you_anims_fl);
        forYouImageFrame = findViewById(R.id.for_you_image_fl);
        lottieAnimView2 = findViewById(R.id.lottie_av2);
        lottieAnimView = findViewById(R.id.lottie_av);
        // A null tint list makes the bar draw the item bitmaps in their own colours, so the active
        // and inactive bitmaps appear as supplied.
        bottomNav.setItemIconTintList(null);

        // The shared holder may already carry items loaded by an earlier screen, which lets this
        // screen skip loading.
        navigationItems = NavigationDrawable.get().getNavigation();

        // Emptying the list sends the code below down the reload path so names come back in the
        // new language. The flag is reset so the reload happens once per language change.
        if (navigationItems != null && !navigationItems.isEmpty() && AppPreferences2.getInstance(this).prefs.getBoolean("language_changed", false)) {
            navigationItems.clear();
            AppPreferences2.getInstance(this).prefs.putBoolean("language_changed", false);

        }

        // Reload order: saved JSON first, then the bundled resource. The JSON is parsed here on
        // the main thread; the parsed response is then processed on a new background thread.
        if (navigationItems == null || navigationItems.isEmpty()) {
            String jsonString = AppPreferences2.getInstance(PurplleApplication.appContext).prefs.getString("bottom_nav_menu", ""); //get from persistence here
            if (!jsonString.trim().isEmpty()) {
                {
                    navigationItems = new ArrayList<>();
                    Gson gson = new Gson();
                    final BottomNavResponse response = gson.fromJson(AppPreferences2.getInstance(PurplleApplication.appContext).prefs.getString("bottom_nav_menu", ""), BottomNavResponse.class);
                    handler = new Handler();
                    new Thread(new NavMenuLoadTask(this, response, 0)).start();
                }
            } else {
                // Nothing saved yet: build from the raw resource shipped with the app.
                loadFallbackNav();
            }
        } else {
            // Items are already loaded, so the bar is built synchronously. Any exception during
            // that setup discards it and falls back to the bundled menu.
            try {
                if (NavigationDrawable.get().isShowForYou()) {
                    forYouCard.setVisibility(View.VISIBLE);
                    updateForYou();
                } else {
                    forYouCard.setVisibility(View.GONE);
                }
                skeletonLayout.setVisibility(View.GONE);
                buildMenu();
                bottomNav.setOnItemSelectedListener(this);
            } catch (Exception e) {
                e.printStackTrace();
                loadFallbackNav();
            }
        }
        // Listens for "com.cart.update" broadcasts. From Android 13 (TIRAMISU) the receiver is
        // registered as not exported, so broadcasts from other apps do not reach it; older
        // versions use the overload without flags.
        cartUpdateReceiver = new CartUpdateReceiver(this);
        IntentFilter filter = new IntentFilter("com.cart.update");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(cartUpdateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }else {
            registerReceiver(cartUpdateReceiver, filter);
        }
    }


    @Override
    public void onDestroy() {
        // Guarded because registration happens in onStart, and unregistering an unregistered
        // subscriber makes EventBus throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Pairs with the registration in onCreate.
        unregisterReceiver(cartUpdateReceiver);
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        EventBusMessage.MessageType messageType = message.getType();
        // A logout is handled the same way as a For You update: the card is redrawn from the
        // current preferences.
        if (messageType == EventBusMessage.MessageType.FOR_YOU_UPDATED || messageType == EventBusMessage.MessageType.LOGOUT) {
            updateForYou();

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        // Zero resource ids turn off the transition animation for this screen change.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tooltip runnable is posted so it runs after the bar has been laid out. isResumed is
        // set before maybeSendImpression because that method checks it.
        updateForYou();
        updateCartBadge();
        try {
            bottomNav.post(new CartTooltipRunnable(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        isResumed = true;
        maybeSendImpression();
    }

    @Override
    public void onStart() {

        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Restores the checked tab. The id is also a list position; findItem returns null when the
        // menu has not been built yet (the background load paths), and then nothing is checked.
        if (navigationItems != null) {
            int id = getSelectedMenuId();
            if (bottomNav.getMenu().findItem(id) != null) {
                MenuItem item = bottomNav.getMenu().findItem(id);
                selectedPosition = id;
                item.setChecked(true);
            }
        }
    }


    /** A tapped tab opens its screen through NavigationMenuRunnable (its deeplink), posted after the bar's own update. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true lets the bar show the tapped item as selected.
        bottomNav.post(new NavigationMenuRunnable(this, item));
        return true;
    }

    /** For You became active: every open screen with the bar redraws its For You tile. */
    public static void onForYouActivated() {
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MessageType.FOR_YOU_UPDATED));
    }

    /**
     * Must return the list position of this screen's own tab, since menu ids are positions.
     */
    public abstract int getSelectedMenuId();

    public abstract int getLayoutResId();

    /**
     * Shows the skeleton and reads the raw resource named "bottom_nav_response", looked up by
     * name. The buffer is sized from available() and decoded as UTF-8; on an IOException a null
     * string goes to the parser. The parsed response is then processed on a new thread, as in
     * onCreate.
     */
    public final void loadFallbackNav() {
        navigationItems = new ArrayList<>();
        skeletonLayout.setVisibility(View.VISIBLE);
        ArrayList<Integer> ids = StringUtils2.idList;
        String bottomNavJson;
        try {
            InputStream stream = PurplleApplication.appContext.getResources()
                    .openRawResource(PurplleApplication.appContext.getResources()
                    .getIdentifier("bottom_nav_response", "raw", PurplleApplication.appContext.getPackageName()));
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            bottomNavJson = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            bottomNavJson = null;
        }
        BottomNavResponse response = PathBuilderUtils.parseJson(BottomNavResponse.class, bottomNavJson);
        handler = new Handler();
        new Thread(new NavMenuLoadTask(this, response, 0)).start();
    }

    /**
     * Applies the given color and typeface to the title of the menu item at the specified
     * position.
     *
     * @param position    The index of the menu item in the navigator.
     * @param menu        The menu to update.
     * @param color       The color of the title text, specified as a hex color string (e.g. "#RRGGBB")
     * @param isSemiBold  If true, the semi-bold typeface is used; otherwise the regular one.
     */
    public final void styleMenuTitle(int position, Menu menu, String color, boolean isSemiBold) {
        // Colour selection: a string that passes validation and parses, such as "#12AB34", is
        // used. One that fails validation or throws from parseColor falls back to the primary
        // purple resource.
        int colorCode;
        if (ColorValidator.isValid(color)) {
            try {
                colorCode = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                colorCode = ContextCompat.getColor(this, R.color.primary_purple_color_revamp);
            }
        } else {
            colorCode = ContextCompat.getColor(this, R.color.primary_purple_color_revamp);
        }
        // Reads the title from the list but styles menu.getItem(position). This relies on
        // buildMenu adding items in list order, so menu index and list index match.
        SpannableString spanString = new SpannableString(navigationItems.get(position).getName());
        spanString.setSpan(new ForegroundColorSpan(colorCode), 0,
                spanString.length(), 0);
        if (isSemiBold) {
            spanString.setSpan(
                    new PurplleTypefaceSpan(FontUtils.getSemiBoldTypeface(PurplleApplication.appContext)),
                    0,
                    spanString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        } else {
            spanString.setSpan(
                    new PurplleTypefaceSpan(FontUtils.getRegularTypeface(PurplleApplication.appContext)),
                    0,
                    spanString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        menu.getItem(position).setTitle(spanString);
    }

    /**
     * Rebuilds the menu from scratch. For example, with five items and selectedTabIndex 1, item 1
     * gets its active bitmap and a semi-bold active-colour title, and the others get inactive
     * bitmaps with regular inactive-colour titles.
     */
    public final void buildMenu() {

        Menu menu = bottomNav.getMenu();
        menu.clear();
        // A null list, or one with fewer than two items, hides the whole bar instead.
        if (navigationItems != null && navigationItems.size() > 1) {
            for (int i = 0; i < navigationItems.size(); i++) {
                // A "foryou" item gets a title in its active colour but no icon.
                if (navigationItems.get(i).getType().equalsIgnoreCase("foryou")) {
                    menu.add(0, i, 0, navigationItems.get(i).getName());
                    styleMenuTitle(i, menu, navigationItems.get(i).getActiveTextColor(), true);
                } else if (i == PurplleApplication.appInstance.selectedTabIndex) {
                    menu.add(0, i, 0, navigationItems.get(i).getName())
                            .setIcon(new BitmapDrawable(getResources(), navigationItems.get(i).getActiveBitmap()));
                    styleMenuTitle(i, menu, navigationItems.get(i).getActiveTextColor(), true);
                } else {
                    menu.add(0, i, 0, navigationItems.get(i).getName())
                            .setIcon(new BitmapDrawable(getResources(), navigationItems.get(i).getBitmap()));
                    styleMenuTitle(i, menu, navigationItems.get(i).getInActiveTextColor(), false);
                }
                // While For You is shown, item 2 is disabled so the bar never selects it; a tap on
                // the For You card goes through onClick instead.
                if (NavigationDrawable.get().isShowForYou() && i == 2) {
                    MenuItem menuItem = menu.getItem(2);
                    menuItem.setEnabled(false);
                }

                if (navigationItems.get(i).getType().equalsIgnoreCase("cart")) {
                    hasCartItem = true;
                    cartIndex = i;
                    try {
                        cartBadge = BadgeDrawable.create(this); //new instance
                        // The badge is keyed by menu id, which equals the cart item's list
                        // position. Colours and offsets are set before updateCartBadge fills in
                        // the count.
                        cartBadge = bottomNav.getOrCreateBadge(cartIndex); //create badge object from cartIndex from bottomnavview
                        //set badge colors
                        int backgroundColor = ContextCompat.getColor(this, R.color.bottom_nav_cart_bg);
                        int textColor = Color.WHITE;
                        cartBadge.setBackgroundColor(backgroundColor);
                        cartBadge.setBadgeTextColor(textColor);
                        int verticalOffset = (int) getResources().getDimension(R.dimen.badge_vertical_offset);
                        int horizontalOffset = (int) getResources().getDimension(R.dimen.badge_horizontal_offset);
                        cartBadge.setVerticalOffsetWithoutText(verticalOffset);
                        cartBadge.setVerticalOffsetWithText(verticalOffset);
                        cartBadge.setHorizontalOffsetWithoutText(horizontalOffset);
                        cartBadge.setHorizontalOffsetWithText(horizontalOffset);
                        updateCartBadge();
                    } catch (
                            Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                // Runs after the loop, so the tooltip sees the completed menu.
                bottomNav.post(new CartTooltipRunnable(this, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Building can finish after onResume, so the impression is checked again here.
            maybeSendImpression();
        } else {
            bottomNav.setVisibility(View.GONE);
        }
    }


    public final void updateCartBadge() {
        try {
            // The cart count is stored as text. A non-numeric value throws, and the catch below
            // leaves the badge as it was. For example, "3" shows 3, while "0" hides the badge.
            int cartCount = Integer.valueOf(AppPreferences.getCartCount(PurplleApplication.appContext));
            if (hasCartItem) {
                if (cartCount > 0) {
                    if (cartBadge != null) {
                        int totalCartCount = Math.max(0, cartCount);
                        // The number is written only when it changes.
                        if (cartBadge.getNumber() != totalCartCount) {
                            cartBadge.setNumber(totalCartCount);
                        }
                        cartBadge.setVisible(true);
                        return;
                    }
                }
            }
            // Any case not returned above (no cart tab, count not positive, or no badge) hides an
            // existing badge.
            if (bottomNav != null) {
                if (cartBadge != null) {
                    cartBadge.setVisible(false);
                }
            }
        } catch (Exception e) {

        }
    }

    public final void updateForYou() {
        // The card counts as selected only when tab 2 is the selected position.
        forYouActive = selectedPosition == 2;
        // Needs For You enabled (or forced) and more than two items, because item 2 is the For You
        // slot.
        if ((forceForYou || NavigationDrawable.get().isShowForYou())
                && NavigationDrawable.get().getNavigation() != null
                && NavigationDrawable.get().getNavigation().size() > 2) {
            String gratDeeplink = AppPreferences.getGratificationLink();
            if (gratDeeplink == null || gratDeeplink.trim().isEmpty()) {
                gratDeeplink = "shopapp.example://zenvaVex?gender=male";
            }
            // Item 2 opens the stored gratification link, or the fixed default link when none is
            // stored.
            NavigationDrawable.get().getNavigation().get(2).setDeeplinkByUrl(gratDeeplink);
            try {
                // Parses the raw preference, not the defaulted local value. An empty or missing
                // link has no authority, throws here, and the catch leaves For You inactive. A
                // link whose authority matches skin_analyzer_type also makes it inactive.
                if (Uri.parse(AppPreferences.getGratificationLink()).getAuthority().equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.skin_analyzer_type))) {
                    NavigationDrawable.get().setActivateForYou(false);
                } else {
                    NavigationDrawable.get().setActivateForYou(true);
                }

                // Only while For You is active is the stored deeplink list rewritten with the
                // gratification link.
                if (NavigationDrawable.get().isForYouActive()) {
                    saveDeeplinks();
                }

            } catch (Exception e) {
                NavigationDrawable.get().setActivateForYou(false);
            }
            // A saved profile image path selects the image frame; otherwise the animation frame is
            // used.
            String forYouImagePath = AppPreferences2.getInstance(PurplleApplication.appContext).prefs.getString("for_you_img", "");
            forYouCard.setVisibility(View.VISIBLE);
            if (forYouImagePath != null && !forYouImagePath.isEmpty()) {
                forYouAnimsFrame.setVisibility(View.GONE);
                forYouImageFrame.setVisibility(View.VISIBLE);

                // Saturation 1 keeps the image in colour with a purple border when selected;
                // saturation 0 makes it greyscale with a black border when not selected.
                ColorMatrix matrix = new ColorMatrix();
                if (forYouActive) {
                    matrix.setSaturation(1);
                    forYouCard.setStrokeColor(
                            ContextCompat.getColor(this,
                                    R.color.primary_purple_color_revamp));
                } else {
                    matrix.setSaturation(0);
                    forYouCard.setStrokeColor(ContextCompat.getColor(this, R.color.black));
                }
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                forYouImage.setColorFilter(filter);
                // Glide loads the image circle-cropped, with the skeleton drawable both as
                // placeholder and on error.
                Glide
                        .with(this)
                        .load(
                                StringUtils2.getImageSource(this, forYouImagePath))
                        .placeholder(R.drawable.ic_skeleton_profile_image)
                        .error(R.drawable.ic_skeleton_profile_image)
                        .circleCrop()
                        .into(forYouImage);
                lottieAnimView2.setAnimation("confetti.json");
                lottieAnimView2.playAnimation();
                lottieAnimView2.setAnimation("golden_stars.json");
                lottieAnimView2.playAnimation();

            } else {

                forYouImageFrame.setVisibility(View.GONE);
                forYouAnimsFrame.setVisibility(View.VISIBLE);
                // The stored sex is compared, ignoring case, with the "male" string resource; any
                // other value uses the female animations.
                if (AppPreferences.getSex(getApplicationContext()).equalsIgnoreCase(getString(R.string.male))) {

                    if (forYouActive) {
                        forYouAnimView.setAnimation("male_selected.json");
                        forYouCard.setStrokeColor(
                                ContextCompat.getColor(this,
                                        R.color.primary_purple_color_revamp));
                    } else {
                        forYouAnimView.setAnimation("male_unselected.json");
                        forYouCard.setStrokeColor(ContextCompat.getColor(this, R.color.black));
                    }
                    forYouAnimView.playAnimation();
                    lottieAnimView.setAnimation("confetti.json");
                    lottieAnimView.playAnimation();
                    lottieAnimView.setAnimation("golden_stars.json");
                    lottieAnimView.playAnimation();
                } else {

                    if (forYouActive) {
                        forYouAnimView.setAnimation("female_selected_anim.json");
                    } else {
                        forYouAnimView.setAnimation("female_unselected_anim.json");
                    }
                    forYouAnimView.playAnimation();
                    lottieAnimView.setAnimation("confetti.json");
                    lottieAnimView.playAnimation();
                    lottieAnimView.setAnimation("golden_stars.json");
                    lottieAnimView.playAnimation();
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the For You card is handled here; other views are left to the superclass.
        if (view.getId() == R.id.for_you_mcv) {
            // When For You is active, position 2 is stored in the shared holder and checked in the
            // bar. The link is opened in either case.
            if ((NavigationDrawable.get().isForYouActive())) {
                selectedPosition = 2; //update selected item reference here
                forYouActive = true;
                NavigationDrawable.get().setPosition(selectedPosition);
                int position = selectedPosition;
                if (bottomNav.getMenu().findItem(position) != null) {
                    MenuItem item = bottomNav.getMenu().findItem(position);
                    selectedPosition = position;
                    item.setChecked(true);
                }
            } else {
                forYouActive = false;
            }

            String gratDeeplink = AppPreferences.getGratificationLink();
            if (gratDeeplink == null || gratDeeplink.trim().isEmpty()) {
                gratDeeplink = "shopapp.example://zenvaVex?gender=male";
            }
            // Uses the same default link as updateForYou when no gratification link is stored.
            DeepLinkNavigator.navigate(this, gratDeeplink);
            if (navigationItems != null) {
                // The click is tracked as tab 2 only when the list has that many items.
                if (navigationItems.size() > 2) {
                    trackNavClick(2, navigationItems.get(2).getName());
                }
            }
        }
    }

    public static void saveDeeplinks() {
        String filterState = AppPreferences.getBottomNavScreenDeeplinks();
        if (filterState != null && !filterState.isEmpty()) {
            String cleanedFilterState = filterState.replaceAll("\\[", "")
                    .replaceAll("\\]", "")
                    .replaceAll("\\s", "");
            List<String> filterStateList = new ArrayList<>(Arrays.asList(cleanedFilterState.split(",")));
            // Lists with two or fewer entries are written back unchanged apart from the whitespace
            // removal.
            if (filterStateList.size() > 2) {
                filterStateList.set(2, AppPreferences.getGratificationLink());
            }
            String output = filterStateList.toString();
            AppPreferences2.getInstance(PurplleApplication.appContext).prefs.putString("bottom_nav_screen_deeplinks", output);
        }

    }

    /**
     * Schedules the impression only when the navigation view is visible, the event has not been
     * sent in this session (flag in NavigationDrawable), the screen is resumed, and items exist.
     */
    public final void maybeSendImpression() {
        View navigationView = findViewById(R.id.navigation_view);

        if (navigationView.getVisibility() == View.VISIBLE &&
                !NavigationDrawable.get().isImpressionEventSent() &&
                isResumed) {

            if (navigationItems != null && !navigationItems.isEmpty()) {
                // Sends after a 1500 ms delay on a new main-thread Handler.
                new Handler().postDelayed(() -> {
                    sendBottomNavImpressionEvent();
                }, 1500);
            }
        }
    }

    /**
     * Sends the bottom bar's "feature_impression" event (the tab names in order) and marks it sent,
     * so that it goes once per app session.
     */
    public final void sendBottomNavImpressionEvent() {
        // The flag is set before building the event, so later checks in maybeSendImpression skip
        // scheduling.
        NavigationDrawable.get().setImpressionEventSent(true);
        ArrayList<String> names = new ArrayList<>();
        // Names are joined in tab order, e.g. items A, B, C give "A,B,C".
        for (NavigationItem item : navigationItems) {
            names.add(item.getName());
        }
        ProductDetails2 productDetails2 = AnalyticsTracker.newShopHomeEvent(
                PurplleApplication.appInstance.sourceScreen,
                PurplleApplication.appInstance.sourceScreenType,
                "",
                screenName,
                "impression",
                getString(R.string.bottom_nav),
                TextUtils.join(",", names),
                "",
                "",
                ""
        );
        AnalyticsTracker.dispatchEvent(getApplicationContext(), productDetails2, "feature_impression");
    }

    /**
     * Records a tab click through EventDataBuilder as an "interaction" event.
     */
    public final void trackNavClick(int position, String linkTitle) {
        // Renames two titles before sending, ignoring case: studio becomes beauty_studio and home
        // becomes shop_home_str.
        if (linkTitle.equalsIgnoreCase(getString(R.string.studio))) {
            linkTitle = getString(R.string.beauty_studio);
        } else if (linkTitle.equalsIgnoreCase(getString(R.string.home))) {
            linkTitle = getString(R.string.shop_home_str);
        }
        ProductDetails2 productDetails2 = AnalyticsTracker.newShopHomeEvent(
                PurplleApplication.appInstance.sourceScreen,
                PurplleApplication.appInstance.sourceScreenType,
                "",
                screenName,
                getString(R.string.click),
                getString(R.string.bottom_nav),
                linkTitle,
                "",
                String.valueOf((position + 1)),
                ""
        );

        EventDataBuilder.trackEvent(getApplicationContext(), "interaction", productDetails2);
    }
}
