package com.renvelia.devicefingerprint.models.devicedataholder

/** Extended by [MaxBatteryInfo]. */
open class BatteryInfo(var batteryCapacity_: String? = null)
