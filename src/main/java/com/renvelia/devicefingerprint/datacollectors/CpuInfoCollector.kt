package com.renvelia.devicefingerprint.datacollectors

import java.io.File

/** Reads the `key : value` lines of /proc/cpuinfo; a later key of the same name wins. */
class CpuInfoCollector {
    fun getCpuDetails(): Map<String, String> {
        val details = LinkedHashMap<String, String>()
        File("/proc/cpuinfo").takeIf { it.canRead() }?.forEachLine { line ->
            val parts = line.split(":", limit = 2)
            if (parts.size == 2 && parts[0].isNotBlank()) details[parts[0].trim()] = parts[1].trim()
        }
        return details
    }
}
