/*
 * Builds and runs the account screen of a shopping app. It shows a logged-out prompt, or a
 * logged-in profile header with a beauty-profile progress bar, wallet balance, wishlist and
 * recommendation strips and a menu list. onCreateView picks the layout from the login state and
 * sends two recommendation requests, whose replies arrive in onResponse keyed by request name.
 * Clicks, menu selections and event-bus messages update shared fields such as wishlistItems and
 * recommendedItems. A profile photo goes from camera or gallery, through the crop screen, to an
 * upload, and each step is tied together by request codes in onActivityResult.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.EditProfileImageActivity;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.activity.PhoneVerificationActivity;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.activity.ShareActivity;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.activity.WebViewActivity;
import com.zalvilix.purplle.model.common.DataImage;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.common.RecommendationResponse;
import com.zalvilix.purplle.model.createStory.ImageItem;
import com.zalvilix.purplle.model.drawer.DrawerItem;
import com.zalvilix.purplle.model.token.TokenResponse;
import com.zalvilix.purplle.model.userDetails.UpdateUserResponse;
import com.zalvilix.purplle.utils.Util;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import core.app.base.permissions.PermissionHelper;
import core.app.base.prefs.PreferencesHolder;
import core.app.base.prefs.ProfileCompletionHelper;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import core.app.base.utils.AppUtils;
import helpers.NetworkUtils;
import core.app.base.utils.OnItemClickListener;
import core.app.base.views.SnackbarHelper;
import core.app.common.analytics.BaseClickStream;
import core.app.common.config.AppConfiguration;
import core.app.main.adapters.MyAccountAdapter;
import core.app.main.callbacks.ProductInfoCallback;
import core.app.main.listeners.LogoutConfirmListener;
import core.app.main.listeners.ProfileImageUploadListener;
import core.app.main.listeners.ScanCompletedListener;
import core.app.main.upload.ImageUploader;
import core.platform.services.client.network.helpers.RequestHelper;
import e.o.a.a.e_2;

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
 * A simple {@link Fragment} subclass.
 */
public class MyAccountFragment extends Fragment implements View.OnClickListener,
        OnItemClickListener, ProductInfoCallback, PermissionHelper.PermissionListener {

    /**
     * Number of wishlist entries the server or the favorites screen reported; event-bus add and
     * remove messages raise or lower it by one.
     */
    public int wishlistCount;
    /**
     * experimentalId, widgetId and recommendationTitle are copied from the "reco_by_type" reply
     * and later passed to the shop screen when the recommendations view-all tile is tapped.
     */
    public String experimentalId;
    public String widgetId;
    public String recommendationTitle;
    /**
     * Set in onCreateView to the application context, so it is null before the view is first
     * created; almost every method reads resources and launches screens through it.
     */
    public Context context;

    public RecyclerView myAccountList;
    public MaterialProgressBar progressBar;
    public TextView loginButton, signUpButton, loggedInAs;
    /**
     * The login header, personal layout and logout stubs are switched between visible and gone
     * depending on whether the user is logged in.
     */
    public ViewStub loginHeaderViewStub, personalLayoutViewStub, logoutViewStub;
    public RelativeLayout recommendedForYou, wishListLayout;
    public ImageView wishlistImage, profileImageDiagonal, circularProfileImage, genderImage;
    public ProgressBar imageProgressBar;
    public TextView wishlistLabel;
    public TextView startShoppingButton, completeProfileButton, nameView, walletAmount;
    /**
     * wishlistItems may end with a synthetic entry of display type 15 that marks "more available";
     * drawing code skips it.
     */
    public List<Items> wishlistItems, recommendedItems;
    public View anchorView;
    public int unselectedColor, grayColor;
    /**
     * photoPath holds the absolute path of the last camera output file, set in openCamera and read
     * when the camera result comes back.
     */
    public String photoPath, imageUrl;
    public TextView percentageText;
    public View beautyPercentageBar;
    /**
     * These flags make onPermissionGranted launch the gallery or camera at most once per fragment
     * instance, even if the grant callback fires again.
     */
    public boolean cameraPermissionRequested = false;
    public boolean storagePermissionRequested = false;
    public TextView beautyQuizLabel;
    public RelativeLayout beautyPercentageBarLayout;

    static {
        // Lets vector drawables be loaded from resources through the compat library; it runs once
        // when the class loads, before any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Sends one analytics click event for this page. The page name is fixed to "my_profile"; the
     * caller supplies the event name, an optional position such as "top" or "bottom", and an
     * optional element value.
     */
    public final void trackClick(String clickEvent, String clickPosition, String elementValue) {
        BaseClickStream clickStreamEntity = RequestHelper.createClickStream(null, null, null, "my_profile",
                null, null, clickEvent, elementValue, clickPosition, null);
        RequestHelper.logEvent(context, "CLICK_STREAM", clickStreamEntity);
    }

    /**
     * Switches the wishlist area to its empty state: the item strip is cleared and hidden, the
     * picture changes, and the start-shopping button appears.
     */
    public final void showEmptyWishlist() {
        wishListLayout.removeAllViews();
        wishListLayout.setVisibility(View.GONE);

        wishlistImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.empty_wishlist));
        // The first line, "Your Wishlist is empty", is exactly 22 characters long, so the spans
        // below that start at 22 style only the newline and the second line.
        String labelText = "Your Wishlist is empty" + "\n" + "Explore more and shortlist some items";

        SpannableString spannableString = new SpannableString(labelText);

        // The second line is set to 14 in density-independent units and coloured with the
        // outer_space colour; the first line keeps the view's default style.
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 22, spannableString.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.outer_space)),
                22, spannableString.length(), 0);

        wishlistLabel.setText(spannableString);
        startShoppingButton.setVisibility(View.VISIBLE);
    }

    /**
     * The list counts as empty when it is null, has no entries, or holds nothing but the single
     * "more" marker of display type 15, which is appended after a server reply that has more
     * pages.
     */
    private boolean isWishlistEmpty() {
        return wishlistItems == null || wishlistItems.isEmpty()
                || (wishlistItems.size() == 1 && wishlistItems.get(0).getDisplayType() == 15);
    }

    /**
     * Redraws the wishlist strip: up to four product circles plus a final view-all tile. The
     * products get slots 0 to N-1 and the tile is added with position -1, so addCircularItem tags
     * it with display type 50.
     */
    public final void showWishlist() {
        int wishItemsToShow = 4;
        // At most four items are shown. A list of 0–4 entries shows all of them, and five or more
        // shows only the first four. For example, 7 items give 4 slots and 3 items give 3.
        // A trailing "more" marker (display type 15) is not counted or drawn.
        int productCount = wishlistItems == null ? 0 : wishlistItems.size();
        if (productCount > 0 && wishlistItems.get(productCount - 1).getDisplayType() == 15) {
            productCount--;
        }
        // When the list is null, the count stays at 4 and the loop below would index into a null
        // list; callers only draw after the list has been set.
        if (wishlistItems != null && productCount < 5) {
            wishItemsToShow = productCount;
        }

        // Clearing first keeps repeated calls, such as one after each add or remove event, from
        // stacking circles on top of old ones.
        if (wishListLayout.getChildCount() > 0) {
            wishListLayout.removeAllViews();
        }
        int index;
        for (int i = 0; i < wishItemsToShow + 1; i++) {
            Items items = null;
            index = -1;
            // The extra pass, i equal to wishItemsToShow, has no product and a negative index, so
            // it falls into addCircularItem's default branch. For three items the tile sits at 3 ×
            // 60 = 180dp.
            if (i != wishItemsToShow) {
                items = wishlistItems.get(i);
                index = i;
            }
            addCircularItem(index, wishListLayout, index, items, wishItemsToShow);
        }
    }

    /**
     * Opens the authentication screen without waiting for a result. The boolean chooses whether it
     * starts on the login form (true) or the sign-up form (false), and the page type tells that
     * screen where the user came from.
     */
    public final void openAuthentication(boolean isLogin) {
        Intent authIntent = new Intent(context, AuthenticationActivity.class);
        authIntent.putExtra(context.getString(R.string.page_type), "my_profile");
        authIntent.putExtra(context.getString(R.string.is_show_login), isLogin);

        startActivity(authIntent);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        }
    }

    /**
     * Starts the camera app with request code 100, writing the photo to a new file in the app's
     * external pictures folder, and only if some app can handle the capture intent.
     */
    public final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // The FileProvider authority is the package name plus a fixed suffix; it has to match
            // a provider declared for this app, or getUriForFile fails.
            String authorities = context.getApplicationContext().getPackageName()
                    + ".com.zalvilix.purplle.provider";

            File photoURI = null;
            File storageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/MyStore");
            // The target folder is created on demand. If it neither exists nor can be made,
            // photoURI stays null and is still passed to getUriForFile below.
            if (storageDir.exists() || storageDir.mkdirs()) {
                // Create an image file name
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                File imageFile = new File(storageDir.getPath() + File.separator +
                        "IMG_" + timeStamp + ".jpg");
                // The path is kept in a field because the camera result for code 100 carries no
                // file location. The media scan in onActivityResult reads it from here.
                photoPath = imageFile.getAbsolutePath();
                photoURI = imageFile;
            }
            Uri uri = FileProvider.getUriForFile(context, authorities, photoURI);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The receiving camera app needs permission on the content URI to write the photo, so
            // the grant flag is added to the intent.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            startActivityForResult(takePictureIntent, 100);
        }
    }

    /**
     * Opens the crop screen for the given image URI with guidelines turned on. The result comes
     * back under request code 203, which onActivityResult turns into an upload.
     */
    public final void startCrop(Uri uri) {
        e_2 activityBuilder = AppUtils.createCropActivityBuilder(uri);
        CropImageOptions cropOptions = activityBuilder.b;
        cropOptions.h = true;
        cropOptions.guidelines = CropImageView.Guidelines.ON;
        cropOptions.k = true;
        activityBuilder.b(1, 1);
        startActivityForResult(activityBuilder.a(getContext()), 203);
    }

    /**
     * Method to open Phone verification screen
     */
    public final void openPhoneVerification() {
        // The edit-profile flag opens the verification screen in profile-editing mode. It is
        // started for result with code 300.
        Intent phoneVerification = new Intent(context, PhoneVerificationActivity.class);
        phoneVerification.putExtra(context.getString(R.string.edit_profile_key), true);
        startActivityForResult(phoneVerification, 300);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        }
    }

    /**
     * Shows the stored profile image in both the diagonal banner and the circular avatar, and
     * hides the upload spinner first, whether or not an image exists.
     */
    public final void loadProfileImage() {
        imageProgressBar.setVisibility(View.GONE);
        String profileImageUrl = ProfileCompletionHelper.getProfileImageUrl(context);

        // With no URL, or only whitespace, both views get the plain smokey_white colour instead of
        // an image.
        if (profileImageUrl == null || profileImageUrl.trim().isEmpty()) {
            circularProfileImage.setImageResource(R.color.smokey_white);
            profileImageDiagonal.setImageResource(R.color.smokey_white);
            return;
        }

        // Each view gets its own request. Both skip reading from and writing to Picasso's memory
        // cache, so a newly uploaded image at the same URL is fetched again rather than served
        // from an older copy in memory.
        RequestCreator reqCreator = Picasso.get().load(profileImageUrl);
        reqCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        reqCreator.into(profileImageDiagonal, null);

        reqCreator = Picasso.get().load(profileImageUrl);
        reqCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        reqCreator.into(circularProfileImage, null);
    }

    @Override
    public void onItemSelected(View view, int position, Object selectedObject) {
        if (selectedObject != null) {
            String viewType;
            if (selectedObject instanceof DrawerItem) {
                viewType = ((DrawerItem)selectedObject).getName();
            } else {
                // Any non-DrawerItem object is cast to String, so a caller passing some other type
                // would fail here with a ClassCastException.
                viewType = (String) selectedObject;
            }
            if (viewType.equalsIgnoreCase(context.getString(R.string.refer_earn))) {
                trackClick("list_item_click", null, "refer_and_earn");
                startActivity(new Intent(context, ShareActivity.class));
            } else if (viewType.equalsIgnoreCase(context.getString(R.string.feedback))) {
                trackClick("list_item_click", null, "feedback");
                // The feedback option opens an email chooser with the support address and a
                // subject that includes the app's version name.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@mystore.example", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "We would love to hear from you! - MyStore Android APP (version " +
                        AppConfiguration.getInstance(context).versionName + ")");
                startActivity(Intent.createChooser(emailIntent, "Send feedback..."));
            } else if (viewType.equalsIgnoreCase(context.getString(R.string.rate_us))) {
                trackClick("list_item_click", null, "rate_us");
                Util.openDeeplink(context, "purplle.com://update");
            } else if (viewType.equalsIgnoreCase(context.getString(R.string.support))) {
                trackClick("list_item_click", null, "customer_support");
                Intent populartitle = new Intent(context, WebViewActivity.class);
                populartitle.putExtra(context.getString(R.string.weburl), ProfileCompletionHelper.getSupportUrl(context));
                startActivity(populartitle);
            } else if (viewType.equalsIgnoreCase("camera")) {
                trackClick("upload_photo", null, "camera");
                // When camera permission is already held the camera opens at once; otherwise the
                // request goes through PermissionHelper, and a later grant arrives in
                // onPermissionGranted.
                if (KeyboardUtils.hasPermission(context, android.Manifest.permission.CAMERA)) {
                    openCamera();
                } else {
                    PermissionHelper.getInstance(context).requestPermissions(new String[]{android.Manifest.permission.CAMERA},
                            getString(R.string.camera_permission_msg_dont_ask), this);
                }
            } else if (viewType.equalsIgnoreCase("gallery")) {
                trackClick("upload_photo", null, "gallery");
                if (KeyboardUtils.hasPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Gallery picks return under request code 200 and are sent on to the crop
                    // screen.
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 200);
                } else {
                    PermissionHelper.getInstance(context).requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                            getString(R.string.read_storage_permission_msg_dont_ask), this);
                }
            }
            // Runs for every non-null selection, including ones that started no screen;
            // getActivity() is not null-checked here.
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        }
    }

    @Override
    public void onPermissionGranted(String permission) {
        if (permission.equalsIgnoreCase(android.Manifest.permission.READ_EXTERNAL_STORAGE) && !storagePermissionRequested) {
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 200);
            storagePermissionRequested = true;
        } else if (KeyboardUtils.hasPermission(getContext(), android.Manifest.permission.CAMERA) && !cameraPermissionRequested) {
            openCamera();
            cameraPermissionRequested = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == Activity.RESULT_OK) { // image from camera
            // The media scan waits one second on the main thread before starting. It gets the
            // saved photoPath and a ScanCompletedListener bound to this fragment, so the camera
            // photo continues from that listener rather than from here.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaScannerConnection.scanFile(PurplleApplication.instance, new String[]{
                            photoPath
                    }, null, new ScanCompletedListener(MyAccountFragment.this));
                }
            }, 1000L);
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) { // image from gallery
            Uri uri = data.getData();
            startCrop(uri);
        } else if (requestCode == 203) { // FROM IMAGE CROPPING
            CropImage.ActivityResult result = AppUtils.getCropResult(data);
            // On success the cropped file's path is wrapped in an ImageItem and uploaded. The
            // spinner stays visible until showError or the "updateprofile" reply hides it.
            if (resultCode == Activity.RESULT_OK) {
                String localProfileImagePath = result.a.getPath();

                final ImageItem image = new ImageItem();
                image.setPath(localProfileImagePath);
                imageProgressBar.setVisibility(View.VISIBLE);
                // The uploader's cancel flag is cleared before each upload, so a cancellation left
                // over from an earlier attempt does not stop this one.
                ImageUploader.getInstance(context).uploadCancelled = false;

                ImageUploader.getInstance(context).uploadImage(image, new ProfileImageUploadListener(this, image));

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error the exception's message is shown in a snackbar anchored to the
                // activity's root view.
                Exception error = result.b;
                SnackbarHelper errorSnackbar = SnackbarHelper.make(anchorView, 0);
                errorSnackbar.setMessage(error.getMessage());
                errorSnackbar.h();
            }
        } else if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            loadProfileImage();
        } else if (requestCode == 500 && resultCode == Activity.RESULT_OK && data != null) {
            // The favorites screen returns its current item list. The count is updated only when
            // that list is non-empty, and the strip is redrawn only if the screen reports an
            // add-to-cart.
            wishlistItems = data.getParcelableArrayListExtra(context.getString(R.string.items));
            if (wishlistItems != null && !wishlistItems.isEmpty()) {
                wishlistCount = wishlistItems.size();
            }
            boolean isAddToCart = data.getBooleanExtra(context.getString(R.string.is_add_to_cart), false);
            if (isAddToCart) {
                if (wishlistItems != null && !wishlistItems.isEmpty()) {
                    showWishlist();
                } else {
                    showEmptyWishlist();
                }
            }
        } else if (requestCode == 600 && resultCode == Activity.RESULT_OK) {
            // Stores the returned recommendation list, so a later tap on the view-all tile passes
            // this list instead of the one from the last server reply.
            recommendedItems = data.getParcelableArrayListExtra(getString(R.string.items));
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK &&
                data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.ok))) {
            trackClick("my_account", null, null);
            Util.openDeeplink(context, "purplle.com://myAccount");
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK &&
                data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.ok))) {
            trackClick("my_orders", null, null);
            Util.openDeeplink(context, "purplle.com://order");
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK &&
                data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.ok))) {
            trackClick("purplle_wallet", null, null);
            Util.openDeeplink(context, "purplle.com://purplle_credit");
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        }
    }

    @Override
    public void onClick(View view) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            switch (view.getId()) {
                case R.id.my_order_layout:
                    if (ProfileCompletionHelper.isLoggedIn(context)) {
                        trackClick("my_orders", null, null);
                        Util.openDeeplink(context, "purplle.com://order");
                    } else {
                        Intent authIntent = new Intent(context, AuthenticationActivity.class);
                        authIntent.putExtra(context.getString(R.string.page_type), "my_profile");
                        // Code 3 lets onActivityResult open the orders page once login succeeds;
                        // the wallet and account rows below do the same with codes 2 and 1.
                        startActivityForResult(authIntent, 3);
                    }
                    break;

                case R.id.purplle_wallet_layout:
                    if (ProfileCompletionHelper.isLoggedIn(context)) {
                        trackClick("purplle_wallet", null, null);
                        Util.openDeeplink(context, "purplle.com://purplle_credit");
                    } else {
                        Intent authIntent = new Intent(context, AuthenticationActivity.class);
                        authIntent.putExtra(context.getString(R.string.page_type), "my_profile");
                        startActivityForResult(authIntent, 2);
                    }
                    break;

                case R.id.my_account_layout:
                    if (ProfileCompletionHelper.isLoggedIn(context)) {
                        trackClick("my_account", null, null);
                        Util.openDeeplink(context, "purplle.com://myAccount");
                    } else {
                        Intent authIntent = new Intent(context, AuthenticationActivity.class);
                        authIntent.putExtra(context.getString(R.string.page_type), "my_profile");
                        startActivityForResult(authIntent, 1);
                    }
                    break;

                case R.id.login_button:
                    // One button serves both jobs. Its current text, set in onCreateView from the
                    // login state, decides whether it opens login or asks the user to confirm a
                    // logout.
                    TextView loginLabel = (TextView) view;
                    String label = loginLabel.getText().toString();
                    if (label.equalsIgnoreCase(context.getString(R.string.Login))) {
                        trackClick("login", "bottom", null);
                        openAuthentication(true);
                    } else {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            String message = getString(R.string.logout_confirm_text);
                            // The logout itself happens only if the user confirms in this dialog,
                            // through LogoutConfirmListener. The reply for "/neo/auth/get/v1" in
                            // onResponse then finishes the local sign-out.
                            KeyboardUtils.showAlertDialog(getActivity(), 2, getString(R.string.confirm_logout),
                                    message, true, new LogoutConfirmListener(this));
                        } else {
                            Toast.makeText(context, context.getString(R.string.network_failure_msg),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                case R.id.sign_up_button:
                    trackClick("sign_up", "bottom", null);
                    openAuthentication(false);
                    break;

                case R.id.edit_circle:
                    trackClick("edit_profile", "top", null);
                    openPhoneVerification();
                    break;

                case R.id.edit_icon:
                    trackClick("edit_profile", "bottom", null);
                    openPhoneVerification();
                    break;

                case R.id.start_shopping_button:
                    trackClick("start_shopping", null, null);
                    Util.openDeeplink(context, "purplle.com://offers");
                    break;

                case R.id.complete_profile_button:
                    trackClick("my_beauty_profile", null, null);
                    Intent beautyProfile = new Intent(context, FragmentLauncherActivity.class);
                    beautyProfile.putExtra(context.getString(R.string.start_activity), "Beauty Profile");
                    beautyProfile.putExtra(context.getString(R.string.return_to_main), false);
                    startActivity(beautyProfile);
                    break;

                case R.id.upload_photo_button:
                    trackClick("upload_photo", null, null);
                    showUploadOptions(getActivity(), this);
                    break;

                case R.id.circular_image:
                    // Every circle in both strips shares this id; the tag set by addCircularItem
                    // tells them apart. The four placeholders added in onCreateView have no tag,
                    // so tapping them does nothing.
                    ListingItem listingItem = (ListingItem) view.getTag();
                    if (listingItem != null) {
                        // Display type 50 is the wishlist view-all tile and 60 is the
                        // recommendations view-all tile. Any other tagged circle is a product, and
                        // its tag is cast to Items.
                        if (listingItem.getDisplayType() == 50 || listingItem.getDisplayType() == 60) {
                            String clickValue = listingItem.getDisplayType() == 50 ? "favorites_view_all" : "reco_view_all";
                            trackClick(clickValue, null, null);
                        }

                        if (listingItem.getDisplayType() == 50) {
                            Intent favorites = new Intent(context, FragmentLauncherActivity.class);
                            favorites.putExtra(context.getString(R.string.start_activity), "Favorite Products");
                            favorites.putExtra(context.getString(R.string.user_name), ProfileCompletionHelper.getUserName(getActivity()));
                            favorites.putExtra(context.getString(R.string.user_id), ProfileCompletionHelper.getUserId(getActivity()));
                            favorites.putExtra(context.getString(R.string.from_others_profile_key), false);
                            favorites.putExtra(context.getString(R.string.is_send_page_screen_view), true);
                            // Started for result with code 500, so the wishlist strip can be
                            // refreshed from the list the favorites screen sends back.
                            startActivityForResult(favorites, 500);
                            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                        } else if (listingItem.getDisplayType() == 60) {
                            Bundle bundle = new Bundle();
                            Intent recommendedProducts = new Intent(context, ShopActivity.class);
                            recommendedProducts.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // The cast expects recommendedItems to be a parcelable list; it holds
                            // whatever the last "reco_by_type" reply or request code 600 stored,
                            // and may still be null.
                            bundle.putParcelableArrayList(context.getString(R.string.items), (ArrayList<? extends Parcelable>) recommendedItems);
                            recommendedProducts.putExtra(context.getString(R.string.list_title), recommendationTitle);
                            bundle.putString(context.getString(R.string.experimental_id), experimentalId);
                            bundle.putString(context.getString(R.string.widget_id), widgetId);
                            bundle.putString(context.getString(R.string.list_type), "my_profile");
                            bundle.putBoolean(context.getString(R.string.is_recommendation), true);
                            bundle.putString(context.getString(R.string.view_type), "item");
                            recommendedProducts.putExtras(bundle);
                            startActivityForResult(recommendedProducts, 600);

                            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                        } else {
                            Items items = (Items) listingItem;
                            Intent intent = new Intent(context, ProductDetailActivity.class);
                            intent.putExtra(context.getString(R.string.items), Util.convertToItemDetails(items));
                            intent.putExtra(context.getString(R.string.item_id), items.getId());
                            intent.putExtra(context.getString(R.string.item_type), items.getItemType());
                            intent.putExtra(context.getString(R.string.showAnimation), false);
                            intent.putExtra(context.getString(R.string.title), items.getTitle());
                            startActivity(intent);
                            if (getActivity() != null) {
                                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                            }
                        }
                    }
                    break;

                case R.id.circular_profile_image:
                    trackClick("profile_image", null, null);
                    Intent editProfileImage = new Intent(context, EditProfileImageActivity.class);
                    startActivityForResult(editProfileImage, 400);
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    break;
            }
            // Runs after every handled id, including those that started no screen, so some paths
            // call the transition twice.
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        } else {
            Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.my_account_layout, container, false);

        // The application context is kept rather than the activity, so the views, requests and
        // toasts below do not hold onto the activity.
        context = getContext().getApplicationContext();

        RelativeLayout myAccountLayout = (RelativeLayout) rootView.findViewById(R.id.my_account_layout);
        RelativeLayout myOrderLayout = (RelativeLayout) rootView.findViewById(R.id.my_order_layout);
        RelativeLayout purplleWalletLayout = (RelativeLayout) rootView.findViewById(R.id.purplle_wallet_layout);
        logoutViewStub = (ViewStub) rootView.findViewById(R.id.logout_view_stub);
        myAccountList = (RecyclerView) rootView.findViewById(R.id.my_account_list);
        myAccountList.setLayoutManager(new LinearLayoutManager(context));
        loginButton = (TextView) rootView.findViewById(R.id.login_button);
        signUpButton = (TextView) rootView.findViewById(R.id.sign_up_button);
        loggedInAs = (TextView) rootView.findViewById(R.id.logged_in_as);
        loginHeaderViewStub = (ViewStub) rootView.findViewById(R.id.login_header_view_stub);
        progressBar = (MaterialProgressBar) rootView.findViewById(R.id.progress_bar);
        personalLayoutViewStub = (ViewStub) rootView.findViewById(R.id.personal_layout_view_stub);
        walletAmount = (TextView) rootView.findViewById(R.id.wallet_amount);

        anchorView = KeyboardUtils.getRootView(getActivity());
        unselectedColor = ContextCompat.getColor(context, R.color.button_accent_unselected);
        grayColor = ContextCompat.getColor(context, R.color.medium_gray_color);

        myAccountList.setNestedScrollingEnabled(false);

        loginButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        purplleWalletLayout.setOnClickListener(this);
        myAccountLayout.setOnClickListener(this);
        myOrderLayout.setOnClickListener(this);

        // Each string in the my_profile_items array becomes one menu row. The adapter reports
        // selections back through onItemSelected, which matches rows by name.
        String[] options = getResources().getStringArray(R.array.my_profile_items);
        ArrayList<DrawerItem> drawerItemList = new ArrayList<>();
        for (String option : options) {
            DrawerItem item = new DrawerItem();
            item.setViewType(context.getString(R.string.account_item));
            item.setName(option);
            drawerItemList.add(item);
        }

        myAccountList.setAdapter(new MyAccountAdapter(context, drawerItemList, this));

        if (!ProfileCompletionHelper.isLoggedIn(context)) {
            logoutViewStub.setVisibility(View.VISIBLE);

            TextView message = (TextView) rootView.findViewById(R.id.log_out_message);

            String text = "Login to MyStore Or Sign Up" + "\n" + "to get product recommendations," + "\n" + "track your orders and lot more.";
            SpannableString spannableString = new SpannableString(text);

            // Characters 0 to 17 cover the login phrase and 20 to 28 cover the sign-up phrase.
            // Each range is coloured pink, enlarged to 14, and made clickable with an
            // AuthLinkSpan.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pink)),
                    0, 17, 0);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pink)),
                    20, 28, 0);
            spannableString.setSpan(new AuthLinkSpan(true), 0, 17, 0);
            spannableString.setSpan(new AuthLinkSpan(false), 20, 28, 0);
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 17, 0);
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 20, 28, 0);

            message.setText(spannableString);
            // Without LinkMovementMethod, taps on the clickable spans would not reach
            // AuthLinkSpan.onClick.
            message.setMovementMethod(LinkMovementMethod.getInstance());

            loginButton.setText(context.getString(R.string.Login));
            loginButton.setTextColor(unselectedColor);
            signUpButton.setVisibility(View.VISIBLE);
            loggedInAs.setVisibility(View.GONE);

            loginHeaderViewStub.setVisibility(View.GONE);
            personalLayoutViewStub.setVisibility(View.GONE);
            walletAmount.setVisibility(View.GONE);
        } else {
            loginButton.setText(context.getString(R.string.logout));
            loginButton.setTextColor(grayColor);
            signUpButton.setVisibility(View.GONE);
            loggedInAs.setVisibility(View.VISIBLE);
            logoutViewStub.setVisibility(View.GONE);

            loginHeaderViewStub.setVisibility(View.VISIBLE);
            personalLayoutViewStub.setVisibility(View.VISIBLE);

            String email = ProfileCompletionHelper.getEmail(context);
            // The prefix "Logged In As: " has 14 characters, so the colour span from 14 to the end
            // covers only the email.
            SpannableString spannableString = new SpannableString("Logged In As: " + email);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_color)),
                    14, spannableString.length(), 0);

            loggedInAs.setText(spannableString);

            recommendedForYou = (RelativeLayout) rootView.findViewById(R.id.recommended_for_you);
            wishListLayout = (RelativeLayout) rootView.findViewById(R.id.wish_list_layout);

            TextView uploadPhotoButton = (TextView) rootView.findViewById(R.id.upload_photo_button);

            wishlistImage = (ImageView) rootView.findViewById(R.id.wishlist_image);
            wishlistImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.wishlist_image));
            wishlistLabel = (TextView) rootView.findViewById(R.id.my_wish_list_label);
            startShoppingButton = (TextView) rootView.findViewById(R.id.start_shopping_button);

            profileImageDiagonal = (ImageView) rootView.findViewById(R.id.profile_image_diagonal);
            circularProfileImage = (ImageView) rootView.findViewById(R.id.circular_profile_image);
            imageProgressBar = (ProgressBar) rootView.findViewById(R.id.image_progress_bar);
            genderImage = rootView.findViewById(R.id.color_male);
            percentageText = rootView.findViewById(R.id.percentage);
            beautyPercentageBar = rootView.findViewById(R.id.beauty_percentage_bar);
            completeProfileButton = rootView.findViewById(R.id.complete_profile_button);
            beautyQuizLabel = rootView.findViewById(R.id.play_the_beauty_quiz_label);

            beautyPercentageBarLayout = rootView.findViewById(R.id.beauty_percentage_bar_layout);

            int beautyPercentage = ProfileCompletionHelper.getBeautyProfilePercentage(context);
            String gender = ProfileCompletionHelper.getGender(context);

            // Any gender value other than "male", case-insensitive, gets the female drawables.
            if (gender.equalsIgnoreCase("male")) {
                genderImage.setImageResource(R.drawable.male_color_clip_drawable);
                genderImage.setBackground(ContextCompat.getDrawable(context, R.drawable.male_grey));
            } else {
                genderImage.setImageResource(R.drawable.female_color_clip_drawable);
                genderImage.setBackground(ContextCompat.getDrawable(context, R.drawable.female_grey));
            }

            // A percentage of 0 or less shows the quiz prompt instead of the progress bar. From 1
            // to 99 the button says the profile can be completed, and at 100 or more it offers
            // editing.
            if (beautyPercentage > 0) {
                if(beautyPercentage < 100) {
                    completeProfileButton.setText("Complete Beauty Profile");
                } else {
                    completeProfileButton.setText("Edit Your Profile");
                }
                beautyPercentageBarLayout.setVisibility(View.VISIBLE);
                ((ClipDrawable) genderImage.getDrawable()).setLevel(beautyPercentage * 100);
                percentageText.setText(beautyPercentage + " %");

                // The bar grows by 2dp per percent and the label is placed 50dp past its end. For
                // 45%, the bar is 90dp wide and the label sits 140dp from the left and 10dp from
                // the top.
                beautyPercentageBar.getLayoutParams().width = KeyboardUtils.dpToPx(2* beautyPercentage);
                RelativeLayout.LayoutParams beautyPercentageTextParams;
                beautyPercentageTextParams = (RelativeLayout.LayoutParams) percentageText.getLayoutParams();
                beautyQuizLabel.setVisibility(View.GONE);
                genderImage.setVisibility(View.VISIBLE);
                beautyPercentageTextParams.setMargins(KeyboardUtils.dpToPx((2 * beautyPercentage) + 50),
                        KeyboardUtils.dpToPx(10), 0,0);
            } else {
                beautyQuizLabel.setVisibility(View.VISIBLE);
                beautyPercentageBarLayout.setVisibility(View.GONE);

                String quizLabelText = "Play the Beauty Quiz to \n" + " Discover Your New Beauty Favorites";
                SpannableString spannableStringBeauty = new SpannableString(quizLabelText);
                // The first line, "Play the Beauty Quiz to " plus its newline, is 25 characters,
                // so only that line gets the dark gray colour.
                spannableStringBeauty.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_color)),
                        0, 25, 0);
                beautyQuizLabel.setText(spannableStringBeauty);
                genderImage.setVisibility(View.GONE);

                completeProfileButton.setText(context.getString(R.string.start_beauty_quiz));
            }

            startShoppingButton.setOnClickListener(this);
            completeProfileButton.setOnClickListener(this);
            uploadPhotoButton.setOnClickListener(this);
            circularProfileImage.setOnClickListener(this);

            nameView = (TextView) rootView.findViewById(R.id.name);
            // The name is limited to the screen width minus 200dp, which leaves room for the views
            // beside it.
            int maxWidth = context.getResources().getDisplayMetrics().widthPixels - (int) context.getResources().getDimension(R.dimen._200dp);
            nameView.setMaxWidth(maxWidth);
            rootView.findViewById(R.id.edit_circle).setOnClickListener(this);
            rootView.findViewById(R.id.edit_icon).setOnClickListener(this);

            nameView.setText(ProfileCompletionHelper.getFirstName(context) + "  " + ProfileCompletionHelper.getLastName(context));

            loadProfileImage();

            // Four placeholder circles fill each strip until the server replies. Position -3 gives
            // them no image and no tag, and indexes 0 to 3 place them at 0, 60, 120 and 180dp.
            for (int i = 0; i < 4; i++) {
                addCircularItem(i, wishListLayout, -3, null, 3);
                addCircularItem(i, recommendedForYou, -3, null, 3);
            }

            String walletAmountValue;
            if (context == null) {
                walletAmountValue = "";
            } else {
                walletAmountValue = PreferencesHolder.getInstance(context).preferences.getString("wallet_balance", "");
            }

            // The stored balance is shown with a rupee sign only when it is non-blank and not
            // exactly "0"; otherwise the wallet amount is hidden.
            if (walletAmountValue != null && !walletAmountValue.trim().isEmpty() &&
                    !walletAmountValue.trim().equalsIgnoreCase("0")) {
                walletAmount.setVisibility(View.VISIBLE);
                walletAmount.setText(context.getString(R.string.rupee_symbol) + walletAmountValue);
            } else {
                walletAmount.setVisibility(View.GONE);
            }

            // The wishlist request asks for the first page of the user's wishlist products. It is
            // sent only when a network is available; the recommendations request below is sent in
            // either case.
            if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
                HashMap<String, String> param = new HashMap<>();
                param.put(context.getString(R.string.user_id), ProfileCompletionHelper.getUserId(context));
                param.put(context.getString(R.string.page), "1");
                param.put(context.getString(R.string.name), context.getString(R.string.product));
                param.put(context.getString(R.string.pagination), "true");
                param.put(context.getString(R.string.type), context.getString(R.string.wl));
                RequestHelper.sendRequest(context, param, "reco_by_type_v2", null, this);
            }

            HashMap<String, String> param = new HashMap<>();
            param.put(context.getString(R.string.type), "ca");
            RequestHelper.sendRequest(context, param, "reco_by_type", null, this);
        }

        // The hosting activity, when it is an AndroidBaseActivity, and the page-view tracker both
        // record this screen as "my_profile" with the "default" type.
        if (getActivity() instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity) getActivity()).updatePageInfo("my_profile", "default", null);
        }
        RequestHelper.trackPageView(getContext(), "my_profile", "default", "", "page", "");
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage eventBusMessage) {

        EventBusMessage.MessageType messageType = eventBusMessage.getType();
        // The wishListLayout check skips add events in logged-out mode, where the wishlist views
        // were never looked up.
        if (messageType == EventBusMessage.MessageType.ADDED_TO_WISH_LIST && wishListLayout != null) {
            // When nothing real is listed, a fresh list replaces the old one, dropping any lone
            // "more" marker, and the header switches back from the empty state before the new item
            // is added.
            if (isWishlistEmpty()) {
                wishlistItems = new ArrayList<>();
                wishListLayout.removeAllViews();
                wishListLayout.setVisibility(View.VISIBLE);

                wishlistImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.wishlist_image));
                wishlistLabel.setText("My Wishlist");
                startShoppingButton.setVisibility(View.GONE);
            }
            wishlistItems.add(0, (Items) eventBusMessage.getData());
            showWishlist();
            wishlistCount++;
        } else if (messageType == EventBusMessage.MessageType.REMOVED_FROM_WISH_LIST) {
            if (wishlistItems != null) {
                // Entries are found by equals against the event's data. When no entry matches,
                // nothing is redrawn, but the count is still decremented.
                int index = wishlistItems.indexOf(eventBusMessage.getData());
                if (index >= 0) {
                    wishlistItems.remove(index);
                    if (isWishlistEmpty()) {
                        showEmptyWishlist();
                    } else if (index < 5) {
                        showWishlist();
                    }
                }
                wishlistCount--;
            }
        } else if (messageType == EventBusMessage.MessageType.PROFILE_UPDATED) {
            nameView.setText(ProfileCompletionHelper.getUserName(context.getApplicationContext()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onFailure(String webServiceName, int statusCode, Object extraInfoObj,
                          String errorMessage, Object response) {
        String extraInfo = (String) extraInfoObj;
        showError(errorMessage);
    }

    @Override
    public void onComplete(String requestUrl) {
    }

    @Override
    public void onResponse(Object response, Object extraInfoObj) {
        String extraInfo = (String) extraInfoObj;
        if (!isAdded()) {
            return;
        }
        switch (extraInfo) {
            case "reco_by_type_v2":
                RecommendationResponse recoResponse = new Gson().fromJson(response.toString(),
                        RecommendationResponse.class);
                // The status is compared with the success string resource, case-insensitively. A
                // reply with any other status leaves the placeholder circles in place.
                if (recoResponse != null && recoResponse.getStatus().equalsIgnoreCase(context.getString(R.string.success))) {
                    if (recoResponse.getItems() != null && !recoResponse.getItems().isEmpty()) {
                        wishlistItems = new ArrayList<>();
                        wishlistItems.addAll(recoResponse.getItems());
                        wishlistImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.wishlist_image));
                        wishlistLabel.setText("My Wishlist");

                        wishlistCount = recoResponse.getItems().size();
                        startShoppingButton.setVisibility(View.GONE);
                        // The strip is drawn before the "more" marker is added, so on this first
                        // draw it is not in the list at all; later redraws skip it through the
                        // type-15 check in showWishlist.
                        showWishlist();

                        if (recoResponse.getHasMore() == 1) {
                            Items viewMoreItem = new Items();
                            viewMoreItem.setDisplayType(15);
                            wishlistItems.add(viewMoreItem);
                        }
                    } else {
                        showEmptyWishlist();
                    }
                }
                break;

            case "updateprofile":

                // Reply to the profile update that follows an image upload. On success the stored
                // profile image URL is replaced with the imageUrl field and the default-image flag
                // is cleared, before both image views reload.
                UpdateUserResponse updateUserResponse = new Gson().fromJson(response.toString(),
                        UpdateUserResponse.class);
                if (updateUserResponse != null &&
                        updateUserResponse.getStatus().equalsIgnoreCase("success")) {
                    imageProgressBar.setVisibility(View.GONE);
                    BaseTransientBottomBar successSnackbar = SnackbarHelper.make(anchorView, 0);
                    ((TextView) successSnackbar.c.findViewById(com.zalvilix.purpllebase.R.id.snackbar_text))
                            .setText("Profile Image Updated Successfully");
                    successSnackbar.h();

                    PreferencesHolder.getInstance(PurplleApplication.instance).preferences.getEditor()
                            .putString("profile_image", imageUrl).commit();
                    PreferencesHolder.getInstance(PurplleApplication.instance).preferences.getEditor().putInt("is_default_user_image", 0).commit();

                    loadProfileImage();
                } else {
                    BaseTransientBottomBar failureSnackbar = SnackbarHelper.make(anchorView, 0);
                    ((TextView) failureSnackbar.c.findViewById(com.zalvilix.purpllebase.R.id.snackbar_text))
                            .setText("Profile Image update failed");
                    failureSnackbar.h();
                }
                break;

            case "reco_by_type":
                recoResponse = new Gson().fromJson(response.toString(),
                        RecommendationResponse.class);
                // A reply with no items leaves the four placeholders. Otherwise up to four
                // recommendations plus a view-all tile are drawn, using the same layout rule as
                // showWishlist.
                if (recoResponse != null && recoResponse.getItems() != null &&
                        recoResponse.getItems().size() > 0) {
                    experimentalId = recoResponse.getExperimentalId();
                    widgetId = recoResponse.getWidgetId();
                    recommendationTitle = recoResponse.getTitle();

                    recommendedItems = recoResponse.getItems();
                    int recoItemsToShow = 4;
                    if (recommendedItems != null && recommendedItems.size() < 5) {
                        recoItemsToShow = recommendedItems.size();
                    }

                    if (recommendedForYou.getChildCount() > 0) {
                        recommendedForYou.removeAllViews();
                    }
                    int index;
                    for (int i = 0; i < recoItemsToShow + 1; i++) {
                        Items items = null;
                        // The extra pass uses position -2, which makes addCircularItem tag the
                        // tile with display type 60, the recommendations view-all.
                        index = -2;
                        if (i != recoItemsToShow) {
                            items = recommendedItems.get(i);
                            index = i;
                        }
                        addCircularItem(index, recommendedForYou, index, items, recoItemsToShow);
                    }
                }
                break;

            // Reply to the logout request. The session is cleared locally, the Firebase user is
            // signed out, an "updateDrawer" broadcast is sent, and the token returned by the
            // server is saved. A null reply only hides the progress bar.
            case "/neo/auth/get/v1": {
                progressBar.setVisibility(View.GONE);
                if (response != null) {

                    TokenResponse logoutResponse = new Gson().fromJson(response.toString(),
                            TokenResponse.class);
                    RequestHelper.onLogout(context, "my_profile");
                    Util.signOutFirebaseUser();
                    context.sendBroadcast(new Intent("updateDrawer"));

                    ProfileCompletionHelper.saveToken(PurplleApplication.instance, logoutResponse.getToken());
                    Toast.makeText(context, context.getString(R.string.logout_success_message),
                            Toast.LENGTH_SHORT).show();
                }
            }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Shows a dialog from the upload layout with a camera row and a gallery row. A tap closes the
     * dialog and passes "camera" or "gallery" to the listener's onItemSelected, which this
     * fragment handles.
     */
    public static void showUploadOptions(Context context, final OnItemClickListener onItemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.upload_profile_image_alert_layout, null);
        final e.i.b.f.f.d bottomSheetDialog = new e.i.b.f.f.d(context);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();

        LinearLayout cameraLayout = (LinearLayout) view.findViewById(R.id.camera_layout);
        LinearLayout gallery = (LinearLayout) view.findViewById(R.id.gallery_layout);

        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                onItemClickListener.onItemSelected(v, 0, "camera");
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                onItemClickListener.onItemSelected(v, 0, "gallery");
            }
        });
    }

    /**
     * Inflates one circle and adds it to parentLayout. position decides the content and tag: 0 or
     * more loads that item's first mobile image and tags the view with the item, -1 tags a
     * wishlist view-all marker (type 50), -2 a recommendations view-all marker (type 60), and
     * other values leave it blank. index decides the horizontal offset.
     */
    public final void addCircularItem(int index, RelativeLayout parentLayout, int position,
                                 Items items, int itemsCount) {
        View circularImageLayout = LayoutInflater.from(context).
                inflate(R.layout.circular_imageview,
                        parentLayout, false);

        ImageView imageView = (ImageView) circularImageLayout.findViewById(R.id.image);
        circularImageLayout.setId(R.id.circular_image);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                circularImageLayout.getLayoutParams();
        if (position >= 0) {
            // For product positions, items must be non-null and have at least one data image, or
            // this line throws.
            String imageUrl = ((DataImage) items.
                    getDataImage().get(0)).getMobileImageUrl();
            if (imageUrl != null) {
                // The image URL is passed through Util.addHttpPrefix before loading, and a null
                // URL leaves the circle without an image.
                Picasso.get().load(Util.addHttpPrefix(context, imageUrl)).
                        into(imageView, null);
            }
            circularImageLayout.setTag(items);
        } else if (position == -1) {
            ListingItem wishItem = new ListingItem();
            wishItem.setDisplayType(50);
            circularImageLayout.setTag(wishItem);
        } else if (position == -2) {
            ListingItem wishItem = new ListingItem();
            wishItem.setDisplayType(60);
            circularImageLayout.setTag(wishItem);
        }

        // Items overlap with a 60dp step; any slot past the fourth becomes the "see more" tile
        switch (index) {
            case 1:
                params.setMargins(KeyboardUtils.dpToPx(60), 0, 0, 0);
                break;

            case 2:
                params.setMargins(KeyboardUtils.dpToPx(120), 0, 0, 0);
                break;

            case 3:
                params.setMargins(KeyboardUtils.dpToPx(180), 0, 0, 0);
                break;

            case 0:
                break;

            // Reached by the negative indexes -1 and -2 used for view-all tiles. The image is
            // hidden, the label shown, and the tile placed after the last product: itemsCount ×
            // 60dp, for example 240dp after four products.
            default:
                circularImageLayout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                circularImageLayout.findViewById(R.id.see_more_label).setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                params.setMargins(KeyboardUtils.dpToPx(itemsCount * 60), 0, 0, 0);
                break;
        }
        // All circles report to this fragment's onClick under the shared circular_image id, where
        // their tag decides what happens.
        circularImageLayout.setOnClickListener(this);
        parentLayout.addView(circularImageLayout);
    }

    /**
     * Clears both spinners and shows a non-blank message as a short toast. It returns early when
     * detached, and a null or blank message only hides the spinners.
     */
    public void showError(String errorMessage) {
        if (!isAdded()) return;
        // imageProgressBar is found only in logged-in mode, so this assumes the logged-in layout
        // was built.
        imageProgressBar.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        if (errorMessage == null || errorMessage.trim().isEmpty()) {
            return;
        }
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clickable span for the login and sign-up phrases in the logged-out message. A tap logs a
     * "top" click and opens authentication in the matching mode.
     */
    public class AuthLinkSpan extends ClickableSpan {
        public boolean isLogin;

        public AuthLinkSpan(boolean isLogin) {
            this.isLogin = isLogin;
        }

        @Override
        public void onClick(View view) {
            trackClick(isLogin ? "login" : "sign_up", "top", null);
            openAuthentication(isLogin);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The links are shown only by their pink colour, since the default underline is turned
            // off here.
            ds.setUnderlineText(false);
        }
    }

}
