package com.renvelia.devicefingerprint.datacollectors

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs

/** RAM and internal storage, in bytes. */
class MemoryCollector(private val context: Context) {
    fun getTotalRam(): Long {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.getMemoryInfo(info)
        return info.totalMem
    }

    /** Total and free internal storage, or null when unreadable. */
    fun getStorageInfo(): Pair<Long, Long>? = runCatching {
        val stat = StatFs(Environment.getDataDirectory().path)
        Pair(stat.totalBytes, stat.availableBytes)
    }.getOrNull()
}
