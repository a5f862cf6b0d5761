/*
 * One sensor's name and vendor, either of which may be null.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class SensorData(val name: String?, val vendor: String?)
