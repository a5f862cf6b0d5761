/*
 * Applies a SplashBitmap to SplashActivity's views. It needs a background bitmap and at least one
 * of the splash image and logo; otherwise it calls showFallbackSplashImages. With these present it
 * sets the background, then shows or hides the splash image and logo views according to whether
 * each bitmap exists. Any exception while setting the views also triggers the fallback, and every
 * path returns Unit.INSTANCE.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purpllebase.model.remoteConfig.SplashBitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SplashBitmapHandler implements Function1<SplashBitmap, Unit> {
    public final SplashActivity activity;

    public SplashBitmapHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(SplashBitmap bitmap) {
        int screenType = SplashActivity.INITIAL_INDEX;
        if (bitmap != null && bitmap.getBkgBitmap() != null) {

            try {
                // For example, a background with only a logo shows the background and the logo and
                // hides the splash image view.
                if (bitmap.getSplashImgBitmap() == null && bitmap.getLogoBitmap() == null) {
                    activity.showFallbackSplashImages();
                    return Unit.INSTANCE;
                }

                activity.getIvBkg().setImageBitmap(bitmap.getBkgBitmap());
                if (bitmap.getSplashImgBitmap() == null) {
                    activity.getSplash_for().setVisibility(View.GONE);
                } else {
                    activity.getSplash_for().setVisibility(View.VISIBLE);
                    activity.getSplash_for().setImageBitmap(bitmap.getSplashImgBitmap());
                }

                if (bitmap.getLogoBitmap() == null) {
                    activity.getLogoImage().setVisibility(View.GONE);
                } else {
                    activity.getLogoImage().setVisibility(View.VISIBLE);
                    activity.getLogoImage().setImageBitmap(bitmap.getLogoBitmap());
                }
            } catch (Exception e) {
                activity.showFallbackSplashImages();
            }
        } else {
            activity.showFallbackSplashImages();
        }
        return Unit.INSTANCE;
    }
}
