/*
 * Reads the current wallpaper through WallpaperManager: the live wallpaper's description, and the
 * static image encoded as lossless PNG and then as single-line Base64.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.annotation.SuppressLint
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import java.io.ByteArrayOutputStream

/** The live wallpaper's info, and the static wallpaper's image as Base64 PNG ("" when unreadable). */
class WallpaperCollector(private val context: Context) {
    private val manager get() = WallpaperManager.getInstance(context)

    fun getWallpaperInfo(): WallpaperInfo? = runCatching { manager.wallpaperInfo }.getOrNull()

    @SuppressLint("MissingPermission")
    fun getWallpaperData(): String = runCatching {
        // A wallpaper that is missing or not a bitmap gives the empty string. This inline return
        // leaves getWallpaperData itself, and a thrown exception maps to the same value.
        val bitmap = (manager.peekDrawable() as? BitmapDrawable)?.bitmap ?: return ""
        val out = ByteArrayOutputStream()
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out)
        Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }.getOrDefault("")
}
