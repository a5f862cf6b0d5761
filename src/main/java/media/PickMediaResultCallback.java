package media;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.zalvilix.purplle.activity.FlutterActivity;

import java.io.File;
import java.util.HashMap;

/**
 * The photo picker's answer on Android 14 and later: the picked image is copied into the app's
 * folder and its path goes to the Flutter page, as the gallery pick in onActivityResult does.
 */
public final class PickMediaResultCallback implements ActivityResultCallback<Uri> {
    public final FlutterActivity activity;

    public PickMediaResultCallback(FlutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri uri) {
        File file = uri != null ? activity.saveUriToImageFile(uri) : null;
        HashMap<String, Object> params = new HashMap<>();
        params.put("image_path", file != null ? file.toString() : null);
        activity.flutterChannel.sendToFlutter("pickImageFromNative", params);
    }
}
