package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.os.Build
import android.provider.Settings

/** Device state read by risk monitoring: the maker, whether adb is on, and whether the device is provisioned. */
class DeviceStateCollector(private val context: Context) {
    fun stateName(): String = Build.MANUFACTURER ?: ""

    fun state(): String =
        runCatching { Settings.Global.getString(context.contentResolver, Settings.Global.ADB_ENABLED) }.getOrNull() ?: ""

    fun isReady(): Boolean =
        runCatching { Settings.Global.getInt(context.contentResolver, Settings.Global.DEVICE_PROVISIONED) == 1 }.getOrDefault(false)
}
