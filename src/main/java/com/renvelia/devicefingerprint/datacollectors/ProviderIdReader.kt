package com.renvelia.devicefingerprint.datacollectors

import android.content.ContentResolver
import android.net.Uri
import com.renvelia.devicefingerprint.tools.ErrorLogger
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release` as Release

class ProviderIdReader(val contentResolver: ContentResolver) {

    companion object {

        /**
         * Queries a content provider and returns the value of its second column as a hex string.
         *
         * @param reader A [ProviderIdReader] instance with access to a [ContentResolver].
         */
        fun queryHexId(reader: ProviderIdReader): String? {
            val uriLong: String = Release.getString(-48953099577560)

            val cursor = reader.contentResolver.query(Uri.parse(uriLong), null, null, arrayOf(Release.getString(-49137783171288)), null)
                ?: return null

            return cursor.use {
                // An empty cursor or one with fewer than two columns gives null; use still closes
                // the cursor on this early return.
                if (!cursor.moveToFirst() || cursor.columnCount < 2) return null

                try {
                    val raw = cursor.getString(1)
                    // Decimal text is parsed as Long and printed as unsigned hex: "255" gives
                    // "ff", "-1" gives "ffffffffffffffff". Non-numeric or null text gives null.
                    java.lang.Long.toHexString(raw.toLong())
                } catch (throwable: Throwable) {
                    ErrorLogger.log(throwable)
                    null
                }
            }
        }
    }
}
