/*
 * Shows either the signed-in user's account screen or a login prompt, and runs the flows started
 * from it. onCreateView picks one of two states from the stored session. Event-bus messages later
 * switch between the states, or update the wishlist, beauty meter and name in place. Logged-in
 * setup draws empty circles, and the favorites and recommendation replies replace them through
 * onResponse, which branches on the request name. A profile photo change runs as a chain: source
 * dialog, camera or gallery, crop, upload, then a profile update request whose reply reloads the
 * image.
 */
package com.zalvilix.purplle.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.q;
import com.c.a.u;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.event.AnalyticsEvent;
import com.zalvilix.analytics.info.AppInfo;
import com.zalvilix.analytics.session.SessionHelper;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.ContactUsActivity;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.activity.PhoneVerificationActivity;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.activity.ShareActivity;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.adapter.NavigationDrawerAdapter;
import com.zalvilix.purplle.bean.model.Item.Item;
import com.zalvilix.purplle.bean.model.Item.MergedItem;
import com.zalvilix.purplle.bean.model.ItemDetail.Availability;
import com.zalvilix.purplle.bean.model.ItemDetail.Images;
import com.zalvilix.purplle.bean.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.bean.model.ItemDetail.Rating;
import com.zalvilix.purplle.bean.model.ItemDetail.RecommendationResponse;
import com.zalvilix.purplle.bean.model.ItemDetail.SocialActions;
import com.zalvilix.purplle.bean.model.createStory.ImageItem;
import com.zalvilix.purplle.bean.model.drawer.NavigationDrawerItem;
import com.zalvilix.purplle.bean.model.favorites.FavoritesResponse;
import com.zalvilix.purplle.bean.model.offer.RecItem;
import com.zalvilix.purplle.bean.model.token.TokenResponse;
import com.zalvilix.purplle.bean.model.userDetails.UpdateUserResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.upload.ImageUploader;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.ListDividerDecoration;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purpllebase.helper.Logger;
import com.zalvilix.purpllebase.model.EventMessage;
import com.zalvilix.purpllebase.preferences.AppPreferences;
import com.zalvilix.purpllebase.preferences.PrefKeys;
import com.zalvilix.purpllebase.preferences.UserSession;
import com.zalvilix.purpllebase.utils.DialogCallback;
import com.zalvilix.purpllebase.utils.KeyboardUtils;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purpllesalon.listener.ItemClickListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is the click listener for the views wired below, the network callback for every
 * request it sends, and the option listener for both the profile list and the image source dialog.
 * Each callback therefore branches on a view id, a request name or an option label.
 */
public class MyAccountFragment extends Fragment implements View.OnClickListener, ApiCallback<String>, ItemClickListener {

    /**
     * Total favorites count from the favorites reply. Add and remove events raise and lower it,
     * and it is passed to the wishlist listing.
     */
    private int wishListCount = 0;
    /**
     * Application context set in onCreateView. Nearly every helper here reads it, so none of them
     * may run before that method.
     */
    private Context appContext;
    /**
     * Setting a ViewStub visible inflates its layout the first time, so these stubs decide which
     * views exist for later lookups.
     */
    private ViewStub logoutViewStub, loginHeaderViewStub, personalLayoutViewStub;
    private RecyclerView accountList;
    private TextView loginButton, signUpButton, loggedInAs;
    private MaterialProgressBar progressBar;
    private ScrollView mainContent;
    private ImageView circularProfileImage;
    private ImageView profileImageDiagonal;
    private ProgressBar imageProgressBar;
    private ImageView wishListImage, genderImage;
    private TextView walletAmountText, percentageText, wishListLabel, startShoppingButton, nameText,
            completeProfileButton, playQuizLabel;
    /**
     * These values carry state between asynchronous steps. The uploaded URL waits for the profile
     * update reply, the captured path waits for the camera result, and the widget fields from the
     * latest recommendation reply are passed to its listing.
     */
    private String uploadedImageUrl, capturedImagePath, widgetTitle, experimentalId, widgetId;
    /**
     * Wishlist entries in drawing order. The list can end with a display-type-3 entry when the
     * server reports more pages, and it is replaced by whatever the wishlist listing returns.
     */
    private List<MergedItem> wishListItems;
    /**
     * Latest recommendation items; like the wishlist, they are replaced by the list the listing
     * screen returns.
     */
    private List<RecItem> recommendedItems;
    private RelativeLayout wishListLayout, recommendedLayout, beautyPercentageBarLayout;
    private View beautyPercentageBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.my_account_layout, container, false);
        // Must be set before bindViews, which builds the list's layout manager and divider with
        // it.
        appContext = getContext().getApplicationContext();
        bindViews(parentView);
        // Runs after bindViews because it sets the adapter on the list that bindViews looked up.
        setupProfileList();
        if (!UserSession.isLoggedIn(appContext))
            showLoggedOutState(parentView);
        else
            showLoggedInState(parentView);

        return parentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Asks for recommendations of type "ca". Unlike fetchFavorites, it sends without a
     * connectivity check. The reply is handled under "reco_by_type" in onResponse.
     */
    private void fetchRecommendations() {
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.type), "ca");
        ApiClient.fetch(appContext, params, "reco_by_type", this);
    }

    /**
     * Requests only the first page of favorites. When offline it does nothing, so the empty
     * circles stay in place.
     */
    private void fetchFavorites() {
        if (NetworkUtils.isNetworkAvailable(appContext.getApplicationContext())) {
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.user_id), UserSession.getUserId(appContext));
            params.put(getString(R.string.page), "1");
            params.put(getString(R.string.name), getString(R.string.product));
            ApiClient.fetch(appContext, params, "favorites", this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, and onStart can run many times
        // while the fragment lives. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Looks up the views that both states use and wires their clicks. Views from the logged-in
     * stubs are looked up later, in showLoggedInState.
     */
    private void bindViews(View parentView) {
        RelativeLayout myAccount = (RelativeLayout) parentView.findViewById(R.id.my_account_layout);
        RelativeLayout myOrderLayout = (RelativeLayout) parentView.findViewById(R.id.my_order_layout);
        RelativeLayout walletLayout = (RelativeLayout) parentView.findViewById(R.id.purplle_wallet_layout);
        logoutViewStub = (ViewStub) parentView.findViewById(R.id.logout_view_stub);
        accountList = (RecyclerView) parentView.findViewById(R.id.my_account_list);
        accountList.setLayoutManager(new LinearLayoutManager(appContext));
        accountList.addItemDecoration(new ListDividerDecoration(appContext, LinearLayoutManager.VERTICAL));

        loginButton = (TextView) parentView.findViewById(R.id.login_button);
        signUpButton = (TextView) parentView.findViewById(R.id.sign_up_button);
        loggedInAs = (TextView) parentView.findViewById(R.id.logged_in_as);
        loginHeaderViewStub = (ViewStub) parentView.findViewById(R.id.login_header_view_stub);
        progressBar = (MaterialProgressBar) parentView.findViewById(R.id.progress_bar);
        mainContent = (ScrollView) parentView.findViewById(R.id.main_content);
        personalLayoutViewStub = (ViewStub) parentView.findViewById(R.id.personal_layout_view_stub);
        walletAmountText = (TextView) parentView.findViewById(R.id.wallet_amount);
        // With nested scrolling off, the list moves with the enclosing ScrollView instead of
        // scrolling on its own.
        accountList.setNestedScrollingEnabled(false);

        loginButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        myAccount.setOnClickListener(this);
        myOrderLayout.setOnClickListener(this);
    }

    private void showLoggedOutState(View parentView) {
        // Inflates the logged-out layout, which must happen before log_out_message is looked up
        // below.
        logoutViewStub.setVisibility(View.VISIBLE);
        TextView loginMessage = (TextView) parentView.findViewById(R.id.log_out_message);
        loginMessage.setText(buildLoginMessage());
        // Without LinkMovementMethod, the ClickableSpans in the message would not receive taps.
        loginMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // The state methods set this button's text, and onClick reads that text to choose between
        // login and logout.
        loginButton.setText(getString(R.string.Login));
        signUpButton.setVisibility(View.VISIBLE);
        loggedInAs.setVisibility(View.GONE);
        loginHeaderViewStub.setVisibility(View.GONE);
        personalLayoutViewStub.setVisibility(View.GONE);
        walletAmountText.setVisibility(View.GONE);
    }

    /**
     * Runs on create and again on every LOG_IN event. Each run re-adds the empty circles and
     * re-sends both requests.
     */
    private void showLoggedInState(View parentView) {
        loginButton.setText(getString(R.string.logout));
        signUpButton.setVisibility(View.GONE);
        loggedInAs.setVisibility(View.VISIBLE);
        logoutViewStub.setVisibility(View.GONE);
        // Showing the stubs first inflates their layouts, so the lookups below can find any views
        // inside them.
        loginHeaderViewStub.setVisibility(View.VISIBLE);
        personalLayoutViewStub.setVisibility(View.VISIBLE);
        setLoggedInAsText();

        recommendedLayout = (RelativeLayout) parentView.findViewById(R.id.recommended_for_you);
        wishListLayout = (RelativeLayout) parentView.findViewById(R.id.wish_list_layout);
        TextView uploadPhotoButton = (TextView) parentView.findViewById(R.id.upload_photo_button);
        wishListImage = (ImageView) parentView.findViewById(R.id.wishlist_image);
        wishListImage.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.wishlist_image));
        wishListLabel = (TextView) parentView.findViewById(R.id.my_wish_list_label);
        startShoppingButton = (TextView) parentView.findViewById(R.id.start_shopping_button);
        profileImageDiagonal = (ImageView) parentView.findViewById(R.id.profile_image_diagonal);
        circularProfileImage = (ImageView) parentView.findViewById(R.id.circular_profile_image);
        imageProgressBar = (ProgressBar) parentView.findViewById(R.id.image_progress_bar);
        genderImage = (ImageView) parentView.findViewById(R.id.color_male);
        percentageText = (TextView) parentView.findViewById(R.id.percentage);
        beautyPercentageBar = parentView.findViewById(R.id.beauty_percentage_bar);
        completeProfileButton = (TextView) parentView.findViewById(R.id.complete_profile_button);
        playQuizLabel = (TextView) parentView.findViewById(R.id.play_the_beauty_quiz_label);
        beautyPercentageBarLayout = (RelativeLayout) parentView.findViewById(R.id.beauty_percentage_bar_layout);
        setupBeautyProfile();
        startShoppingButton.setOnClickListener(this);
        completeProfileButton.setOnClickListener(this);
        uploadPhotoButton.setOnClickListener(this);
        circularProfileImage.setOnClickListener(this);
        nameText = (TextView) parentView.findViewById(R.id.name);
        // Caps the name width at the screen width minus 200 dp. For example, a 1080 px wide screen
        // at density 3 gives 1080 - 600 = 480 px.
        nameText.setMaxWidth(appContext.getResources().getDisplayMetrics().widthPixels -
                (int) appContext.getResources().getDimension(R.dimen._200dp));
        parentView.findViewById(R.id.edit_circle).setOnClickListener(this);
        parentView.findViewById(R.id.edit_icon).setOnClickListener(this);
        nameText.setText(UserSession.getFirstName(appContext) + "  " + UserSession.getLastName(appContext));
        loadProfileImage();
        // Draws four untagged circles per row, at 0, 60, 120 and 180 dp. A count of -3 matches
        // none of addCircularItem's tag branches, so tapping these circles passes the network
        // check and then does nothing until a reply redraws the row.
        for (int i = 0; i < 4; i++) {
            addCircularItem(i, wishListLayout, -3, null, 3);
            addCircularItem(i, recommendedLayout, -3, null, 3);
        }

        String walletBalance = UserSession.getWalletBalance(appContext);
        // The amount shows only for a non-blank value other than the exact text "0". A value such
        // as "0.00" still shows, with the rupee sign in front.
        if (walletBalance != null && !walletBalance.trim().isEmpty() && !walletBalance.trim().equalsIgnoreCase("0")) {
            walletAmountText.setVisibility(View.VISIBLE);
            walletAmountText.setText(getString(R.string.rupee_symbol) + walletBalance);
        } else
            walletAmountText.setVisibility(View.GONE);
        // Both replies come back to onResponse and redraw the rows this method has just filled.
        fetchFavorites();
        fetchRecommendations();
    }

    /**
     * With a zero or negative percentage, the quiz prompt replaces the meter. Otherwise the meter,
     * its label and the button text follow the stored percentage, with "Edit Your Profile" shown
     * only at 100 or above.
     */
    private void setupBeautyProfile() {
        int percentage = UserSession.getBeautyPercentage(appContext);
        // Must run before the cast below, because it sets the clip drawable that the cast expects.
        setGenderImage();
        if (percentage > 0) {
            if (percentage < 100)
                completeProfileButton.setText("Complete Beauty Profile");
            else
                completeProfileButton.setText("Edit Your Profile");

            beautyPercentageBarLayout.setVisibility(View.VISIBLE);
            ((ClipDrawable) genderImage.getDrawable()).setLevel(percentage * 100);
            percentageText.setText(percentage + " %");
            // Doubles the percentage to get dp: 40 becomes an 80 dp bar.
            percentage = percentage * 2;
            beautyPercentageBar.getLayoutParams().width = KeyboardUtils.dpToPx(appContext, percentage);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) percentageText.getLayoutParams();
            playQuizLabel.setVisibility(View.GONE);
            genderImage.setVisibility(View.VISIBLE);
            // Places the label 50 dp past the bar's end and 10 dp from the top. With 40 percent,
            // the left margin is 80 + 50 = 130 dp.
            params.setMargins(KeyboardUtils.dpToPx(appContext, percentage + 50), KeyboardUtils.dpToPx(appContext, 10), 0, 0);
        } else {
            playQuizLabel.setVisibility(View.VISIBLE);
            beautyPercentageBarLayout.setVisibility(View.GONE);
            SpannableString labelText = new SpannableString("Play the Beauty Quiz to \n Discover Your New Beauty Favorites");
            // The gray span covers only the first line, up to and including its line break; the
            // second line keeps the label's own color.
            labelText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.dark_gray_color)), 0, "Play the Beauty Quiz to \n".length(), 0);
            playQuizLabel.setText(labelText);
            genderImage.setVisibility(View.GONE);
            completeProfileButton.setText(getString(R.string.start_beauty_quiz));
        }
    }

    /**
     * Any gender text other than "male", in any letter case, gets the female images and
     * background.
     */
    private void setGenderImage() {
        if (UserSession.getGender(appContext).equalsIgnoreCase("male")) {
            genderImage.setImageResource(R.drawable.male_color_clip_drawable);
            genderImage.setBackground(ContextCompat.getDrawable(appContext, R.drawable.male_grey));
        } else {
            genderImage.setImageResource(R.drawable.female_color_clip_drawable);
            genderImage.setBackground(ContextCompat.getDrawable(appContext, R.drawable.female_grey));
        }
    }

    //count == -1 shows see more in wishlist
    //count == -2 shows see more in recommendation
    private void addCircularItem(int position, RelativeLayout parentLayout, int count, MergedItem item, int size) {
        // Inflating with the parent but without attaching gives RelativeLayout.LayoutParams, which
        // the cast below relies on. The view is added to the parent at the end of this method.
        View circularItem = LayoutInflater.from(appContext).inflate(R.layout.circular_imageview, parentLayout, false);
        ImageView imageView = (ImageView) circularItem.findViewById(R.id.image);
        // All circles share this id, so onClick sends every one of them to the circular_image case
        // and tells them apart by their tag.
        circularItem.setId(R.id.circular_image);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) circularItem.getLayoutParams();
        // A non-negative count shows a product. An Item uses its small image, and any other entry
        // is cast to RecItem for its thumbnail. Nothing is loaded when the URL is null.
        if (count >= 0) {
            String url = null;
            if (item != null)
                if (item instanceof Item)
                    url = ((Item) item).getImages().getSmallImage();
                else
                    url = ((RecItem) item).getThumbImageUrl();
            if (url != null)
                u.a(appContext).a(NetworkErrorHelper.getImageUrl(appContext, url)).a(imageView);
            circularItem.setTag(item);
        } else if (count == -1) {
            MergedItem wishlist = new MergedItem();
            wishlist.setDisplayType(50);
            circularItem.setTag(wishlist);
        } else if (count == -2) {
            MergedItem recommend = new MergedItem();
            recommend.setDisplayType(60);
            circularItem.setTag(recommend);
        }

        // Positions 0 to 3 sit 60 dp apart from the left. Any other position goes to
        // configureSeeMoreItem; callers pass -1 or -2 there for the see-more circle.
        switch (position) {
            case 0:
                break;
            case 1:
                params.setMargins(KeyboardUtils.dpToPx(appContext, 60), 0, 0, 0);
                break;
            case 2:
                params.setMargins(KeyboardUtils.dpToPx(appContext, 120), 0, 0, 0);
                break;
            case 3:
                params.setMargins(KeyboardUtils.dpToPx(appContext, 180), 0, 0, 0);
                break;
            default:
                configureSeeMoreItem(size, circularItem, imageView, params);
                break;
        }
        circularItem.setOnClickListener(this);
        parentLayout.addView(circularItem);
    }

    /**
     * Turns the circle into a see-more tile by showing its text and label and hiding the image.
     * The tile sits right after the last product: size 3 puts it at 180 dp, just after the circle
     * at 120 dp.
     */
    private void configureSeeMoreItem(int size, View circularItem, ImageView imageView, RelativeLayout.LayoutParams params) {
        View countLabel = circularItem.findViewById(R.id.text);
        countLabel.setVisibility(View.VISIBLE);
        circularItem.findViewById(R.id.see_more_label).setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        params.setMargins(KeyboardUtils.dpToPx(appContext, size * 60), 0, 0, 0);
    }

    private void setLoggedInAsText() {
        String text = "Logged In As: " + UserSession.getLoggedInUser(appContext);
        SpannableString string = new SpannableString(text);
        // The gray span starts at 14, the length of the prefix, so only the text after the prefix
        // turns gray.
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.dark_gray_color)),
                "Logged In As: ".length(), string.length(), 0);
        loggedInAs.setText(string);
    }

    /**
     * Each title from the string array becomes a type-2 drawer item. The adapter gets this
     * fragment as its listener, and onOptionSelected matches items by comparing their titles with
     * string resources, so a changed title string changes which branch runs.
     */
    private void setupProfileList() {
        String[] profileItems = getResources().getStringArray(R.array.my_profile_items);
        ArrayList<NavigationDrawerItem> items = new ArrayList<>();
        for (String title : profileItems) {
            NavigationDrawerItem item = new NavigationDrawerItem();
            item.setType(2);
            item.setTitle(title);
            items.add(item);
        }
        accountList.setAdapter(new NavigationDrawerAdapter(appContext, items, this));
    }

    /**
     * The login phrase spans characters 0 to 16, "Or " follows it, and the sign-up phrase spans 19
     * to 27, including its line break. Each of the two phrases gets pink color, a 14 dp size and a
     * click span.
     */
    private SpannableString buildLoginMessage() {
        String loginPart = "Login to Glowly ";
        String signUpPart = "Or ";
        String signUpText = "Sign Up\n";
        String beginningText = loginPart + signUpPart;
        String message = beginningText + signUpText + "to get product recommendations,\ntrack your orders and lot more.";

        SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.pink)),
                0, loginPart.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.pink)),
                beginningText.length(), beginningText.length() + signUpText.length(), 0);

        spannableString.setSpan(new AuthClickableSpan(true),
                0, loginPart.length(), 0);
        spannableString.setSpan(new AuthClickableSpan(false),
                beginningText.length(), beginningText.length() + signUpText.length(), 0);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true),
                0, loginPart.length(), 0);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true),
                beginningText.length(), beginningText.length() + signUpText.length(), 0);
        return spannableString;
    }

    @Override
    public void onClick(View v) {
        // Every case here depends on connectivity. When offline, any of these taps, including
        // login and logout, only shows a toast.
        if (NetworkUtils.isNetworkAvailable(appContext)) {
            switch (v.getId()) {
                case R.id.my_account_layout:
                    // Signed-out taps on account, orders and wallet open the auth screen with
                    // request codes 1, 3 and 2. onActivityResult then continues to the same
                    // destination.
                    if (UserSession.isLoggedIn(appContext)) {
                        trackClick("my_account", null, null);
                        NetworkErrorHelper.openDeepLink(appContext, "glowly.example://myAccount");
                    } else
                        startActivityForResult(new Intent(appContext, AuthenticationActivity.class), 1);
                    break;
                case R.id.my_order_layout:
                    if (UserSession.isLoggedIn(appContext)) {
                        trackClick("my_orders", null, null);
                        NetworkErrorHelper.openDeepLink(appContext, "glowly.example://order");
                    } else
                        startActivityForResult(new Intent(appContext, AuthenticationActivity.class), 3);
                    break;
                case R.id.purplle_wallet_layout:
                    if (UserSession.isLoggedIn(appContext)) {
                        trackClick("purplle_wallet", null, null);
                        NetworkErrorHelper.openDeepLink(appContext, "glowly.example://wallet");
                    } else
                        startActivityForResult(new Intent(appContext, AuthenticationActivity.class), 2);
                    break;
                case R.id.sign_up_button:
                    // The standalone buttons record position "bottom". The spans in the logged-out
                    // message record "top".
                    trackClick("sign_up", "bottom", null);
                    openAuthentication(false);
                    break;
                case R.id.login_button: {
                    TextView button = (TextView) v;
                    // The text comparison ignores letter case, so the button's current state, set
                    // by showLoggedOutState or showLoggedInState, decides the action.
                    if (button.getText().toString().equalsIgnoreCase(getString(R.string.Login))) {
                        trackClick("login", "bottom", null);
                        openAuthentication(true);
                    } else {
                        confirmLogout();
                    }
                }
                break;
                case R.id.upload_photo_button: {
                    trackClick("upload_photo", null, null);
                    // Uses this fragment as the dialog's listener, so the choice comes back
                    // through onOptionSelected.
                    showImageSourceDialog(getActivity(), this);
                }
                break;
                case R.id.start_shopping_button: {
                    trackClick("start_shopping", null, null);
                    NetworkErrorHelper.openDeepLink(appContext, "glowly.example://offers");
                }
                break;
                case R.id.complete_profile_button: {
                    trackClick("my_beauty_profile", null, null);
                    // Opens the beauty profile through the generic launcher, with return_to_main
                    // set to false.
                    Intent intent = new Intent(appContext, FragmentLauncherActivity.class);
                    intent.putExtra(getString(R.string.start_activity), getString(R.string.beauty_profile));
                    intent.putExtra(getString(R.string.return_to_main), false);
                    startActivity(intent);
                }
                break;
                case R.id.circular_profile_image: {
                    trackClick("profile_image", null, null);
                    openEditProfileImage();
                }
                break;
                // Both edit controls open the same screen and differ only in the position they
                // record.
                case R.id.edit_icon:
                    trackClick("edit_profile", "bottom", null);
                    openEditProfile();
                    break;
                case R.id.edit_circle:
                    trackClick("edit_profile", "top", null);
                    openEditProfile();
                    break;
                case R.id.circular_image:
                    // Untagged circles fall through. Display types 50 and 60 open the full
                    // listing, and any other tagged entry opens product detail.
                    MergedItem item = (MergedItem) v.getTag();
                    if (item != null) {
                        if (item.getDisplayType() == 50 || item.getDisplayType() == 60) {
                            String event = item.getDisplayType() == 50 ? "favorites_view_all" : "reco_view_all";
                            trackClick(event, null, null);
                            openListing(item.getDisplayType());
                        } else {
                            openProductDetail(item);
                        }
                    }
                    break;
            }
        } else
            Toast.makeText(appContext, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
    }

    /**
     * Bundles the held list for the listing screen and starts it with code 500 for the wishlist or
     * 600 for recommendations, so that onActivityResult can keep the list it returns. The wishlist
     * may include the display-type-3 entry added by the favorites reply.
     */
    private void openListing(int listingType) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(appContext, ShopActivity.class);
        if (listingType == 50) {
            bundle.putParcelableArrayList(appContext.getString(R.string.items), (ArrayList<? extends Parcelable>) wishListItems);
            bundle.putString(appContext.getString(R.string.request_type), getString(R.string.wishlist));
            intent.putExtra(appContext.getString(R.string.widget_title), "My Wishlist");
            intent.putExtra(appContext.getString(R.string.wishlist_count), wishListCount);
        } else {
            bundle.putParcelableArrayList(appContext.getString(R.string.items), (ArrayList<? extends Parcelable>) recommendedItems);
            intent.putExtra(appContext.getString(R.string.title), widgetTitle);
            bundle.putString(appContext.getString(R.string.experimental_id), experimentalId);
            bundle.putString(appContext.getString(R.string.widget_id), widgetId);
        }
        // Both listings use the item view type and are marked as not a regular listing.
        bundle.putString(appContext.getString(R.string.view_type), "item");
        bundle.putBoolean(getString(R.string.is_listing), false);
        intent.putExtras(bundle);
        startActivityForResult(intent, listingType == 50 ? 500 : 600);
    }

    private void openEditProfile() {
        Intent intent = new Intent(appContext, PhoneVerificationActivity.class);
        intent.putExtra(getString(R.string.edit_profile_key), true);
        startActivityForResult(intent, 300);
    }

    /**
     * Public and static, so any ItemClickListener can use it. Either option first dismisses the
     * dialog, then reports position 0 with the label "camera" or "gallery", which onOptionSelected
     * matches.
     */
    public static void showImageSourceDialog(Context context,
                                             final ItemClickListener listener) {
        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(
                R.layout.upload_profile_image_alert_layout, null);

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout camera = (LinearLayout) view.findViewById(R.id.camera_layout);
        LinearLayout gallery = (LinearLayout) view.findViewById(R.id.gallery_layout);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onOptionSelected(v, 0, "camera");
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onOptionSelected(v, 0, "gallery");
            }
        });

        dialog.show();
    }

    /**
     * Picks from the shared image collection. Code 200 brings the chosen URI back to
     * onActivityResult, which passes it to cropImage.
     */
    private void pickImageFromGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, 200);
    }

    private void captureImageFromCamera() {
        //check if an app can handle the capture intent
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Skips silently when no app can take a photo. Otherwise the camera writes to the file
        // created below, and code 100 returns control to onActivityResult.
        if (intent.resolveActivity(appContext.getPackageManager()) != null) {
            Uri fileUri = createImageFileUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Starts the screen without asking for a result, so after signing in this screen updates
     * through the LOG_IN event.
     */
    private void openAuthentication(boolean isShowLogin) {
        Intent loginIntent = new Intent(appContext, AuthenticationActivity.class);
        loginIntent.putExtra(getString(R.string.is_show_login), isShowLogin);
        startActivity(loginIntent);
    }

    /**
     * Returns null when the folder cannot be created. On success it also stores the absolute path
     * in capturedImagePath, which the later media scan reads.
     */
    private Uri createImageFileUri() {
        Uri fileUri = null;
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "/Glowly");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Logger.d("CreateStoryActivity", "failed to create glowly directory");
                return null;
            }
        }

        // File names have one-second resolution, so two captures within the same second map to the
        // same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        capturedImagePath = mediaFile.getAbsolutePath();
        fileUri = Uri.fromFile(mediaFile);
        return fileUri;
    }

    /**
     * Handles both profile list items and dialog labels. Data that is neither a
     * NavigationDrawerItem nor a String throws ClassCastException, and null data or an unmatched
     * label does nothing.
     */
    @Override
    public void onOptionSelected(View view, int position, Object data) {
        if (data != null) {
            String label;
            if (data instanceof NavigationDrawerItem)
                label = ((NavigationDrawerItem) data).getTitle();
            else
                label = (String) data;
            if (label.equalsIgnoreCase(getString(R.string.refer_earn))) {
                trackClick("list_item_click", null, "refer_and_earn");
                startActivity(new Intent(appContext, ShareActivity.class));
            } else if (label.equalsIgnoreCase(getString(R.string.feedback))) {
                trackClick("list_item_click", null, "feedback");
                sendFeedback();
            } else if (label.equalsIgnoreCase(getString(R.string.rate_us))) {
                trackClick("list_item_click", null, "rate_us");
                String uri = "glowly.example://update";
                NetworkErrorHelper.openDeepLink(appContext, uri);
            } else if (label.equalsIgnoreCase(getString(R.string.contact_us))) {
                trackClick("list_item_click", null, "contact_us");
                startActivity(new Intent(appContext, ContactUsActivity.class));
            } else if (label.equalsIgnoreCase("camera")) {
                trackClick("upload_photo", null, "camera");
                captureImageFromCamera();
            } else if (label.equalsIgnoreCase("gallery")) {
                trackClick("upload_photo", null, "gallery");
                pickImageFromGallery();
            }

        }
    }

    /**
     * Opens a mail chooser with the app version, read from AppInfo, in the subject.
     */
    private void sendFeedback() {
        String appVersion = AppInfo.getInstance(appContext).versionName;
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@glowly.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "We would love to hear from you! - Glowly Android APP (version " + appVersion + ")");
        startActivity(Intent.createChooser(emailIntent, "Send feedback..."));
    }

    private void confirmLogout() {
        if (NetworkUtils.isNetworkAvailable(appContext)) {
            // Asks for confirmation first. Only button 0 sends the request, and the click is
            // recorded after the request is sent.
            KeyboardUtils.showAlertDialog(getActivity(), 2, getString(R.string.confirm_logout), getString(R.string.logout_confirm_text), new DialogCallback() {
                @Override
                public void onButtonClick(int which) {
                    if (which == 0) {
                        requestLogout();
                        trackClick("logout", null, null);
                    }
                }
            });
        } else {
            Toast.makeText(appContext, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Logout is done by requesting a new token. The reply in onResponse clears the session only
     * when its status matches the generated string. The progress bar stays until that reply or
     * onError hides it.
     */
    private void requestLogout() {
        if (NetworkUtils.isNetworkAvailable(appContext)) {
            progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(appContext.getString(R.string.device_id), KeyboardUtils.getDeviceId(appContext));
            params.put(appContext.getString(R.string.mac_id), AppInfo.getInstance(FacebookSdk.getApplicationContext()).macId);
            params.put(appContext.getString(R.string.version), AppInfo.getInstance(FacebookSdk.getApplicationContext()).versionName);
            ApiClient.fetch(appContext, params, "generate", this);
        }
    }

    @Override
    public void onResponse(Object response, String requestType) {
        // Replies can arrive after the fragment is detached, when getString and view updates would
        // fail, so they are dropped.
        if (!isAdded()) {
            return;
        }

        switch (requestType) {
            case "generate":
                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    Gson gson = new Gson();
                    TokenResponse tokenResponse = gson.fromJson(response.toString(), TokenResponse.class);
                    // On success, the session is cleared, receivers of the "updateDrawer"
                    // broadcast are notified, and the new token is stored. Any other status only
                    // shows a try-again toast.
                    if (tokenResponse.getStatus().equalsIgnoreCase(appContext.getString(R.string.generated))) {
                        SessionHelper.clearSession(appContext);
                        appContext.sendBroadcast(new Intent("updateDrawer"));
                        UserSession.saveToken(FacebookSdk.getApplicationContext(), tokenResponse.getToken());
                        Toast.makeText(appContext, appContext.getString(R.string.logout_success_message), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(appContext, appContext.getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                }
                break;
            case "favorites":
                Gson gson = new Gson();
                FavoritesResponse detail = gson.fromJson(response.toString(), FavoritesResponse.class);
                if (detail != null) {
                    if (detail.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        // An empty or missing item list shows the empty state. Otherwise the held
                        // list is replaced, the count is taken from the reply and the row is
                        // redrawn.
                        if (detail.getItems() == null || detail.getItems().isEmpty()) {
                            showEmptyWishList();
                        } else {
                            wishListItems = new ArrayList<>();
                            wishListItems.addAll(detail.getItems());
                            wishListImage.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.wishlist_image));
                            wishListLabel.setText("My Wishlist");
                            wishListCount = detail.getFavoritesCount();
                            startShoppingButton.setVisibility(View.GONE);
                            refreshWishListView();
                            // The more-pages entry is appended after drawing, so only openListing
                            // and later redraws see it, and refreshWishListView skips it while it
                            // is last.
                            if (detail.getHas_more() == 1) {
                                MergedItem item = new MergedItem();
                                item.setDisplayType(3);
                                wishListItems.add(item);
                            }
                        }
                    }
                }
                break;
            case "reco_by_type":
                gson = new Gson();
                RecommendationResponse recommendationResponse = gson.fromJson(response.toString(), RecommendationResponse.class);
                if (recommendationResponse != null && recommendationResponse.getItems() != null
                        && recommendationResponse.getItems().size() > 0) {
                    experimentalId = recommendationResponse.getExperimentalId();
                    widgetId = recommendationResponse.getWidgetId();
                    widgetTitle = recommendationResponse.getTitle();
                    recommendedItems = recommendationResponse.getItems();
                    // Draws at most four products. For example, 3 items give size 3 with the
                    // see-more circle at 180 dp, and 9 items give size 4 with the see-more circle
                    // at 240 dp. The last pass of the loop passes -2 as both position and count.
                    int size = recommendedItems != null && recommendedItems.size() < 5 ? recommendedItems.size() : 4;
                    // Removes the empty circles, or the previous reply's circles, before
                    // redrawing.
                    if (recommendedLayout.getChildCount() > 0) {
                        recommendedLayout.removeAllViews();
                    }
                    for (int index = 0; index < size + 1; index++) {
                        RecItem object = index == size ? null : recommendedItems.get(index);
                        addCircularItem(index == size ? -2 : index, recommendedLayout, index == size ? -2 : index, object, size);
                    }
                }
                break;

            case "updateprofile":
                gson = new Gson();
                UpdateUserResponse userResponse = gson.fromJson(response.toString(), UpdateUserResponse.class);
                // On success, the new URL and a status of 0 are saved to preferences before
                // loadProfileImage reloads both image views.
                if (userResponse != null && userResponse.getStatus().equalsIgnoreCase("success")) {
                    imageProgressBar.setVisibility(View.GONE);
                    Toast.makeText(appContext, "Profile Image Updated Successfully", Toast.LENGTH_SHORT).show();
                    AppPreferences.getInstance(FacebookSdk.getApplicationContext()).preferences.put(PrefKeys.PROFILE_IMAGE,
                            uploadedImageUrl);
                    AppPreferences.getInstance(FacebookSdk.getApplicationContext()).preferences.put(PrefKeys.PROFILE_IMAGE_STATUS,
                            0);
                    loadProfileImage();
                } else {
                    imageProgressBar.setVisibility(View.GONE);
                    Toast.makeText(appContext, "Profile Image update failed", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Hides the upload spinner, then loads the stored URL into both profile views, or fills both
     * with a plain color when no URL is stored.
     */
    private void loadProfileImage() {
        imageProgressBar.setVisibility(View.GONE);
        String url = UserSession.getProfileImageUrl(appContext);
        if (url != null && !url.trim().isEmpty()) {
            u.a(appContext).a(url).a(q.NO_CACHE, q.NO_STORE).a(profileImageDiagonal);
            u.a(appContext).a(url).a(q.NO_CACHE, q.NO_STORE).a(circularProfileImage);
        } else {
            circularProfileImage.setImageResource(R.color.smokey_white);
            profileImageDiagonal.setImageResource(R.color.smokey_white);
        }
    }

    private void showEmptyWishList() {
        // Clears and hides the circle row, then switches the image, the two-line label and the
        // shopping button to the empty state.
        wishListLayout.removeAllViews();
        wishListLayout.setVisibility(View.GONE);
        wishListImage.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.empty_wishlist));
        SpannableString spannableString = new SpannableString("Your Wishlist is empty" + "\n" + "Explore more and shortlist some items");
        // Both spans start at 22, the length of the first line, so the line break and the hint get
        // the 10 dp size and the other color.
        spannableString.setSpan(new AbsoluteSizeSpan(10, true),
                "Your Wishlist is empty".length(), spannableString.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.outer_space)),
                "Your Wishlist is empty".length(), spannableString.length(), 0);
        wishListLabel.setText(spannableString);
        startShoppingButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String message, int requestType, String requestTag) {
        // Shared by every request. Any failure hides both spinners, whichever one was showing, and
        // toasts the message when it is not blank.
        if (isAdded()) {
            imageProgressBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            if (message != null && !message.trim().isEmpty())
                Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The capture branch waits one second on the main thread before scanning the new file. The
        // scan callback then passes its URI on to cropping.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    scanImageFile();
                }
            };
            mainHandler.postDelayed(runnable, 1000);

        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (data != null)
                cropImage(data.getData());
        } else if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                uploadImage(result.a().getPath());
            } else if (resultCode == 204) {
                Exception error = result.getError();
                Toast.makeText(appContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            // Code 400 comes from the profile image editor and reloads both image views.
            loadProfileImage();
        } else if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
            // Lists returned by the listing screens replace the held ones, so the next listing
            // starts from the edited state. The drawn circles stay as they were.
            wishListItems = data.getParcelableArrayListExtra(getString(R.string.items));
        } else if (requestCode == 600 && resultCode == Activity.RESULT_OK) {
            recommendedItems = data.getParcelableArrayListExtra(getString(R.string.items));
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // After signing in from an account, orders or wallet tap, the destination opens only
            // when the auth screen returned the ok string under the login key.
            String buttonClicked = data.getStringExtra(getString(R.string.login));
            if (buttonClicked.equalsIgnoreCase(getString(R.string.ok))) {
                trackClick("my_account", null, null);
                NetworkErrorHelper.openDeepLink(appContext, "glowly.example://myAccount");
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            String buttonClicked = data.getStringExtra(getString(R.string.login));
            if (buttonClicked.equalsIgnoreCase(getString(R.string.ok))) {
                trackClick("my_orders", null, null);
                NetworkErrorHelper.openDeepLink(appContext, "glowly.example://order");
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String buttonClicked = data.getStringExtra(getString(R.string.login));
            if (buttonClicked.equalsIgnoreCase(getString(R.string.ok))) {
                trackClick("purplle_wallet", null, null);
                NetworkErrorHelper.openDeepLink(appContext, "glowly.example://wallet");
            }
        }
    }

    private void uploadImage(String filePath) {
        final ImageItem imageItem = new ImageItem();
        imageItem.setPath(filePath);
        imageProgressBar.setVisibility(View.VISIBLE);
        // Clears the uploader's suspended flag before queuing the item.
        ImageUploader.getInstance(appContext).setSuspended(false);
        ImageUploader.getInstance(appContext).upload(imageItem, new ImageUploader.UploadListener() {
            @Override
            public void onStatusChanged(ImageItem item) {
                // When the item reports done and not suspended, the work moves to the main thread,
                // which stores the URL and sends the profile update. A failed item only gets a
                // toast.
                if (item.isDownloaded() && !item.isSuspended()) {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Logger.log("test", "Image Upload success" + imageItem.getImagePath());
                            uploadedImageUrl = imageItem.getImagePath();
                            updateProfileImage();
                        }
                    };
                    mainHandler.post(myRunnable);
                } else if (item.isFailed()) {
                    Toast.makeText(appContext, "Failed to upload photo ", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onQueued(long dbId, ImageItem item) {
            }
        });
    }

    /**
     * Sends the stored profile fields together with the new image URL and the action "add". The
     * reply comes back to onResponse as "updateprofile".
     */
    private void updateProfileImage() {
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.user_id), UserSession.getUserId(appContext));
        params.put(getString(R.string.mobile_key), UserSession.getMobile(appContext));
        params.put(getString(R.string.first_name_key), UserSession.getFirstName(appContext));
        params.put(getString(R.string.last_name_key), UserSession.getLastName(appContext));
        params.put(PrefKeys.GENDER, UserSession.getGender(appContext));
        params.put(getString(R.string.profile_image), uploadedImageUrl);
        params.put(getString(R.string.image_action), "add");
        ApiClient.submit(appContext, params, "updateprofile", this);
    }

    /**
     * Scans the path saved by createImageFileUri. The completion callback passes the URI the
     * scanner reports to cropImage.
     */
    private void scanImageFile() {
        MediaScannerConnection.scanFile(FacebookSdk.getApplicationContext(),
                new String[]{capturedImagePath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        cropImage(uri);
                    }
                });
    }

    private void openEditProfileImage() {
        startActivityForResult(new Intent(appContext, EditProfileImageActivity.class), 400);
    }

    /**
     * Starts the cropper with guidelines on and passes this fragment, so the result reaches this
     * fragment's onActivityResult.
     */
    private void cropImage(Uri imageUri) {
        CropImage.activity(imageUri).
                a(true).
                setGuidelines(CropImageView.Guidelines.ON).b(true).a(1, 1).start(getContext(), MyAccountFragment.this);
    }

    /**
     * Entries that are Item come from the wishlist, and any other entry is cast to RecItem. The
     * detail screen receives the id, type, name and a prebuilt ItemDetails.
     */
    private void openProductDetail(MergedItem mergedItem) {
        Intent intent = new Intent(appContext, ProductDetailActivity.class);
        String itemId;
        String itemType;
        String productName;
        if (mergedItem instanceof Item) {
            itemId = ((Item) mergedItem).getItemId();
            itemType = ((Item) mergedItem).getItemType();
            productName = ((Item) mergedItem).getName();
            intent.putExtra(getString(R.string.items), toItemDetails((Item) mergedItem));
        } else {
            itemId = ((RecItem) mergedItem).getId();
            itemType = ((RecItem) mergedItem).getItemType();
            productName = ((RecItem) mergedItem).getName();
            intent.putExtra(getString(R.string.items), toItemDetails((RecItem) mergedItem));
        }
        intent.putExtra(appContext.getString(R.string.item_id), itemId);
        intent.putExtra(appContext.getString(R.string.item_type), itemType);
        intent.putExtra(appContext.getString(R.string.showAnimation), false);
        intent.putExtra(getString(R.string.title), productName);
        startActivity(intent);
    }

    /**
     * Copies list fields into a detail model: one Images entry holding the thumbnail, price and
     * stock from availability (which must be non-null), and a rating. The rating count comes from
     * parsing the total rating string, and Integer.parseInt throws NumberFormatException for text
     * such as "4.5".
     */
    private ItemDetails toItemDetails(Item item) {
        ItemDetails itemDetails = new ItemDetails();
        itemDetails.setItemId(item.getItemId());
        itemDetails.setItemType(item.getItemType());
        itemDetails.setName(item.getName());

        Images[] imagesArray = new Images[1];
        Images images = new Images();
        if (item.getImages() != null) {
            images.setPrimaryImage(item.getImages().getThumbImage());
        }
        imagesArray[0] = images;
        itemDetails.setImages(imagesArray);

        Availability availability = new Availability();
        availability.setOfferPrice(item.getAvailability().getOfferPrice());
        availability.setStockStatus(item.getAvailability().getStockStatus());
        availability.setMrp(item.getAvailability().getMrp());
        itemDetails.setAvailability(availability);

        SocialActions socialActions = new SocialActions();
        Rating rating = new Rating();
        if (item.getTotalRating() != null)
            rating.setCount(Integer.parseInt(item.getTotalRating()));
        if (item.getSocialActions() != null)
            rating.setAverageRating(item.getSocialActions().getAvg_rating());
        socialActions.setRatings(rating);
        socialActions.setIsLiked(item.getIsLiked());
        itemDetails.setSocialActions(socialActions);

        itemDetails.setIsincart(itemDetails.getIsincart());
        return itemDetails;
    }

    /**
     * Uses the thumbnail URL first and falls back to the images' thumbnail. MRP and offer price
     * come from the item's price fields, the stock status is fixed at "1", and the liked flag at
     * -1. rating_count must parse as an integer, or parseInt throws.
     */
    private ItemDetails toItemDetails(RecItem item) {
        ItemDetails itemDetails = new ItemDetails();
        itemDetails.setItemId(item.getItemId());
        itemDetails.setItemType(item.getItemType());
        itemDetails.setName(item.getName());

        Images[] imagesArray = new Images[1];
        Images images = new Images();
        String thumbUrl = item.getThumbImageUrl();
        images.setPrimaryImage(thumbUrl == null ? item.getImages().getThumbImage() : thumbUrl);
        imagesArray[0] = images;
        itemDetails.setImages(imagesArray);

        Availability availability = new Availability();
        availability.setMrp(item.getPrice());
        availability.setOfferPrice(item.getOfferPrice());
        availability.setStockStatus("1");
        itemDetails.setAvailability(availability);

        SocialActions socialActions = new SocialActions();
        Rating rating = new Rating();
        rating.setCount(Integer.parseInt(item.getRating_count()));
        rating.setAverageRating(item.getAvg_rating());
        socialActions.setRatings(rating);
        socialActions.setIsLiked(-1);
        itemDetails.setSocialActions(socialActions);

        itemDetails.setIsincart(itemDetails.getIsincart());
        return itemDetails;
    }


    /**
     * Runs on the main thread, as the subscription requests, so it can change views directly. The
     * login and logout branches redraw only when the view exists, and then scroll back to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        EventMessage.EventType eventType = event.getType();
        if (eventType == EventMessage.EventType.LOG_IN) {
            if (getView() != null) {
                showLoggedInState(getView());
                mainContent.scrollTo(0, 0);
            }
        } else if (eventType == EventMessage.EventType.LOGOUT) {
            if (getView() != null) {
                showLoggedOutState(getView());
                mainContent.scrollTo(0, 0);
            }
        } else if (eventType == EventMessage.EventType.BEAUTY_PERCENTAGE) {
            setupBeautyProfile();
        } else if (eventType == EventMessage.EventType.ADDED_TO_WISH_LIST) {
            // Adding to an empty list first undoes the empty state. The new entry goes to the
            // front, so it becomes the first circle, and it must be an Item for the cast in
            // refreshWishListView.
            if (wishListItems == null || wishListItems.isEmpty()) {
                wishListItems = new ArrayList<>();
                wishListLayout.removeAllViews();
                wishListLayout.setVisibility(View.VISIBLE);
                wishListImage.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.wishlist_image));
                wishListLabel.setText("My Wishlist");
                startShoppingButton.setVisibility(View.GONE);
            }
            wishListItems.add(0, (MergedItem) event.getData());
            refreshWishListView();
            wishListCount++;
        } else if (eventType == EventMessage.EventType.REMOVED_FROM_WISH_LIST) {
            if (wishListItems != null) {
                // Matches by equals. Only a removal within the first five entries redraws, and
                // emptying the list shows the empty state.
                int index = wishListItems.indexOf(event.getData());
                if (index >= 0) {
                    wishListItems.remove(index);
                    if (wishListItems.isEmpty())
                        showEmptyWishList();
                    else if (index < 5)
                        refreshWishListView();
                }
                wishListCount--;
            }
        } else if (eventType == EventMessage.EventType.PROFILE_UPDATED) {
            nameText.setText(UserSession.getFullName(appContext.getApplicationContext()));
        }
    }

    private void refreshWishListView() {
        // At most four items are drawn; with fewer than five, the drawn count equals the list
        // size without a trailing display-type-3 marker, which is never drawn. For example, 2
        // items give circles at 0 and 60 dp plus see-more at 120 dp, and 7
        // items give four circles plus see-more at 240 dp. The loop runs size + 1 times, and the
        // last pass draws the see-more circle.
        int count = wishListItems != null ? wishListItems.size() : 0;
        if (count > 0 && !(wishListItems.get(count - 1) instanceof Item))
            count--;
        int size = wishListItems != null && count < 5 ? count : 4;
        if (wishListLayout.getChildCount() > 0)
            wishListLayout.removeAllViews();
        for (int index = 0; index < size + 1; index++) {
            Item object = index == size ? null : (Item) wishListItems.get(index);
            addCircularItem(index == size ? -1 : index, wishListLayout, index == size ? -1 : index, object, size);
        }
    }

    /**
     * Click span for the login and sign-up words in the logged-out message. Taps record position
     * "top" and open the auth screen in the matching mode.
     */
    private class AuthClickableSpan extends ClickableSpan {
        private boolean isLogin;

        private AuthClickableSpan(boolean isLogin) {
            this.isLogin = isLogin;
        }

        @Override
        public void onClick(View widget) {
            String event = isLogin ? "login" : "sign_up";
            trackClick(event, "top", null);
            openAuthentication(isLogin);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Removes the underline that the base class adds, so the words show only the pink from
            // the color span.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Every click event is tagged with the screen name MY_PROFILE and sent as CLICK_STREAM under
     * SHOP. Callers pass position before action, and the two reach createEvent in the reverse
     * order.
     */
    private void trackClick(String eventName, String position, String action) {
        AnalyticsEvent event = AnalyticsTracker.createEvent(null, null, null, "MY_PROFILE", null, null,
                eventName, action, position, null);
        AnalyticsTracker.track(appContext, "CLICK_STREAM", event, "SHOP");
    }

    @Override
    public void onDestroy() {
        // The subscription lasts from the first onStart until onDestroy, so events also arrive
        // while the fragment is stopped or its view is gone. The login and logout branches check
        // getView for that case.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
