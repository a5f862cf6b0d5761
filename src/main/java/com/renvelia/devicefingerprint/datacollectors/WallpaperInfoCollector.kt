/*
 * Reads the device wallpaper through WallpaperManager, either as its WallpaperInfo or as the
 * current drawable encoded to JPEG and then to Base64 text. Permission checks go through
 * DeviceFingerprintSdk.helper.hasPermissions with one permission from a getString lookup.
 * getWallpaperInfo checks only up to API 33. getWallpaperBase64 checks on every level, using one
 * permission string below 33 and another from 33 on. A denied permission yields null or a lookup
 * string, and any Throwable is logged through ErrorLogger.logError and replaced by a fallback.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.Base64
import androidx.core.graphics.drawable.toBitmap
import com.renvelia.devicefingerprint.DeviceFingerprintSdk
import com.renvelia.devicefingerprint.tools.ErrorLogger
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`
import java.io.ByteArrayOutputStream

internal class WallpaperInfoCollector(private val context: Context) {

    /**
     * Obtained once at construction and reused by both methods.
     */
    private val wallpaperManager = WallpaperManager.getInstance(context)

    internal fun getWallpaperInfo(): WallpaperInfo? {
        val sdk = Build.VERSION.SDK_INT
        val wm = wallpaperManager
        return try {
            // The comparison is inclusive, so SDK 33 still checks the permission while SDK 34
            // reads wallpaperInfo directly.
            if (sdk <= Build.VERSION_CODES.TIRAMISU) {
                val permissions = listOf(`Deobfuscator$devicefingerprint$Release`.getString(-23514008283352L))
                if (DeviceFingerprintSdk.helper.hasPermissions(context, permissions)) {
                    // wallpaperInfo describes only live wallpapers, so it is null when a static
                    // image is set, even with the permission granted.
                    wm.wallpaperInfo
                } else {
                    null
                }
            } else {
                wm.wallpaperInfo
            }
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            null
        }
    }

    fun getWallpaperBase64(): String {
        val err = `Deobfuscator$devicefingerprint$Release`.getString(-23170410899672L)
        val sdk = Build.VERSION.SDK_INT
        val wm = wallpaperManager
        val ctx = context
        return try {
            // Unlike getWallpaperInfo, this comparison is exclusive: SDK 33 takes the second
            // branch with the other permission string.
            if (sdk < Build.VERSION_CODES.TIRAMISU) {
                val permissions = listOf(`Deobfuscator$devicefingerprint$Release`.getString(-23174705866968L))
                // check for permissions
                if (DeviceFingerprintSdk.helper.hasPermissions(ctx, permissions)) {
                    val baos = ByteArrayOutputStream()
                    // toBitmap renders the drawable at its intrinsic size and JPEG quality is 100.
                    // A null drawable or running out of memory while encoding lands in the catch
                    // and returns err.
                    wm.drawable.toBitmap().compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    // Base64.DEFAULT inserts line breaks into the output, so the result spans
                    // multiple lines.
                    Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                } else {
                    `Deobfuscator$devicefingerprint$Release`.getString(-23509713316056L)
                }
            } else {
                val permissions = listOf(`Deobfuscator$devicefingerprint$Release`.getString(-23350799526104L))
                // check for permissions
                if (DeviceFingerprintSdk.helper.hasPermissions(ctx, permissions)) {
                    val baos = ByteArrayOutputStream()
                    wm.drawable.toBitmap().compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                } else {
                    // A denied permission returns the same lookup string in both branches.
                    `Deobfuscator$devicefingerprint$Release`.getString(-23509713316056L)
                }
            }
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            err
        }
    }
}
