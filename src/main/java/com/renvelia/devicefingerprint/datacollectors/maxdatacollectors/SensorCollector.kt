/*
 * Lists every sensor the SensorManager reports as name and vendor pairs, logging any failure and
 * returning an empty list instead.
 */
package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.renvelia.devicefingerprint.tools.ErrorLogger
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`

internal class SensorCollector(context: Context) {

    /**
     * The service is resolved once at construction, so a failed cast throws from the constructor,
     * outside the catch in getSensors.
     */
    private val sensorManager =
        context.getSystemService(`Deobfuscator$devicefingerprint$Release`.getString(-60420662257880L)) as SensorManager

    fun getSensors(): List<StringPair> {
        return try {
            sensorManager.getSensorList(Sensor.TYPE_ALL).map { StringPair(it.name, it.vendor) }
        } catch (error: Throwable) {
            ErrorLogger.log(error)
            listOf()
        }
    }
}
