/*
 * Click handler shared by two screens, chosen by the action code given at construction. Action 0
 * treats the activity as the video list screen and opens the shopping bag for a result with a
 * slide-up transition. Any other code treats it as the skin analyser camera screen: it logs the
 * tap, then takes one photo into a JPEG file under an app folder. That screen's capturing flag
 * stops captures from overlapping; it is set before the shot, and this listener clears it only
 * when there is no file or no capture use case to shoot with.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.SkinAnalyserCameraActivity;
import zenvavex.ui.CameraImageSavedCallback;

import java.io.File;

public final class ActivityClickListener implements View.OnClickListener {

    /**
     * 0 selects the bag launch; every other value selects the selfie capture.
     */
    public final int action;
    /**
     * Must be a BSVideoListActivity for action 0 and a SkinAnalyserCameraActivity otherwise, or
     * the cast in onClick throws ClassCastException.
     */
    public final AndroidBaseActivity activity;

    public ActivityClickListener(AndroidBaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (action) {
            case 0:
                BSVideoListActivity videoListActivity = (BSVideoListActivity) activity;
                // Request code 877 tags the bag screen's result when it is delivered back to the
                // video list screen.
                videoListActivity.startActivityForResult(new Intent(videoListActivity, ShopBagActivity.class), 877);
                // Called right after the start so the slide-up animation applies to that
                // transition.
                videoListActivity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                break;
            default:
                SkinAnalyserCameraActivity skinAnalyserCameraActivity = (SkinAnalyserCameraActivity) activity;

                // The tap is tracked even when a capture is already running and the click does
                // nothing else.
                skinAnalyserCameraActivity.trackInteraction(skinAnalyserCameraActivity.getString(R.string.take_selfie_), "1");
                // Ignores repeat taps while a capture is in flight.
                if (!skinAnalyserCameraActivity.capturing) {
                    skinAnalyserCameraActivity.capturing = true;
                    File userImageFolder;

                    // From Android 10 (Q) the folder sits under the app-specific Pictures
                    // directory; older versions put it under the shared external storage root.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        userImageFolder = new File(skinAnalyserCameraActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                                , File.separator + skinAnalyserCameraActivity.getString(R.string.skin_analyzer_user_image_folder_name));
                    } else {
                        userImageFolder = new File(Environment.getExternalStorageDirectory()
                                , File.separator + skinAnalyserCameraActivity.getString(R.string.skin_analyzer_user_image_folder_name));
                    }

                    File userImageFile = null;
                    // mkdirs runs only when the folder is missing; if it fails, userImageFile
                    // stays null and the capture is dropped below.
                    if (userImageFolder.exists() || userImageFolder.mkdirs() == true) {
                        userImageFile = new File(userImageFolder.getPath()
                                + File.separator
                                + skinAnalyserCameraActivity.getString(R.string.skin_analyzer_user_image_name)
                                + skinAnalyserCameraActivity.getString(R.string.jpeg_extension));
                    }

                    // With no file or no capture use case nothing is taken.
                    if (userImageFile != null && skinAnalyserCameraActivity.imageCapture != null) {
                        // Create output options object which contains file + metadata
                        ImageCapture.OutputFileOptions outputOptions =
                                new ImageCapture.OutputFileOptions.Builder(userImageFile)
                                        .build();

                        // Set up image capture listener, which is triggered after photo has
                        // been taken
                        skinAnalyserCameraActivity.imageCapture.takePicture(
                                outputOptions,
                                ContextCompat.getMainExecutor(skinAnalyserCameraActivity),
                                new CameraImageSavedCallback(skinAnalyserCameraActivity, userImageFile));
                    } else {
                        // Resets the guard so the next tap can try again.
                        skinAnalyserCameraActivity.capturing = false;
                    }
                }
        }
    }
}
