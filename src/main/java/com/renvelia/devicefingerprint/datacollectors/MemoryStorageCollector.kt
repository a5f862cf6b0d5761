/*
 * Reads two device size figures through a time-range interface. getTimeRange returns the total and
 * available bytes of the data partition, and getDuration returns total RAM in bytes. Each method
 * catches its own errors, logs them, and returns null or 0 in their place.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.renvelia.devicefingerprint.tools.ErrorLogger
import java.io.File

internal class MemoryStorageCollector(
    private val context: Context
) : TimeRangeProvider {

    @Suppress("DEPRECATION")
    override fun getTimeRange(): Pair<Long, Long>? {
        try {
            val root: File = Environment.getDataDirectory()

            if (!root.exists()) return null

            val statFs = StatFs(root.path)
            val blockSize = statFs.blockSizeLong
            // Sizes are block counts times block size. For example, 1,000,000 blocks of 4096 bytes
            // give 4,096,000,000 bytes. The available count covers only blocks usable by ordinary
            // apps.
            val totalSize = statFs.blockCountLong * blockSize
            val availableSize = statFs.availableBlocksLong * blockSize

            return Pair(totalSize, availableSize)
        } catch (tr: Throwable) {
            ErrorLogger.log(tr)
            return null
        }
    }

    override fun getDuration(): Long {
        return try {
            val memoryInfo = ActivityManager.MemoryInfo()

            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(memoryInfo)

            memoryInfo.totalMem
        } catch (tr: Throwable) {
            ErrorLogger.log(tr)
            0
        }
    }
}
