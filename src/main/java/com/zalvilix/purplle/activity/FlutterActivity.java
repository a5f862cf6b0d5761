/*
 * Hosts a Flutter page inside a native Android screen and gives it native services. onCreate reads
 * the launching Intent to pick a page type, the app bar's visibility and a parameter map, then
 * builds the FlutterViewHelper channel, which carries messages in both directions. That channel
 * calls back into getFlutterEngine, getFlutterView and getAdditionalParams. Camera, gallery and
 * multi-picker requests return through onActivityResult, where images are downscaled, re-encoded
 * as JPEG and sent to Flutter as "pickImageFromNative". EventBus login, logout, cart and page-data
 * events, resumes and back presses are forwarded to Flutter, and permission grants restart the
 * picker or camera flow.
 */
package com.zalvilix.purplle.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Insets;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;

import com.canhub.cropper.CropImageOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.createStory.ImageItem;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import host.FlutterHost;
import com.zalvilix.purplle.helper.FlutterViewHelper;
import app.helpers.ApiUtils;
import app.helpers.StringUtils2;
import app.prefs.AppPreferences;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import device.DeviceInfo;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import host.PageHost;
import listener.PlaceholderInsetsListener;
import listener.PlaceholderLayoutListener;
import logging.ErrorLogger;
import media.CropResultCallback;
import media.PickMediaResultCallback;
import app.model2.ProductOption;
import app.permission.PermissionBroadcastReceiver;
import user.EliteMembershipHelper;
import util.ActivityUtils;

/**
 * The fields hold state shared between the launch methods and onActivityResult. createImageFile
 * records its output in cameraImageFile, and the camera result (request 100) reads that file back.
 * resultImagePath is rebuilt on every result.
 */
public class FlutterActivity extends NavigationBaseActivity implements PageHost.Listener, FlutterHost, PermissionBroadcastReceiver.PermissionCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Chosen once in onCreate from the Intent extras and passed to the engine; onBackPressed uses
     * it to decide who handles the press. It stays null when the thank-you extra is present but
     * does not equal the yes value.
     */
    public String pageType;
    /**
     * Overwritten by every createImageFile call, including multi-picker and gallery copies, so it
     * names the most recently built output file.
     */
    public File cameraImageFile;
    public View headerView;
    /**
     * Filled from the multi-picker result (request 300). Each picked ImageItem maps to a number
     * that createImageFile appends to that image's filename.
     */
    public HashMap<ImageItem, Integer> selectedImageCounts;
    public FlutterViewHelper flutterChannel;
    public FlutterView flutterView;
    /**
     * Built in onCreate and returned as the live map by getAdditionalParams. buildFlutterParams
     * later replaces its additionalParams entry in place.
     */
    public HashMap<String, Object> flutterParams;
    public String sourceName;
    public LinearLayout loaderLayout;
    /**
     * Set after the first camera launch from onPermissionGranted. This class never clears it, so
     * that callback opens the camera at most once per activity instance.
     */
    public boolean permissionRequested = false;
    public String deepLinkUrl = "";
    /**
     * Above zero, launchImagePicker opens the in-app multi-picker with this cap. Zero or below
     * uses a system picker for a single image.
     */
    public int selectionLimit = 10;
    /**
     * Overwritten in onCreate with the 0-based position of the deep link in the allowed tab list,
     * when the deep link is found there.
     */
    public int selectedTabIndex = 1;
    /**
     * Reset at the start of each onActivityResult, so a result that yields no file sends a null
     * image_path.
     */
    public String resultImagePath = null;
    /**
     * Becomes true on the first onPause. Login and logout events set it back to false, so the next
     * resume after them sends no "onResume" message.
     */
    public boolean wasPaused = false;

    /**
     * Both launchers are registered as field initializers because registerForActivityResult must
     * be called before the activity reaches STARTED. A later registration throws.
     */
    public final ActivityResultLauncher<CropImageContractOptions> cropImageLauncher =
            registerForActivityResult((new CropImageContract()), new CropResultCallback(this));
    public final ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncherModern =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new PickMediaResultCallback(this));


    @Override
    public final int getLayoutResId() {
        return R.layout.activity_flutter;
    }

    /**
     * Compares the app-visible display height with the full display height. It returns true only
     * when the app height is smaller and the gap is not exactly navigationBarHeight. Example: full
     * 2400, app 2280 and bar 120 give 2280 + 120 - 2400 = 0, so the result is false. With a bar of
     * 96 the sum is -24, so the result is true. Equal heights always give false.
     */
    public static boolean hasHiddenNavigationBar(int navigationBarHeight, @NonNull Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // getSize reports the area available to the app, which leaves out system decorations such
        // as the navigation bar.
        Point size = new Point();
        display.getSize(size);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();
        Point realDisplaySize = new Point();
        // On R and later, "real" size is the full window bounds. If that throws, it falls back to
        // getRealSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
                Insets insets = windowMetrics.getWindowInsets()
                        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                // The window bounds cover the whole window including the system bar areas, so they
                // serve as the full size here.
                realDisplaySize.x = windowMetrics.getBounds().width();
                realDisplaySize.y = windowMetrics.getBounds().height();
            } catch (Exception ignored) {
                d.getRealSize(realDisplaySize);
            }
        } else {
            d.getRealSize(realDisplaySize);
        }

        // Only heights are compared. The widths gathered above play no part in the result.
        int mbl = realDisplaySize.y;
        int bl = size.y;

        return bl < mbl && bl + navigationBarHeight - mbl != 0;
    }

    /**
     * Tab to mark as selected in the bottom navigation. It is 0 when no deep link arrived,
     * otherwise the index onCreate found. It stays 1 when the deep link was not in the allowed
     * list.
     */
    @Override
    public final int getSelectedMenuId() {
        if (deepLinkUrl == null || deepLinkUrl.trim().isEmpty()) return 0;
        return selectedTabIndex;
    }

    /**
     * Handles three request codes: 100 from launchCamera, 200 from the pre-Android-14 gallery pick
     * and 300 from the multi-picker. Every code, unknown ones included, ends with a
     * "pickImageFromNative" message, so Flutter always gets an answer, possibly with a null path.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable final Intent args) {
        final HashMap<String, Object> params = new HashMap<>();
        resultImagePath = null;
        final ArrayList<String> selectedImagePathList = new ArrayList<>();
        // super runs before the switch so the base class still sees results this method does not
        // own.
        super.onActivityResult(requestCode, resultCode, args);
        switch (requestCode) {
            case 100: {
                if (resultCode == RESULT_OK) {
                    // The camera wrote into the file made by launchCamera. Mode 100 replaces that
                    // same file with the downscaled JPEG, and a null return leaves resultImagePath
                    // null.
                    if (cameraImageFile != null) {
                        final File compressedFile = compressImageFile(cameraImageFile, 100);
                        if (null != compressedFile) {
                            resultImagePath = compressedFile.getAbsolutePath();
                        }
                    }
                }
                break;
            }

            // Gallery pick. From Android 10 on, the content URI is read through a file descriptor
            // and copied into a new app file. Older versions look up a file path in the MediaStore
            // DATA column.
            case 200: {
                if (resultCode == RESULT_OK && args != null) {
                    if (null != args.getData()) {
                        Uri selectedUri = args.getData();

                        if (selectedUri != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                /*extract file from uri*/
                                File galleryFile = saveUriToImageFile(selectedUri);
                                if (galleryFile != null)
                                    resultImagePath = galleryFile.toString();
                            } else {
                                /*extract file from uri using content resolver*/
                                Cursor cursor = getContentResolver().query(selectedUri, null, null, null, null);
                                String imgPath;
                                // With no cursor, the URI's own path is used directly.
                                if (cursor == null)
                                    imgPath = selectedUri.getPath();
                                else {
                                    imgPath = null;
                                    // An empty cursor or a missing DATA column leaves imgPath
                                    // null, and the URI then goes to the cropper below.
                                    if (cursor.moveToFirst()) {
                                        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                                        if (idx >= 0)
                                            imgPath = cursor.getString(idx);
                                    }
                                    cursor.close();
                                }

                                if (imgPath != null) {
                                    // Mode 200 writes the downscaled copy to a new file, so the
                                    // gallery file itself is left as it was.
                                    final File compressedFile = compressImageFile(new File(imgPath), 200);
                                    if (null != compressedFile)
                                        resultImagePath = compressedFile.toString();
                                } else {
                                    // The cropper gets the picked URI with only the gallery source
                                    // enabled. Its result goes to CropResultCallback, not here, so
                                    // this pass still sends a null image_path.
                                    Uri imageUri = args.getData();
                                    CropImageOptions cropImageoptions = new CropImageOptions();
                                    cropImageoptions.imageSourceIncludeGallery = true;
                                    cropImageoptions.imageSourceIncludeCamera = false;

                                    CropImageContractOptions input = new CropImageContractOptions(imageUri, cropImageoptions);
                                    cropImageLauncher.launch(input);
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Multi-picker result. Each picked image is checked, downsampled toward at most 1350
            // px on its long side and saved as JPEG quality 70. Rejected images are skipped
            // without any message.
            case 300: {
                if (args != null) {
                    // The extra holds the map under the same key launchImagePicker used when it
                    // sent the preselection.
                    selectedImageCounts = (HashMap<ImageItem, Integer>) args.getSerializableExtra(getString(R.string.selected_id_set_list));
                    if (selectedImageCounts.size() > 0) {
                        for (Map.Entry<ImageItem, Integer> entry : selectedImageCounts.entrySet()) {
                            String imgPath = entry.getKey().getPath();
                            // The count is passed to createImageFile so files created in the same
                            // second get different names.
                            final int photoCount = entry.getValue();

                            //Start to resize the image
                            final int minWidthQuality = 400;
                            final int minHeightQuality = 400;

                            BitmapFactory.Options bounds = new BitmapFactory.Options();
                            // A bounds-only decode fills outWidth and outHeight without allocating
                            // pixels.
                            bounds.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(imgPath, bounds);
                            File imageFile;

                            float aspectRatio = (float) bounds.outWidth / (float) bounds.outHeight;
                            // Rejects images under 400 px on either side or with an aspect ratio
                            // outside 0.3 to 3. Example: 1200x300 has ratio 4 and is dropped,
                            // while 800x600 passes. A file that cannot be decoded reports negative
                            // sizes and is dropped by the size test.
                            if (aspectRatio < 0.3 || aspectRatio > 3 || bounds.outHeight < minHeightQuality || bounds.outWidth < minWidthQuality) {
                                imageFile = null;
                            } else {
                                final int maxImageSize = 1350;
                                int scaleWidth;
                                int scaleHeight;

                                // The target keeps the aspect ratio with the long side at 1350.
                                // Example: 3000x2000 (ratio 1.5) gives a 1350x900 target, and a
                                // square 2000x2000 gives 1350x1350. Images already within 1350 on
                                // both sides keep their own size.
                                if (bounds.outHeight > maxImageSize || bounds.outWidth > maxImageSize) {
                                    if (aspectRatio < 1) {
                                        scaleWidth = (int) ((float) maxImageSize / (float) bounds.outHeight * (float) bounds.outWidth);
                                        scaleHeight = maxImageSize;
                                    } else {
                                        if (aspectRatio > 1) {
                                            scaleWidth = maxImageSize;
                                            scaleHeight = (int) ((float) maxImageSize / (float) bounds.outWidth * (float) bounds.outHeight);
                                        } else {
                                            scaleWidth = maxImageSize;
                                            scaleHeight = maxImageSize;
                                        }
                                    }
                                } else {
                                    scaleHeight = bounds.outHeight;
                                    scaleWidth = bounds.outWidth;
                                }

                                // inSampleSize starts at the smaller of the rounded
                                // source-to-target ratios. Example: 3000x2000 against 1350x900
                                // gives round(2.22) = 2 on both axes, so it starts at 2.
                                int inSampleSize = 1;
                                if (bounds.outHeight > scaleHeight || bounds.outWidth > scaleWidth) {
                                    int heightRatio = Math.round((float) bounds.outHeight / (float) scaleHeight);
                                    int widthRatio = Math.round((float) bounds.outWidth / (float) scaleWidth);
                                    inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
                                }

                                final float totalPixels = bounds.outWidth * bounds.outHeight;
                                /*limit the decoded image to at most twice the pixels of the target size*/
                                final float totalReqPixelsCap = scaleWidth * scaleHeight * 2;

                                // Example: 3000x2000 starts at 2. 6,000,000 / 4 = 1,500,000, which
                                // is under 1350 * 900 * 2 = 2,430,000, so the loop does not run
                                // and the decode comes out 1500x1000, not exactly the target.
                                while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap)
                                    inSampleSize++;
                                bounds.inSampleSize = inSampleSize;
                                bounds.inDither = false;
                                bounds.inPurgeable = true;
                                bounds.inInputShareable = true;
                                // The same Options object now does the real decode, so
                                // inJustDecodeBounds must be cleared or no bitmap would be
                                // returned.
                                bounds.inJustDecodeBounds = false;
                                Bitmap unscaledBitmap = BitmapFactory.decodeFile(imgPath, bounds);
                                // This call also overwrites cameraImageFile. A null here means the
                                // output folder could not be made.
                                imageFile = createImageFile(photoCount);

                                FileOutputStream outputStream;
                                // An IOException is only logged. imageFile was already set, so its
                                // path is still added to the list below.
                                try {
                                    outputStream = new FileOutputStream(imageFile);
                                    unscaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                                    outputStream.flush();
                                    outputStream.close();
                                } catch (IOException e) {
                                    ErrorLogger.logErrors(e, this);
                                }
                            }
                            if (imageFile != null)
                                selectedImagePathList.add(imageFile.toString());
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        // A non-empty multi-pick result is sent as an "image_paths" list. Otherwise the single
        // "image_path" key carries resultImagePath, which may be null.
        if (selectedImagePathList.size() > 0)
            params.put("image_paths", selectedImagePathList);
        else
            params.put("image_path", resultImagePath);
        flutterChannel.sendToFlutter("pickImageFromNative", params);
    }

    /**
     * Builds the output path under a fixed subfolder but does not create the file itself. From
     * Android 10 the folder is the app's own Pictures directory, before that the shared external
     * storage root. Returns null only when the folder cannot be made. The name is IMG_ plus a
     * yyyyMMdd_HHmmss timestamp, with photoCount appended when above 0; count 3 gives
     * IMG_<timestamp>3.jpg. The result is also stored in cameraImageFile.
     */
    public final File createImageFile(int photoCount) {

        File photoDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            photoDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "/Purplle");
        } else {
            photoDir = new File(Environment.getExternalStorageDirectory(),
                    "/Purplle");
        }
        if (!photoDir.exists() && !photoDir.mkdirs())
            return null;

        // Locale.US keeps the timestamp digits ASCII whatever the device locale is.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        final String timeStamp = timeStampFormat.format(new Date());
        final String photoName = photoCount > 0 ? timeStamp + photoCount : timeStamp;
        return cameraImageFile = new File(photoDir.getPath() + File.separator + "IMG_" + photoName + ".jpg");
    }

    /**
     * Opens a camera app that writes into a fresh file. Nothing happens when no activity handles
     * the capture intent or the folder cannot be made. The photo comes back as request 100, where
     * cameraImageFile, set by createImageFile here, locates it.
     */
    public final void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = createImageFile(0);
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera app receives a FileProvider content URI instead of a file path. This
                // authority string must match the provider declared for the app, or getUriForFile
                // throws.
                Uri photoURI = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".com.zalvilix.purplle.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The read grant lets the camera app use the content URI it is handed.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(takePictureIntent, 100);
            }
        }
    }

    /**
     * Picks one of three pickers. When selectionLimit is above 0 it opens the multi-picker
     * (request 300). Otherwise Android 14 and later use the photo picker through
     * pickMediaLauncherModern, whose result goes to PickMediaResultCallback, and older versions
     * use ACTION_PICK (request 200).
     */
    public final void launchImagePicker() {
        if (selectionLimit > 0) {
            // Clearing the map before adding it as an extra makes the multi-picker start with
            // nothing preselected.
            selectedImageCounts = null;
            Intent multipleImageIntent = new Intent(FlutterActivity.this, CreateStoryActivity.class);
            multipleImageIntent.putExtra(getString(R.string.is_from_review), true);
            multipleImageIntent.putExtra(getString(R.string.selection_limit), selectionLimit);
            multipleImageIntent.putExtra(getString(R.string.selected_id_set_list), selectedImageCounts);
            startActivityForResult(multipleImageIntent, 300);
            // The slide-up animation plays as the picker opens over this screen.
            overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build();
                pickMediaLauncherModern.launch(request);
            } else {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, 200);
            }
        }
    }

    /**
     * Copies the image behind a content URI into a new app file. It decodes the image at full
     * size, with no downscaling, and re-encodes it as JPEG quality 80. Returns the new file, or
     * null when the URI cannot be opened or decoded or writing fails. On an exception, a file
     * already created is deleted.
     */
    public final File saveUriToImageFile(Uri uri) {
        Bitmap image = null;
        try (ParcelFileDescriptor parcelFileDescriptor =
                     getContentResolver().openFileDescriptor(uri, "r")) {
            if (parcelFileDescriptor != null) {
                // A null bitmap here, from an unreadable or non-image URI, makes the method return
                // null below.
                image = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File f = null;
        try {
            // A null from createImageFile makes the FileOutputStream constructor throw, which the
            // catch turns into a null result.
            f = createImageFile(0);
            FileOutputStream outputStream = new FileOutputStream(f);
            if (image != null) {
                image.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                outputStream.flush();
                outputStream.close();
                return f;
            }
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (f != null)
                f.delete();
        }
        return null;
    }

    /**
     * Downsamples an image by a power of two and rewrites it as JPEG quality 80. Mode 100
     * overwrites the given file, and any other mode writes to a new file from createImageFile.
     * Returns null when the image cannot be decoded or any exception occurs.
     */
    public final File compressImageFile(File file, int mode) {
        try {
            Bitmap bitmap;
            BitmapFactory.Options bounds2 = new BitmapFactory.Options();
            bounds2.inJustDecodeBounds = true;
            // A bounds-only decode ignores inSampleSize, so outWidth and outHeight are the file's
            // own dimensions.
            bounds2.inSampleSize = 6;
            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, bounds2);
            inputStream.close();
            final int REQUIRED_SIZE_NEW = 500;
            int scale = 1;
            // Doubles scale while both halved dimensions stay at least 500. Example: 4000x3000
            // checks 2000 and 1500, giving 2, then 1000 and 750, giving 4. At 4 the check is 500
            // and 375, so it stops and the decode is 1000x750. Images under 1000 px on either side
            // keep scale 1.
            while ((bounds2.outWidth / scale / 2 >= REQUIRED_SIZE_NEW) && (bounds2.outHeight / scale / 2 >= REQUIRED_SIZE_NEW))
                scale *= 2;

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inSampleSize = scale;
            // decode with inSampleSize
            FileInputStream inputStream2 = new FileInputStream(file);
            // A second stream is opened because the bounds pass already read and closed the first
            // one.
            bitmap = BitmapFactory.decodeStream(inputStream2, null, bounds);
            inputStream2.close();

            FileOutputStream outputStream;
            // In mode 100 the pixels are already in memory before the same file is reopened for
            // writing, which truncates it. A failed decode returns before that point, so the file
            // is left as it was.
            if (mode == 100) {
                if (bitmap == null)
                    return null;
                outputStream = new FileOutputStream(file);
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    return file;
                }
                outputStream.flush();
                outputStream.close();
            } else {
                // A null from createImageFile makes the output stream throw, and the method
                // returns null.
                File f = createImageFile(0);
                outputStream = new FileOutputStream(f);
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    return f;
                }
                outputStream.flush();
                outputStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates and runs a new engine from the application's engine group on every call, with
     * pageType as the initial route. onCreate sets pageType before it builds flutterChannel.
     */
    @Override
    public final FlutterEngine getFlutterEngine() {

        PurplleApplication app = (PurplleApplication) getApplicationContext();
        FlutterEngine engine = app.engineGroup.createAndRunEngine(getApplicationContext(), DartExecutor.DartEntrypoint.createDefault(), pageType);
        return engine;
    }

    @Override
    public final FlutterView getFlutterView() {
        // The view is looked up in onCreate, so this is null before then.
        return flutterView;
    }

    @Override
    public final void onPageTitleChanged(String title) {
    }

    /**
     * Returns the live flutterParams map, not a copy, so later changes to it are visible to the
     * caller.
     */
    @Override
    public final HashMap getAdditionalParams() {
        return flutterParams;
    }

    /**
     * Builds the payload for login and logout messages. "headers" holds the analytics parameters
     * plus is_elite as a string, and "fh_params" holds flutterParams. It first refreshes
     * flutterParams' additionalParams with the current user parameters, which also changes what
     * getAdditionalParams returns. The outer map is new on each call.
     */
    @NonNull
    public final HashMap<String, Object> buildFlutterParams() {
        HashMap<String, Object> params = new HashMap<>();
        flutterParams.put("additionalParams", KeyboardUtils.getUserParams(getApplicationContext()));
        HashMap headers = ApiUtils.buildAnalyticsParams(getApplicationContext(), null, true);
        headers.put("is_elite", String.valueOf(AppPreferences.getEliteStatus(getApplicationContext())));
        params.put("headers", headers);
        params.put("fh_params", flutterParams);
        return params;
    }

    /**
     * Reads the Intent in a fixed order: first the deep-link tab, then the page type and app bar,
     * then the Flutter parameters, and finally it builds the channel and toolbar. In each if/else
     * chain the first matching extra wins, so changing the order of branches changes which page
     * opens when several extras are present.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        String purplsePlusTabs = EliteMembershipHelper.getNavigationTabs();
        List<String> allowedList = new ArrayList<>();
        if (purplsePlusTabs != null && !purplsePlusTabs.isEmpty()) {
            // Strips brackets and whitespace before splitting. Example: "[home, offers]" becomes
            // "home,offers", then the list ["home", "offers"].
            String listParam = purplsePlusTabs.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s", "");
            allowedList = new ArrayList<>(Arrays.asList(listParam.split(",")));
        }
        deepLinkUrl = getIntent().getStringExtra(getString(R.string.nav_deeplink)) != null ? getIntent().getStringExtra(getString(R.string.nav_deeplink)) : "";
        // The match is exact and case-sensitive. Only a match shows the navigation view and sets
        // the tab that getSelectedMenuId returns.
        if (!deepLinkUrl.trim().isEmpty() && !allowedList.isEmpty() && allowedList.contains(deepLinkUrl)) {
            selectedTabIndex = allowedList.indexOf(deepLinkUrl);
            findViewById(R.id.navigation_view).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.navigation_view).setVisibility(View.GONE);
        }
        StringUtils2.setupWindow(this);
        // The application flag chooses the loader: this layout's own loader view when set,
        // otherwise the shared loader. onDestroy clears the flag.
        if (PurplleApplication.instance.showFlutterLoader) {
            loaderLayout = findViewById(R.id.loader_layout);
            loaderLayout.setVisibility(View.VISIBLE);
        } else {
            ActivityUtils.initLoader(this);
        }
        AppBarLayout appBar;
        appBar = findViewById(R.id.app_bar_);
        final String thankyouPage = getIntent().getStringExtra(getString(R.string.is_thank_you));
        final boolean isFromThankyouPage = getIntent().getBooleanExtra(getString(R.string.is_from_thank_you), false);
        // When the thank-you extra exists but is not the yes value, no later extra is checked.
        // pageType then stays null and the app bar keeps its layout visibility.
        if (thankyouPage != null) {
            if (thankyouPage.equalsIgnoreCase(getString(R.string.yes_untranslatable))) {
                appBar.setVisibility(View.GONE);
                pageType = "thankYouPage";
            }
        } else if (getIntent().getStringExtra(getString(R.string.track_shipment_page)) != null) {
            appBar.setVisibility(View.GONE);
            pageType = "trackShipmentPage";
        } else if (getIntent().getStringExtra(getString(R.string.return_page)) != null) {
            appBar.setVisibility(View.GONE);
            pageType = "returnCODPage";
        } else if (getIntent().getStringExtra(getString(R.string.collect_bank_details)) != null) {
            appBar.setVisibility(View.VISIBLE);
            pageType = "addBankDetail";
        } else if (getIntent().getStringExtra(getString(R.string.purplle_credit)) != null) {
            appBar.setVisibility(View.GONE);
            pageType = "credit";
        } else if (getIntent().getStringExtra(getString(R.string.delete_account)) != null) {
            appBar.setVisibility(View.GONE);
            pageType = "deleteAccount";
        } else if (getIntent().getStringExtra(getString(R.string.return_add_image)) != null) {
            appBar.setVisibility(View.GONE);
            pageType = "returnAddImage";
        } else if (getIntent().getStringExtra(getString(R.string.write_a_review_page)) != null) {
            appBar.setVisibility(View.VISIBLE);
            pageType = "writeReviewPage";
        } else if (getIntent().getStringExtra(getString(R.string.bank_details_for_refund_untranslatable)) != null) {
            appBar.setVisibility(View.VISIBLE);
            pageType = "addBankDetail";
        } else if (getIntent().getStringExtra(getString(R.string.live_stream_notification)) != null) {
            appBar.setVisibility(View.VISIBLE);
            pageType = "liveStreamNotificationList";
        } else if (getIntent().getStringExtra(getString(R.string.my_orders_screen_untranslatable)) != null) {
            appBar.setVisibility(View.VISIBLE);
            pageType = "myOrderListScreen";
        } else if (getIntent().getStringExtra(getString(R.string.orders_details_screen)) != null) {
            appBar.setVisibility(View.VISIBLE);
            pageType = "myOrderDetailsScreen";
        } else if (getIntent().getStringExtra(getString(R.string.elite_mem_page)) != null) {
            appBar.setVisibility(View.VISIBLE);
            pageType = "eliteMemPage";
        } else if (getIntent().getStringExtra(getString(R.string.ticket_history)) != null) {
            appBar.setVisibility(View.GONE);
            pageType = "ticketHistory";
        } else if (getIntent().getStringExtra(getString(R.string.ticket_detail)) != null) {
            appBar.setVisibility(View.GONE);
            pageType = "ticketDetail";
        } else {
            // An Intent with none of the extras above opens the default page with the app bar
            // hidden.
            pageType = "fountainHead";
            appBar.setVisibility(View.GONE);
        }

        /*Initialize UI*/
        flutterView = findViewById(R.id.flutter_view_main);
        FrameLayout flutterViewLayout = findViewById(R.id.fragment_place_holder);

        // Focus in touch mode lets the Flutter view take keyboard input.
        flutterView.setFocusable(true);
        flutterView.setFocusableInTouchMode(true);

        String orderID = getIntent().getStringExtra(getString(R.string.order_id));
        String emailID = AppPreferences.getEmail(getApplicationContext());
        String moduleValue = getIntent().getStringExtra(getString(R.string.module_value));
        String moduleName = getIntent().getStringExtra(getString(R.string.module));
        String category = getIntent().getStringExtra(getString(R.string.category));
        String subType = getIntent().getStringExtra(getString(R.string.subtype));
        String concern = getIntent().getStringExtra(getString(R.string.concern));
        String severity = getIntent().getStringExtra(getString(R.string.severity));
        String quizId = getIntent().getStringExtra(getString(R.string.quiz_id));
        headerView = findViewById(R.id.app_bar_);

        // The same placeholder gets a second layout listener at the end of onCreate.
        flutterViewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PlaceholderInsetsListener(this, flutterViewLayout));
        flutterParams = new HashMap<>();
        // This chain is checked separately from the pageType chain and names fewer extras. Pages
        // it does not name, such as credit or deleteAccount, reach the final branch and get the
        // general module parameters unless the is_from_thank_you flag is set.
        if (thankyouPage != null) {
            if (thankyouPage.equalsIgnoreCase(getString(R.string.yes_untranslatable))) {
                flutterParams.put(getString(R.string.order_id), orderID);
                flutterParams.put(getString(R.string.email_id), emailID);
            }
        } else if (getIntent().getStringExtra(getString(R.string.track_shipment_page)) != null) {
            // Here the shipment ID comes from the ship_id extra, while the return page below reads
            // shipment_id.
            flutterParams.put(getString(R.string.order_id), getIntent().getStringExtra(getString(R.string.order_id)));
            flutterParams.put(getString(R.string.shipment_id), getIntent().getStringExtra(getString(R.string.ship_id)));
        } else if (getIntent().getStringExtra(getString(R.string.return_page)) != null) {
            flutterParams.put(getString(R.string.order_id), getIntent().getStringExtra(getString(R.string.order_id)));
            flutterParams.put(getString(R.string.shipment_id), getIntent().getStringExtra(getString(R.string.shipment_id)));
            flutterParams.put(getString(R.string.user_id), AppPreferences.getUserId(getApplicationContext()));
        } else if (getIntent().getStringExtra(getString(R.string.collect_bank_details)) != null) {
            flutterParams.put(getString(R.string.order_id), getIntent().getStringExtra(getString(R.string.order_id)));
            flutterParams.put(getString(R.string.SR_ID), getIntent().getStringExtra(getString(R.string.SR_ID)));
            flutterParams.put("ptype", getIntent().getStringExtra("ptype"));
            flutterParams.put(getString(R.string.user_id), AppPreferences.getUserId(getApplicationContext()));

        } else if (getIntent().getStringExtra(getString(R.string.return_add_image)) != null) {
            flutterParams.put(getString(R.string.orderitem_ids), getIntent().getStringExtra(getString(R.string.orderitem_ids)));
            flutterParams.put(getString(R.string.SR_ID), getIntent().getStringExtra(getString(R.string.SR_ID)));
        } else if (getIntent().getStringExtra(getString(R.string.write_a_review_page)) != null) {
            // The product ID sent to Flutter comes from the type_id extra.
            flutterParams.put(getString(R.string.product_id), getIntent().getStringExtra(getString(R.string.type_id)));
            flutterParams.put(getString(R.string.type), getIntent().getStringExtra(getString(R.string.type)));
            flutterParams.put("rating", getIntent().getStringExtra(getString(R.string.rating)));
            flutterParams.put(getString(R.string.user_id), AppPreferences.getUserId(getApplicationContext()));
            flutterParams.put(getString(R.string.is_from_elite_mem_page), getIntent().getStringExtra(getString(R.string.is_from_elite_mem_page)));

        } else if (getIntent().getStringExtra(getString(R.string.orders_details_screen)) != null) {
            flutterParams.put(getString(R.string.order_id), orderID);
        } else if (isFromThankyouPage) {
            flutterParams.put(getString(R.string.is_from_thank_you), true);
        } else if (getIntent().getStringExtra(getString(R.string.ticket_detail)) != null) {
            flutterParams.put(getString(R.string.url), getIntent().getStringExtra(getString(R.string.url)));
        } else {
            flutterParams.put("module_value", moduleValue);
            flutterParams.put("module", moduleName);
            flutterParams.put("mode_device", "AndroidApp");
            flutterParams.put("is_footer_required", true);
            flutterParams.put("build_number", DeviceInfo.getInstance(getApplicationContext()).versionCode);
            // Optional filters are added only when non-empty, so Flutter sees those keys absent
            // rather than null or blank.
            if (category != null && !category.isEmpty()) {
                flutterParams.put(getString(R.string.category), category);
            }
            if (subType != null && !subType.isEmpty()) {
                flutterParams.put(getString(R.string.subtype), subType);
            }
            if (concern != null && !concern.isEmpty()) {
                flutterParams.put(getString(R.string.concern), concern);
            }
            if (severity != null && !severity.isEmpty()) {
                flutterParams.put(getString(R.string.severity), severity);
            }
            if (quizId != null && !quizId.isEmpty()) {
                flutterParams.put(getString(R.string.quiz_id), quizId);
            }
        }
        // additionalParams is added for every page type, including the thank-you case that sets
        // nothing else.
        flutterParams.put("additionalParams", KeyboardUtils.getUserParams(getApplicationContext()));
        // flutterParams is complete before the channel is built. getParams hands out
        // this same map.
        flutterChannel = new FlutterViewHelper(this, this, getLifecycle());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // With a non-blank deep link the screen acts as a top-level tab: the up button is
            // removed and the title gets 20 px of left padding instead.
            if (!deepLinkUrl.trim().isEmpty() && deepLinkUrl.equalsIgnoreCase(deepLinkUrl)) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setHomeButtonEnabled(false);
                TextView tvTitle = findViewById(R.id.toolbar_title);
                tvTitle.setPadding(20, 0, 0, 0);
            } else {
                // Without a deep link the up arrow shows; onOptionsItemSelected routes it to
                // onBackPressed.
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            // The default action bar title is hidden and the toolbar title is cleared.
            // onPageTitleChanged leaves it unchanged.
            actionBar.setDisplayShowTitleEnabled(false);
            StringUtils2.setToolbarTitle(FlutterActivity.this, "");
        }
        setupScreen(true, true, true, false);
        View rootView = findViewById(R.id.fragment_place_holder);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new PlaceholderLayoutListener(this, rootView));

    }

    /**
     * The toolbar up arrow goes through onBackPressed, so the same page-type rules apply as for
     * the system back button.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * For the listed page types the press is handed to Flutter through notifyBackPress and the
     * activity stays open here. Other types, null included, use the default back behavior. In
     * every case, a thank-you launch then also starts MainActivity.
     */
    @Override
    public final void onBackPressed() {
        // null is mapped to "" because a switch on a null String throws NullPointerException.
        switch (pageType == null ? "" : pageType) {
            case "credit":
            case "addBankDetail":
            case "myOrderDetailsScreen":
            case "ticketHistory":
            case "returnOrderCollectBankDetails":
            case "myOrderListScreen":
            case "returnCODPage":
            case "ticketDetail":
            case "writeReviewPage":
            case "returnAddImage": {
                if (flutterChannel != null)
                    flutterChannel.notifyBackPress();
                break;
            }
            default: {
                super.onBackPressed();
            }
        }
        String isThankyou = getIntent().getStringExtra(getString(R.string.is_thank_you));
        // This runs after either branch, so MainActivity starts even when Flutter handled the
        // press.
        if (isThankyou != null && isThankyou.equalsIgnoreCase(getString(R.string.yes_untranslatable))) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * FlutterHost callback that ends the page with RESULT_OK. finishWithResult lets Flutter choose
     * the code instead.
     */
    @Override
    public final void close() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public final void onDestroy() {
        // The EventBus registration made in onStart lasts until here, so events are still handled
        // while the activity is stopped in the background.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Clearing the flag makes the next onCreate use the shared loader unless something sets
        // the flag again.
        PurplleApplication.instance.showFlutterLoader = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Flutter gets "onResume" only after a pause, so the first resume after creation sends
        // nothing.
        if (wasPaused)
            flutterChannel.sendToFlutter("onResume", "");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The isRegistered check is needed because onStart runs again after each stop, and
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread. SET_PAGE_DATA expects ProductOption data and updates the page info
     * for every page type except shop_home. Login and logout push a fresh buildFlutterParams
     * payload and reset wasPaused. CART_UPDATED sends cart data, DO_LOGOUT runs performLogout, and
     * any other type is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        EventBusMessage.MessageType msgType = event.getType();
        String typeString = event.getType().toString();
        if (msgType == EventBusMessage.MessageType.SET_PAGE_DATA) {
            ProductOption page = (ProductOption) event.getData();
            // The comparison ignores case, so "SHOP_HOME" is skipped as well.
            if (!page.pageType.equalsIgnoreCase("shop_home")) {
                setPageInfo(page.pageType, page.pageTypeValue, page.pageTitle);
            }
        } else if (msgType == EventBusMessage.MessageType.LOGIN_SUCCESS) {
            HashMap<String, Object> params = buildFlutterParams();
            wasPaused = false;
            if (flutterChannel != null)
                flutterChannel.sendToFlutter("logInSuccess", params);
        } else if (msgType == EventBusMessage.MessageType.LOGOUT) {
            HashMap<String, Object> params = buildFlutterParams();
            wasPaused = false;
            if (flutterChannel != null)
                flutterChannel.sendToFlutter("logOut", params);
        } else if (msgType == EventBusMessage.MessageType.CART_UPDATED) {
            flutterChannel.sendCartData(getApplicationContext());
        } else if (msgType == EventBusMessage.MessageType.DO_LOGOUT) {
            performLogout();
        }
    }

    /**
     * Routes a granted permission. Media-read permissions reopen the image picker. The camera
     * branches do not check which permission was granted: each one fires when its listed
     * permissions are all held and permissionRequested is still false. Android 14 and later need
     * only CAMERA, Android 10 to 13 also need ACCESS_MEDIA_LOCATION, and older versions also need
     * WRITE_EXTERNAL_STORAGE.
     */
    @Override
    public final void onPermissionGranted(String permission) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                (permission.equalsIgnoreCase(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                        || permission.equalsIgnoreCase(Manifest.permission.READ_MEDIA_IMAGES)))
            launchImagePicker();
        else if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE) || permission.equalsIgnoreCase(Manifest.permission.READ_MEDIA_IMAGES))
            launchImagePicker();
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                KeyboardUtils.hasPermission(FlutterActivity.this, Manifest.permission.CAMERA) &&
                !permissionRequested) {
            // Each camera branch sets permissionRequested after launching, so later grants in the
            // same activity do not open the camera again.
            launchCamera();
            permissionRequested = true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && KeyboardUtils.hasPermission(FlutterActivity.this, Manifest.permission.CAMERA) && KeyboardUtils.hasPermission(FlutterActivity.this, Manifest.permission.ACCESS_MEDIA_LOCATION) && !permissionRequested) {
            launchCamera();
            permissionRequested = true;
        } else if (KeyboardUtils.hasPermission(FlutterActivity.this, Manifest.permission.CAMERA) && KeyboardUtils.hasPermission(FlutterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !permissionRequested) {
            launchCamera();
            permissionRequested = true;
        }

    }

    /** A refused permission opens nothing; the page stays as it is. */
    @Override
    public final void onPermissionDenied(String permission) {
    }

    /**
     * Gives the FlutterHost and permission callbacks the activity instance they need for Android
     * calls.
     */
    @Override
    public final Activity getActivity() {
        return this;
    }

}
