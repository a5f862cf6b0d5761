/*
 * Extends RawParameters with battery, build, carrier, DNS, kernel and brightness readings. The
 * constructor is private, so instances come only from toMaxRawParameters. It sets the new fields
 * from its arguments and copies one base field from an existing RawParameters.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

/**
 * batteryLevel and brightness default to -1 rather than null; every other field is nullable and
 * defaults to null.
 */
class MaxRawParameters private constructor(
    var batteryLevel: Int = -1,
    var batteryTemperatureInCentigrade: Float? = null,
    var batteryVoltage: Int? = null,
    val buildId: String? = null,
    val buildTime: String? = null,
    val carrierCountry: String? = null,
    val carrierName: String? = null,
    val dnsIp: String? = null,
    val kernelArch: String? = null,
    val kernelName: String? = null,
    val brightness: Int = -1
) : RawParameters(){

    companion object {
        /**
         * Only source is required. Each omitted argument falls back to the same default as the
         * constructor, so toMaxRawParameters(source) yields -1 for both Int fields and null for
         * the rest.
         */
        fun toMaxRawParameters(
            source: RawParameters,
            batteryLevel: Int = -1,
            batteryTemperatureInCentigrade: Float? = null,
            batteryVoltage: Int? = null,
            buildId: String? = null,
            buildTime: String? = null,
            carrierCountry: String? = null,
            carrierName: String? = null,
            dnsIp: String? = null,
            kernelArch: String? = null,
            kernelName: String? = null,
            brightness: Int = -1
        ): MaxRawParameters {
            // The arguments are named, so listing brightness earlier than in the constructor does
            // not change which field it sets.
            return MaxRawParameters(
                batteryLevel = batteryLevel,
                batteryTemperatureInCentigrade = batteryTemperatureInCentigrade,
                batteryVoltage = batteryVoltage,
                brightness = brightness,
                buildId = buildId,
                buildTime = buildTime,
                carrierCountry = carrierCountry,
                carrierName = carrierName,
                dnsIp = dnsIp,
                kernelArch = kernelArch,
                kernelName = kernelName
            ).apply {
                // source names the base holder's value. Inside apply, the bare name would be the
                // new instance's own field, assigned to itself. Only this base field is carried
                // over.
                freeInternalStorageSpace = source.freeInternalStorageSpace
            }
        }
    }
}
