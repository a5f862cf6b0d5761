/*
 * Runnable whose kind picks one of two jobs, with payload and extra typed to match. Kind 0 takes
 * an ImageBridge and a WebView message and cuts fixed-length text from both ends. It decodes the
 * rest from Base64 into a Bitmap, writes it as PNG to images/image.png in the cache directory, and
 * opens a share chooser through a FileProvider content URI. Any other kind forwards a DRM
 * keys-loaded event from an EventDispatcher to a listener. Each failure in kind 0 ends the task
 * without sharing.
 */
package tryon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import androidx.core.content.FileProvider;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import com.zalvilix.purplle.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ShareImageTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object extra;

    public ShareImageTask(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }
    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ImageBridge bridgeInstance = (ImageBridge) this.payload;
                String message = (String) this.extra;
                // 6. convert data into Bitmap

                int FILE_SIGNATURE_LENGTH = 60;
                int LINE_BREAK_COUNT = 3;

                // With the 64-character minimum enforced by ImageBridge, the range is never empty.
                // A 100-character message keeps indexes 60 to 96, which is 37 characters. A
                // 64-character message keeps only index 60.
                String base64File = message.substring(FILE_SIGNATURE_LENGTH,
                        (message.length() - LINE_BREAK_COUNT));

                // Bad Base64 throws IllegalArgumentException; the task then returns without sharing.
                byte[] decoded;
                try {
                    decoded = Base64.decode(base64File, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    return;
                }

                // decodeByteArray returns null for bytes it cannot read as an image, so such input
                // shares nothing.
                Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);

                if(bitmap != null) {

                    // 7. prepare save target
                    try {
                        Context activity = bridgeInstance.activityRef.get();
                        if (null == activity) return;

                        // This folder and file name must match the path rebuilt below for the
                        // share URI.
                        File cachePath = new File(activity.getCacheDir(), "images");

                        // The result of mkdirs is ignored because it is false when the folder
                        // already exists. A folder that cannot be made shows up as an IOException
                        // from the stream.
                        cachePath.mkdirs();

                        FileOutputStream stream;

                        // 8. get the stream
                        stream = new FileOutputStream(cachePath + "/image.png");

                        // 9. save
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

                        stream.close();

                    } catch (IOException e) {
                        e.toString();
                        // An IOException from opening, writing or closing the file ends the task
                        // here, before any chooser is shown.
                        return;
                    }

                    // get() is read once into a local so the activity stays reachable for
                    // all of the steps below.
                    Context activity = bridgeInstance.activityRef.get();
                    if(null != activity) {

                        // 1. create the file
                        File shareFile = new File(new File(activity.getCacheDir(), "images"), "image.png");

                        // 2. get the ContentUri
                        Uri contentUri = FileProvider.getUriForFile(activity, "com.zalvilix.purplle.fileprovider", shareFile);

                        if(null != contentUri) {

                            // 3. create sharing intent
                            Intent shareIntent = new Intent();

                            shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString((R.string.try_on_share_message)));

                            shareIntent.setAction(Intent.ACTION_SEND);

                            // 4. grant read access to the receiving app
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            // 5. set proper mime type
                            shareIntent.setDataAndType(contentUri, activity.getContentResolver().getType(contentUri));

                            // 6. add the share data
                            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

                            // 7. start the intent
                            activity.startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                        }
                    }
                }
                break;
            // Any kind other than 0 lands here, so payload must then be the dispatcher and extra
            // the listener.
            default:
                // A media3 DRM event lambda that R8 merged here: the keys-loaded call on the listener.
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) this.payload;
                ((DrmSessionEventListener) this.extra).onDrmKeysLoaded(dispatcher.windowIndex, dispatcher.mediaPeriodId);
                break;
        }
    }
}
