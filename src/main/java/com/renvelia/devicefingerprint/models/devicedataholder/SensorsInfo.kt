/*
 * Immutable list of sensors, empty when none were collected.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class SensorsInfo(val sensors: List<SensorData> = emptyList())
