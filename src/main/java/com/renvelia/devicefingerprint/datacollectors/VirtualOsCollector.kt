package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.os.Process

/** Virtual environment: the app's files live outside its own data directory; parallel space: a secondary user. */
class VirtualOsCollector(private val context: Context) {
    fun isVirtualEnvironment(): Boolean {
        val path = context.filesDir.absolutePath
        val pkg = context.packageName
        return !(path.startsWith("/data/data/$pkg") || Regex("^/data/user/\\d+/${Regex.escape(pkg)}").containsMatchIn(path))
    }

    fun isParallelSpace(): Boolean = Process.myUid() / 100000 != 0
}
