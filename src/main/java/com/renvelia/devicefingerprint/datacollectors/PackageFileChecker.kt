package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import com.renvelia.devicefingerprint.tools.ErrorLogger
import java.io.File
import java.util.zip.ZipFile

class PackageFileChecker(val context: Context) {

    /**
     * Checks if an entry exists in the current APK's internal zip structure.
     */
    fun hasApkEntry(entry: String): Boolean {
        // packageCodePath is the base APK, so entries in split APKs are not searched.
        val zipFile = try {
            ZipFile(context.packageCodePath)
        } catch (throwable: Throwable) {
            ErrorLogger.log(throwable)
            return false
        }
        return try {
            // The zip file is closed even when the entry lookup throws.
            zipFile.use { it.getEntry(entry) != null }
        }
        catch (throwable: Throwable) {
            ErrorLogger.log(throwable)
            false
        }
    }

    /**
     * Checks whether a specific asset file exists.
     */
    fun hasAsset(fileName: String): Boolean = try {
        // list("") returns only top-level asset names, so files in subfolders are never matched.
        context.assets.list("")?.toList()?.contains(fileName) ?: false
    } catch (throwable: Throwable) {
        ErrorLogger.log(throwable)
        false
    }

    /**
     * Checks whether a native library is present.
     */
    fun hasNativeLibrary(libraryName: String): Boolean {
        val libDir = context.applicationInfo.nativeLibraryDir
        // A name like "foo" is checked as libfoo.so in the native library directory.
        val libFile = File(libDir, "lib" + libraryName + ".so")
        return libFile.exists()
    }
}
