/*
 * Extends BatteryInfo with health and charging fields; its constructor is private, so the
 * companion's toMaxBatteryInfo builds it.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class MaxBatteryInfo private constructor(var batteryHealth_: String? = null, var isCharging_: Boolean? = null) : BatteryInfo() {
    companion object {
        fun toMaxBatteryInfo(source: BatteryInfo, batteryHealth_: String? = null, isCharging_: Boolean? = null) =
            MaxBatteryInfo(batteryHealth_, isCharging_).apply {
                // Only batteryCapacity_ is read from source; nothing else is copied.
                this.batteryCapacity_ = source.batteryCapacity_
            }
    }
}
