/*
 * Checks the profile-photo upload. After a deep-link login, the hub's avatar opens
 * EditProfileImageActivity, and its upload button and the dialog's gallery row start a picker. The
 * test answers the picker and then the cropper with Robolectric results, as the system would. The
 * activity then uploads the cropped file, and the test polls its isUploading flag until the upload
 * ends. Finally it checks that the backend user's profile_image holds an uploads path and that
 * AppPreferences holds the same value. The device id and versionName are set first because the
 * upload's headers read them.
 */
package com.zalvilix.purplle.activity;

import static com.zalvilix.purplle.presentation.screens.ComposeScreen.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.Settings;

import com.canhub.cropper.CropImage;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.BlushMyAccountFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.prefs.AppPreferences;
import device.DeviceInfo;
import start.AppTest;
import start.StartRun;

/** The profile photo: the hub's avatar opens EditProfileImageActivity; a gallery photo is cropped, uploaded and saved by updateprofile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the cropped photo is decoded and compressed as on a device
public class EditProfileImageActivityTest extends AppTest {

    @Test
    public void croppedGalleryPhotoIsUploadedAndSaved() throws Exception {
        StartRun.framesWithClock();
        // A device has an ANDROID_ID and an installed build its versionName (the Maven build's manifest has none); the
        // upload's headers need both.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c27d1e04b68");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        // Clearing the held DeviceInfo instance makes its next use read the id and versionName set
        // just above.
        DeviceInfo.instance = null;
        Activity auth = open("shop.example://myprofile", AuthenticationActivity.class);
        FragmentLauncherActivity hub = (FragmentLauncherActivity) LoginSteps.logInAndOpen(app, backend, auth, "9000000001");
        BlushMyAccountFragment account = (BlushMyAccountFragment) hub.getSupportFragmentManager().findFragmentByTag("My Account");
        account.binding.header.avatar.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EditProfileImageActivity.class.getName(), next.getComponent().getClassName());
        EditProfileImageActivity photo = (EditProfileImageActivity) StartRun.launch(next);
        photo.findViewById(R.id.upload_photo_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_layout).performClick();

        // The photo picker, then the cropper, answer as the system's would: a picked file, then its cropped copy.
        File picked = new File(app.getCacheDir(), "picked.png");
        // A solid 40x40 PNG gives the picker a real file to return; the same file is later
        // reported as the crop's output.
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's request must be taken from the queue before its result can be delivered,
        // and the crop request is only started once the picker has answered, so this order is
        // required.
        Intent toPicker = shadowOf(photo).getNextStartedActivityForResult().intent;
        shadowOf(photo).receiveResult(toPicker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent toCrop = shadowOf(photo).getNextStartedActivityForResult().intent;
        // The crop result names the picked file as both its source and its output, so the upload
        // sends the PNG written above; the rectangles cover the whole 40x40 image.
        CropImage.ActivityResult cropped = new CropImage.ActivityResult(Uri.fromFile(picked), Uri.fromFile(picked), null, new float[8], new Rect(0, 0, 40, 40), 0, new Rect(0, 0, 40, 40), 1);
        shadowOf(photo).receiveResult(toCrop, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped));
        // Polls up to 40 times at 100 ms each, about 4 seconds of run time at most, and stops as
        // soon as isUploading clears.
        for (int i = 0; i < 40 && photo.isUploading; i++) run(100);

        String saved = backend.state().users.get("9001").profile_image;
        // String.valueOf keeps the failure message readable when saved is null.
        assertTrue(String.valueOf(saved), saved != null && saved.contains("/uploads/"));
        assertEquals(saved, AppPreferences.getProfileImage(app));
    }
}
