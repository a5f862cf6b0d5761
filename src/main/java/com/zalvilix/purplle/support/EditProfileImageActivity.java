/*
 * Lets the user replace or remove their profile photo and saves the change to the server profile.
 * Replacing runs through a chain of callbacks: the upload button opens a camera-or-gallery
 * chooser, the chosen source returns through onActivityResult, a camera shot is media-scanned
 * first, either image goes to the crop screen, the cropped file goes to the shared ImageUploader,
 * and its hosted path is sent in an "updateprofile" request. Removing skips the upload and sends
 * the same request with a default image URL. The fields uploadInProgress and removingPhoto carry
 * state between these steps: the first makes back navigation ask before leaving, the second picks
 * the default URL and the success branch in onResponse.
 */
package com.zalvilix.purplle.support;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.u;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.bean.model.createStory.ImageItem;
import com.zalvilix.purplle.bean.model.userDetails.UpdateUserResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.upload.ImageUploader;
import app.helpers.StringUtils2;
import com.zalvilix.purplle.utils.ResponseListener;
import com.zalvilix.purpllebase.helper.Logger;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.helper.TypefaceHelper;
import com.zalvilix.purpllebase.preferences.AppPreferences;
import com.zalvilix.purpllebase.preferences.PrefKeys;
import com.zalvilix.purpllebase.preferences.UserSession;
import com.zalvilix.purpllebase.ui.DialogCallback;
import com.zalvilix.purpllebase.ui.KeyboardUtils;
import com.zalvilix.purpllesalon.listeners.OnOptionSelectedListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Serves as click listener for both buttons, as OnOptionSelectedListener for the image source
 * chooser, and as ResponseListener for the profile update request.
 */
public class EditProfileImageActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener<String>,
        OnOptionSelectedListener {

    private ImageView profileImageView;
    /**
     * Set by createImageUri to the file the camera writes into, then read by scanImageFile after
     * the camera returns, so it must survive the trip to the external camera app.
     */
    private String imageFilePath;
    private ProgressBar progressBar;
    private TextView removePhotoButton;
    /**
     * True from the start of an upload or profile request until a response, an error or a failed
     * upload clears it; while true, back navigation shows the exit dialog instead of closing.
     */
    private boolean uploadInProgress;
    /**
     * Holds either the hosted path returned by the uploader or, when removing, a default image
     * URL; it is sent to the server and, after success, stored and displayed.
     */
    private String imageUrl;
    private boolean removingPhoto;
    /**
     * Kept so the exit dialog can cancel the upload of this exact file.
     */
    private String croppedImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_profile_image_layout);
        StringUtils2.setupWindow((Activity) this);
        StringUtils2.setupToolbar(this);
        setupActionBar();
        initViews();
        // Runs on every onCreate, so a recreated activity, for example after rotation, logs the
        // page view again.
        AnalyticsTracker.trackEvent(this.getApplicationContext(), "PAGE_SCREEN_VIEW", AnalyticsTracker.buildPageViewData("PROFILE_IMAGE",null,null), "SHOP");
    }

    private void setupActionBar() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.c(true);
            supportActionBar.a(true);
            supportActionBar.d(R.drawable.cross_vector);
            // The title is a SpannableString so the app typeface, gray color and size apply across
            // its whole length; AbsoluteSizeSpan(18, true) measures 18 in density-independent
            // pixels.
            SpannableString s = new SpannableString("Profile Photo");
            s.setSpan(new PurplleTypefaceSpan(TypefaceHelper.getTypeface(this.getBaseContext())), 0, s.length(), 0);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.medium_gray_color)), 0, s.length(), 0);
            s.setSpan(new AbsoluteSizeSpan(18, true), 0, s.length(), 0);
            supportActionBar.a(s);
        }
    }

    private void initViews() {
        TextView uploadPhotoButton = (TextView) findViewById(R.id.upload_photo_button);
        removePhotoButton = (TextView) findViewById(R.id.remove_photo);
        profileImageView = (ImageView) findViewById(R.id.image);
        progressBar = (ProgressBar) findViewById(R.id.image_progress_bar);

        //underline the text
        removePhotoButton.setPaintFlags(removePhotoButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        uploadPhotoButton.setOnClickListener(this);
        removePhotoButton.setOnClickListener(this);

        // The current image is loaded only when the stored path is non-blank, and the path is
        // turned into a full URL by StringUtils2.buildImageUrl first.
        String imagePath = UserSession.getProfileImage(EditProfileImageActivity.this.getApplicationContext());
        if (imagePath != null && !imagePath.trim().isEmpty()) {
            u.a(getApplicationContext())
                    .a(StringUtils2.buildImageUrl(getApplicationContext(), UserSession.getProfileImage(this.getApplicationContext()))).a(profileImageView);
        }
        // A user still on the default image has nothing to remove; onResponse shows or hides this
        // button again after each successful change.
        if (UserSession.isDefaultProfileImage(this.getApplicationContext())) {
            removePhotoButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_photo_button:
                // Passing this as listener makes the chooser report the picked source back through
                // onOptionSelected.
                MyAccountFragment.showImageSourceDialog(this, this);
                trackClickEvent("upload_photo",null);
                break;
            case R.id.remove_photo:
                // Only selection 0 starts the removal; any other selection leaves the photo
                // unchanged.
                KeyboardUtils.showAlertDialog(this, 2, "Alert", "Do you want to remove profile photo?", new DialogCallback() {
                            @Override
                            public void onConfirm(int selection) {
                                if (selection == 0) {
                                    trackClickEvent("remove_photo",null);
                                    progressBar.setVisibility(View.VISIBLE);
                                    // Set before the request so updateProfileImage substitutes a
                                    // default URL and onResponse takes the removal branch.
                                    removingPhoto = true;
                                    updateProfileImage("remove");
                                }
                            }
                        }

                );


                break;
        }
    }

    private void openGallery() {

        // Request code 1 marks the gallery result in onActivityResult.
        Intent chooser = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(chooser, 1);
    }

    private void openCamera() {

         // Capture starts only if some app can handle the intent. The photo is written to the
         // EXTRA_OUTPUT file rather than returned in the result Intent, which is why the code 2
         // branch of onActivityResult ignores data.
         Intent camera = new Intent("android.media.action.IMAGE_CAPTURE");
        if (camera.resolveActivity(getPackageManager()) != null) {
            Uri photoURI = createImageUri();
            camera.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(camera, 2);
        }
    }

    private Uri createImageUri() {
        Uri imageUri = null;
        String dirName = "/Shopwise";
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        // The folder is created on demand. The pattern yyyyMMdd_HHmmss gives names of the form
        // IMG_ plus eight date digits, underscore, six time digits and .jpg, so two shots in the
        // same second share a name. If the folder cannot be created the method returns null and
        // imageFilePath keeps its earlier value.
        if (dir.exists() || dir.mkdirs()) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File file = new File(dir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            imageFilePath = file.getAbsolutePath();
            imageUri = Uri.fromFile(file);
        } else {
            Logger.error("CreateStoryActivity", "failed to create shopwise directory");
        }
        return imageUri;
    }
    @Override
    public void onOptionSelected(View view, int position, Object data) {
        // The chooser data is a String matched case-insensitively against "camera" and "gallery";
        // any other value or null does nothing.
        if (data != null) {
            String option = (String) data;
            if(option.equalsIgnoreCase("camera")){
                trackClickEvent("upload_photo","camera");
                openCamera();
            }
            else if(option.equalsIgnoreCase("gallery")){
                trackClickEvent("upload_photo","gallery");
                openGallery();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera result: the scan is posted 1000 ms later on the main thread, and the URI handed
        // to the crop screen comes from the scan callback, not from data.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanImageFile();
                }
            }, 1000);
        } else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // Gallery result: the picked image URI arrives in data and goes straight to cropping.
            startCrop(data.getData());
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImage.ActivityResult result = CropImage.a(data);

            if (resultCode == RESULT_OK) {
                croppedImagePath = result.a().getPath();
                uploadImage(result.a().getPath());

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this,result.b().getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void uploadImage(String path) {

        final ImageItem imageItem = new ImageItem();
        imageItem.setPath(path);
        progressBar.setVisibility(View.VISIBLE);
        // The uploader is obtained through getInstance and showExitDialog calls cancelUpload on
        // it, so the cancelled flag is reset before each new upload.
        ImageUploader.getInstance(getApplicationContext()).setCancelled(false);
        uploadInProgress = true;
        // Progress callbacks are ignored. All UI work in onComplete is posted to the main looper,
        // so it runs on the UI thread whichever thread the uploader calls back on.
        ImageUploader.getInstance(getApplicationContext()).upload(imageItem, new ImageUploader.UploadListener() {
            @Override
            public void onProgress(long bytes, ImageItem info) {

            }

            @Override
            public void onComplete(ImageItem info) {
                // Success needs the item downloaded and not suspended. Otherwise only a failed
                // item clears the flag and reports an error; an unfinished item that has not
                // failed leaves the progress bar and flag unchanged.
                if (!info.isDownloaded() || info.isSuspended()) {
                    if (info.isFailed()) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                uploadInProgress = false;
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(EditProfileImageActivity.this,"Failed to upload photo ",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debug("test","Image Upload success"+imageItem.getImagePath());
                            // Reads the hosted path from the same imageItem passed to upload,
                            // captured by the closure, and then sends it with action "add".
                            imageUrl = imageItem.getImagePath();
                            removingPhoto = false;
                            updateProfileImage("add");
                        }
                    });

                }

            }
        });
    }
    /**
     * Sends the user's id, mobile, names and gender from UserSession together with the action
     * ("add" or "remove") and the image URL. The tag "updateprofile" must match the case in
     * onResponse, where the result arrives; failures arrive in onError.
     */
    private void updateProfileImage(String action){

        uploadInProgress = true;
        String gender = UserSession.getGender(getApplicationContext());

        HashMap<String, String> taskParams = new HashMap<>();

        taskParams.put(getString(R.string.user_id), UserSession.getUserId(getApplicationContext()));
        taskParams.put(getString(R.string.mobile_key),UserSession.getMobile(getApplicationContext()));
        taskParams.put(getString(R.string.first_name_key), UserSession.getFirstName(getApplicationContext()));
        taskParams.put(getString(R.string.last_name_key), UserSession.getLastName(getApplicationContext()));
        taskParams.put(PrefKeys.GENDER, gender);
        taskParams.put(getString(R.string.image_action), action);

        // When removing, imageUrl is replaced by one of two fixed default images: a gender of
        // "male", trimmed and compared ignoring case, gets the first, every other value gets the
        // second.
        if(removingPhoto){
            if (gender.trim().equalsIgnoreCase("male")) {
                imageUrl = "http://media.cdn.example/mediafiles/ecomm/misc/1452767361_default-icons-men-150x150.jpg";
            } else {
                imageUrl = "http://media.cdn.example/static/img/profile/profile-150x150.png";
            }
        }
        taskParams.put(getString(R.string.profile_image), imageUrl);
        ApiClient.sendRequest(this, taskParams,
                "updateprofile", this);
    }
    private void scanImageFile() {
        // Scans the camera file at imageFilePath; the completion callback supplies the content URI
        // that is then cropped.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{imageFilePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                startCrop(uri);
            }
        });
    }

    private void startCrop(Uri imageUri) {
        // The crop screen is launched against this activity, so its result comes back in the
        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE branch of onActivityResult.
        CropImage.a(imageUri)
                .a(true)
                .a(CropImageView.Guidelines.ON)
                .b(true)
                .a(1, 1)
                .a(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        // The toolbar home button goes through onBackPressed so it gets the same upload check as
        // the system back key.
        if (id == android.R.id.home) {
            onBackPressed();
            result = true;
        }else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
    @Override
    public void onBackPressed() {
        // While an upload or update is running, leaving needs confirmation from the exit dialog.
        if (uploadInProgress) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.a("Alert");
        builder.b("Uploading the Photo ... ");
        // "Wait" only closes the dialog; the upload keeps running.
        builder.a("Wait", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.b("Exit Anyway", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Leaves through super.onBackPressed because uploadInProgress is still true, so
                // calling this.onBackPressed would just reopen the dialog.
                ImageUploader.getInstance(getApplicationContext()).cancelUpload(croppedImagePath);
                EditProfileImageActivity.super.onBackPressed();
            }
        });

        AlertDialog alertDialog = builder.b();
        alertDialog.show();
        KeyboardUtils.applyDialogStyle(EditProfileImageActivity.this, alertDialog);
    }

    @Override
    public void onResponse(Object response, String tag) {
        // Responses that arrive while the activity is finishing are dropped, so no UI is touched
        // on a closing screen.
        if (!this.isFinishing()) {
            switch (tag) {
                case "updateprofile":
                    uploadInProgress = false;
                    progressBar.setVisibility(View.GONE);
                    UpdateUserResponse updateUserResponse = new Gson().fromJson(response.toString(), UpdateUserResponse.class);
                    // Success means a parsed response whose status equals "success" ignoring case;
                    // anything else shows the failure toast but still clears the progress bar and
                    // flag.
                    if(updateUserResponse !=null && updateUserResponse.getStatus().equalsIgnoreCase("success")){
                        // Removal hides the remove button and stores DEFAULT_PROFILE_IMAGE as 1;
                        // an added photo shows the button and stores 0.
                        if(removingPhoto) {
                            removePhotoButton.setVisibility(View.GONE);
                            Toast.makeText(this, "Profile Image removed  Successfully", Toast.LENGTH_SHORT).show();
                            AppPreferences.getInstance(this.getApplicationContext()).store.putInt(PrefKeys.DEFAULT_PROFILE_IMAGE, 1);
                        }else {
                            removePhotoButton.setVisibility(View.VISIBLE);
                            Toast.makeText(this, "Profile Image Updated Successfully", Toast.LENGTH_SHORT).show();
                            AppPreferences.getInstance(this.getApplicationContext()).store.putInt(PrefKeys.DEFAULT_PROFILE_IMAGE, 0);
                        }
                        // Stored in both cases, so after removal the saved URL is the default
                        // image chosen in updateProfileImage.
                        AppPreferences.getInstance(this.getApplicationContext()).store.putString(PrefKeys.PROFILE_IMAGE_URL, imageUrl);
                        if(profileImageView !=null) {
                            u.a(this.getApplicationContext())
                                    .a(imageUrl)
                                    .a(profileImageView);
                        }else {
                            profileImageView.setImageResource(R.color.smokey_white);
                        }
                        // RESULT_OK is set only after a successful update, telling the launching
                        // screen that the image changed.
                        this.setResult(RESULT_OK);
                    }else {
                        Toast.makeText(this, "Profile Image update failed", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onError(String error, int code, String category) {
        // Clears the progress bar and the flag, so back navigation closes the screen again without
        // the exit dialog.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
        uploadInProgress = false;
    }

    /**
     * Logs a click on the profile image page; the label is null for button clicks and "camera" or
     * "gallery" for the chosen source.
     */
    private void trackClickEvent(String action,String label){
        AnalyticsTracker.trackEvent(this, "CLICK_STREAM", AnalyticsTracker.buildClickStreamData(
                null, null, null, "PROFILE_IMAGE", null
                , null, action, label,null,null),"SHOP");
    }
}
