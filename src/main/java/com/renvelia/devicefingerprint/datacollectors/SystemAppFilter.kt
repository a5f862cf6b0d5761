package com.renvelia.devicefingerprint.datacollectors

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release` as Deobfuscator

/**
 * Predicate matching system apps
 */
internal object SystemAppFilter : (PackageInfo) -> Boolean {

    /**
     * True when the source path contains the marker or either system flag bit is set.
     */
    override fun invoke(packageInfo: PackageInfo): Boolean {
        val applicationInfo = packageInfo.applicationInfo
        return sourceDirStartsWith(applicationInfo)
                || (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) and applicationInfo.flags != 0
    }

    /*
    If the source directory contains the marker path it is also considered as a system app
     */
    private fun sourceDirStartsWith(applicationInfo: ApplicationInfo): Boolean {
        // Substring match anywhere in the path, not a prefix test.
        applicationInfo.sourceDir.let { sourceDir ->
            if (sourceDir.contains(Deobfuscator.getString(-29084580866264L))) return true
        }
        return false
    }

}
