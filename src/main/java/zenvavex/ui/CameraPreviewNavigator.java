/*
 * Runnable that opens the camera preview activity for a saved photo, or finishes the camera
 * activity when the weakly held file has already been cleared. The intent carries the file's Uri
 * as data, the gender, and no animation. Once errorCount reaches 3, it also sets a boolean extra
 * under the retake-button string key. After starting the preview, it posts a
 * CameraCaptureResetTask to clear the capturing flag.
 */
package zenvavex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.SkinAnalyserCameraActivity;
import com.zalvilix.purplle.zenvavex.ZenvaVexCameraPreviewActivity;

import java.io.File;
import java.lang.ref.WeakReference;

public final class CameraPreviewNavigator implements Runnable {
    public final CameraImageSavedCallback task;
    public final WeakReference fileRef;

    public CameraPreviewNavigator(CameraImageSavedCallback cameraImageSavedCallback, WeakReference weakReference) {
        this.task = cameraImageSavedCallback;
        this.fileRef = weakReference;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CameraImageSavedCallback cameraImageSavedCallback = this.task;
        SkinAnalyserCameraActivity skinAnalyserCameraActivity = cameraImageSavedCallback.activity;
        WeakReference weakReference = this.fileRef;
        if (weakReference.get() != null) {
            Uri uriFromFile = Uri.fromFile((File) weakReference.get());
            Intent intent = new Intent(skinAnalyserCameraActivity.getBaseContext(), ZenvaVexCameraPreviewActivity.class);
            intent.setData(uriFromFile);
            // For example, errorCount 3 or higher adds the extra, while 2 leaves it out, so the
            // preview reads its default.
            if (skinAnalyserCameraActivity.errorCount >= 3) {
                intent.putExtra(skinAnalyserCameraActivity.getString(R.string.should_disable_retake_button_for_concern), true);
            }
            intent.putExtra(skinAnalyserCameraActivity.getString(R.string.gender), skinAnalyserCameraActivity.gender);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            skinAnalyserCameraActivity.startActivity(intent);
            // Posting to a Handler on the main looper clears capturing on the main thread, after
            // startActivity has already been called.
            new Handler(skinAnalyserCameraActivity.getMainLooper()).post(new CameraCaptureResetTask(cameraImageSavedCallback));
            return;
        }
        skinAnalyserCameraActivity.finish();
    }
}
