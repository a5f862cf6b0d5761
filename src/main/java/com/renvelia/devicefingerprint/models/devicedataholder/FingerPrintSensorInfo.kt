package com.renvelia.devicefingerprint.models.devicedataholder

/** NOT_SUPPORTED, SUPPORTED, ENABLED or UNKNOWN. */
class FingerPrintSensorInfo(var status_: String? = null)
