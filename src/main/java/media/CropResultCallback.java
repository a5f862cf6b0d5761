package media;

import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImageView;
import com.zalvilix.purplle.activity.FlutterActivity;

import java.io.File;
import java.util.HashMap;

/**
 * The cropper's answer for a gallery image that had no file path: the cropped image is copied
 * into the app's folder and its path (null when the crop failed) goes to the Flutter page.
 */
public final class CropResultCallback implements ActivityResultCallback<CropImageView.CropResult> {
    public final FlutterActivity activity;

    public CropResultCallback(FlutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(CropImageView.CropResult result) {
        File file = result.isSuccessful() && result.getUriContent() != null ? activity.saveUriToImageFile(result.getUriContent()) : null;
        HashMap<String, Object> params = new HashMap<>();
        params.put("image_path", file != null ? file.toString() : null);
        activity.flutterChannel.sendToFlutter("pickImageFromNative", params);
    }
}
