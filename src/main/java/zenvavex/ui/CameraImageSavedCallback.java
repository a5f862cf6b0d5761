/*
 * Receives the outcome of a CameraX ImageCapture that writes into outputFile. On a capture error,
 * or when the saved photo yields no rotated bitmap, it shows an error toast and clears the
 * activity's capturing flag. On success it decodes the file, rotates the bitmap upright from its
 * EXIF orientation, and hands the bitmap and the file to a BackgroundWork task on a single-thread
 * executor created for this one photo. The progress, start and postview callbacks only delegate to
 * the interface defaults.
 */
package zenvavex.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.exifinterface.media.ExifInterface;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.repository.BackgroundWork;
import com.zalvilix.purplle.zenvavex.SkinAnalyserCameraActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CameraImageSavedCallback implements ImageCapture.OnImageSavedCallback {
    public final SkinAnalyserCameraActivity activity;
    public final File outputFile;
    /**
     * Holds the rotated bitmap from just before the background task is queued.
     */
    private Bitmap savedBitmap;

    public CameraImageSavedCallback(SkinAnalyserCameraActivity skinAnalyserCameraActivity, File file) {
        this.activity = skinAnalyserCameraActivity;
        this.outputFile = file;
    }

    @Override // androidx.camera.core.ImageCapture.OnImageSavedCallback
    public final void onCaptureProcessProgressed(int i) {
        ImageCapture.OnImageSavedCallback.super.onCaptureProcessProgressed(i);
    }

    @Override // androidx.camera.core.ImageCapture.OnImageSavedCallback
    public final void onCaptureStarted() {
        ImageCapture.OnImageSavedCallback.super.onCaptureStarted();
    }

    @Override // androidx.camera.core.ImageCapture.OnImageSavedCallback
    public final void onError(@NonNull ImageCaptureException imageCaptureException) {
        SkinAnalyserCameraActivity skinAnalyserCameraActivity = this.activity;
        Toast.makeText(skinAnalyserCameraActivity.getBaseContext(), skinAnalyserCameraActivity.getString(R.string.error_saving_photo), Toast.LENGTH_SHORT).show();
        // Cleared after the toast so a failed save does not leave the activity marked as
        // capturing.
        skinAnalyserCameraActivity.capturing = false;
    }

    @Override // androidx.camera.core.ImageCapture.OnImageSavedCallback
    public final void onPostviewBitmapAvailable(Bitmap bitmap) {
        ImageCapture.OnImageSavedCallback.super.onPostviewBitmapAvailable(bitmap);
    }

    @Override // androidx.camera.core.ImageCapture.OnImageSavedCallback
    public final void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
        File file = this.outputFile;
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and that null is
        // passed on to rotateBitmap unchanged.
        Bitmap decodedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        Bitmap rotatedBitmap = null;
        // Rotate the saved photo upright according to its EXIF orientation
        try {
            // Reads the standard EXIF Orientation tag, which defaults to 0 when the tag is
            // missing.
            int attributeInt = new ExifInterface(file.getAbsolutePath()).getAttributeInt("Orientation", 0);
            // EXIF orientation codes map as follows: 3 gives 180 degrees, 6 gives 90 and 8 gives
            // 270. Any other code, including 0 and 1, still calls rotateBitmap with 0 degrees. For
            // example, a tag of 6 rotates by 90.0f.
            if (attributeInt == 3) {
                rotatedBitmap = SkinAnalyserCameraActivity.rotateBitmap(decodedBitmap, 180.0f);
            } else if (attributeInt != 6) {
                rotatedBitmap = attributeInt != 8 ? SkinAnalyserCameraActivity.rotateBitmap(decodedBitmap, 0.0f) : SkinAnalyserCameraActivity.rotateBitmap(decodedBitmap, 270.0f);
            } else {
                rotatedBitmap = SkinAnalyserCameraActivity.rotateBitmap(decodedBitmap, 90.0f);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed EXIF read leaves rotatedBitmap null, so the error is reported and capturing is cleared.
        if (rotatedBitmap == null) {
            Toast.makeText(this.activity.getBaseContext(), this.activity.getString(R.string.error_saving_photo), Toast.LENGTH_SHORT).show();
            this.activity.capturing = false;
            return;
        }
        // Bitmap and file are passed weakly; this callback also holds both strongly so they stay
        // reachable while the background work runs.
        this.savedBitmap = rotatedBitmap;
        WeakReference weakReference = new WeakReference(rotatedBitmap);
        WeakReference weakReference2 = new WeakReference(file);
        // A fresh single-thread executor is made for each saved photo. Calling shutdown right
        // after execute still lets the queued task finish, and no further tasks are accepted.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new BackgroundWork(this, weakReference, 1, weakReference2));
        executor.shutdown();
    }
}
