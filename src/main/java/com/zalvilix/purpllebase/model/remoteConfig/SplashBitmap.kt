/*
 * Holds three decoded splash-screen images; each bitmap is nullable, so any of them may be
 * missing.
 */
package com.zalvilix.purpllebase.model.remoteConfig

import android.graphics.Bitmap

data class SplashBitmap(
    val logoBitmap: Bitmap?,
    val bkgBitmap: Bitmap?,
    val splashImgBitmap: Bitmap?
)
