package com.zalvilix.purplle.repository;

import android.graphics.Bitmap;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import zenvavex.ui.CameraImageSavedCallback;
import zenvavex.ui.CameraPreviewNavigator;

/**
 * Background work of a skin-analyser capture (kind 1, the only one): writes the upright photo back
 * over its file as a JPEG, then opens the preview on the main thread. A cleared bitmap skips the
 * write; a cleared file is left to the navigator, which then closes the camera screen.
 */
public final class BackgroundWork implements Runnable {
    public final CameraImageSavedCallback callback;
    public final WeakReference bitmapRef;
    public final int kind;
    public final WeakReference fileRef;

    public BackgroundWork(CameraImageSavedCallback callback, WeakReference bitmapRef, int kind, WeakReference fileRef) {
        this.callback = callback;
        this.bitmapRef = bitmapRef;
        this.kind = kind;
        this.fileRef = fileRef;
    }

    @Override
    public void run() {
        Bitmap bitmap = (Bitmap) bitmapRef.get();
        File file = (File) fileRef.get();
        WeakReference target = fileRef;
        if (bitmap != null && file != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                target = new WeakReference<File>(null);
            }
        }
        new Handler(callback.activity.getMainLooper()).post(new CameraPreviewNavigator(callback, target));
    }
}
