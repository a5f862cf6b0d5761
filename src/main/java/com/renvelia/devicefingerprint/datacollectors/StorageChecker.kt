/*
 * Checks the app's private files directory and whether certain permissions are granted.
 * hasInvalidFilesDir returns true when the native path check gives -1 or when File reports the
 * directory missing, and false if anything throws. hasRequiredPermissions asks
 * DeviceFingerprintSdk about one permission on releases before Android 8, and accepts either of
 * two permissions on Android 8 and later.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.os.Build
import com.renvelia.devicefingerprint.DeviceFingerprintSdk
import com.renvelia.devicefingerprint.tools.ErrorLogger
import com.renvelia.devicefingerprint.tools.NDKMappers
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`
import java.io.File

internal class StorageChecker(
    private val context: Context,
    private val ndkMappers: NDKMappers
) {
    fun hasInvalidFilesDir(): Boolean {
        return try {
            val filesDir = context.filesDir.absolutePath
            // Either check alone is enough to report the directory as invalid. For example, a
            // native result of -1 gives true even when File finds the directory.
            ndkMappers.isPathReallyExist(filesDir) == -1 || !File(filesDir).exists()
        } catch (tr: Throwable) {
            ErrorLogger.log(tr)
            false
        }
    }

    fun hasRequiredPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each permission is checked in its own call, so holding either one is enough. The
            // second is checked only when the first is missing.
            DeviceFingerprintSdk.hasPermissions(
                context,
                listOf(`Deobfuscator$devicefingerprint$Release`.getString(-59724877555928))
            ) || DeviceFingerprintSdk.hasPermissions(
                context,
                listOf(`Deobfuscator$devicefingerprint$Release`.getString(-59909561149656))
            )
        } else {
            DeviceFingerprintSdk.hasPermissions(
                context,
                listOf(`Deobfuscator$devicefingerprint$Release`.getString(-60098539710680))
            )
        }
    }
}
