/*
 * Produces a device identifier kept in a shared-storage file rather than app-private storage: it
 * reads the file if it is present, otherwise writes and returns a random UUID. getDeviceId first
 * checks two permissions and returns a fixed string if either is missing. On API 30 and up it
 * reads Documents/PrismFiles/prism_Id.txt or inserts it through MediaStore. On older versions it
 * uses direct file I/O in a folder named by encoded strings.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release` as Release
import java.io.File
import java.util.UUID

class PrismIdProvider {

    /**
     * DeviceIdProvider sets this right after construction. Calling getDeviceId before it is set
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    fun getDeviceId(): String = with(context) {

        // Check required permissions
        if (ContextCompat.checkSelfPermission(this, Release.getString(-20679329867992)) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Release.getString(-20859718494424)) != PackageManager.PERMISSION_GRANTED
        ) {
            // A missing permission is reported as a returned string, not an exception, so the
            // caller always receives a String.
            return Release.getString(-22388726851800)
        }

        // Every branch of this when yields the identifier string, which becomes the function's
        // result.
        return when {
            // ANDROID 11 (API 30) AND HIGHER – Use MediaStore API
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {

                // Check the additional permission needed on this path
                if (ContextCompat.checkSelfPermission(this, Release.getString(-21035812153560)) != PackageManager.PERMISSION_GRANTED) {
                    return Release.getString(-21954935154904)
                }

                // Get the ContentResolver for accessing MediaStore
                val resolver = contentResolver

                // Existence is tested with a plain File path, while the read below goes through
                // the ContentResolver using a file Uri built from the same path pattern.
                val filePath = Environment.getExternalStoragePublicDirectory(
                    Release.getString(-21220495747288))

                // Check if file exists
                val existingUri = File(
                    "${filePath?.path}/" +
                            "${Environment.DIRECTORY_DOCUMENTS}/PrismFiles/prism_Id.txt")

                // File exists - read content
                if (existingUri.exists()) {

                    val uriPath = Environment.getExternalStoragePublicDirectory(
                        Release.getString(-21224790714584))

                    val uri = Uri.fromFile(File("${uriPath?.path}/" +
                            "${Environment.DIRECTORY_DOCUMENTS}/PrismFiles/prism_Id.txt"))

                    // The file length is narrowed to Int to size a buffer, and String(bytes)
                    // decodes it with the platform default charset, which is UTF-8 on Android.
                    val size = existingUri.length().toInt()
                    val bytes = ByteArray(size)

                    resolver.openInputStream(uri)?.use { ois -> ois.read(bytes) } // Read file content in bytes
                    String(bytes)

                } else {
                    // File doesn't exist - prepare ContentValues to create new file
                    val values = ContentValues().apply {
                        put(Release.getString(-21229085681880), Release.getString(-21289215224024))
                        put(Release.getString(-21345049798872), Release.getString(-21387999471832))
                        put(Release.getString(-21435244112088), 1)
                        // The relative path is the same Documents/PrismFiles folder that the
                        // existence check above looks in.
                        put(Release.getString(-21482488752344), Environment.DIRECTORY_DOCUMENTS + "/PrismFiles")
                    }

                    // Insert new file record into MediaStore Files collection
                    val uri = resolver.insert(MediaStore.Files.getContentUri(Release.getString(-21542618294488)),
                        values)
                    // If insert returns null, uri and stream stay null, nothing is written, and
                    // the UUID generated below is still returned without being stored.
                    val stream = uri?.let { resolver.openOutputStream(it) }

                    // Yields a random 36-character string such as 8-4-4-4-12 hex groups separated
                    // by dashes.
                    val uuid = UUID.randomUUID().toString() // Generate unique ID

                    // use closes the stream after the write, even if the write throws.
                    stream?.use { it.write(uuid.toByteArray()) } // Write generated ID into file


                    val updatedValues = ContentValues().apply {
                        put(Release.getString(-21907690514648), 0)
                    }
                    // This update runs only after use has closed the output stream, so the row is
                    // changed once the content is complete.
                    uri?.let { resolver.update(it, updatedValues, null, null) }

                    uuid // Return generated ID
                }

            }

            // ANDROID 10 (API 29) AND BELOW – Use Legacy Storage
            else -> {

                val appFolder = File(Release.getString(-22006474762456), Release.getString(-21959230122200))

                // Create the folder if it does not exist
                if (!appFolder.exists()) {
                    // mkdirs also creates any missing parent directories.
                    appFolder.mkdirs()
                }

                val fileInfo = File(appFolder, Release.getString(-22036539533528))

                // If the file exists, read and return its content
                if (fileInfo.exists()) {
                    val bytes = ByteArray(fileInfo.length().toInt())
                    fileInfo.inputStream().use {
                        it.read(bytes)
                    }
                    // return@with leaves the with block early, and its value becomes the
                    // function's result.
                    return@with String(bytes)
                }

                // On API 29 with scoped storage active, no file is created and a fixed string is
                // returned. On API 28 and below, or on API 29 with legacy storage, a new UUID is
                // written.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
                    Release.getString(-22092374108376)
                } else {
                    // use returns its block's value, and also hands back the id after writing it,
                    // so the returned string is exactly what was written.
                    fileInfo.outputStream().use {
                        UUID.randomUUID().toString().also { id -> it.write(id.toByteArray()) }
                    }
                }
            }
        }
    }
}
