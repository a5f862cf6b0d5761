/*
 * Open so that MaxSystemProperties can extend it; the three scalar fields start as null and the
 * list starts empty.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

open class SystemProperties(
    var bootMode_: String? = null,
    var serialNo_: String? = null,
    var kernelQEMUEnabled_: Boolean? = null,
    var systemProperties: List<String> = emptyList()
)
