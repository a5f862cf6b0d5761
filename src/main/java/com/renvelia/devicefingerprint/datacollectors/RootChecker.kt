package com.renvelia.devicefingerprint.datacollectors

import android.os.Build
import java.io.File

/** Rooted: test-keys build, or an su binary or Superuser app in one of the usual places. */
class RootChecker {
    fun isRooted(): Boolean {
        if (Build.TAGS?.contains("test-keys") == true) return true
        val paths = listOf(
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/su/bin/su"
        )
        return paths.any { File(it).exists() }
    }
}
