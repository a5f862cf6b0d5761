/*
 * Runnable whose kind selects one of two jobs, reading the three Object fields as different types
 * in each. With kind 0 they hold a Resource, a target LiveData and a source LiveData, and the
 * Resource is reposted to the target, paired with the tag taken from the source's current Pair.
 * Any other kind treats them as a camera callback and weak references to a Bitmap and a File. The
 * bitmap is written to the file as a JPEG at quality 100, and the work then continues on the UI
 * thread through a CameraPreviewNavigator.
 */
package com.zalvilix.purplle.repository;

import android.graphics.Bitmap;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.cartPriceDrop.CartPriceDropResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import zenvavex.ui.CameraImageSavedCallback;
import zenvavex.ui.CameraPreviewNavigator;

public final class InvoiceUpdateScope implements Runnable {
    public InvoiceUpdateScope(final Object owner, final Object bitmap, final int kind, final Object file) {
        this.kind = kind;
        this.owner = owner;
        this.bitmap = bitmap;
        this.file = file;
    }

    public final int kind;
    public final Object owner;
    public final Object bitmap;
    public final Object file;

    @Override
    public final void run() {
        if (kind == 0) {
            final Resource resource = (Resource) this.owner;
            final MutableLiveData liveData = (MutableLiveData) this.bitmap;
            final MutableLiveData sourceLiveData = (MutableLiveData) this.file;
            // On SUCCESS a fresh success Resource is built from the CartPriceDropResponse data;
            // any other status passes the original Resource through unchanged. sourceLiveData must
            // hold a non-null Pair in both branches.
            if (resource.status == Status.SUCCESS) {
                liveData.postValue(Pair.create((Object) Resource.success((CartPriceDropResponse) resource.data), ((Pair) sourceLiveData.getValue()).second));
            }
            else {
                liveData.postValue(Pair.create((Object) resource, ((Pair) sourceLiveData.getValue()).second));
            }
            return;
        }
        final CameraImageSavedCallback owner = (CameraImageSavedCallback) this.owner;
        final WeakReference weakReference = (WeakReference) this.bitmap;
        final WeakReference file = (WeakReference) this.file;
        try {
            // Either weak reference may have been cleared by now; if one has, nothing is written,
            // but the navigation step below still runs.
            if (weakReference.get() != null && file.get() != null) {
                // try-with-resources closes the stream even if compress throws.
                try (FileOutputStream out = new FileOutputStream(((File) file.get()))) {
                    ((Bitmap) weakReference.get()).compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        // This runs after a successful write, a skipped write or a caught IOException, so the
        // navigator can receive a file that was not written.
        owner.activity.runOnUiThread((Runnable) new CameraPreviewNavigator(owner, file));
    }
}
