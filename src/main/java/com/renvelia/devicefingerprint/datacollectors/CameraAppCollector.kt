/*
 * Lists the apps that answer the standard image-capture intent, and flags the device when more
 * than one of them does. On Android 11 and later, or when anything throws, it returns no flag and
 * an empty list.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.renvelia.devicefingerprint.models.devicedataholder.CameraInjectionInfo
import com.renvelia.devicefingerprint.tools.ErrorLogger

internal class CameraAppCollector(private val context: Context) :
    CameraInfoProvider {

    override fun getCameraInjectionInfo(): CameraInjectionInfo {
        return try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                val packageManager: PackageManager = context.packageManager

                val intent = Intent("android.media.action.IMAGE_CAPTURE")
                val intentActivities =
                    packageManager.queryIntentActivities(intent, 0)

                // Example: two matching activities give injected = true and both package names.
                // One match gives false. Package names are kept in query order, including any
                // duplicates.
                CameraInjectionInfo(
                    injected = intentActivities.size > 1,
                    activities = intentActivities.map { it.activityInfo.packageName }
                )
            } else CameraInjectionInfo(false, emptyList())
        } catch (tr: Throwable) {
            ErrorLogger.log(tr)
            CameraInjectionInfo(injected = false, activities = emptyList())
        }
    }
}
