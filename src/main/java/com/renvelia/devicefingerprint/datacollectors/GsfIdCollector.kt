package com.renvelia.devicefingerprint.datacollectors

import android.content.ContentResolver
import android.net.Uri

/** Reads the Google services framework id from the gservices provider. */
class GsfIdCollector(val contentResolver: ContentResolver) {
    companion object {
        /** The id in hex, or "" when the provider gives none. */
        fun readGsfId(collector: GsfIdCollector): String {
            val uri = Uri.parse("content://com.google.android.gsf.gservices")
            collector.contentResolver.query(uri, null, null, arrayOf("android_id"), null)?.use { cursor ->
                if (cursor.moveToFirst() && cursor.columnCount >= 2) {
                    val value = cursor.getString(1) ?: return ""
                    return java.lang.Long.toHexString(value.toLong())
                }
            }
            return ""
        }
    }
}
