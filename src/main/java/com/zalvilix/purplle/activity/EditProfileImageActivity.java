/*
 * Lets the user replace or remove their profile photo and sends the change to the server. The
 * upload button opens a bottom sheet with camera and gallery options. onItemClick, given the
 * matching string, checks runtime permissions and starts the camera (request 2), the gallery
 * picker (request 1) or, on newer SDKs, the system photo picker. Gallery picks go to the cropper
 * through startCrop, and camera captures are media-scanned after a delay. submitProfileImage posts
 * the stored user details plus imageUrl under the tag "updateprofile". onResponse or reportEvent
 * then clears isUploading, which onBackPressed checks before letting the user leave.
 */
package com.zalvilix.purplle.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.api.ApiUtils;
import app.callbacks.ResultCallback;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import app.helpers.StringUtils2;
import com.squareup.picasso.Picasso;
import app.permission.PermissionBroadcastReceiver;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;

import com.canhub.cropper.CropImageOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.userDetails.UpdateUserResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.CustomSnackbar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class EditProfileImageActivity extends AndroidBaseActivity implements
        View.OnClickListener,
        ItemClickListener,
        ResultCallback<String>,
        PermissionBroadcastReceiver.PermissionCallback {

    public static final int DEFAULT_CODE = 0;
    /**
     * Each flag lets onPermissionGranted run its matching action at most once per activity
     * instance; nothing in this class resets them.
     */
    public boolean storagePermissionRequested = false;
    public boolean cameraPermissionRequested = false;

    public ImageView profileImageView;
    public TextView removePhotoView;
    public ProgressBar progressBar;
    /**
     * Set by createImageFile to the file the camera app writes into, and scanned once the camera
     * returns.
     */
    public String imagePath;
    /**
     * Sent as the profile image and, on success, saved to the user store and loaded into the view.
     * submitProfileImage replaces it with a gender-based default URL when removing.
     */
    public String imageUrl;
    /**
     * True from submitProfileImage until onResponse or reportEvent arrives; while it is true, back
     * shows a warning instead of closing.
     */
    public boolean isUploading;
    /**
     * Set only by the remove confirmation. It selects the default URL in submitProfileImage and
     * the "removed" branch in onResponse.
     */
    public boolean isDefaultImage;
    public View snackbarAnchor;

    /**
     * Both launchers are registered as field initializers so registration happens before the
     * activity is started, which the Activity Result API requires.
     */
    public final ActivityResultLauncher<CropImageContractOptions> cropImageLauncher = registerForActivityResult(new CropImageContract(), new EditProfileCropCallback(this));

    public final ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ProfileImageResultCallback(this));

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_profile_image_layout);
        StringUtils2.setupToolbar(this);
        StringUtils2.setupWindow(this);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setHomeButtonEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeAsUpIndicator(R.drawable.cross_vector);
            StringUtils2.setToolbarTitle(this, "Profile Photo");
        }

        snackbarAnchor = KeyboardUtils.getRootView(this);
        Button uploadPhotoButton = findViewById(R.id.upload_photo_button);
        removePhotoView = findViewById(R.id.remove_photo);
        profileImageView = findViewById(R.id.image);
        progressBar = findViewById(R.id.image_progress_bar);
        removePhotoView.setPaintFlags(removePhotoView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        uploadPhotoButton.setOnClickListener(this);
        removePhotoView.setOnClickListener(this);

        // A saved image is loaded only when the stored value is non-blank, so a new user sees the
        // layout's empty view.
        String profileImage = AppPreferences.getProfileImage(getApplicationContext());
        if (profileImage != null && !profileImage.trim().isEmpty()) {
            Picasso.get().load(StringUtils2.buildImageUrl(getApplicationContext(), AppPreferences.getProfileImage(getApplicationContext()))).into(profileImageView, null);
        }
        Context context = getApplicationContext();
        if (context != null) {
            // onResponse writes this flag: 1 means the current photo is the default, so there is
            // nothing to remove and the remove link is hidden.
            int isDefaultUserImage = AppPreferences2.getInstance(context).preferences.getInt("is_default_user_image", 0);
            if (isDefaultUserImage == 1) {
                removePhotoView.setVisibility(View.GONE);
            }
        }

        setPageInfo("profile_image", "default", null);
        AnalyticsTracker.trackPageView(getBaseContext(), "profile_image", "default", "", "fragment", "");
    }

    public void trackImageClick(String action, String imageType) {
        AnalyticsTracker.dispatchEvent(this, AnalyticsTracker.newMetaTrackingEvent(null, null, "profile_image", null, null, action, imageType, null, null), "CLICK_STREAM");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // picture will get store in the file location
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{imagePath}, null, new EditProfileScanListener(EditProfileImageActivity.this));
                }
            }, 1000);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                final Uri imageUri = data.getData();
                startCrop(imageUri, true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // During an upload a dialog offers to wait or to exit anyway. Only the exit choice, which
        // gets a reference to this activity, can close the screen.
        if (isUploading) {
            AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileImageActivity.this);
            builder.setTitle("Alert");
            builder.setMessage("Uploading the Photo ... ");
            builder.setPositiveButton("Wait", new NoOpDialogClickListener());
            builder.setNegativeButton("Exit Anyway", new EditProfileImageDialogListener(EditProfileImageActivity.this));
            AlertDialog dialog = builder.create();
            dialog.show();
            KeyboardUtils.styleDialog(this, dialog);
        } else {
            super.onBackPressed();
        }
    }

    // Leaves the screen even while an upload is running
    public static void closeWithoutWaiting(EditProfileImageActivity activity) {
        // A static method cannot call super directly, so this goes through a private instance
        // helper that skips the isUploading check.
        activity.invokeSuperOnBackPressed();
    }

    private void invokeSuperOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.upload_photo_button) {
            View view = LayoutInflater.from(EditProfileImageActivity.this).inflate(R.layout.upload_profile_image_alert_layout, null);
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(EditProfileImageActivity.this);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
            LinearLayout camera = view.findViewById(R.id.camera_layout);
            LinearLayout gallery = view.findViewById(R.id.gallery_layout);
            camera.setOnClickListener(new CameraOptionClickListener(bottomSheetDialog, EditProfileImageActivity.this));
            gallery.setOnClickListener(new GalleryPickClickListener(bottomSheetDialog, EditProfileImageActivity.this));
            trackImageClick("upload_photo", null);
        } else if (id == R.id.remove_photo) {
            // Only a result of 0 from the dialog starts removal. The server receives the image
            // action "remove", along with whichever default URL submitProfileImage picks.
            KeyboardUtils.showAlertDialog(this, 2, "Alert", "Do you want to remove profile photo?", true, new ConfirmDialogListener() {
                @Override
                public void onResult(int which) {
                    if (which == 0) {
                        trackImageClick("remove_photo", null);
                        progressBar.setVisibility(View.VISIBLE);
                        isDefaultImage = true;
                        submitProfileImage(EditProfileImageActivity.this, "remove");
                    }
                }
            });
        } else {
            super.onClick(v);
        }
    }

    /**
     * Returns null when the pictures subdirectory is missing and cannot be created. It also
     * records the path in imagePath as a side effect, which the camera result depends on. Names
     * have one-second resolution, so two captures within the same second map to the same file.
     */
    public File createImageFile() {
        // Create an image file name
        final File pictureDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/Purplle");
        if (!pictureDir.exists()) {
            boolean isDirCreated = pictureDir.mkdirs();
            if (!isDirCreated) {
                return null;
            }
        }
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File imageFile = new File(pictureDir.getPath() + File.separator +
                "IMG_" + timeStamp + ".jpg");
        imagePath = imageFile.getAbsolutePath();

        return imageFile;
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        if (object != null) {
            // The clicked object must be a String. It is compared case-insensitively against the
            // localized camera and gallery labels, and any other value does nothing.
            if ( ((String) object).equalsIgnoreCase(PurplleApplication.T.getString(R.string.camera_lowercase))) {
                trackImageClick("upload_photo", PurplleApplication.T.getString(R.string.camera_lowercase));
                boolean isPermissionAvailable = KeyboardUtils.hasPermission(this.getBaseContext(), Manifest.permission.CAMERA);
                if (isPermissionAvailable) {
                    launchCamera();
                } else {
                    PermissionBroadcastReceiver.getInstance(this.getBaseContext())
                            .requestPermissions(new String[]{Manifest.permission.CAMERA}, getString(R.string.camera_permission_msg_dont_ask), this);
                }
            } else if (((String) object).equalsIgnoreCase(PurplleApplication.T.getString(R.string.gallery_lowercase))) {
                trackImageClick("upload_photo", PurplleApplication.T.getString(R.string.gallery_lowercase));
                int sdk = Build.VERSION.SDK_INT;
                // Three tiers: on UPSIDE_DOWN_CAKE and later the photo picker needs no permission;
                // on TIRAMISU exactly, READ_MEDIA_IMAGES is needed; below that,
                // READ_EXTERNAL_STORAGE. A missing permission is requested with this activity as
                // the callback, so a grant reaches onPermissionGranted.
                if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Use the new Photo Picker API
                    PickVisualMediaRequest imageOnlyRequest = new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build();
                    // The picker's result goes to ProfileImageResultCallback, not to
                    // onActivityResult.
                    pickImageLauncher.launch(imageOnlyRequest);
                } else if (sdk == Build.VERSION_CODES.TIRAMISU) {
                    boolean isPermissionAvailable = KeyboardUtils.hasPermission(this.getBaseContext(), Manifest.permission.READ_MEDIA_IMAGES);
                    if (isPermissionAvailable) {
                        openGallery();
                    } else {
                        PermissionBroadcastReceiver.getInstance(this.getBaseContext())
                                .requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, getString(R.string.read_storage_permission_msg_dont_ask), this);
                    }
                } else {
                    boolean isPermissionAvailable = KeyboardUtils.hasPermission(this.getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (isPermissionAvailable) {
                        openGallery();
                    } else {
                        PermissionBroadcastReceiver.getInstance(this.getBaseContext())
                                .requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, getString(R.string.read_storage_permission_msg_dont_ask), this);
                    }
                }
            }
        }
    }

    public void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = createImageFile();
            if (photoFile != null) {
                // The authority is the package name plus a fixed suffix and must match the
                // FileProvider declared for the app, or getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(getBaseContext(),
                        getApplicationContext().getPackageName() + ".com.zalvilix.purplle.provider",
                        photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(cameraIntent, 2);
            }
        }
    }

    /**
     * isGallery picks which single image source the cropper offers. The cropped result is
     * delivered to EditProfileCropCallback.
     */
    public void startCrop(Uri imageUri, boolean isGallery) {
        CropImageOptions options = new CropImageOptions();
        options.imageSourceIncludeGallery = isGallery;
        options.imageSourceIncludeCamera = !isGallery;
        CropImageContractOptions cropOptions = new CropImageContractOptions(imageUri, options);
        cropImageLauncher.launch(cropOptions);
    }

    public void openGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, 1);
    }

    /**
     * Builds the update from stored user id, phone, names and sex, and reads the first name
     * straight from preferences with "" as fallback. When not removing, it sends whatever imageUrl
     * currently holds. The activity is passed as the callback, so replies arrive in onResponse or
     * reportEvent.
     */
    public static void submitProfileImage(EditProfileImageActivity activity, String imageAction) {
        activity.isUploading = true;
        String gender = AppPreferences.getSex(activity.getApplicationContext());
        HashMap<String, String> params = new HashMap<>();
        params.put(activity.getString(R.string.user_id), AppPreferences.getUserId(activity.getApplicationContext()));
        params.put(activity.getString(R.string.mobile_key), AppPreferences.getUserPhone(activity.getApplicationContext()));
        Context applicationContext = activity.getApplicationContext();
        params.put(activity.getString(R.string.first_name_key), applicationContext != null ? AppPreferences2.getInstance(applicationContext).preferences.getString("user_first_name_key", "") : "");
        params.put(activity.getString(R.string.last_name_key), AppPreferences.getUserLastName(activity.getApplicationContext()));
        params.put("sex", gender);
        params.put(activity.getString(R.string.image_action), imageAction);

        if (activity.isDefaultImage) {
            // The default image is chosen by the stored sex: "male", ignoring case and surrounding
            // spaces, gets one URL and every other value gets the other.
            if (gender.trim().equalsIgnoreCase("male")) {
                activity.imageUrl = "http://media.example/mediafiles/ecomm/misc/1452767361_default-icons-men-150x150.jpg";
            } else {
                activity.imageUrl = "http://media.example/static/img/profile/profile-150x150.png";
            }
        }
        params.put(activity.getString(R.string.profile_image), activity.imageUrl);
        ApiUtils.sendPostRequest(activity, params, "updateprofile", activity);
    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        // A reply that arrives after the activity has started finishing is ignored, leaving its
        // views and preferences untouched.
        if (!isFinishing()) {
            switch (tag) {
                case "updateprofile":
                    isUploading = false;
                    progressBar.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    UpdateUserResponse updateResponse = gson.fromJson(response.toString(), UpdateUserResponse.class);
                    // Success means the parsed status equals "success" ignoring case. Any other
                    // status only shows the failure snackbar and leaves preferences and the result
                    // unchanged.
                    if (updateResponse != null && updateResponse.getStatus().equalsIgnoreCase("success")) {
                        // After a removal the remove link is hidden and the flag set to 1. After
                        // an upload the link is shown and the flag reset to 0, matching what
                        // onCreate reads next time.
                        if (isDefaultImage) {
                            removePhotoView.setVisibility(View.GONE);
                            // Profile Image Removed Successfully
                            CustomSnackbar snackbar = CustomSnackbar.createFor(
                                    0, snackbarAnchor
                            );
                            snackbar.setMessageText(getString(R.string.profile_image_removed_successfully));
                            snackbar.show();
                            AppPreferences2.getInstance(getApplicationContext()).preferences.putInt("is_default_user_image", 1);
                        } else {
                            removePhotoView.setVisibility(View.VISIBLE);
                            // Profile Image Updated Successfully
                            CustomSnackbar snackbar = CustomSnackbar.createFor(
                                    0, snackbarAnchor
                            );
                            snackbar.setMessageText(getString(R.string.profile_image_updated_successfully));
                            snackbar.show();
                            AppPreferences2.getInstance(getApplicationContext()).preferences.putInt("is_default_user_image", 0);
                        }
                        // On either branch the stored profile image becomes imageUrl, so after a
                        // removal it holds the gender default URL.
                        AppPreferences2.getInstance(getApplicationContext()).userStore.putString("profile_image", imageUrl);
                        if (profileImageView != null) {
                            Picasso.get().load(imageUrl).into(profileImageView, null);
                        } else {
                            profileImageView.setImageResource(R.color.smokey_white);
                        }
                        // RESULT_OK is set only on success, which lets the caller tell whether the
                        // photo changed.
                        setResult(Activity.RESULT_OK);
                    } else {
                        // Profile Image Update Failed
                        CustomSnackbar snackbar = CustomSnackbar.createFor(
                                0, snackbarAnchor
                        );
                        snackbar.setMessageText(getString(R.string.profile_image_update_failed));
                        snackbar.show();
                    }
                    break;
            }
        }
    }

    @Override
    public void reportEvent(String eventType, String events, String message, int code, String object, String tag) {
        if (StringUtils2.isNotEmpty(message)) {
            CustomSnackbar snackbar = CustomSnackbar.createFor(0, snackbarAnchor);
            snackbar.setMessageText(message);
            snackbar.show();
        }
        progressBar.setVisibility(View.GONE);
        isUploading = false;
    }

    @Override
    public void onPermissionGranted(String permission) {
        // The storage branches match on the granted permission's name. The camera branch instead
        // checks the current camera permission, so it can also run when another permission was
        // granted, as long as camera access is already held.
        if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE) && !storagePermissionRequested) {
            openGallery();
            storagePermissionRequested = true;
        } else if (permission.equalsIgnoreCase(Manifest.permission.READ_MEDIA_IMAGES) && !storagePermissionRequested) {
            openGallery();
            storagePermissionRequested = true;
        } else if (KeyboardUtils.hasPermission(this.getBaseContext(), Manifest.permission.CAMERA) && !cameraPermissionRequested) {
            launchCamera();
            cameraPermissionRequested = true;
        }
    }

    @Override
    public void onPermissionDenied(String permission) {
        // The same storage-permission text is shown whichever permission was denied, including the
        // camera. Choosing 0 asks again for that same permission; any other choice shows a short
        // denial toast.
        KeyboardUtils.showAlertDialog(this, 2,
                getString(R.string.permission_required),
                getString(R.string.read_storage_permission_msg), false,
                new ConfirmDialogListener() {
                    @Override
                    public void onResult(int which) {
                        if (which == 0) {
                            PermissionBroadcastReceiver.getInstance(getBaseContext()).requestPermissions(
                                    new String[]{permission},
                                    getString(R.string.read_storage_permission_msg_dont_ask),
                                    EditProfileImageActivity.this
                            );
                        } else {
                            Toast.makeText(getBaseContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }
}
