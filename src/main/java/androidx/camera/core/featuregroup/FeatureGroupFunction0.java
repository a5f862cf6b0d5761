/*
 * Zero-argument callback selected by mode. Mode 0 returns GroupableFeature.a for the target. Any
 * other mode treats the target as a Context and returns its cache directory, throwing
 * IllegalStateException when the Context reports none.
 */
package androidx.camera.core.featuregroup;

import imaging.CacheDirConstants;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class FeatureGroupFunction0 implements Function0 {
    public final int mode;
    public final Object target;

    public FeatureGroupFunction0(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                return GroupableFeature.a((GroupableFeature) obj);
            default:
                Bitmap.Config[] configArr = CacheDirConstants.BITMAP_CONFIGS;
                File cacheDir = ((Context) obj).getCacheDir();
                if (cacheDir == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                // The mkdirs result is not checked, so an existing directory is fine and the File
                // is returned either way.
                cacheDir.mkdirs();
                return cacheDir;
        }
    }
}
