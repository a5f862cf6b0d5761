package com.renvelia.devicefingerprint.datacollectors

import com.renvelia.devicefingerprint.tools.ShellCommandRunner

/** Reads Android system properties: one through android.os.SystemProperties, all through getprop. */
object SystemPropertyReader {
    fun get(key: String): String =
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String? ?: ""

    /** The `[key]: [value]` lines that getprop prints. */
    fun readAll(): List<String> = runCatching { ShellCommandRunner.execCommandLines("getprop") }.getOrDefault(emptyList())
}
