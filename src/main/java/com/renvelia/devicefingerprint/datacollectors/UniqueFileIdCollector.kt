package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import java.io.File
import java.util.UUID

/** An id kept in a file of the app's storage: made on first read, the same until the data is cleared. */
class UniqueFileIdCollector(private val context: Context) {
    fun getUniqueFileId(): String {
        val file = File(context.filesDir, "device_unique_id")
        if (file.exists()) file.readText().trim().takeIf { it.isNotEmpty() }?.let { return it }
        val id = UUID.randomUUID().toString()
        file.writeText(id)
        return id
    }
}
