package com.renvelia.devicefingerprint.datacollectors

import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.pm.PackageManager
import com.renvelia.devicefingerprint.tools.ErrorLogger
import fq.StringUtils3
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release` as Release

class DeviceAdminChecker(val context: Context) {

    /**
     * Checks if any manifest meta-data key of the app matches one of two markers.
     */
    fun hasManifestFlag(): Boolean = try {
        val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // metaData is null when the manifest declares none; the resulting exception is caught and
        // gives false.
        appInfo.metaData.keySet().any {
            StringUtils3.contains(it, Release.getString(-34496239659224), false) ||
                    StringUtils3.contains(it, Release.getString(-34539189332184), false)
        }
    } catch (throwable: Throwable) {
        ErrorLogger.log(throwable)
        false
    }

    /**
     * Checks whether the first active device admin belongs to a specific package.
     */
    fun isDeviceOwner(): Boolean = try {
        // The cast is to a nullable type, so a missing service gives false instead of throwing.
        val policyManager = context.getSystemService(Release.getString(-34577844037848)) as DevicePolicyManager?
        val admin = policyManager?.activeAdmins?.firstOrNull()
        // Only the first entry of activeAdmins is compared. A null list or no admins gives false.
        admin != null && admin.packageName == Release.getString(-34715282991320)
    } catch (throwable: Throwable) {
        ErrorLogger.log(throwable)
        false
    }

    /**
     * Determines if the package of the first active device admin is a profile owner.
     */
    fun isProfileOwner(): Boolean = try {
        val policyManager = context.getSystemService(Release.getString(-34122577504472)) as DevicePolicyManager?
        val admin = policyManager?.activeAdmins?.firstOrNull()
        // The profile-owner check uses the first admin's package, not this app's package.
        policyManager != null && admin != null && policyManager.isProfileOwnerApp(admin.packageName)
    } catch (throwable: Throwable) {
        ErrorLogger.log(throwable)
        false
    }
}
